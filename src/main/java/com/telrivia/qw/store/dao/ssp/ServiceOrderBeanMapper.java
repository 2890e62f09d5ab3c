/*
 * MyBatis mapper for ServiceOrderBean rows keyed by a Long order id, bound by interface and method
 * name; reads are tagged @ReadOnly, writes @Writer, and write results are affected-row counts.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ServiceOrderBeanMapper {
	
	@ReadOnly
    long countByExample(ServiceOrderBeanExample example);

	@Writer
    int deleteByExample(ServiceOrderBeanExample example);

	@Writer
    int deleteByPrimaryKey(Long serviceOrderId);

	@Writer
    int insert(ServiceOrderBean record);

	@Writer
    int insertSelective(ServiceOrderBean record);

	@ReadOnly
    List<ServiceOrderBean> selectByExample(ServiceOrderBeanExample example);

	/**
	 * Null when no order has the id.
	 */
	@ReadOnly
    ServiceOrderBean selectByPrimaryKey(Long serviceOrderId);

	@Writer
    int updateByExampleSelective(@Param("record") ServiceOrderBean record, @Param("example") ServiceOrderBeanExample example);

	@Writer
    int updateByExample(@Param("record") ServiceOrderBean record, @Param("example") ServiceOrderBeanExample example);

	@Writer
    int updateByPrimaryKeySelective(ServiceOrderBean record);

	@Writer
    int updateByPrimaryKey(ServiceOrderBean record);
	
	/**
	 * The lone string is bound under the name whereSql; the result list is empty, never null, when
	 * no order matches.
	 */
	@ReadOnly
    List<ServiceOrderBean> selectBySql(@Param("whereSql") String whereSql);
	
}
