/*
 * Builds pending settlement rows for the current month from finished service orders, guarded by
 * the SETTLE_DAILY_JOB run flag in the job monitor table. work() pauses for a random interval,
 * fills any dependency left null from the web application context, then reads the flag: "0" means
 * another run holds it, so this call returns, otherwise it writes "0" to claim it. Each fetched
 * order gets a first-of-month installation date, zero defaults for missing amounts and an
 * insurance amount summed from matching orders; then deleteSettle and insertSettle receive the
 * whole list. Every path after the claim writes the flag back to "1".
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

@Service("settlementLocalMonthJob")
public class SettlementLocalMonthJob {
    private Logger log = LoggerFactory.getLogger(SettlementLocalMonthJob.class);

    @Autowired
    ServiceOrderService serviceOrderService;
    @Autowired
    SettleBeanSynMapper settleBeanSynMapper;
    @Autowired
    ServiceOrderBeanSynMapper serviceOrderBeanSynMapper;
    @Autowired
    ActionLogService actionLogService;
    @Autowired
    CommonConfig config;
    @Autowired
    private JobMonitorService jobMonitorService;
    @Autowired
    SiteAttributeSynMapper siteAttributeSynMapper;



    /**
     * Returns false when another run holds the flag or the start-up pause is interrupted; every
     * other path, including a caught failure, returns true.
     */
    public boolean work() {
        log.info("***SettlementLocalMonthJob->work");
        try {
            // The pause comes before the flag is read; an interrupt restores the thread's
            // interrupted status and abandons the run without touching the flag.
            Thread.sleep(CommonConstants.getRandom());
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        try {
            // These lookups only run when injection left a field null, for example on an instance
            // not built by Spring; a missing bean throws into the catch below.
            if(serviceOrderService==null){
                serviceOrderService =(ServiceOrderService) ContextLoader.getCurrentWebApplicationContext().getBean("serviceOrderService");
            }
            if(settleBeanSynMapper==null){
                settleBeanSynMapper =(SettleBeanSynMapper) ContextLoader.getCurrentWebApplicationContext().getBean("settleBeanSynMapper");
            }
            if(actionLogService==null){
                actionLogService =(ActionLogService) ContextLoader.getCurrentWebApplicationContext().getBean("actionLogService");
            }
            if(config==null){
                config=(CommonConfig) ContextLoader.getCurrentWebApplicationContext().getBean("config");
            }
            if(jobMonitorService==null){
                jobMonitorService=(JobMonitorService) ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService");
            }
            if(siteAttributeSynMapper==null){
                siteAttributeSynMapper=(SiteAttributeSynMapper) ContextLoader.getCurrentWebApplicationContext().getBean("siteAttributeSynMapper");
            }
            if(serviceOrderBeanSynMapper==null){
                serviceOrderBeanSynMapper=(ServiceOrderBeanSynMapper) ContextLoader.getCurrentWebApplicationContext().getBean("serviceOrderBeanSynMapper");
            }
            log.info("***SettlementJob->work");
            // A null monitor row makes the next line throw, which lands in the catch and resets
            // the flag to "1".
            JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("SETTLE_DAILY_JOB");
            if("0".equals(String.valueOf(jobMonitor.getStatus()))){
                log.info("*************SettlementJob->work**********jobMonitor.getStatus():"+jobMonitor.getStatus());
                return false;
            }else{
                // Writing "0" before any work means a concurrent call that reads the flag after
                // this point backs off at the check above.
                jobMonitorService.updateStatusByJobMonitor("SETTLE_DAILY_JOB","0","SSP_JOB");
            }

            //查询本月的服务单并生成待结算
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            Calendar c = Calendar.getInstance();
            // The month key comes from the local clock in "yyyy-MM" form and is used both for the
            // order query and, with "-01" appended, as the settlement time.
            String start = format.format(c.getTime());
            List<ServiceOrderBean> listl = new ArrayList<ServiceOrderBean>();
            listl = serviceOrderService.selectFinishTimeByOrderStatusCurrentMonth(start);
            // With no orders the flag is released through the JobMonitor overload and the method
            // returns early, so the deletion and insertion below are never reached.
            if (listl == null || listl.size() <= 0) {
                JobMonitor jobEnd = new JobMonitor();
                jobEnd.setJobCode("SETTLE_DAILY_JOB");
                jobEnd.setStatus(Byte.valueOf("1"));
                jobEnd.setLastUpdateName("SSP_JOB");
                jobMonitorService.updateStatusByJobMonitor(jobEnd);
                return true;
            }
            for (ServiceOrderBean serviceOrderBean : listl) {
                serviceOrderBean.setCreateName("SSP_JOB");
                serviceOrderBean.setLastUpdateName("SSP_JOB");
                StringBuilder stringBuilder = new StringBuilder();
                // The raw month value is kept before "-01" is appended, because the insurance
                // query below is keyed on the unmodified value, while the order itself carries the
                // first-of-month form into insertSettle.
                String installationTime = serviceOrderBean.getInstallationTime();
                stringBuilder.append(serviceOrderBean.getInstallationTime()).append("-01");
                serviceOrderBean.setInstallationTime(stringBuilder.toString());
                if(serviceOrderBean.getServiceAmountJd()==null){
                    serviceOrderBean.setServiceAmountJd(BigDecimal.ZERO);
                }
                if(serviceOrderBean.getServiceAmountTp()==null){
                    serviceOrderBean.setServiceAmountTp(BigDecimal.ZERO);
                }

                //投保费用
                serviceOrderBean.setInsureAmount(BigDecimal.ZERO);
                SiteAttribute param=new SiteAttribute();
                param.setSiteCode("tyreplus");
                param.setAttrKeyCode("insureDate");
                List<SiteAttribute> siteAttributeList= siteAttributeSynMapper.selectBySiteAttribute(param);
                // Only the first attribute row's value is used when several match.
                if(siteAttributeList!=null && siteAttributeList.size()>0){
                    String insureDate=siteAttributeList.get(0).getAttrValue();
                     Map<String,Object> map =new HashMap<String,Object>();
                     map.put("installationTime",installationTime);
                     map.put("shopCode",serviceOrderBean.getShopCode());
                     map.put("insureDate",insureDate);
                    List<ServiceOrderBean> list= serviceOrderBeanSynMapper.selectAllServiceOrderByOrderStatusCurrentMonth(map);
                    if(list!=null && list.size()>0){
                        int qty=0;
                        for(ServiceOrderBean orderBean:list){
                            // Each matching order is charged 0.5 per unit and the header gets 0.5
                            // times the total: rows with qty 2 and 3 get 1.0 and 1.5, the batch
                            // update writes them, and this order gets 0.5 × 5 = 2.5.
                            qty=qty+orderBean.getQty().intValue();
                            orderBean.setInsureAmount(new BigDecimal(0.5*orderBean.getQty().shortValue()));
                        }
                        //更新serviceorder insureamount
                        serviceOrderBeanSynMapper.updateBatchServiceOrderSn(list);
                        serviceOrderBean.setInsureAmount(new BigDecimal(0.5*qty));
                    }
                }

            }
            if (listl != null && listl.size() > 0) {
                Map<String, Object> paramMap = new HashMap<String, Object>();
                String time = start + "-01";
                paramMap.put("settleList", listl);
                paramMap.put("time", time);
                // deleteSettle is called with the same list and month before insertSettle, so a
                // rerun in the same month goes through deletion first.
                settleBeanSynMapper.deleteSettle(paramMap);
                settleBeanSynMapper.insertSettle(listl);
            }


        } catch (Exception e) {
            // After logging, the flag is reset and control falls through to the final reset, so a
            // caught failure still returns true.
            actionLogService.insertLog("SSP_JOB", "", "待结算统计调度", "待结算统计调度执行失败", "2", "SettlementLocalMonthJob", "work", "0", "0", "2");
            jobMonitorService.updateStatusByJobMonitor("SETTLE_DAILY_JOB","1","SSP_JOB");
        }

        jobMonitorService.updateStatusByJobMonitor("SETTLE_DAILY_JOB","1","SSP_JOB");
        return true;
    }

    public static void main(String[] args) {
    }

}
