/*
 * Generator-style CRUD mapper for DeliveryOrderBean rows with an Integer primary key. Each method
 * carries @ReadOnly or @Writer. Example objects carry the WHERE criteria, and by that convention
 * the Selective variants write only non-null fields.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.DeliveryOrderBean;
import com.telrivia.qw.store.po.DeliveryOrderBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DeliveryOrderBeanMapper {
    @ReadOnly
    long countByExample(DeliveryOrderBeanExample example);

    @Writer
    int deleteByExample(DeliveryOrderBeanExample example);

    @Writer
    int deleteByPrimaryKey(Integer id);

    @Writer
    int insert(DeliveryOrderBean record);

    @Writer
    int insertSelective(DeliveryOrderBean record);

    @ReadOnly
    List<DeliveryOrderBean> selectByExample(DeliveryOrderBeanExample example);

    @ReadOnly
    DeliveryOrderBean selectByPrimaryKey(Integer id);

    @Writer
    int updateByExampleSelective(@Param("record") DeliveryOrderBean record, @Param("example") DeliveryOrderBeanExample example);

    @Writer
    int updateByExample(@Param("record") DeliveryOrderBean record, @Param("example") DeliveryOrderBeanExample example);

    /**
     * Under the Selective convention, null fields in the record are left unchanged rather than
     * cleared.
     */
    @Writer
    int updateByPrimaryKeySelective(DeliveryOrderBean record);

    @Writer
    int updateByPrimaryKey(DeliveryOrderBean record);

    /**
     * whereSql is the only named parameter that the statement reads.
     */
    @ReadOnly
    List<DeliveryOrderBean> selectBySql(@Param("whereSql") String whereSql);
}
