/*
 * Declares reads and status writes for JobMonitor records, including a paged search that may throw
 * Exception.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.common.Pages;

import java.util.List;

public interface JobMonitorService {
	JobMonitor selectJobMonitorStatusByCode(String code) ;
	
	boolean updateStatusByJobMonitor(JobMonitor jobMonitor) ;
	
	/**
	 * Overload of the bean-based update that takes code, status and remark as separate strings
	 * instead of a JobMonitor.
	 */
	boolean updateStatusByJobMonitor(String code,String status,String remark);

	Pages<JobMonitor> getJobMonitorByPara(JobMonitor jobMonitor) throws Exception;

	boolean updateMonitorStatus();

	List<JobMonitor> selectAllJobMonitor();
}
