/*
 * Maps OmsActionLogBean rows through MyBatis with the same set of calls as ActionLogBeanMapper:
 * counts, selects, inserts, updates and deletes by Integer id or by an OmsActionLogBeanExample.
 * Reads carry @ReadOnly and writes carry @Writer, and write results are affected row counts.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.OmsActionLogBean;
import com.telrivia.qw.store.po.OmsActionLogBeanExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface OmsActionLogBeanMapper
{
    @ReadOnly
    long countByExample (OmsActionLogBeanExample example);

    @Writer
    int deleteByExample (OmsActionLogBeanExample example);

    @Writer
    int deleteByPrimaryKey (Integer id);

    @Writer
    int insert (OmsActionLogBean record);

    @Writer
    int insertSelective (OmsActionLogBean record);

    @ReadOnly
    List <OmsActionLogBean> selectByExample (OmsActionLogBeanExample example);

    /**
     * Yields null when the id matches no row.
     */
    @ReadOnly
    OmsActionLogBean selectByPrimaryKey (Integer id);

    @Writer
    int updateByExampleSelective ( @Param("record") OmsActionLogBean record, @Param("example") OmsActionLogBeanExample example);

    @Writer
    int updateByExample ( @Param("record") OmsActionLogBean record, @Param("example") OmsActionLogBeanExample example);

    @Writer
    int updateByPrimaryKeySelective (OmsActionLogBean record);

    @Writer
    int updateByPrimaryKey (OmsActionLogBean record);

    @ReadOnly
    List <OmsActionLogBean> selectBySql (@Param("whereSql") String whereSql);

}
