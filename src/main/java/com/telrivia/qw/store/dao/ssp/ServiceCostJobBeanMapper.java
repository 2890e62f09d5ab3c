/*
 * MyBatis mapper for ServiceCostJobBean rows, bound to statements by interface and method name;
 * reads are tagged @ReadOnly, writes @Writer, and the int results of writes are affected-row
 * counts.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ServiceCostJobBean;
import com.telrivia.qw.store.po.ServiceCostJobBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ServiceCostJobBeanMapper {
	
	@ReadOnly
    long countByExample(ServiceCostJobBeanExample example);

	@Writer
    int deleteByExample(ServiceCostJobBeanExample example);

	@Writer
    int deleteByPrimaryKey(Integer jobId);

	@Writer
    int insert(ServiceCostJobBean record);

	@Writer
    int insertSelective(ServiceCostJobBean record);

	@ReadOnly
    List<ServiceCostJobBean> selectByExample(ServiceCostJobBeanExample example);

	/**
	 * Single-row result: null when no job matches the id, and MyBatis throws if more than one row
	 * comes back.
	 */
	@ReadOnly
    ServiceCostJobBean selectByPrimaryKey(Integer jobId);

	@Writer
    int updateByExampleSelective(@Param("record") ServiceCostJobBean record, @Param("example") ServiceCostJobBeanExample example);

	@Writer
    int updateByExample(@Param("record") ServiceCostJobBean record, @Param("example") ServiceCostJobBeanExample example);

	@Writer
    int updateByPrimaryKeySelective(ServiceCostJobBean record);

	@Writer
    int updateByPrimaryKey(ServiceCostJobBean record);
	
	@ReadOnly
    List<ServiceCostJobBean> selectBySql(@Param("whereSql") String whereSql);
	
}
