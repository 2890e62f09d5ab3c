/*
 * Runs two scheduled order jobs that push appointment orders to an outside service and record the
 * outcome. Each run pauses for a random time, fills any null dependency from the current web
 * application context, then claims a job monitor record by code. Status 0 in that record means the
 * job is held, so the run writes 0 before the work and 1 after it. sendOrder pushes every
 * unconfirmed order and marks the ones sent; cancelOrder cancels overdue unconfirmed orders and
 * marks them cancelled and sent. Orders are handled in the order the mapper returns them, with one
 * remote call each.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.biz.service.OrderMarsWebService;
import com.telrivia.qw.store.biz.service.ServiceOrderService;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanSynMapper;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.common.CommonConfig;
import com.telrivia.qw.store.pojo.common.CommonConstants;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.ContextLoader;

@Service("esbService")
public class EsbServiceImpl {
    private Logger log = LoggerFactory.getLogger(SettlementLocalMonthJob.class);

    @Autowired
    ServiceOrderService serviceOrderService;

    @Autowired
    ServiceOrderBeanSynMapper serviceOrderBeanSynMapper;

    @Autowired
    ActionLogService actionLogService;

    @Autowired
    CommonConfig config;

    @Autowired
    private JobMonitorService jobMonitorService;

    @Autowired
    private OrderMarsWebService orderMarsWebService;

    /**
     * 预约单下单回调ESB
     */
    public boolean sendOrder() {
        try{
            // Pauses for CommonConstants.getRandom() milliseconds before the monitor row is read.
            // An interrupt keeps the thread's interrupt flag and ends the run before any work.
            Thread.sleep(CommonConstants.getRandom());
        }catch (InterruptedException e){
            Thread.currentThread().interrupt();
            return false;
        }

        try {

            // Fields stay null when the instance is not built through Spring injection, so each
            // one is fetched by bean name from the running web application context.
            if(actionLogService==null){
                actionLogService = (ActionLogService) ContextLoader.getCurrentWebApplicationContext().getBean("actionLogService");
            }


            if(config==null){
                config = (CommonConfig) ContextLoader.getCurrentWebApplicationContext().getBean("config");
            }

            if(jobMonitorService==null){
                jobMonitorService = (JobMonitorService) ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService");
            }

            if(orderMarsWebService==null){
                orderMarsWebService = (OrderMarsWebService) ContextLoader.getCurrentWebApplicationContext().getBean("orderMarsWebService");
            }

            if(serviceOrderBeanSynMapper==null){
                serviceOrderBeanSynMapper = (ServiceOrderBeanSynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("serviceOrderBeanSynMapper");
            }

            //公共job任务表检查并设置处理状态
            JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("ESB_SEND_ORDER");
            // Status is a Byte, so String.valueOf gives "0" for a held job; a missing monitor
            // record throws here and lands in the catch, which still resets the status.
            if("0".equals(String.valueOf(jobMonitor.getStatus()))){
                log.info("*************SettlementJob->work**********jobMonitor.getStatus():"+jobMonitor.getStatus());
                return false;
            }
            // Marks the job as held before the orders are read, so a run that reads the record
            // after this point sees 0 and returns false.
            jobMonitorService.updateStatusByJobMonitor("ESB_SEND_ORDER","0","SSP_JOB");

            //查询出下单未回调的预约单
            List<ServiceOrderBean> list =serviceOrderBeanSynMapper.selectOrderByNoConfirmed();
            // An exception from any call ends the loop, so the remaining orders of this run are
            // not sent.
            for(ServiceOrderBean serviceOrderBean:list){
                boolean flag = orderMarsWebService.sendOrder(serviceOrderBean.getOmsOrderSn());
                // Only successful pushes are marked; a false result leaves the row unchanged here.
                if (flag){
                    serviceOrderBeanSynMapper.updateReverseSendStatus(serviceOrderBean);
                }
            }

        } catch (Exception e) {

            log.error("预约单下单回调ESB调度执行失败", e);
            actionLogService.insertLog("SSP_JOB","","预约单下单回调ESB调度","预约单下单回调ESB调度执行失败","2","sendOrder","work","0","0","2");

            // The reset after the try also runs, so on failure the status is written as 1 twice.
            jobMonitorService.updateStatusByJobMonitor("ESB_SEND_ORDER","1","SSP_JOB");

        }
        //公共job任务表更新处理状态为 未处理
        jobMonitorService.updateStatusByJobMonitor("ESB_SEND_ORDER","1","SSP_JOB");

        // Both paths reset the status to idle above, so true is returned even when the loop
        // failed. False means another run held the job or the pause was interrupted.
        return true;
    }

    /**
     * 预约单下单回调ESB 取消超时未确认的预约单
     */
    public boolean cancelOrder() {
        // Same random pause as sendOrder, but an interrupt is ignored here and the run continues.
        try{
            Thread.sleep(CommonConstants.getRandom());
        }catch (InterruptedException e){

        }
        try {

            // Same fallback lookups by bean name as in sendOrder.
            if(actionLogService==null){
                actionLogService = (ActionLogService) ContextLoader.getCurrentWebApplicationContext().getBean("actionLogService");
            }


            if(config==null){
                config = (CommonConfig) ContextLoader.getCurrentWebApplicationContext().getBean("config");
            }

            if(jobMonitorService==null){
                jobMonitorService = (JobMonitorService) ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService");
            }

            if(orderMarsWebService==null){
                orderMarsWebService = (OrderMarsWebService) ContextLoader.getCurrentWebApplicationContext().getBean("orderMarsWebService");
            }

            if(serviceOrderBeanSynMapper==null){
                serviceOrderBeanSynMapper = (ServiceOrderBeanSynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("serviceOrderBeanSynMapper");
            }

            //公共job任务表检查并设置处理状态
            JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("ESB_CANCEL_ORDER");
            // Held when status is 0; unlike sendOrder, this returns without writing a log line.
            if("0".equals(String.valueOf(jobMonitor.getStatus()))){
                return false;
            }
            jobMonitorService.updateStatusByJobMonitor("ESB_CANCEL_ORDER","0","SSP_JOB");

            //查询出下单未回调且已超时的预约单
            List<ServiceOrderBean> list =serviceOrderBeanSynMapper.selectOrderByNoConfirmedOverDate();
            for(ServiceOrderBean serviceOrderBean:list){
                boolean flag = orderMarsWebService.cancelOrder(serviceOrderBean.getOmsOrderSn());
                //  1. 推送ESB取消预约单成功 2、变更订单状态为已取消；
                if (flag){
                    // A fresh bean carries only the order number and the updater name "admin" into
                    // the cancel-status update, which is written before the send status.
                    ServiceOrderBean serviceOrder = new ServiceOrderBean();
                    serviceOrder.setOmsOrderSn(serviceOrderBean.getOmsOrderSn());
                    serviceOrder.setLastUpdateName("admin");
                    serviceOrderBeanSynMapper.updateServiceOrderCancelStatus(serviceOrder);
                    // The send-status update receives the full row read by the query, not the
                    // two-field bean built above.
                    serviceOrderBeanSynMapper.updateCancelSendStatus(serviceOrderBean);
                }
            }

        } catch (Exception e) {
            // The failure goes to standard error rather than the class logger, then to the action
            // log.
            e.printStackTrace();
            actionLogService.insertLog("SSP_JOB","","取消预约单调度","取消预约单调度执行失败","2","cancelOrder","work","0","0","2");

            jobMonitorService.updateStatusByJobMonitor("ESB_CANCEL_ORDER","1","SSP_JOB");

        }
        //公共job任务表更新处理状态为 未处理
        jobMonitorService.updateStatusByJobMonitor("ESB_CANCEL_ORDER","1","SSP_JOB");

        // Returns true after both normal and failed runs, since the status is reset to 1 in each;
        // false only when the job was held.
        return true;
    }
    /**
     * Standalone check of whitespace stripping: the pattern \\s* removes every run of whitespace,
     * so "abc d" prints as abcd.
     */
    public static void main(String[] args) {
        String fileName = "abc d";
        fileName = fileName.replaceAll("\\s*","");
        System.out.println(fileName);
    }

}
