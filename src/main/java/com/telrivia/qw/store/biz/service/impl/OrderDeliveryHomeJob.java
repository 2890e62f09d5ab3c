/*
 * Runs one scheduled pass that closes out deliver-to-home orders, and only when the
 * ORDER_DELIVERY_HOME_JOB monitor row is not already "0". The pass first writes status 0 for the
 * duration of the run. It then reads the "deliveryHome" attribute of site "tyreplus" as a day
 * value and counts the express-tracing records that match it. Those records are read 1000 per page
 * into one list. Each record updates its OMS order and service order rows and gets an action log
 * entry, and the status is written back to 1 at the end.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.biz.service.OmsOrderBeanService;
import com.telrivia.qw.store.dao.org.SiteAttributeSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderExpressTracingSynMapper;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.OmsOrderExpressTracing;
import com.telrivia.qw.store.po.ServiceOrderBean;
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

@Service(value = "orderDeliveryHomeJob")
public class OrderDeliveryHomeJob {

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

		// Each dependency is normally injected; if a field is still null, it is fetched by bean
		// name from the current web application context, so this path needs a running web context.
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

		// Status "0" is what this method writes while it runs, so finding "0" means a run is in
		// progress and this one is skipped; String.valueOf makes a Byte 0 compare equal to "0".
		JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("ORDER_DELIVERY_HOME_JOB");
		if ("0".equals(String.valueOf(jobMonitor.getStatus()))) {
			return;
		}

		// 设置任务状态为执行中
		JobMonitor jobBegin = new JobMonitor();
		jobBegin.setJobCode("ORDER_DELIVERY_HOME_JOB");
		jobBegin.setStatus(Byte.valueOf("0"));
		jobBegin.setLastUpdateName("SSP_JOB");
		// The status must be 0 before any work starts. Every exit after this point has to write
		// "1" back, as the empty-count branch does. If an exception is thrown past here, the
		// finally block below still writes "1".
		jobMonitorService.updateStatusByJobMonitor(jobBegin);
		try {

		SiteAttribute param = new SiteAttribute();
		param.setSiteCode("tyreplus");
		param.setAttrKeyCode("deliveryHome");//配送到家已发货已配货定时任务完成时间

		// Only the first matching attribute row is used, and its raw string value is handed to
		// both the count and the page queries under the key "day".
		List<SiteAttribute> siteAttributeList = siteAttributeSynMapper.selectBySiteAttribute(param);
		String day = siteAttributeList.get(0).getAttrValue();

		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("day", day);
		// The count sets how many pages are read below; a count of 0 ends the run after resetting
		// the status.
		int totalRecord = omsOrderExpressTracingSynMapper.selectAllDeliveryHomeCount(paramMap);
		if (totalRecord == 0) {
			jobMonitorService.updateStatusByJobMonitor("ORDER_DELIVERY_HOME_JOB", "1", "SSP_JOB");
			return;
		}

		List<OmsOrderExpressTracing> allList = new ArrayList<OmsOrderExpressTracing>();
		OmsOrderBean omsOrderBean = null;
		ServiceOrderBean serviceOrderBean = null;
		List<OmsOrderExpressTracing> dbList = null;

		int pageSize = 1000;
		// Page count is the ceiling of total/1000: for 2500 records, 2500 % 1000 is 500, so
		// maxPage is 2 + 1 = 3, with offsets 0, 1000 and 2000.
		int maxPage = totalRecord % pageSize == 0 ? totalRecord / pageSize : (totalRecord / pageSize) + 1;
		for (int i = 1; i <= maxPage; i++) {
			// The same map is reused for every page: "day" stays set and only pageStart and
			// pageSize change.
			paramMap.put("pageStart", (i - 1) * pageSize);
			paramMap.put("pageSize", pageSize);
			dbList = omsOrderExpressTracingSynMapper.selectAllDeliveryHomeByPage(paramMap);
			// Every page is read before any row is updated, so the updates below cannot change
			// which rows the later page queries see.
			allList.addAll(dbList);
		}

		if (allList != null && allList.size() > 0) {
			// No exception is caught per record, so one failure stops the loop for the remaining
			// records; the finally block still resets the status.
			for (OmsOrderExpressTracing temp : allList) {
				omsOrderExpressTracingSynMapper.updateOmsOrderBean(temp);
				omsOrderExpressTracingSynMapper.updateServiceOrderBean(temp);
				actionLogService.insertLog("SSP_JOB", temp.getOrderSn(), "配送到家服务单自动完成", "配送到家服务单自动完成成功", "2", "work", JSON.toJSONString(temp), "1", "0", "0");
			}
		}

		} finally {
			// 设置任务状态
			jobMonitorService.updateStatusByJobMonitor("ORDER_DELIVERY_HOME_JOB", "1", "SSP_JOB");
		}

	}
}
