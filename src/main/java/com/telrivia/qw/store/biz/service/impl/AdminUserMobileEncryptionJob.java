/*
 * Encrypts admin users' mobile numbers in place, paging through the table and writing each page
 * back in batches. A job monitor record coded ADMIN_USER_MOBILE_JOB acts as a lock: a run is
 * skipped while its status is "0", sets it to "0" before processing and back to "1" afterwards.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.dao.ssporg.AdminUserSynMapper;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.ssporg.AdminUser;
import com.telrivia.qw.store.pojo.util.DES;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.ContextLoader;

@Service("adminUserMobileEncryptionJob")
public class AdminUserMobileEncryptionJob {
	
    private Logger log= LoggerFactory.getLogger(AdminUserMobileEncryptionJob.class);
    @Autowired
    private AdminUserSynMapper adminUserSynMapper;
    @Autowired
 	private JobMonitorService jobMonitorService;
    
    public static final int PER_PAGE=5000;
    
	public void work() {
		try{
			long startTime = System.currentTimeMillis();
			// Falls back to the current web application context when autowiring left these fields
			// null.
			if(jobMonitorService == null){
				jobMonitorService = (JobMonitorService)ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService");
			}
			if(adminUserSynMapper == null){
				adminUserSynMapper = (AdminUserSynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("adminUserSynMapper");
			}
			log.info("**********************************************************dataBaseMobileEncryptionJob(后台用户信息手机号加密job)->work");
			JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("ADMIN_USER_MOBILE_JOB");
			// Status "0" means a run already holds the lock, so this call returns without touching
			// the status; returning here also skips the final reset.
			if("0".equals(String.valueOf(jobMonitor.getStatus()))){
				log.info("*************dataBaseMobileEncryptionJob(后台用户信息手机号加密job)->work**********jobMonitor.getStatus():"+jobMonitor.getStatus());
				return;	
			}
			jobMonitorService.updateStatusByJobMonitor("ADMIN_USER_MOBILE_JOB", "0", "ADMIN_USER_MOBILE_JOB");
			
			int perNum=0,searchSize=0,pointsDataLimit=980;
	        List<AdminUser> listPage=null;
	        int mobileLen = 15;
		    Map<String, Object> paramMap = new HashMap<String, Object>();
		    int adminUserCount = adminUserSynMapper.selectPageCntByParam(paramMap);
		    if(adminUserCount > 0){
		    	// Ceiling division: 12001 rows give 2 full pages plus 1, read as limit 0,5000,
		    	// then 5000,5000, then 10000,5000.
		    	int maxPage=adminUserCount%PER_PAGE == 0?adminUserCount/PER_PAGE:adminUserCount/PER_PAGE+1;
	            for (int i=1 ;i <= maxPage;i++){
	                String conditionStr = "limit " + (i - 1) * PER_PAGE + "," + PER_PAGE;
	                List<AdminUser> adminUserList = adminUserSynMapper.selectBySql(conditionStr);
	                if(adminUserList == null || adminUserList.size() == 0){
	                	continue;
	                }
	                
	                for(AdminUser adminUser : adminUserList){
	                	// Only non-blank values of at most 15 characters are encrypted; longer
	                	// ones are written back unchanged.
	                	if(StringUtils.isNotBlank(adminUser.getMobile()) && adminUser.getMobile().length() <= mobileLen){
	                		adminUser.setMobile(DES.encryptIt(adminUser.getMobile()));
	                	}
	                }
	                
	                searchSize = adminUserList.size();
	                // Pages over 980 rows go out in slices: with 5000 rows perNum is 5, each pass
	                // writes the first 980 and clears them through the sublist view, so 4900 are
	                // written in the loop and the remaining 100 after it.
	                if(searchSize <= pointsDataLimit){
	    				adminUserSynMapper.updateBatch(adminUserList);
	    				continue;
	    			}
	    			perNum=searchSize/pointsDataLimit;
	    		    for(int j=0;j<perNum;j++){				    			
	    				listPage=adminUserList.subList(0, pointsDataLimit);
	    				if(listPage==null||listPage.size()==0)continue;
	    				
	    				adminUserSynMapper.updateBatch(listPage);
    					adminUserList.subList(0, pointsDataLimit).clear();
	    			}
	    			if(!adminUserList.isEmpty()){
	    				adminUserSynMapper.updateBatch(adminUserList);
	    			}
	            }
		    }
		    
            long endTime = System.currentTimeMillis();
    	    System.out.println("**************************************后台用户信息手机号加密程序运行时间： "+ (endTime-startTime)+"ms");  	    
		}catch(Exception e){
			e.printStackTrace();
			jobMonitorService.updateStatusByJobMonitor("ADMIN_USER_MOBILE_JOB", "1", "ADMIN_USER_MOBILE_JOB");
		}
		// Reached after a finished run and after a caught exception alike, so the status returns
		// to "1" for the next run.
		jobMonitorService.updateStatusByJobMonitor("ADMIN_USER_MOBILE_JOB", "1", "ADMIN_USER_MOBILE_JOB");
  }
}
