/*
 * Reads every store and exports an Excel sheet of numbered insert statements for the store-close
 * table, guarded by the STORE_CLOSE_JOB monitor row. The monitor status works as a run flag:
 * work() returns at once when it is "0", sets it to "0" before building the sheet and back to "1"
 * afterwards, so a run that is still going makes an overlapping run exit.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.dao.ssp.StoreBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.StoreCloseBeanMapper;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.common.CommonConfig;
import com.telrivia.qw.store.po.util.ExportExcel;
import com.telrivia.qw.store.pojo.common.CommonConstants;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.ContextLoader;

@Service("storeCloseJob")
public class StoreCloseJob {
	@Autowired
	CommonConfig config;
	@Autowired
	StoreBeanSynMapper storeBeanSynMapper;
	@Autowired
	StoreCloseBeanMapper storeCloseBeanMapper;
	@Autowired 
	private JobMonitorService jobMonitorService;
	
	public void work() throws Exception {
    	try {
			// A random delay from CommonConstants.getRandom runs first; if interrupted, the
			// interrupt flag is restored and the job exits before touching the monitor row.
			Thread.sleep(CommonConstants.getRandom());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return;
		}
    	// When the instance was not filled by injection, each null field is looked up by bean name
    	// in the current web application context.
    	if (config == null) {
			config = (CommonConfig) ContextLoader.getCurrentWebApplicationContext().getBean("config");
    	}
		
    	if (storeBeanSynMapper == null) {
    		storeBeanSynMapper = (StoreBeanSynMapper) ContextLoader.getCurrentWebApplicationContext().getBean("storeBeanSynMapper");
        }
    	if (storeCloseBeanMapper == null) {
    		storeCloseBeanMapper = (StoreCloseBeanMapper) ContextLoader.getCurrentWebApplicationContext().getBean("storeCloseBeanMapper");
        }
    	if(jobMonitorService == null){
    		jobMonitorService = (JobMonitorService) ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService");
        }
    	
    	JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("STORE_CLOSE_JOB");
    	if("0".equals(String.valueOf(jobMonitor.getStatus()))){
    		return;
    	}
    	JobMonitor jobBegin = new JobMonitor();
    	jobBegin.setJobCode("STORE_CLOSE_JOB");
    	jobBegin.setStatus(Byte.valueOf("0"));
    	jobBegin.setLastUpdateName("SSP_JOB");
    	jobMonitorService.updateStatusByJobMonitor(jobBegin);
    	try{
    		new ArrayList<>();
			Map<String,Object> dataMap = new HashMap<String,Object>();
			List<Object[]> dataList = new ArrayList<Object[]>();
			int cnt =0;
			List<StoreBean> storeList = storeBeanSynMapper.selectAllStore();
    		DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    		// builds one insert statement per store and closed day, exported to Excel
    		for(StoreBean storeBean:storeList){
    			// Seven day numbers, 3 to 9, each zero-padded to two digits (3 becomes "03") and
    			// appended to a fixed year-month prefix, so each store yields seven rows.
    			for(int i=3;i<=9;i++){
    				String tempStr = String.valueOf(i);
    				if(i<10){
    					tempStr = "0"+ String.valueOf(i);
    				}
    				String app = "2020-02-"+tempStr;
    				Date dateT = null;
    				try {
						dateT=format.parse(app);
					} catch (ParseException e) {
					}
    				dataMap.put("sql", "insert into ssp_store_close(store_code,close_date,status) values('"+storeBean.getStoreCode()+"','"+app+"','1');");
    				Object[] objs = null;
    	    		objs = new Object[2];
    	    		// cnt numbers rows from 1 across all stores, so two stores give rows 1 to 14.
    	    		cnt++;
    	    		objs[0] = cnt;
    	    		objs[1] = "insert into ssp_store_close(store_code,close_date,status) values('"+storeBean.getStoreCode()+"','"+app+"','1');";
    				dataList.add(objs);
    			}
    		}
    		String title = "不可接单日";
    		String[] rowsName = {"序号","sql"};
    		ExportExcel ex = new ExportExcel(title, rowsName, dataList);
    		ex.export();
    	}catch (Exception e){
    		e.printStackTrace();
    	}
    	JobMonitor jobEnd = new JobMonitor();
    	jobEnd.setJobCode("STORE_CLOSE_JOB");
    	jobEnd.setStatus(Byte.valueOf("1"));
    	jobEnd.setLastUpdateName("SSP_JOB");
    	jobMonitorService.updateStatusByJobMonitor(jobEnd);
	}
}
