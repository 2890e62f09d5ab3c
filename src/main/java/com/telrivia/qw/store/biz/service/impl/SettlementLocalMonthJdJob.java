/*
 * Rebuilds one store's settle rows for one month, triggered by a single order number rather than a
 * schedule. work fills any null dependency from the web application context, then loads the order
 * to get its shop and, if none was given, its installation time. It stops quietly unless a settle
 * row for that shop and month already exists. Otherwise it recomputes the month's order summaries
 * with the same zero defaults and 0.5-per-order insurance as the monthly job. It then deletes that
 * shop's rows for the month and inserts the new ones. Every path, an exception included, returns
 * true, so failures appear only in the action log.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.alibaba.druid.util.StringUtils;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.biz.service.ServiceOrderService;
import com.telrivia.qw.store.dao.org.SiteAttributeSynMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.SettleBeanSynMapper;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.common.CommonConfig;
import com.telrivia.qw.store.po.org.SiteAttribute;
import com.telrivia.qw.store.pojo.common.SettleDownloadBean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.ContextLoader;

@Service("settlementLocalMonthJdJob")
public class SettlementLocalMonthJdJob {
    private Logger log= LoggerFactory.getLogger(SettlementLocalMonthJdJob.class);
    @Autowired
    ServiceOrderService serviceOrderService;
    @Autowired
    SettleBeanSynMapper settleBeanSynMapper;
    @Autowired
    ActionLogService actionLogService;
    @Autowired
    CommonConfig config;
	@Autowired
	private JobMonitorService jobMonitorService;
	@Autowired
	SiteAttributeSynMapper siteAttributeSynMapper;
	@Autowired
	ServiceOrderBeanSynMapper serviceOrderBeanSynMapper;
    
	/**
	 * userName is stored as creator and last updater on the rebuilt rows. installationTime is the
	 * order's installation time (its month is rebuilt); when empty, the stored one is read.
	 */
	public boolean work(String sn,String installationTime,String userName) {
		//job begin
		try{
            // The bean lookups sit inside the try, so a missing web context lands in the catch
            // block instead of propagating.
            if(serviceOrderService==null){
                serviceOrderService = (ServiceOrderService)ContextLoader.getCurrentWebApplicationContext().getBean("serviceOrderService");
            }
            if(settleBeanSynMapper==null){
            	settleBeanSynMapper = (SettleBeanSynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("settleBeanSynMapper");
            }
            if(actionLogService==null){
            	actionLogService = (ActionLogService)ContextLoader.getCurrentWebApplicationContext().getBean("actionLogService");
            }
            if(config==null){
                config = (CommonConfig)ContextLoader.getCurrentWebApplicationContext().getBean("config");
            }
			if(jobMonitorService==null){
				jobMonitorService = (JobMonitorService)ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService");
			}
			if (siteAttributeSynMapper == null) {
				siteAttributeSynMapper = (SiteAttributeSynMapper) ContextLoader.getCurrentWebApplicationContext().getBean("siteAttributeSynMapper");
			}
			if (serviceOrderBeanSynMapper == null) {
				serviceOrderBeanSynMapper = (ServiceOrderBeanSynMapper) ContextLoader.getCurrentWebApplicationContext().getBean("serviceOrderBeanSynMapper");
			}

			ServiceOrderBean orderBean=serviceOrderService.selectOmsOrderSnBySn(sn);
			// For this StringUtils, blank means null or empty. A blank argument falls back to the
			// order's stored time, and if that is blank too there is nothing to rebuild.
			if(StringUtils.isEmpty(installationTime)){
				installationTime=orderBean.getInstallationTime();
			}
			if(StringUtils.isEmpty(installationTime)){
				return true;
			}

			//需要确保在已生成月结算的情况下执行JD月结
			SettleDownloadBean settleDownloadBean=new SettleDownloadBean();
			settleDownloadBean.setStoreCode(orderBean.getShopCode());
			// substring(0,7) keeps the yyyy-MM prefix, so a value like "yyyy-MM-dd HH:mm" reduces
			// to its month. A value shorter than seven characters throws and ends in the catch
			// block.
			settleDownloadBean.setSettlementDateStr(installationTime.substring(0,7));
			List<SettleDownloadBean> list = settleBeanSynMapper.selectSettleInfoByBeanParamJd(settleDownloadBean);
			if(list==null||list.size()<=0){
				return true;
			}

			Map<String,Object> hMap=new HashMap<String,Object>();
			hMap.put("shopCode",orderBean.getShopCode());
			hMap.put("installationTime",installationTime.substring(0,7));

			// Summaries are limited to the order's shop and month. If there are none, no delete
			// runs and the existing rows stay.
			List<ServiceOrderBean> listl = serviceOrderService.selectFinishTimeByOrderStatusJd(hMap);
			if(listl==null||listl.size()<=0){
				return true;
			}

            //JD tyreplus结算计算
            for(ServiceOrderBean serviceOrderBean:listl){
				// The caller's user name, not a fixed job name, is recorded as creator and
				// updater.
				serviceOrderBean.setCreateName(userName);
				serviceOrderBean.setLastUpdateName(userName);

                StringBuilder stringBuilder=new StringBuilder();
                // The value as returned, without the suffix, feeds the insurance query. The
                // summary itself is stored with "-01" as the first day of the month.
                String tmpInstallationTime=serviceOrderBean.getInstallationTime();
                stringBuilder.append(serviceOrderBean.getInstallationTime()).append("-01");
                serviceOrderBean.setInstallationTime(stringBuilder.toString());
                if(serviceOrderBean.getServiceAmountJd()==null){
                    serviceOrderBean.setServiceAmountJd(new BigDecimal(0));
                }
                if(serviceOrderBean.getServiceAmountTp()==null){
                    serviceOrderBean.setServiceAmountTp(new BigDecimal(0));
                }

				serviceOrderBean.setInsureAmount(new BigDecimal(0));
				SiteAttribute param = new SiteAttribute();
				param.setSiteCode("tyreplus");
				param.setAttrKeyCode("insureDate");
				// Same insurance rule as the monthly job: each matched order gets 0.5 and is saved
				// in one batch, and the summary carries 0.5 per order, so 5 orders give 2.5. A
				// missing tyreplus insureDate attribute leaves it at zero.
				List<SiteAttribute> siteAttributeList = siteAttributeSynMapper.selectBySiteAttribute(param);
				if (siteAttributeList != null && siteAttributeList.size() > 0) {
					String insureDate = siteAttributeList.get(0).getAttrValue();

					Map<String, Object> map = new HashMap<String, Object>();
					map.put("installationTime", tmpInstallationTime);
					map.put("shopCode", serviceOrderBean.getShopCode());
					map.put("insureDate", insureDate);
					List<ServiceOrderBean> list2 = serviceOrderBeanSynMapper.selectAllServiceOrderByOrderStatusCurrentMonth(map);
					if (list2 != null && list2.size() > 0) {
						for(ServiceOrderBean tmpOrderBean : list2){
							tmpOrderBean.setInsureAmount(new BigDecimal(0.5));
						}
						serviceOrderBeanSynMapper.updateBatchServiceOrderSn(list2);
						//保存结算承保费用
						serviceOrderBean.setInsureAmount(new BigDecimal(0.5 * list2.size()));
					}
				}
            }//end JD tyreplus结算计算

            if(listl!=null&&listl.size()>0){
                Map<String, Object> paramMap = new HashMap<String, Object>();
                // Unlike the monthly job, the delete passes the shop code along with the month's
                // first day, e.g. "yyyy-MM" becomes "yyyy-MM-01". The insert's row count is not
                // checked.
                paramMap.put("time", installationTime.substring(0,7)+"-01");
                paramMap.put("shopCode", orderBean.getShopCode());
                settleBeanSynMapper.deleteSettleJd(paramMap);
                settleBeanSynMapper.insertSettle(listl);
            }
		}catch (Exception e){
			// The exception is neither rethrown nor logged with its message. This action-log entry
			// is the only record of the failure, and the method still returns true.
			actionLogService.insertLog("SSP_JOB","","待结算统计JD调度",
					"待结算统计JD调度执行失败","2","SettlementLocalMonthJdJob","work",
					"0","0","2");
		}

		return true;
	}
}
