/*
 * Runs a batch pass over order records that rewrites five phone-number fields of each order
 * through DES.encryptIt and writes them back. work() first claims the job through
 * JobMonitorService under code OMS_ORDER_MOBILE_JOB, setting status "0" while it runs and "1" when
 * it ends, and returns at once if status is already "0". It then counts rows through
 * OmsOrderBeanSynMapper, reads them page by page, changes each page in memory and writes it back
 * with updateBatch in chunks. Each injected field that is still null is looked up by bean name in
 * the current web application context before use.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.dao.ssp.OmsOrderBeanMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderBeanSynMapper;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.OmsOrderBeanExample;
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

@Service("omsOrderMobileEncryptionJob")
public class OmsOrderMobileEncryptionJob {
	private Logger log = LoggerFactory.getLogger(OmsOrderMobileEncryptionJob.class);
	/**
	 * 列表分页条数
	 */
	public static final int PER_PAGE = 5000;
	
	@Autowired
	private OmsOrderBeanMapper	omsOrderBeanMapper;
	@Autowired
	private OmsOrderBeanSynMapper	omsOrderBeanSynMapper;
	
	@Autowired
	private JobMonitorService	jobMonitorService;
	
	public void work(){
		try {
			long startTime = System.currentTimeMillis();	//获取开始时间
			
			// These lookups need a current web application context; if the call throws, the catch
			// block below resets the job status.
			if (jobMonitorService == null) {
				jobMonitorService = (JobMonitorService) ContextLoader
						.getCurrentWebApplicationContext().getBean("jobMonitorService");
			}
			if (omsOrderBeanMapper == null) {
				omsOrderBeanMapper = (OmsOrderBeanMapper) ContextLoader
						.getCurrentWebApplicationContext().getBean("omsOrderBeanMapper");
			}
			if (omsOrderBeanSynMapper == null) {
				omsOrderBeanSynMapper = (OmsOrderBeanSynMapper) ContextLoader
						.getCurrentWebApplicationContext().getBean("omsOrderBeanSynMapper");
			}
			log.info("**********************************************************dataBaseMobileEncryptionJob(订单信息手机号加密job)->work");
			JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("OMS_ORDER_MOBILE_JOB");
			// String.valueOf lets the check work whatever type getStatus returns; status "0" marks
			// a run in progress, so this run exits without changing the status.
			if("0".equals(String.valueOf(jobMonitor.getStatus()))){
				log.info("*************dataBaseMobileEncryptionJob(订单信息手机号加密job)->work**********jobMonitor.getStatus():"+jobMonitor.getStatus()); 
				// Job正在处理过程中，需等待当前工作流程完毕
				return;
			} else {
				// 将JOB状态置为处理中
				jobMonitorService.updateStatusByJobMonitor("OMS_ORDER_MOBILE_JOB", "0", "OMS_ORDER_MOBILE_JOB");
			}
			// Only non-blank values of at most this many characters are passed to DES.encryptIt;
			// longer or blank values stay as they are.
			int mobileLen = 15;
			OmsOrderBeanExample omsOrderBeanExample = new OmsOrderBeanExample();
			omsOrderBeanExample.createCriteria();
			int orderCount = omsOrderBeanSynMapper.selectAllCount();
			// With no rows the job releases its claim here, because this return skips the status
			// reset at the end of the method.
			if(orderCount == 0){
				jobMonitorService.updateStatusByJobMonitor("OMS_ORDER_MOBILE_JOB", "1", "OMS_ORDER_MOBILE_JOB");
				return;
			}
			// Ceiling division: any remainder adds one more page.
			int maxPage = orderCount % PER_PAGE == 0 ? orderCount/ PER_PAGE : orderCount/ PER_PAGE + 1;
			
			Map<String, Object> paramMap = new HashMap<String, Object>();
			List<OmsOrderBean> omsOrderBeanList=null;
			List<OmsOrderBean> listPage=null;
			int perNum = 0;//分段后的循环次数
			int searchSize = PER_PAGE;
			int pointsDataLimit = 980;//每次更新条数
			long searchStartTime = 0;//批量循环始时
			
			long start = 0;//分页查询、更新始时
			long searchEndTime = 0;//更新终时
			for (int i = 1; i <= maxPage; i++) {
				start = System.currentTimeMillis();
				// Pages are addressed by offset: page i starts at row (i-1)*5000, e.g. page 3
				// starts at row 10000.
				paramMap.put("pageStart", (i - 1) * PER_PAGE);
				paramMap.put("pageSize", PER_PAGE);
				
				omsOrderBeanList = omsOrderBeanSynMapper.selectAllByPage(paramMap);
				searchSize =omsOrderBeanList.size();
				// An empty page gets no update, and the loop moves on to the next offset.
				if (omsOrderBeanList == null || omsOrderBeanList.size() == 0){
					continue;
				}else{
					searchEndTime = System.currentTimeMillis();
					System.out.println("**************************************订单信息分页查询第"+i+"次查"+PER_PAGE+"程序运行时间： "+(searchEndTime-startTime)+"ms");
					//加密
					for (OmsOrderBean omsOrderBean : omsOrderBeanList) {
						if (StringUtils.isNotBlank(omsOrderBean.getShopMobile()) && omsOrderBean.getShopMobile().length()<=mobileLen)
							omsOrderBean.setShopMobile(DES.encryptIt(omsOrderBean.getShopMobile()));
						if (StringUtils.isNotBlank(omsOrderBean.getShopTel()) && omsOrderBean.getShopTel().length()<=mobileLen)
							omsOrderBean.setShopTel(DES.encryptIt(omsOrderBean.getShopTel()));
						if (StringUtils.isNotBlank(omsOrderBean.getRegisterMobile()) && omsOrderBean.getRegisterMobile().length()<=mobileLen)
							omsOrderBean.setRegisterMobile(DES.encryptIt(omsOrderBean.getRegisterMobile()));
						if (StringUtils.isNotBlank(omsOrderBean.getTel()) && omsOrderBean.getTel().length()<=mobileLen)
							omsOrderBean.setTel(DES.encryptIt(omsOrderBean.getTel()));
						if (StringUtils.isNotBlank(omsOrderBean.getMobile()) && omsOrderBean.getMobile().length()<=mobileLen)
							omsOrderBean.setMobile(DES.encryptIt(omsOrderBean.getMobile()));
					}
					//更新
					//更新--条数大于pointsDataLimit，分批更新
					if(searchSize > pointsDataLimit){
						searchStartTime = System.currentTimeMillis();
						// Only full chunks of 980 are counted here: a page of 5000 gives 5 chunks
						// covering 4900 rows, and the remaining 100 go in the call after the loop.
						perNum = searchSize / pointsDataLimit;
						
						for (int j = 0; j < perNum; j++ ) {
							listPage = omsOrderBeanList.subList(0, pointsDataLimit);
							//更新
							if(listPage==null ||listPage.size()==0)
								break;
							omsOrderBeanSynMapper.updateBatch(listPage);
							// Clearing the sublist view removes the written rows from the page
							// list, so the next subList(0, 980) starts at the first row not yet
							// written.
							omsOrderBeanList.subList(0, pointsDataLimit).clear();//移除已更新的记录
						}
						
						searchEndTime = System.currentTimeMillis();
						System.out.println("**************************************订单信息批量更新第"+i+"次"+PER_PAGE+"程序运行时间： "+(searchEndTime-searchStartTime)+"ms");
						if (!omsOrderBeanList.isEmpty()) {
							//更新剩余记录
							omsOrderBeanSynMapper.updateBatch(omsOrderBeanList);
						}
					}else{
						//更新--条数不大于pointsDataLimit，直接更新
						omsOrderBeanSynMapper.updateBatch(omsOrderBeanList);
					}
					searchEndTime = System.currentTimeMillis();
					// The time measured here covers both the query and the update of page i.
					System.out.println("**************************************订单信息查询和批量更新第"+i+"次"+PER_PAGE+"程序运行时间： "+(searchEndTime-start)+"ms");
				}
			}
			long endTime = System.currentTimeMillis(); 
			System.out.println("**************************************订单信息手机号加密程序运行时间： " + (endTime - startTime) + "ms"); 	//输出程序运行时间
		} catch (Exception e) {
			e.printStackTrace();
			jobMonitorService.updateStatusByJobMonitor("OMS_ORDER_MOBILE_JOB", "1", "OMS_ORDER_MOBILE_JOB");
		}
		// Reached after the loop and after a caught exception alike, so the status goes back to
		// "1" and a later run can claim the job.
		jobMonitorService.updateStatusByJobMonitor("OMS_ORDER_MOBILE_JOB", "1", "OMS_ORDER_MOBILE_JOB");
		return;
	}
}
