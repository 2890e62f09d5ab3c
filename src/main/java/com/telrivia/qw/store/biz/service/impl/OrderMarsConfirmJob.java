/*
 * Reports confirmed orders back through OrderMarsWebService once per scheduled run, guarded by the
 * ORDER_MARS_JOB row in the job monitor table. work() sleeps a random delay, fills any dependency
 * that injection left null from the web application context, and returns early if the monitor
 * status reads 0. Otherwise it sets the status to 0 and pushes every order that selectOrderConfirm
 * returns. It logs each outcome, counts failures on the order, and sets the status back to 1 in a
 * finally block.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.biz.service.OrderMarsWebService;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanSynMapper;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.pojo.common.CommonConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.ContextLoader;

@Service("orderMarsConfirmJob")
public class OrderMarsConfirmJob {
	@Autowired
	private OrderMarsWebService orderMarsWebService;
	@Autowired
	ServiceOrderBeanSynMapper serviceOrderBeanSynMapper;
	@Autowired
	private ActionLogService actionLogService;
	@Autowired
	private JobMonitorService jobMonitorService;
	
	public void work() {
		try {
			// Waits a random number of milliseconds from CommonConstants.getRandom() before
			// checking the monitor; an interrupt is ignored and the run continues.
			Thread.sleep(CommonConstants.getRandom());
		} catch (InterruptedException e) {

		}
		// Falls back to a lookup by bean name when the instance was not populated by injection;
		// each of the four fields is handled the same way.
		if (serviceOrderBeanSynMapper == null){
			serviceOrderBeanSynMapper = (ServiceOrderBeanSynMapper) ContextLoader.getCurrentWebApplicationContext().getBean("serviceOrderBeanSynMapper");
		}
		if (actionLogService == null){
			actionLogService = (ActionLogService) ContextLoader.getCurrentWebApplicationContext().getBean("actionLogService");
		}
		if (jobMonitorService == null){
			jobMonitorService = (JobMonitorService) ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService");
		}
		if (orderMarsWebService == null){
			orderMarsWebService = (OrderMarsWebService) ContextLoader.getCurrentWebApplicationContext().getBean("orderMarsWebService");
		}
		JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("ORDER_MARS_JOB");
        // Status 0 marks a run under ORDER_MARS_JOB as in progress, whether this job or
        // OrderMarsJob, which uses the same code, so this run exits without touching the monitor.
        if("0".equals(String.valueOf(jobMonitor.getStatus()))){
            return;
        }

		// 1.插入监控
		JobMonitor jobBegin = new JobMonitor();
		jobBegin.setJobCode("ORDER_MARS_JOB");
		jobBegin.setStatus(Byte.valueOf("0"));
		jobBegin.setLastUpdateName("SSP_JOB");
		// Marks the job as running; this happens before the try, so only work after this point is
		// covered by the finally reset.
		jobMonitorService.updateStatusByJobMonitor(jobBegin);
		try {

		// 2.查询任务列表
		Map<String, Object> paramMap = new HashMap<String, Object>();
		List<ServiceOrderBean> dbList = new ArrayList<ServiceOrderBean>();
		// The parameter map is empty, so the mapper query alone decides which orders are due.
		dbList = serviceOrderBeanSynMapper.selectOrderConfirm(paramMap);

		// 3.分派任务
		for (ServiceOrderBean tmpBean : dbList) {
			boolean result = orderMarsWebService.invokeMarsByOrder(tmpBean.getShopCode(),tmpBean.getOmsOrderSn());
			if (result) {
				actionLogService.insertLog("SSP_JOB", tmpBean.getOmsOrderSn(), "核销成功回传给MARS", "核销成功回传给MARS成功", "2",
						"invokeMarsByOrder", "", "1", "0", "0");
			} else {
				actionLogService.insertLog("SSP_JOB", tmpBean.getOmsOrderSn(), "核销成功回传给MARS", "核销成功回传给MARS失败", "2",
						"invokeMarsByOrder", "", "0", "0", "0");
				// The failure count grows by one, e.g. times 2 becomes 3, and is written through a
				// bean holding only the order number and the new count.
				int times = tmpBean.getTimes();
				times++;
				// 更新回传失败次数
				ServiceOrderBean serviceOrderBean = new ServiceOrderBean();
				serviceOrderBean.setOmsOrderSn(tmpBean.getOmsOrderSn());
				serviceOrderBean.setTimes(times);
				serviceOrderBeanSynMapper.updateMarsConfirm(serviceOrderBean);
			}
		}

		} finally {
			// 4.插入监控
			jobMonitorService.updateStatusByJobMonitor("ORDER_MARS_JOB", "1", "SSP_JOB");
		}
	}
}
