/*
 * Maps RegionBean rows through MyBatis, keyed by a String id: count, select, insert, update and
 * delete, either by id or by a RegionBeanExample, plus a select by where clause. Reads carry
 * @ReadOnly and writes carry @Writer.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.RegionBean;
import com.telrivia.qw.store.po.RegionBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface RegionBeanMapper
{
    @ReadOnly
    long countByExample (RegionBeanExample example);

    @Writer
    int deleteByExample (RegionBeanExample example);

    /**
     * The key is a String, not a number, and the result counts the rows deleted.
     */
    @Writer
    int deleteByPrimaryKey (String id);

    @Writer
    int insert (RegionBean record);

    @Writer
    int insertSelective (RegionBean record);

    @ReadOnly
    List <RegionBean> selectByExample (RegionBeanExample example);

    /**
     * Null when no region has this id.
     */
    @ReadOnly
    RegionBean selectByPrimaryKey (String id);

    @Writer
    int updateByExampleSelective ( @Param("record") RegionBean record, @Param("example") RegionBeanExample example);

    @Writer
    int updateByExample ( @Param("record") RegionBean record, @Param("example") RegionBeanExample example);

    @Writer
    int updateByPrimaryKeySelective (RegionBean record);

    @Writer
    int updateByPrimaryKey (RegionBean record);

    @ReadOnly
    List <RegionBean> selectBySql (@Param("whereSql") String whereSql);

}
