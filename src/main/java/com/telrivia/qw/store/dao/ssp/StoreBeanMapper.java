/*
 * MyBatis mapper for StoreBean rows keyed by an Integer store id, bound by interface and method
 * name; reads are tagged @ReadOnly, writes @Writer, and writes return affected-row counts.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.StoreBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface StoreBeanMapper {
	
	@ReadOnly
    long countByExample(StoreBeanExample example);

	@Writer
    int deleteByExample(StoreBeanExample example);

	@Writer
    int deleteByPrimaryKey(Integer storeId);

	@Writer
    int insert(StoreBean record);

	@Writer
    int insertSelective(StoreBean record);

	@ReadOnly
    List<StoreBean> selectByExample(StoreBeanExample example);
	
	/**
	 * Bound to its own statement id, so its SQL can differ from selectByExample's despite the
	 * shared StoreBeanExample argument.
	 */
	@ReadOnly
    List<StoreBean> selectByExampleQuery(StoreBeanExample example);

	/**
	 * Null when no store has the id.
	 */
	@ReadOnly
    StoreBean selectByPrimaryKey(Integer storeId);

	@Writer
    int updateByExampleSelective(@Param("record") StoreBean record, @Param("example") StoreBeanExample example);

	@Writer
    int updateByExample(@Param("record") StoreBean record, @Param("example") StoreBeanExample example);

	@Writer
    int updateByPrimaryKeySelective(StoreBean record);

	@Writer
    int updateByPrimaryKey(StoreBean record);
	
	@ReadOnly
    List<StoreBean> selectBySql(@Param("whereSql") String whereSql);
	
}
