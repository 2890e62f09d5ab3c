/*
 * Maps ServiceCostBeanExtend rows through MyBatis: count, select, insert, update and delete,
 * either by Integer id or by a ServiceCostBeanExtendExample, along with a select by where clause
 * and an int lookup by SKU. Reads are marked @ReadOnly and writes @Writer.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ServiceCostBeanExtend;
import com.telrivia.qw.store.po.ServiceCostBeanExtendExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ServiceCostBeanExtendMapper
{
    @ReadOnly
    long countByExample (ServiceCostBeanExtendExample example);

    @Writer
    int deleteByExample (ServiceCostBeanExtendExample example);

    @Writer
    int deleteByPrimaryKey (Integer id);

    @Writer
    int insert (ServiceCostBeanExtend record);

    @Writer
    int insertSelective (ServiceCostBeanExtend record);

    @ReadOnly
    List <ServiceCostBeanExtend> selectByExample (ServiceCostBeanExtendExample example);

    /**
     * Null when no row has this id.
     */
    @ReadOnly
    ServiceCostBeanExtend selectByPrimaryKey (Integer id);

    @Writer
    int updateByExampleSelective ( @Param("record") ServiceCostBeanExtend record, @Param("example") ServiceCostBeanExtendExample example);

    @Writer
    int updateByExample ( @Param("record") ServiceCostBeanExtend record, @Param("example") ServiceCostBeanExtendExample example);

    @Writer
    int updateByPrimaryKeySelective (ServiceCostBeanExtend record);

    @Writer
    int updateByPrimaryKey (ServiceCostBeanExtend record);

    @ReadOnly
    List <ServiceCostBeanExtend> selectBySql (@Param("whereSql") String whereSql);

    /**
     * The SKU is bound under the name sku, and because the result is a primitive int, a statement
     * that yields no row makes MyBatis throw rather than return null.
     */
    @ReadOnly
    int selectListByListSku(@Param("sku") String sku);
}
