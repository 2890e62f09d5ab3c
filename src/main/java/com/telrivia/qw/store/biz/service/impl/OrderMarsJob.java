/*
 * Pushes order status updates through OrderMarsService for service orders whose allot status is 2
 * or 3, under the same ORDER_MARS_JOB monitor code that OrderMarsConfirmJob uses. work() sleeps a
 * random delay, fills null dependencies from the web application context, and returns if the
 * monitor status is 0. It then sets the status to 0, counts matching orders and loads them in
 * pages of 1000. For each order it maps the allot status to a status word, calls invokeGetOrder
 * and logs the result. The status returns to 1 on the empty case, on normal completion, and when a
 * RuntimeException escapes, which is then rethrown.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.biz.service.OrderMarsService;
import com.telrivia.qw.store.dao.ssp.ServiceOrderGoodsBeanMapper;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.pojo.common.CommonConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.ContextLoader;

@Service("orderMarsJob")
public class OrderMarsJob {

	@Resource
	private ServiceOrderGoodsBeanMapper serviceOrderGoodsBeanMapper;
	@Autowired
	private OrderMarsService orderMarsService;
	@Autowired
	private ActionLogService actionLogService;
	@Autowired
	private JobMonitorService jobMonitorService;
	
	public void work() {
		try {
			Thread.sleep(CommonConstants.getRandom());
		} catch (InterruptedException e) {
			// Restores the interrupt flag and ends the run before the monitor is read or changed.
			Thread.currentThread().interrupt();
			return;
		}
		// Uses the same bean-name fallback for each of the four dependencies when injection left
		// them null.
		if (serviceOrderGoodsBeanMapper == null){
			serviceOrderGoodsBeanMapper = (ServiceOrderGoodsBeanMapper) ContextLoader.getCurrentWebApplicationContext().getBean("serviceOrderGoodsBeanMapper");
		}
		if (orderMarsService == null){
			orderMarsService = (OrderMarsService) ContextLoader.getCurrentWebApplicationContext().getBean("orderMarsService");
		}
		if (actionLogService == null){
			actionLogService = (ActionLogService) ContextLoader.getCurrentWebApplicationContext().getBean("actionLogService");
		}
		if (jobMonitorService == null){
			jobMonitorService = (JobMonitorService) ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService");
		}
		JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("ORDER_MARS_JOB");
        // Another run under ORDER_MARS_JOB is marked in progress, so this one leaves without
        // changing the monitor.
        if("0".equals(String.valueOf(jobMonitor.getStatus()))){
            return;
        }

		// 1.插入监控
		JobMonitor jobBegin = new JobMonitor();
		jobBegin.setJobCode("ORDER_MARS_JOB");
		jobBegin.setStatus(Byte.valueOf("0"));
		jobBegin.setLastUpdateName("SSP_JOB");
		jobMonitorService.updateStatusByJobMonitor(jobBegin);

		try {
		// 2.查询总量
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// The statuses 2 and 3 are passed twice, once as a comma string and once as a list, under
		// separate keys.
		paramMap.put("allotStatus", "2,3");
		List<String> statusList = new ArrayList<String>();
		statusList.add("2");
		statusList.add("3");
		paramMap.put("list", statusList);
		int totalRecord = serviceOrderGoodsBeanMapper.selectAllByServiceOrderCountNewTask(paramMap);
		// Nothing to send; the monitor is reset here because this return skips the reset at the
		// end of the else branch.
		if(totalRecord == 0) {
			jobMonitorService.updateStatusByJobMonitor("ORDER_MARS_JOB", "1", "SSP_JOB");
			return;
		} 
		else {
			// 3.查询任务列表
			List<ServiceOrderBean> allList = new ArrayList<ServiceOrderBean>();
			List<ServiceOrderBean> dbList = null;
			// Ceiling division: 2500 records give 3 pages with pageStart 0, 1000 and 2000, while
			// 2000 records give exactly 2.
			int maxPage = totalRecord % 1000 == 0 ? totalRecord / 1000 : totalRecord / 1000 + 1;
			for(int i = 1 ; i <= maxPage ; i++) {
				paramMap.put("pageStart",(i - 1) * 1000 );
				paramMap.put("pageSize", 1000);
				dbList = serviceOrderGoodsBeanMapper.selectAllByServiceOrderAndMapNewTask(paramMap);
				allList.addAll(dbList);
			}
			
			// 3.派发任务
			for (ServiceOrderBean tmpBean : allList) {
				String status = "";
				// Allot status 2 is sent as received and 3 as reserved; any other value leaves
				// status empty and the order is skipped.
				if("2".equals(String.valueOf(tmpBean.getAllotStatus()))){
					status = "received";
				}
				else if("3".equals(String.valueOf(tmpBean.getAllotStatus()))){
					status = "reserved";
				}
				if(StringUtils.isEmpty(status)){
					continue;
				}
				boolean result = orderMarsService.invokeGetOrder(tmpBean.getOmsOrderSn(),status);
				if (result) {
					actionLogService.insertLog("SSP_JOB", tmpBean.getOmsOrderSn(), "批量报文推送给MS", "批量报文推送给MS成功", "2",
							"invokeGetOrder", "", "1", "0", "0");
				} else {
					actionLogService.insertLog("SSP_JOB", tmpBean.getOmsOrderSn(), "批量报文推送给MS", "批量报文推送给MS失败", "2",
							"invokeGetOrder", "", "0", "0", "0");
				}
			}

			// 4.插入监控
			jobMonitorService.updateStatusByJobMonitor("ORDER_MARS_JOB", "1", "SSP_JOB");
		}
		} catch (RuntimeException e) {
			// Frees the monitor so later runs are not blocked by a status left at 0, then rethrows
			// the original exception.
			jobMonitorService.updateStatusByJobMonitor("ORDER_MARS_JOB", "1", "SSP_JOB");
			throw e;
		}
	}
}
