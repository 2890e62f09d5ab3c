/*
 * Builds the previous month's settlement for all shops. work sleeps a random delay and fills any
 * null dependency from the web application context. It then uses the SETTLE_JOB monitor row as a
 * lock: status "0" means another run holds it, so the call returns false. Otherwise it writes "0"
 * and, on every later exit, sets the status back to "1". Last month's order summaries are fetched
 * and given a first-of-month date, zero defaults and an insurance total built from per-order
 * charges. The month's settle rows are then deleted and re-inserted from these summaries, and
 * failures go to the action log.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.biz.service.ServiceOrderService;
import com.telrivia.qw.store.dao.org.SiteAttributeSynMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.SettleBeanSynMapper;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.common.CommonConfig;
import com.telrivia.qw.store.po.org.SiteAttribute;
import com.telrivia.qw.store.pojo.common.CommonConstants;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.ContextLoader;

@Service("settlementJob")
public class SettlementJob{
	private Logger log=LoggerFactory.getLogger(SettlementJob.class);
    /**
     * These fields are normally injected, but work looks each one up by bean name when it is null,
     * which covers an instance created without injection.
     */
    @Autowired
    CommonConfig config;
	@Autowired
	private JobMonitorService jobMonitorService;
	@Autowired
	ServiceOrderService serviceOrderService;
	@Autowired
	SettleBeanSynMapper settleBeanSynMapper;
	@Autowired
	private ActionLogService actionLogService;
	@Autowired
	SiteAttributeSynMapper siteAttributeSynMapper;
	@Autowired
	ServiceOrderBeanSynMapper serviceOrderBeanSynMapper;

    public boolean work() {
		//随机延迟
		try {
			// Random delay before start. An interrupt keeps its status and the job does not run.
			Thread.sleep(CommonConstants.getRandom());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		}
		if(serviceOrderService==null){
			serviceOrderService = (ServiceOrderService)ContextLoader.getCurrentWebApplicationContext().getBean("serviceOrderService");
		}
		if (config == null) {
			config = (CommonConfig) ContextLoader.getCurrentWebApplicationContext().getBean("config");
		}
		if (jobMonitorService == null) {
			jobMonitorService = (JobMonitorService) ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService");
		}
		if (settleBeanSynMapper == null) {
			settleBeanSynMapper = (SettleBeanSynMapper) ContextLoader.getCurrentWebApplicationContext().getBean("settleBeanSynMapper");
		}
		if (actionLogService == null) {
			actionLogService = (ActionLogService) ContextLoader.getCurrentWebApplicationContext().getBean("actionLogService");
		}
		if (siteAttributeSynMapper == null) {
			siteAttributeSynMapper = (SiteAttributeSynMapper) ContextLoader.getCurrentWebApplicationContext().getBean("siteAttributeSynMapper");
		}
		if (serviceOrderBeanSynMapper == null) {
			serviceOrderBeanSynMapper = (ServiceOrderBeanSynMapper) ContextLoader.getCurrentWebApplicationContext().getBean("serviceOrderBeanSynMapper");
		}
		log.info("***SettlementJob->work");

		// String.valueOf makes the comparison work whatever type getStatus returns. This early
		// exit leaves the lock alone, since it was never taken.
		JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("SETTLE_JOB");
		if("0".equals(String.valueOf(jobMonitor.getStatus()))){
			log.info("*************SettlementJob->work**********jobMonitor.getStatus():"+jobMonitor.getStatus());
			return false;
		}
		// Writing status 0 before any work takes the lock, so a run that starts later stops at the
		// check above.
		JobMonitor jobBegin=new JobMonitor();
		jobBegin.setJobCode("SETTLE_JOB");
		jobBegin.setStatus(Byte.valueOf("0"));
		jobBegin.setLastUpdateName("SSP_JOB");
		jobMonitorService.updateStatusByJobMonitor(jobBegin);

		//job begin
		try{

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			//上个月
			Calendar c = Calendar.getInstance();
			// Calendar.add rolls the year back when the current month is January, so start is
			// always the previous calendar month as yyyy-MM.
			c.add(Calendar.MONTH, -1);
			String start = sdf.format(c.getTime());

			List<ServiceOrderBean> listl = new ArrayList<ServiceOrderBean>();
			listl = serviceOrderService.selectFinishTimeByOrderStatus(start);
			if(listl!=null&&listl.size()>0){
            for(ServiceOrderBean serviceOrderBean:listl){
                StringBuilder stringBuilder=new StringBuilder();
                // The bare value is kept for the per-shop order query below. The summary itself
                // gets "-01" appended, so the stored settle row carries the first day of that
                // month.
                String installationTime=serviceOrderBean.getInstallationTime();
                stringBuilder.append(serviceOrderBean.getInstallationTime()).append("-01");
                serviceOrderBean.setInstallationTime(stringBuilder.toString());
                serviceOrderBean.setCreateName("SSP_JOB");
                serviceOrderBean.setLastUpdateName("SSP_JOB");
                // Null JD and TP service amounts become zero, so the insert never receives nulls
                // for these two fields.
                if(serviceOrderBean.getServiceAmountJd()==null){
                    serviceOrderBean.setServiceAmountJd(new BigDecimal(0));
                }
                if(serviceOrderBean.getServiceAmountTp()==null){
                    serviceOrderBean.setServiceAmountTp(new BigDecimal(0));
                }

				// Insurance starts at zero and stays zero when the tyreplus insureDate attribute
				// is absent or no orders match. The attribute lookup does not depend on the
				// summary, so it returns the same rows on each pass.
				serviceOrderBean.setInsureAmount(new BigDecimal(0));
				SiteAttribute param = new SiteAttribute();
				param.setSiteCode("tyreplus");
				param.setAttrKeyCode("insureDate");
				List<SiteAttribute> siteAttributeList = siteAttributeSynMapper.selectBySiteAttribute(param);
				if (siteAttributeList != null && siteAttributeList.size() > 0) {
					String insureDate = siteAttributeList.get(0).getAttrValue();

					Map<String, Object> map = new HashMap<String, Object>();
					map.put("installationTime", installationTime);
					map.put("shopCode", serviceOrderBean.getShopCode());
					map.put("insureDate", insureDate);
					// Each matched order is marked with a 0.5 insurance charge and saved in one
					// batch. The summary's insurance is 0.5 times the count, so 6 orders give 3.0.
					List<ServiceOrderBean> list = serviceOrderBeanSynMapper.selectAllServiceOrderByOrderStatusCurrentMonth(map);
					if (list != null && list.size() > 0) {
						for(ServiceOrderBean orderBean : list){
							orderBean.setInsureAmount(new BigDecimal(0.5));
						}
						serviceOrderBeanSynMapper.updateBatchServiceOrderSn(list);
						//保存结算承保费用
						serviceOrderBean.setInsureAmount(new BigDecimal(0.5 * list.size()));
					}
				}
            }
			}

            // Rows matched by the month's first day and the listed summaries are deleted first, so
            // the insert replaces them. An insertSettle result of 0 counts as failure.
            if(listl!=null&&listl.size()>0){
                Map<String, Object> paramMap = new HashMap<String, Object>();
				String time=start+"-01";
                paramMap.put("time", time);
                paramMap.put("settleList", listl);
                settleBeanSynMapper.deleteSettle(paramMap);
            	int settle=settleBeanSynMapper.insertSettle(listl);
				if(settle>0){
					jobMonitorService.updateStatusByJobMonitor("SETTLE_JOB", "1", "SSP_JOB");
					return true;
				}else{
					jobMonitorService.updateStatusByJobMonitor("SETTLE_JOB", "1", "SSP_JOB");
					actionLogService.insertLog("SSP_JOB","","待结算统计调度",
							"待结算统计调度执行失败","2","SettlementJob","work",
							"0","0","1");
					return false;
				}
			}
		}catch(Exception e){
			// On an exception the failure is logged and the flag released. The run then
			// returns false.
			actionLogService.insertLog("SSP_JOB","","待结算统计调度",
					"待结算统计调度执行失败","2","SettlementJob","work",
					"0","0","2");
			jobMonitorService.updateStatusByJobMonitor("SETTLE_JOB", "1", "SSP_JOB");
			return false;
		}

		// Reached when last month has no summaries: the lock is released and the run counts as a
		// success with nothing written.
		jobMonitorService.updateStatusByJobMonitor("SETTLE_JOB", "1", "SSP_JOB");
		return true;
    }

}
