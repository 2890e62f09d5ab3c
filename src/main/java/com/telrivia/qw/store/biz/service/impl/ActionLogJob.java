/*
 * Reads the current month's action-log records through ActionLogBeanSynMapper, inserts them
 * through the same mapper, then calls its delete for the same time value. A job-monitor row with
 * code SYN_LOG serves as both switch and run guard: a run skips when it reads 0, sets it to 0
 * while working and back to 1 when done. Records are read in pages of PER_PAGE, held in one
 * in-memory list, and then written in batches of 500.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.dao.ssp.ActionLogBeanSynMapper;
import com.telrivia.qw.store.po.ActionLogBean;
import com.telrivia.qw.store.po.JobMonitor;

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

@Service("actionLogJob")
public class ActionLogJob {
	@Autowired
    ActionLogBeanSynMapper actionLogBeanSynMapper;
	@Autowired
	private JobMonitorService jobMonitorService;
	private Logger log = LoggerFactory.getLogger(ActionLogJob.class);

	public void work() {
	    boolean inserted = false;
	    try {
            // Fields are looked up by bean name when injection left them null, which needs a
            // current web application context.
            if (actionLogBeanSynMapper == null ) {
                actionLogBeanSynMapper = (ActionLogBeanSynMapper) ContextLoader.getCurrentWebApplicationContext().getBean("actionLogBeanSynMapper");
            }
            if (jobMonitorService == null ) {
                jobMonitorService = (JobMonitorService) ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService");
            }
            log.info("***SettlementJob->work");
            //查询该JOB状态
            JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("SYN_LOG");
            if ("0".equals(String.valueOf(jobMonitor.getStatus()))) {//1：启用 0：禁用
                log.info("*************SettlementJob->work**********jobMonitor.getStatus():" + jobMonitor.getStatus());
                return;
            }
            // 更改为禁用
            jobMonitorService.updateStatusByJobMonitor("SYN_LOG", "0", "SSP_JOB");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            Calendar c = Calendar.getInstance();
            String time = format.format(c.getTime());
            // The filter value is the first day of the current month as a yyyy-MM-01 string.
            time = time + "-01";
            Map<String, Object> paramMap = new HashMap();
            paramMap.put("time",time);
            int totalRecord = actionLogBeanSynMapper.selectAllCntByTime(paramMap);
            if (totalRecord == 0) {
                // Nothing to move, so the job is re-enabled before leaving, since it was set to 0
                // just above.
                jobMonitorService.updateStatusByJobMonitor("SYN_LOG", "1", "SSP_JOB");
                return;
            }
            List<ActionLogBean> resultList = new ArrayList<ActionLogBean>();
            // Ceiling division, e.g. 12001 records with 5000 per page give 3 pages at offsets 0,
            // 5000 and 10000.
            int maxPage = (totalRecord % PER_PAGE == 0 ? totalRecord / PER_PAGE : totalRecord / PER_PAGE + 1);

            for (int i = 1; i <= maxPage; i++) {
                paramMap.put("pageStart",(i-1)*PER_PAGE);
                paramMap.put("pageSize",PER_PAGE);
                List<ActionLogBean> logList = actionLogBeanSynMapper.selectAllByTime(paramMap);
                if (logList != null && logList.size() > 0) {
                    resultList.addAll(logList);
                }
            }
            if (resultList!= null && resultList.size() > 0) {
                int pointsDataLimit = 500;//限制条数
                Integer size = resultList.size();
                // With exactly 500 records or fewer, the else branch inserts them in one call.
                if(pointsDataLimit < size){
                    //分批
                    int part = size/pointsDataLimit;//约定有这么多批
                    System.out.println("共有 ： " + size +"条，！ 分为 ："+part+"批");
                    for (int i = 0; i < part; i++) {
                        // 插入当前批次
                        List<ActionLogBean> listPage = resultList.subList(0, pointsDataLimit);
                        actionLogBeanSynMapper.insertByList(listPage);
                        inserted = true;
                        // 移除已插入的数据
                        resultList.subList(0, pointsDataLimit).clear();
                    }
                    if(!resultList.isEmpty()){// 插入剩余数据
                        actionLogBeanSynMapper.insertByList(resultList);
                    }
                }else{
                    actionLogBeanSynMapper.insertByList(resultList);
                    inserted = true;
                }

            }
            // When passed to the delete, paramMap still holds time plus the pageStart and pageSize
            // left by the last read loop.
            actionLogBeanSynMapper.deleteAllByTime(paramMap);
        } catch (Exception e) {
            log.error("***ActionLogJob->work failed", e);
            // Once any batch has been written, the status stays 0 and later runs skip until it is
            // set to 1 again; if nothing was inserted yet, the job is re-enabled.
            if (inserted) {
                // 已有数据写入，保持禁用，避免重复同步
                return;
            }
            jobMonitorService.updateStatusByJobMonitor("SYN_LOG", "1", "SSP_JOB");
        }
        jobMonitorService.updateStatusByJobMonitor("SYN_LOG", "1", "SSP_JOB");
	}
    /**
     * Rows read per select page; the insert batch size of 500 is set separately.
     */
    public static final int PER_PAGE = 5000;

}
