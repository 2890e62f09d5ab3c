/*
 * Completes receipt for shipped orders on a schedule, guarded by the ORDER_EXPRESS_TRACING_JOB
 * monitor row in the same 0-while-running, 1-afterwards way. It reads the "logisticsTime"
 * attribute of site "tyreplus" as an hour value and counts the express-tracing records that match
 * it. Those records are loaded 1000 per page into one list, and omsOrderBeanService.toReceipt is
 * called for each record with its order number and order sequence number.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.biz.service.OmsOrderBeanService;
import com.telrivia.qw.store.dao.org.SiteAttributeSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderExpressTracingSynMapper;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.OmsOrderExpressTracing;
import com.telrivia.qw.store.po.org.SiteAttribute;
import com.telrivia.qw.store.pojo.common.CommonConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.ContextLoader;

@Service(value = "orderLogisticsInfoJob")
public class OrderLogisticsInfoJob {

	private Logger log = LoggerFactory.getLogger(OmsOrderCancelServiceImpl.class);

	@Autowired
	private ActionLogService actionLogService;

	@Autowired
	private OmsOrderExpressTracingSynMapper omsOrderExpressTracingSynMapper;

	@Autowired
	private JobMonitorService jobMonitorService;

	@Autowired
	private OmsOrderBeanService omsOrderBeanService;

	@Autowired
	SiteAttributeSynMapper siteAttributeSynMapper;

	public void work() {
		try {
			// The random sleep staggers the start of the run. An interrupt restores the flag and
			// ends the run.
			Thread.sleep(CommonConstants.getRandom());
		} catch (InterruptedException e2) {
			Thread.currentThread().interrupt();
			return;
		}
		;

		// Any field still null after injection is fetched by bean name from the current web
		// application context.
		if (omsOrderExpressTracingSynMapper == null) {
			omsOrderExpressTracingSynMapper = (OmsOrderExpressTracingSynMapper) ContextLoader.getCurrentWebApplicationContext().getBean("omsOrderExpressTracingSynMapper");
		}

		if (actionLogService == null) {
			actionLogService = (ActionLogService) ContextLoader.getCurrentWebApplicationContext().getBean("actionLogService");
		}

		if (jobMonitorService == null) {
			jobMonitorService = (JobMonitorService) ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService");
		}

		if (omsOrderBeanService == null) {
			omsOrderBeanService = (OmsOrderBeanService) ContextLoader.getCurrentWebApplicationContext().getBean("omsOrderBeanService");
		}

		if (siteAttributeSynMapper == null) {
			siteAttributeSynMapper = (SiteAttributeSynMapper) ContextLoader.getCurrentWebApplicationContext().getBean("siteAttributeSynMapper");
		}

		// Finding "0" means a run is in progress, so this one returns and leaves the status
		// untouched.
		JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("ORDER_EXPRESS_TRACING_JOB");
		if ("0".equals(String.valueOf(jobMonitor.getStatus()))) {
			return;
		}

		// 设置任务状态为执行中
		JobMonitor jobBegin = new JobMonitor();
		jobBegin.setJobCode("ORDER_EXPRESS_TRACING_JOB");
		jobBegin.setStatus(Byte.valueOf("0"));
		jobBegin.setLastUpdateName("SSP_JOB");
		// The finally block below writes the status back to 1, even on an exception.
		jobMonitorService.updateStatusByJobMonitor(jobBegin);
		try {

		SiteAttribute param = new SiteAttribute();
		param.setSiteCode("tyreplus");
		param.setAttrKeyCode("logisticsTime");//已发货定时任务完成时间（小时）
		List<SiteAttribute> siteAttributeList = siteAttributeSynMapper.selectBySiteAttribute(param);
		// The first attribute row's value is passed unchanged under the key "hour" to the count
		// and page queries.
		String hour = siteAttributeList.get(0).getAttrValue();

		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("hour", hour);

		// A count of 0 resets the status and ends the run; otherwise it fixes the number of pages
		// read.
		int totalRecord = omsOrderExpressTracingSynMapper.selectAllExpressTracingCount(paramMap);
		if (totalRecord == 0) {
			jobMonitorService.updateStatusByJobMonitor("ORDER_EXPRESS_TRACING_JOB", "1", "SSP_JOB");
			return;
		}

		List<OmsOrderExpressTracing> allList = new ArrayList<OmsOrderExpressTracing>();

		List<OmsOrderExpressTracing> dbList = null;

		int pageSize = 1000;
		// Ceiling division: 1000 records give exactly 1 page, and 1001 records give 2 pages, at
		// offsets 0 and 1000.
		int maxPage = totalRecord % pageSize == 0 ? totalRecord / pageSize : (totalRecord / pageSize) + 1;
		for (int i = 1; i <= maxPage; i++) {
			paramMap.put("pageStart", (i - 1) * pageSize);
			paramMap.put("pageSize", pageSize);
			dbList = omsOrderExpressTracingSynMapper.selectAllExpressTracingByPage(paramMap);
			// Every page is read before any receipt call, so the receipts cannot change which rows
			// the later page queries return.
			allList.addAll(dbList);
		}

		if (allList != null && allList.size() > 0) {
			for (OmsOrderExpressTracing tmpBean : allList) {
				// An exception from any receipt call ends the loop for the remaining records; the
				// finally block still sets the status to 1.
				omsOrderBeanService.toReceipt(tmpBean.getOrderSn(), tmpBean.getOrderNo(), "SSP_JOB");
			}
		}

		} finally {
		// 设置任务状态
		jobMonitorService.updateStatusByJobMonitor("ORDER_EXPRESS_TRACING_JOB", "1", "SSP_JOB");
		}

	}
}
