/*
 * Holds one job's code, name and run state; the two String setters trim and keep null, and status
 * is stored as passed.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseSearchBean;

import java.io.Serializable;

/**
 * 任务监控 (table ssp_job_monitor): run state of a background job, status "1" idle, "0" running.
 */
public class JobMonitor extends BaseSearchBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String jobCode;

    private String jobName;

    /**
     * Byte and boxed, so an unset status is null; a check such as getStatus() == 1 unboxes it and
     * throws NullPointerException when it is null.
     */
    private Byte status;

    public String getJobCode() {
        return jobCode;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode == null ? null : jobCode.trim();
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName == null ? null : jobName.trim();
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }
}
