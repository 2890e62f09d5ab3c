/*
 * Holds one scheduled job definition as read from or written to its table. Every String setter
 * trims its value and keeps null as null, so stored values with stray spaces still compare equal
 * to their plain form.
 */
package com.telrivia.qw.store.po.job;

import java.io.Serializable;

/**
 * A row of schedule_job: run method methodName of the Spring bean springId (or, when springId is
 * empty, of a new instance of beanClass) on cronExpression, while jobStatus is "1".
 */
public class ScheduleJob implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Numeric key of the row. It is the only identifying field that is not trimmed, being a Long.
     */
    private Long jobId;

    private String jobName;

    private String jobGroup;

    /** 1 = 运行, 0 = 停止 */
    private String jobStatus;

    private String cronExpression;

    private String springId;

    private String beanClass;

    private String methodName;

    private String description;

    public Long getJobId() {
        return jobId;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName == null ? null : jobName.trim();
    }

    public String getJobGroup() {
        return jobGroup;
    }

    public void setJobGroup(String jobGroup) {
        this.jobGroup = jobGroup == null ? null : jobGroup.trim();
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        // Trimming lets a stored " 1 " equal "1". Any other value, including null, is not the
        // running state.
        this.jobStatus = jobStatus == null ? null : jobStatus.trim();
    }

    public String getCronExpression() {
        return cronExpression;
    }

    public void setCronExpression(String cronExpression) {
        this.cronExpression = cronExpression == null ? null : cronExpression.trim();
    }

    public String getSpringId() {
        return springId;
    }

    public void setSpringId(String springId) {
        // Trimming turns an all-blank springId into "", so it counts as empty and the job falls
        // back to beanClass.
        this.springId = springId == null ? null : springId.trim();
    }

    public String getBeanClass() {
        return beanClass;
    }

    public void setBeanClass(String beanClass) {
        this.beanClass = beanClass == null ? null : beanClass.trim();
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        // Trimmed so the name matches a method name exactly; a trailing space would match no
        // method.
        this.methodName = methodName == null ? null : methodName.trim();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? null : description.trim();
    }
}
