/*
 * Maps OrderAmountBean rows through MyBatis with Long primary keys: count, select, insert, update
 * and delete, either by id or by an OrderAmountBeanExample, plus a select by where clause. Reads
 * carry @ReadOnly and writes carry @Writer.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.OrderAmountBean;
import com.telrivia.qw.store.po.OrderAmountBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OrderAmountBeanMapper {
    @ReadOnly
    long countByExample(OrderAmountBeanExample example);

    @Writer
    int deleteByExample(OrderAmountBeanExample example);

    @Writer
    int deleteByPrimaryKey(Long id);

    @Writer
    int insert(OrderAmountBean record);

    @Writer
    int insertSelective(OrderAmountBean record);

    @ReadOnly
    List<OrderAmountBean> selectByExample(OrderAmountBeanExample example);

    /**
     * Null when the id matches no row; ids here are Long.
     */
    @ReadOnly
    OrderAmountBean selectByPrimaryKey(Long id);

    @Writer
    int updateByExampleSelective(@Param("record") OrderAmountBean record, @Param("example") OrderAmountBeanExample example);

    @Writer
    int updateByExample(@Param("record") OrderAmountBean record, @Param("example") OrderAmountBeanExample example);

    @Writer
    int updateByPrimaryKeySelective(OrderAmountBean record);

    @Writer
    int updateByPrimaryKey(OrderAmountBean record);

    @ReadOnly
    List<OrderAmountBean> selectBySql(@Param("whereSql") String whereSql);

}
