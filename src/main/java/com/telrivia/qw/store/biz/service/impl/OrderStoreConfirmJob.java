/*
 * Pushes store details for orders awaiting store confirmation to OMS in one job pass. It waits a
 * random delay, fills any null dependencies from the web application context, and returns early if
 * the ORDER_STORE_CONFIRM_JOB monitor status is 0. Otherwise it sets that status to 0 for the run
 * and handles each order from selectStoreConfirm in turn. For each order it looks up the store by
 * shop code, calls omsJob.invokeStoreConfirm and logs the result with elapsed time; on failure it
 * also saves a raised retry count. The finally block sets the status back to 1.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.dao.ssp.ServiceOrderGoodsBeanMapper;
import com.telrivia.qw.store.dao.ssp.StoreBeanSynMapper;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.StoreBean;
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
 * <p>门店信息回传JOB：将待确认门店的订单的门店信息回传OMS</p>
 */
@Service("orderStoreConfirmJob")
public class OrderStoreConfirmJob {
	/** 服务单商品*/
	@Resource
	private ServiceOrderGoodsBeanMapper serviceOrderGoodsBeanMapper;

	/** 接口日志*/
	@Autowired
	private ActionLogService actionLogService;
	
	/** job监控*/
	@Autowired
	private JobMonitorService jobMonitorService;
		
	/** OMS-JOB*/
	@Autowired
	private OmsJob omsJob;
	
	/** 同步门店*/
	@Autowired
	private StoreBeanSynMapper storeBeanSynMapper;
	
	/**
	 * 
	 * <p>MethodName:work</p>
	 */
	
	public void work(){
		// 系统延迟
		try {
			// Waits a random time from CommonConstants.getRandom() before doing anything. An
			// interrupt during the wait restores the interrupt flag and ends the run.
			Thread.sleep(CommonConstants.getRandom());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return;
		}

		// 1. 初始化SpringBean
        if (serviceOrderGoodsBeanMapper == null) {
        	// The by-name lookups only matter when a field was not injected, and they need a
        	// current web application context to be available.
        	serviceOrderGoodsBeanMapper = (ServiceOrderGoodsBeanMapper) ContextLoader.getCurrentWebApplicationContext().getBean("serviceOrderGoodsBeanMapper");
        }
        if(omsJob == null){
        	omsJob = (OmsJob) ContextLoader.getCurrentWebApplicationContext().getBean("omsJob");
        }
        if(actionLogService == null){
        	actionLogService = (ActionLogService) ContextLoader.getCurrentWebApplicationContext().getBean("actionLogService");
        }
		if(jobMonitorService == null){
			jobMonitorService = (JobMonitorService) ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService");
        }
		if(storeBeanSynMapper == null){
			storeBeanSynMapper = (StoreBeanSynMapper) ContextLoader.getCurrentWebApplicationContext().getBean("storeBeanSynMapper");
        }
		
		// 2. 查询JOB状态是否可用(0-不可用 1-可用)
		JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("ORDER_STORE_CONFIRM_JOB");	
		// The status is compared as text, so a stored 0 skips the whole run and any other value
		// lets it proceed.
		if("0".equals(String.valueOf(jobMonitor.getStatus()))){
			return;
		}
		// 3. 触发锁定jobMonitor
		JobMonitor jobBegin = new JobMonitor();
		jobBegin.setJobCode("ORDER_STORE_CONFIRM_JOB");
		jobBegin.setStatus((byte)0);
		jobBegin.setLastUpdateName("SSP_JOB");
		// Writing 0 before the work makes another run that reaches the status check return early.
		// The try begins after this call, so the unlock in finally runs only once the lock has
		// been set.
		jobMonitorService.updateStatusByJobMonitor(jobBegin);
		try {
		
		// 4. 参数
		Map<String, Object> paramMap = new HashMap<String,Object>();
		List<ServiceOrderBean> dbList = new ArrayList<ServiceOrderBean>();
		// The empty paramMap passes no filter, so the mapper query alone decides which orders
		// count as pending; the list created above is simply replaced.
		dbList = serviceOrderGoodsBeanMapper.selectStoreConfirm(paramMap);
		for (ServiceOrderBean tmpBean : dbList) {
			// The store is queried once per order, so orders sharing a shop code each cause their
			// own lookup.
			StoreBean storeBean = storeBeanSynMapper.selectByStoreCode(tmpBean.getShopCode());
			// 开始时间
			long start = System.currentTimeMillis();
			// Only this OMS call is timed, and the elapsed milliseconds become the last argument
			// of insertLog.
			boolean result = omsJob.invokeStoreConfirm(tmpBean.getOmsOrderSn(),storeBean);
			// 结束时间
			long end = System.currentTimeMillis();
			// The two log entries differ only in the message text and the eighth argument, which
			// is "1" on success and "0" on failure.
			if(result){
				// 8. 记录接口调用日志
				actionLogService.insertLog("SSP_JOB", tmpBean.getOmsOrderSn(), "门店信息回传OMS", "门店信息回传OMS成功", "2", "invokeStoreConfirm", "", "1", "0", "0", end - start);
			}else{
				// 8. 记录接口调用日志
				actionLogService.insertLog("SSP_JOB", tmpBean.getOmsOrderSn(), "门店信息回传OMS", "门店信息回传OMS失败", "2", "invokeStoreConfirm", "", "0", "0", "0", end - start);
				// 更新次数
				int storeCofirmTimes = tmpBean.getStoreCofirmTimes();
				// For example, an order with count 2 that fails again is written back as 3, keyed
				// by its OMS order number; a success leaves the count unchanged.
				storeCofirmTimes++;
				ServiceOrderBean serviceOrderBean = new ServiceOrderBean();
				serviceOrderBean.setOmsOrderSn(tmpBean.getOmsOrderSn());
				serviceOrderBean.setStoreCofirmTimes(storeCofirmTimes);
				serviceOrderGoodsBeanMapper.updateStoreConfirm(serviceOrderBean);
			}
		}
		
		
		} finally {
		// 8. job监控job状态解锁状态
		jobMonitorService.updateStatusByJobMonitor("ORDER_STORE_CONFIRM_JOB","1","SSP_JOB");
		}
	}
}
