/*
 * MyBatis mapper for SettleDtlBean detail rows keyed by a Long id, bound by interface and method
 * name; reads carry @ReadOnly, writes @Writer, and writes return affected-row counts.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.SettleDtlBean;
import com.telrivia.qw.store.po.SettleDtlBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SettleDtlBeanMapper {
	
	@ReadOnly
    long countByExample(SettleDtlBeanExample example);

	@Writer
    int deleteByExample(SettleDtlBeanExample example);

	@Writer
    int deleteByPrimaryKey(Long settleDtlId);

	@Writer
    int insert(SettleDtlBean record);

	@Writer
    int insertSelective(SettleDtlBean record);

	@ReadOnly
    List<SettleDtlBean> selectByExample(SettleDtlBeanExample example);

	/**
	 * Null when no detail row has the id; more than one row makes MyBatis throw.
	 */
	@ReadOnly
    SettleDtlBean selectByPrimaryKey(Long settleDtlId);

	@Writer
    int updateByExampleSelective(@Param("record") SettleDtlBean record, @Param("example") SettleDtlBeanExample example);

	@Writer
    int updateByExample(@Param("record") SettleDtlBean record, @Param("example") SettleDtlBeanExample example);

	@Writer
    int updateByPrimaryKeySelective(SettleDtlBean record);

	@Writer
    int updateByPrimaryKey(SettleDtlBean record);
	
	/**
	 * The lone string reaches the statement under the name whereSql.
	 */
	@ReadOnly
    List<SettleDtlBean> selectBySql(@Param("whereSql") String whereSql);
	
}
