/*
 * MyBatis mapper for SettleBean rows keyed by a Long settle id; reads are tagged @ReadOnly, writes
 * @Writer, and each write returns its affected-row count.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.SettleBean;
import com.telrivia.qw.store.po.SettleBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SettleBeanMapper {
	
	@ReadOnly
    long countByExample(SettleBeanExample example);

	@Writer
    int deleteByExample(SettleBeanExample example);

	/**
	 * Returns 0, not an error, when no row has the id.
	 */
	@Writer
    int deleteByPrimaryKey(Long settleId);

	@Writer
    int insert(SettleBean record);

	@Writer
    int insertSelective(SettleBean record);

	@ReadOnly
    List<SettleBean> selectByExample(SettleBeanExample example);

	@ReadOnly
    SettleBean selectByPrimaryKey(Long settleId);

	@Writer
    int updateByExampleSelective(@Param("record") SettleBean record, @Param("example") SettleBeanExample example);

	@Writer
    int updateByExample(@Param("record") SettleBean record, @Param("example") SettleBeanExample example);

	@Writer
    int updateByPrimaryKeySelective(SettleBean record);

	@Writer
    int updateByPrimaryKey(SettleBean record);
	
	@ReadOnly
    List<SettleBean> selectBySql(@Param("whereSql") String whereSql);
	
}
