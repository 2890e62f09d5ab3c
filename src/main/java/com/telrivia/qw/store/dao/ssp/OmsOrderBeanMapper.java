/*
 * Maps OmsOrderBean rows through MyBatis: count, select, insert, update and delete, either by
 * Integer id or by an OmsOrderBeanExample, plus a select by where clause. Reads are marked
 * @ReadOnly and writes @Writer.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.OmsOrderBeanExample;
import com.telrivia.qw.store.po.ServiceOrderBean;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OmsOrderBeanMapper {
    /**
     * Counts the rows that match the example's criteria, returned as a long.
     */
    @ReadOnly
    long countByExample(OmsOrderBeanExample example);

    @Writer
    int deleteByExample(OmsOrderBeanExample example);

    @Writer
    int deleteByPrimaryKey(Integer id);

    @Writer
    int insert(OmsOrderBean record);

    @Writer
    int insertSelective(OmsOrderBean record);

    @ReadOnly
    List<OmsOrderBean> selectByExample(OmsOrderBeanExample example);

    /**
     * Null when no order has this id.
     */
    @ReadOnly
    OmsOrderBean selectByPrimaryKey(Integer id);

    /**
     * Only the rows matched by example are written, using the values in record; the result is the
     * number of rows changed.
     */
    @Writer
    int updateByExampleSelective(@Param("record") OmsOrderBean record, @Param("example") OmsOrderBeanExample example);

    @Writer
    int updateByExample(@Param("record") OmsOrderBean record, @Param("example") OmsOrderBeanExample example);

    @Writer
    int updateByPrimaryKeySelective(OmsOrderBean record);

    @Writer
    int updateByPrimaryKey(OmsOrderBean record);

    @ReadOnly
    List<OmsOrderBean> selectBySql(@Param("whereSql") String whereSql);

    //有业务规则的查询
    @ReadOnly
    List<ServiceOrderBean> selectByExample1(OmsOrderBeanExample example);

}
