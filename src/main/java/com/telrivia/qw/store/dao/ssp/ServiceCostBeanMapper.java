/*
 * Maps ServiceCostBean rows through MyBatis: the example-based count, select, insert, update and
 * delete calls, plus an extended example select, a select and a count filtered by a
 * ServiceCostBean, and a single-bean cost insert and update. Reads carry @ReadOnly and writes
 * carry @Writer.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ServiceCostBean;
import com.telrivia.qw.store.po.ServiceCostBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ServiceCostBeanMapper
{
    @ReadOnly
    long countByExample (ServiceCostBeanExample example);

    @Writer
    int deleteByExample (ServiceCostBeanExample example);

    @Writer
    int deleteByPrimaryKey (Integer id);

    @Writer
    int insert (ServiceCostBean record);

    @Writer
    int insertSelective (ServiceCostBean record);

    @ReadOnly
    List <ServiceCostBean> selectByExample (ServiceCostBeanExample example);

    @ReadOnly
    ServiceCostBean selectByPrimaryKey (Integer id);

    @Writer
    int updateByExampleSelective ( @Param("record") ServiceCostBean record, @Param("example") ServiceCostBeanExample example);

    @Writer
    int updateByExample ( @Param("record") ServiceCostBean record, @Param("example") ServiceCostBeanExample example);

    @Writer
    int updateByPrimaryKeySelective (ServiceCostBean record);

    @Writer
    int updateByPrimaryKey (ServiceCostBean record);

    @ReadOnly
    List <ServiceCostBean> selectBySql (@Param("whereSql") String whereSql);

    @ReadOnly
    List<ServiceCostBean> selectByExampleExtend(ServiceCostBeanExample example);

    /**
     * Filters by the properties of the given ServiceCostBean and returns the matching rows, as an
     * empty list when there are none.
     */
    @ReadOnly
    List<ServiceCostBean> selectByListDownLoadCostSyn(ServiceCostBean Sysn);

    @ReadOnly
    int selectServiceCostSLC(ServiceCostBean Sysn);

    /**
     * Despite its parameter name, this takes one ServiceCostBean, not a collection, so the
     * statement reads that bean's properties directly.
     */
    @Writer
    int updateCostByList(ServiceCostBean list);

    @Writer
    int insertCostByList(ServiceCostBean list);

}
