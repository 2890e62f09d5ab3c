/*
 * Resends messages whose action-log entries are marked failed, using a job-monitor row named
 * REPEART_SEND_JOB as a busy flag. work() pauses for a random time, fills in any service that was
 * not injected, and returns if the flag reads "0". Otherwise it sets the flag to "0" while it runs
 * and back to "1" when it finishes. For each failed entry it parses the note as MsgSearchParam
 * JSON, sends the message through MsgService, and marks the entry status 1.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.biz.service.MsgJobService;
import com.telrivia.qw.store.biz.service.MsgService;
import com.telrivia.qw.store.po.ActionLogBean;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.pojo.common.CommonConstants;
import com.telrivia.qw.store.pojo.common.MsgSearchParam;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.ContextLoader;

@Service("msgJobService")
public class MsgJobServiceImpl implements MsgJobService {

	@Autowired
	private ActionLogService actionLogService;
	@Autowired
	private MsgService msgService;
	@Autowired
	private JobMonitorService jobMonitorService;
	
	@Override
	public void work() {
		try {
			// Random pause before the flag check so runs fired together do not reach it at once;
			// an interrupt keeps its flag and ends the run.
			Thread.sleep(CommonConstants.getRandom());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return;
		}
		// Fields can be null when the instance was not injected by Spring, so the beans are looked
		// up by name in the current web application context.
		if(actionLogService == null )
			actionLogService = (ActionLogService)ContextLoader.getCurrentWebApplicationContext().getBean("actionLogService");
		if(msgService == null)
			msgService = (MsgService)ContextLoader.getCurrentWebApplicationContext().getBean("msgService");
		if(jobMonitorService == null)
			jobMonitorService = (JobMonitorService)ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService");
		
		JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("REPEART_SEND_JOB");
		
		// "0" means another run holds the flag, so this run leaves without touching anything.
		if("0".equals(String.valueOf(jobMonitor.getStatus())))return;
		
		// Set before any work is done so that other runs reading the row see the job as busy.
		jobMonitorService.updateStatusByJobMonitor("REPEART_SEND_JOB", "0", "SSP_JOB");
		
		try 
		{
			//查询所有失败的日志
			List<ActionLogBean> list = actionLogService.selectAllFailLog();
			// With no failed entries, the flag goes back to "1" before returning.
			if(list == null || list.size()<=0)
			{
				jobMonitorService.updateStatusByJobMonitor("REPEART_SEND_JOB", "1", "SSP_JOB");
				return;
			}
			for (ActionLogBean log : list) {
				// A note that is not valid MsgSearchParam JSON is skipped and stays failed; the
				// remaining entries of this batch are still resent.
				MsgSearchParam msg;
				try {
					msg = JSON.parseObject(log.getActionNote(), MsgSearchParam.class);
				} catch (Exception e) {
					e.printStackTrace();
					continue;
				}
				if (msg == null) continue;
				msgService.sendMsg("SSP_USER", 
						log.getMasterOrderSn(), 
						log.getActionName(), 
						msg.getStoreCode(), 
						msg.getSmsTemplateType(), 
						msg.getMobile(), 
						msg.getMessageBody());
				// An entry is marked status 1 only after sendMsg returns. If sendMsg throws, the
				// outer catch ends the loop, and this entry and the rest of the batch stay failed.
				ActionLogBean record = new ActionLogBean();
				record.setActionId(log.getActionId());
				record.setStatus(Byte.valueOf("1"));
				record.setLastUpdateDate(new Date());
				record.setLastUpdateName("JOB");
				actionLogService.updateByPrimaryKeySelective(record);
			}
		
		} catch (Exception e) {
			// Resets the flag after a failure so that later runs are not blocked by a "0" left
			// behind.
			jobMonitorService.updateStatusByJobMonitor("REPEART_SEND_JOB", "1", "SSP_JOB");
		}
		jobMonitorService.updateStatusByJobMonitor("REPEART_SEND_JOB", "1", "SSP_JOB");
	}
	
}
