/*
 * Maps SellerBean rows through MyBatis, keyed by an Integer id: count, select, insert, update and
 * delete, either by id or by a SellerBeanExample, plus a select by where clause. Reads carry
 * @ReadOnly and writes carry @Writer.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.SellerBean;
import com.telrivia.qw.store.po.SellerBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SellerBeanMapper
{
    @ReadOnly
    long countByExample (SellerBeanExample example);

    @Writer
    int deleteByExample (SellerBeanExample example);

    /**
     * Returns the number of rows deleted, which is zero when the id is absent.
     */
    @Writer
    int deleteByPrimaryKey (Integer id);

    @Writer
    int insert (SellerBean record);

    @Writer
    int insertSelective (SellerBean record);

    @ReadOnly
    List <SellerBean> selectByExample (SellerBeanExample example);

    @ReadOnly
    SellerBean selectByPrimaryKey (Integer id);

    @Writer
    int updateByExampleSelective ( @Param("record") SellerBean record, @Param("example") SellerBeanExample example);

    @Writer
    int updateByExample ( @Param("record") SellerBean record, @Param("example") SellerBeanExample example);

    @Writer
    int updateByPrimaryKeySelective (SellerBean record);

    @Writer
    int updateByPrimaryKey (SellerBean record);

    @ReadOnly
    List <SellerBean> selectBySql (@Param("whereSql") String whereSql);

}
