/*
 * Scheduled run that texts customers a reminder on the day before their booked installation. work
 * first waits a random delay and fills certain dependencies that were not injected from the web
 * application context. It then uses the NOTIFY_JOB monitor row as a run flag: it stops when the
 * flag is 0, sets it to 0 while working, and sets it back to 1 when the run finds no orders,
 * finishes or fails. For each candidate service order matched by date, the store and OMS order are
 * looked up, an install code is picked per store number, and MsgService sends the
 * notifyServiceTime template.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.biz.service.MsgService;
import com.telrivia.qw.store.dao.ssp.OmsOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderCommonMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.StoreBeanSynMapper;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.common.CommonConfig;
import com.telrivia.qw.store.pojo.common.CommonConstants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.ContextLoader;

/**
 * 预约前一天发送提醒短信调度
 *
 */
@Service("notifyServiceTimeJob")
public class NotifyServiceTimeJob {

    private Logger log = LoggerFactory.getLogger(NotifyServiceTimeJob.class);

    @Autowired
    CommonConfig config;

    @Autowired
    private JobMonitorService jobMonitorService;
    @Autowired
    private ActionLogService actionLogService;
    @Resource
    private StoreBeanSynMapper storeBeanSynMapper;
    @Resource
    private ServiceOrderBeanMapper serviceOrderBeanMapper;
    @Resource
    private ServiceOrderBeanSynMapper serviceOrderBeanSynMapper;
    @Resource
    private OmsOrderCommonMapper omsOrderCommonMapper;
    @Resource
    private MsgService msgService;
    @Autowired
    private OmsOrderBeanSynMapper omsOrderBeanSynMapper;

    public boolean work() throws Exception {
        try {
            // Pauses for CommonConstants.getRandom() milliseconds before touching the monitor row;
            // an interrupt only cuts the pause short.
            Thread.sleep(CommonConstants.getRandom());
        } catch (InterruptedException e1) {

        }
        // These lookups cover an instance whose fields were not injected; they need a running web
        // application context.
        if (jobMonitorService == null) {
            jobMonitorService = (JobMonitorService) ContextLoader.getCurrentWebApplicationContext().getBean(
                    "jobMonitorService");
        }
        if (actionLogService == null) {
            actionLogService = (ActionLogService) ContextLoader.getCurrentWebApplicationContext().getBean(
                    "actionLogService");
        }
        if (serviceOrderBeanSynMapper == null) {
            serviceOrderBeanSynMapper = (ServiceOrderBeanSynMapper) ContextLoader.getCurrentWebApplicationContext().getBean(
                    "serviceOrderBeanSynMapper");
        }
        if (storeBeanSynMapper == null) {
            storeBeanSynMapper = (StoreBeanSynMapper) ContextLoader.getCurrentWebApplicationContext().getBean(
                    "storeBeanSynMapper");
        }
        if (omsOrderCommonMapper == null) {
            omsOrderCommonMapper = (OmsOrderCommonMapper) ContextLoader.getCurrentWebApplicationContext().getBean(
                    "omsOrderCommonMapper");
        }
        if (msgService == null) {
            msgService = (MsgService) ContextLoader.getCurrentWebApplicationContext().getBean(
                    "msgService");
        }
        log.info("***NotifyServiceTimeJob->work");
        JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("NOTIFY_JOB");
        // The status is compared as text, so a Byte 0 makes this run return false without sending
        // anything.
        if ("0".equals(String.valueOf(jobMonitor.getStatus()))) {
            log.info("*************NotifyServiceTimeJob->work**********jobMonitor.getStatus():" + jobMonitor.getStatus());
            return false;
        }
        JobMonitor jobBegin = new JobMonitor();
        jobBegin.setJobCode("NOTIFY_JOB");
        jobBegin.setStatus(Byte.valueOf("0"));
        jobBegin.setLastUpdateName("SSP_JOB");
        // The flag is set to 0 before the try block; from here on each return sets it back to 1.
        jobMonitorService.updateStatusByJobMonitor(jobBegin);
        try {
            List<ServiceOrderBean> list = serviceOrderBeanSynMapper.selectOmsOrderSnByInstallStatus();
            if (list != null && list.size() > 0) {
                for (ServiceOrderBean serviceOrderBean : list) {
                    Date installTime = serviceOrderBean.getInstallTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(installTime);
                    // The reminder day is the install date minus one calendar day, compared with
                    // today as yyyy-MM-dd text in the default time zone. Time of day is ignored
                    // and month ends roll over, so an install on the 1st is reminded on the last
                    // day of the previous month. A null install time throws and ends the run
                    // through the catch below.
                    calendar.add(calendar.DATE, -1);
                    String lastDay = sdf.format(calendar.getTime());
                    String time = sdf.format(new Date());
                    if (lastDay.equals(time)) {
                        //获取订单编号
                        String omsOrderSn = serviceOrderBean.getOmsOrderSn();
                        //获取门店信息
                        StoreBean storeBean = storeBeanSynMapper.selectByStoreCode(serviceOrderBean.getShopCode());
                        //获取下单店铺编码
                        OmsOrderBean omsOrderBean = omsOrderCommonMapper.selectStoreNoByOmsOrderSn(omsOrderSn);
                        // A missing store or OMS order skips only this order and logs a warning.
                        if (storeBean == null || omsOrderBean == null) {
                            log.warn("NotifyServiceTimeJob->work store or oms order not found, omsOrderSn:" + omsOrderSn);
                            continue;
                        }
                        // Orders from store numbers JD001 and JD002 never get this reminder.
                        if ("JD001".equals(omsOrderBean.getStoreNo()) || "JD002".equals(omsOrderBean.getStoreNo())) {
                            continue;
                        }
                        //取校验码
                        String installCode = "";
                        // Only TM001 and TM002 (the service order's install code) and JD003 (the
                        // OMS order's verification code) get a code. Every other store number
                        // keeps the empty code and is skipped below, so only these three can be
                        // sent.
                        if ("TM001".equals(omsOrderBean.getStoreNo()) || "TM002".equals(omsOrderBean.getStoreNo())) {
                            installCode = serviceOrderBean.getInstallCode();
                        } else if ("JD003".equals(omsOrderBean.getStoreNo())) {
                            installCode = omsOrderBean.getVerificationCode();
                        } else {
                            //其他渠道校验码暂时不取
                        }
                        if (StringUtils.isEmpty(installCode)) {
                            continue;
                        }
                        //封装短信内容
                        Map<String, String> mapParam = new HashMap<>();
                        mapParam.put("{$store}", storeBean.getStoreName());
                        mapParam.put("{$address}", storeBean.getAddress());
                        mapParam.put("{$installCode}", installCode);
                        if (StringUtils.isNotEmpty(omsOrderBean.getChannelCode())) {
                            // Labels the channel by plain substring replacement; e.g. channel code
                            // "TB" becomes "天猫" and "JD" becomes "京东", and other text passes
                            // through unchanged.
                            mapParam.put("{$type}", omsOrderBean.getChannelCode().replace("TB", "天猫").replace("JD", "京东"));
                        } else {
                            mapParam.put("{$type}", "");
                        }
                        mapParam.put("{$order}", omsOrderSn);
                        // The store number serves as the channel code whose name fills ${sign}.
                        // The send result is not checked here: a rejected send is recorded by
                        // MsgService's own action-log entry, while an exception ends the loop
                        // through the catch below.
                        msgService.sendCommonMsg("SSP_JOB", omsOrderSn, "预约前一天发送提醒短信",
                                "notifyServiceTime", omsOrderBean.getStoreNo(), omsOrderBean.getMobile(),
                                mapParam);
                    }
                }
            } else {
                // With no candidate orders, the flag is released and success is reported.
                jobMonitorService.updateStatusByJobMonitor("NOTIFY_JOB", "1", "SSP_JOB");
                return true;
            }
        } catch (Exception e) {
            // Any exception stops the remaining orders and releases the job status. The run then
            // reports failure to the caller.
            log.error("NotifyServiceTimeJob->work failed", e);
            actionLogService.insertLog("SSP_JOB", "",
                    "预约前一天发送提醒短信调度", "预约前一天发送提醒短信调度执行失败", "2",
                    "NotifyServiceTimeJob", "work", "0", "0", "2");
            jobMonitorService.updateStatusByJobMonitor("NOTIFY_JOB", "1", "SSP_JOB");
            return false;
        }
        // This is the normal end after the loop; the flag is released and success is reported even
        // if individual sends were rejected.
        jobMonitorService.updateStatusByJobMonitor("NOTIFY_JOB", "1", "SSP_JOB");
        return true;
    }
}
