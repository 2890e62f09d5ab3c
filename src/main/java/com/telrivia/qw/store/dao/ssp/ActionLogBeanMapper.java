/*
 * Maps ActionLogBean rows through MyBatis: counts, selects, inserts, updates and deletes, either
 * by Integer primary key or by an ActionLogBeanExample filter. Each method carries either
 * @ReadOnly or @Writer, and the int results of the writes are MyBatis row counts.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ActionLogBean;
import com.telrivia.qw.store.po.ActionLogBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface ActionLogBeanMapper
{
    @ReadOnly
    long countByExample (ActionLogBeanExample example);

    @Writer
    int deleteByExample (ActionLogBeanExample example);

    @Writer
    int deleteByPrimaryKey (Integer id);

    @Writer
    int insert (ActionLogBean record);

    @Writer
    int insertSelective (ActionLogBean record);

    @ReadOnly
    List <ActionLogBean> selectByExample (ActionLogBeanExample example);

    /**
     * MyBatis returns null when no row has this id.
     */
    @ReadOnly
    ActionLogBean selectByPrimaryKey (Integer id);

    @Writer
    int updateByExampleSelective ( @Param("record") ActionLogBean record, @Param("example") ActionLogBeanExample example);

    @Writer
    int updateByExample ( @Param("record") ActionLogBean record, @Param("example") ActionLogBeanExample example);

    @Writer
    int updateByPrimaryKeySelective (ActionLogBean record);

    @Writer
    int updateByPrimaryKey (ActionLogBean record);

    @ReadOnly
    List <ActionLogBean> selectBySql (@Param("whereSql") String whereSql);

}
