/*
 * Generator-style CRUD mapper for JobMonitor rows keyed by Integer id, with reads tagged @ReadOnly
 * and writes @Writer. Criteria go through JobMonitorExample, and by convention the Selective
 * methods touch only non-null fields.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.JobMonitorExample;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface JobMonitorMapper {
    /**
     * Returns a long count for the Example's criteria; an empty Example places no filter.
     */
    @ReadOnly
    long countByExample(JobMonitorExample example);

    @Writer
    int deleteByExample(JobMonitorExample example);

    @Writer
    int deleteByPrimaryKey(Integer id);

    @Writer
    int insert(JobMonitor record);

    @Writer
    int insertSelective(JobMonitor record);

    @ReadOnly
    List<JobMonitor> selectByExample(JobMonitorExample example);

    /**
     * Null when no row has that id.
     */
    @ReadOnly
    JobMonitor selectByPrimaryKey(Integer id);

    /**
     * The record and example parameter names are what the mapped statement uses to reach each
     * argument.
     */
    @Writer
    int updateByExampleSelective(@Param("record") JobMonitor record, @Param("example") JobMonitorExample example);

    @Writer
    int updateByExample(@Param("record") JobMonitor record, @Param("example") JobMonitorExample example);

    @Writer
    int updateByPrimaryKeySelective(JobMonitor record);

    @Writer
    int updateByPrimaryKey(JobMonitor record);

    @ReadOnly
    List<JobMonitor> selectBySql(@Param("whereSql") String whereSql);
}
