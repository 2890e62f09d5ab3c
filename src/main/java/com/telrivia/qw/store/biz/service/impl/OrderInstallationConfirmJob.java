/*
 * Confirms install codes for service orders on a schedule, guarded by the
 * ORDER_INSTALL_CONFIRM_JOB monitor row, which is set to 0 while running and back to 1 afterwards.
 * Each pending service order has its order number and its store record looked up by OMS order
 * number. It is then pushed through invokeServiceOrderConfirm, or, for store "JD003", through
 * invokeServiceOrderStatus. A successful push is logged. A failed one is logged and its
 * confirm-attempt counter is raised by one.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.biz.service.MobileService;
import com.telrivia.qw.store.biz.service.ServiceOrderService;
import com.telrivia.qw.store.dao.ssp.ServiceOrderGoodsBeanMapper;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.pojo.common.CommonConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.ContextLoader;

/**
 * 经销商校验安装码
 */
@Service(value = "orderInstallationConfirmJob")
public class OrderInstallationConfirmJob {
	@Resource
	private ServiceOrderGoodsBeanMapper serviceOrderGoodsBeanMapper;

	@Autowired
	private ActionLogService actionLogService;

	@Autowired
	private JobMonitorService jobMonitorService;

	@Autowired
	private OmsJob omsJob;
	
	@Autowired
	ServiceOrderJob serviceOrderJob;

	@Autowired
	private ServiceOrderService serviceOrderService;
	
	@Autowired
	MobileService mobileService;

	public void work() {
		try {
			// The random sleep staggers the start of the run. An interrupt is kept on the
			// thread and the run is skipped.
			Thread.sleep(CommonConstants.getRandom());
		} catch (InterruptedException e2) {
			Thread.currentThread().interrupt();
			return;
		}
		;
		// Any field left null by injection is fetched by bean name from the current web
		// application context.
		if (serviceOrderGoodsBeanMapper == null) {
			serviceOrderGoodsBeanMapper = (ServiceOrderGoodsBeanMapper) ContextLoader.getCurrentWebApplicationContext().getBean("serviceOrderGoodsBeanMapper");
		}
		if (omsJob == null) {
			omsJob = (OmsJob) ContextLoader.getCurrentWebApplicationContext().getBean("omsJob");
		}
		if (actionLogService == null) {
			actionLogService = (ActionLogService) ContextLoader.getCurrentWebApplicationContext().getBean("actionLogService");
		}
		if (jobMonitorService == null) {
			jobMonitorService = (JobMonitorService) ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService");
		}
		if (serviceOrderService == null) {
			serviceOrderService = (ServiceOrderService) ContextLoader.getCurrentWebApplicationContext().getBean("serviceOrderService");
		}
		if (serviceOrderJob == null) {
			serviceOrderJob = (ServiceOrderJob) ContextLoader.getCurrentWebApplicationContext().getBean("serviceOrderJob");
		}
		if (mobileService == null) {
			mobileService = (MobileService) ContextLoader.getCurrentWebApplicationContext().getBean("mobileService");
		}
		// A status of "0" means a run is already in progress, so this run returns without changing
		// the status.
		JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("ORDER_INSTALL_CONFIRM_JOB");
		if ("0".equals(String.valueOf(jobMonitor.getStatus()))) {
			return;
		}

		// 设置任务状态为执行中
		JobMonitor jobBegin = new JobMonitor();
		jobBegin.setJobCode("ORDER_INSTALL_CONFIRM_JOB");
		jobBegin.setStatus(Byte.valueOf("0"));
		jobBegin.setLastUpdateName("SSP_JOB");
		// From here on, the status is written back to 1 in the finally block, even on an exception.
		jobMonitorService.updateStatusByJobMonitor(jobBegin);
		try {

		Map<String, Object> paramMap = new HashMap<String, Object>();
		
		List<ServiceOrderBean> dbList = new ArrayList<ServiceOrderBean>();
		// The map is empty, so the query gets no filter values from here; the empty list created
		// above is replaced by the query result.
		dbList = serviceOrderGoodsBeanMapper.selectInstallConfirm(paramMap);
		for (ServiceOrderBean tmpBean : dbList) {
			String omsOrderSn =  tmpBean.getOmsOrderSn();
			// Whenever the flag is reached, one of the two push branches below overwrites it, and
			// allotStatus "3" is passed only to the non-JD003 path.
			boolean flag = true;
			String allotStatus = "3";//终端安装
			// The order number found here is used only by the non-JD003 push.
			String orderNo = serviceOrderService.selectOrderNoByAllotStatus(omsOrderSn);
			OmsOrderBean mobile = mobileService.selectMobileByOmsOrder(omsOrderSn);
			// A null result from selectMobileByOmsOrder skips this row and the run goes on.
			if (mobile == null) {
				continue;
			}
			String storeNo = mobile.getStoreNo();
			// Only the push call is timed, and the elapsed milliseconds go into the action log as
			// its final argument.
			long start = System.currentTimeMillis();
			// Store number "JD003" selects the status push with value "1"; every other store
			// number takes the confirm push.
			if (!"JD003".equals(storeNo)) {//非京东服务单
				flag = serviceOrderJob.invokeServiceOrderConfirm(omsOrderSn , orderNo , allotStatus , mobile.getShopCode() , "job");
			} else {
				//推送京东服务单
				flag =serviceOrderJob.invokeServiceOrderStatus(omsOrderSn , "1");
			}
			long end = System.currentTimeMillis();
			if (flag) {
				actionLogService.insertLog("SSP_JOB", tmpBean.getOmsOrderSn(), "经销商校验安装码", "经销商校验安装码成功", "2", "OrderInstallationConfirmJob.work", "", "1", "0", "0",end-start);
			} else {
				actionLogService.insertLog("SSP_JOB", tmpBean.getOmsOrderSn(), "经销商校验安装码", "经销商校验安装码失败", "2", "OrderInstallationConfirmJob.work", "", "0", "0", "0",end-start);
				// The new count comes from the value read when the row was selected, e.g. 2
				// becomes 3. The update bean carries only the OMS order number and this count.
				int installCofirmTimes = tmpBean.getInstallCofirmTimes();
				installCofirmTimes = installCofirmTimes+1;
				ServiceOrderBean serviceOrderBean = new ServiceOrderBean();
				serviceOrderBean.setOmsOrderSn(tmpBean.getOmsOrderSn());
				serviceOrderBean.setInstallCofirmTimes(installCofirmTimes);
				serviceOrderGoodsBeanMapper.updateInstallConfirm(serviceOrderBean);
			}
		}

		} finally {
		// 设置任务状态
		jobMonitorService.updateStatusByJobMonitor("ORDER_INSTALL_CONFIRM_JOB", "1", "SSP_JOB");
		}
	}
}
