/*
 * MyBatis mapper for ShopZoneBean rows keyed by an Integer id; reads are tagged @ReadOnly, writes
 * @Writer, and write results are affected-row counts.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ShopZoneBean;
import com.telrivia.qw.store.po.ShopZoneBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ShopZoneBeanMapper {
	
	@ReadOnly
    long countByExample(ShopZoneBeanExample example);

	@Writer
    int deleteByExample(ShopZoneBeanExample example);

	@Writer
    int deleteByPrimaryKey(Integer id);

	@Writer
    int insert(ShopZoneBean record);

	@Writer
    int insertSelective(ShopZoneBean record);

	@ReadOnly
    List<ShopZoneBean> selectByExample(ShopZoneBeanExample example);

	/**
	 * Null when no zone has the id; more than one row makes MyBatis throw.
	 */
	@ReadOnly
    ShopZoneBean selectByPrimaryKey(Integer id);

	@Writer
    int updateByExampleSelective(@Param("record") ShopZoneBean record, @Param("example") ShopZoneBeanExample example);

	@Writer
    int updateByExample(@Param("record") ShopZoneBean record, @Param("example") ShopZoneBeanExample example);

	@Writer
    int updateByPrimaryKeySelective(ShopZoneBean record);

	@Writer
    int updateByPrimaryKey(ShopZoneBean record);
	
	@ReadOnly
    List<ShopZoneBean> selectBySql(@Param("whereSql") String whereSql);
	
}
