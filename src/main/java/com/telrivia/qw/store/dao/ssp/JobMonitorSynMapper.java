/*
 * Custom JobMonitor statements: a lookup by code, two updates and a full listing.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.JobMonitor;

import java.util.List;

public interface JobMonitorSynMapper {

    @ReadOnly
    JobMonitor selectJobMonitorStatusByCode(String code);

    @Writer
    int updateStatusByJobMonitor(JobMonitor jobMonitor);

    /**
     * Takes no arguments, so the statement alone decides which rows change; returns the count.
     */
    @Writer
    int updateMonitorStatus();

    @ReadOnly
    List<JobMonitor> selectAllJobMonitor();
}
