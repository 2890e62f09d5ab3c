/*
 * Encrypts phone number fields already stored in the local store table, reading all rows page by
 * page and writing them back in batches. The STORE_MOBILE_JOB row in the job monitor table guards
 * the run: a status of "0" skips it, otherwise the status is set to 0 while running and back to 1
 * at the end. Values longer than the length limit are left as they are, so a row is not encrypted
 * twice across runs.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.dao.ssp.StoreBeanMapper;
import com.telrivia.qw.store.dao.ssp.StoreBeanSynMapper;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.StoreBeanExample;
import com.telrivia.qw.store.pojo.util.DES;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.ContextLoader;

@Service("storeMobileEncryptionJob")
public class StoreMobileEncryptionJob {
	private Logger log = LoggerFactory.getLogger(StoreMobileEncryptionJob.class);

	@Autowired
	private StoreBeanMapper storeBeanMapper;
	@Autowired
	private StoreBeanSynMapper storeBeanSynMapper;
	@Autowired
	private JobMonitorService jobMonitorService;
	// 每页查询的门店数
	public static final int PER_PAGE = 5000;

	/**
	 * Any exception inside the try, including a null job monitor row, is logged and the status
	 * reset to 1; the reset after the catch then runs again.
	 */
	public void work() {
		try {
			long startTime = System.currentTimeMillis();

			if (jobMonitorService == null) { 
				jobMonitorService = (JobMonitorService) ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService");
			}
			if(storeBeanMapper == null){
				storeBeanMapper = (StoreBeanMapper)ContextLoader.getCurrentWebApplicationContext().getBean("storeBeanMapper"); 
			}
			if(storeBeanSynMapper == null){
				storeBeanSynMapper = (StoreBeanSynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("storeBeanSynMapper"); 
			}
						
			log.info("**********************************************************dataBaseMobileEncryptionJob(门店信息手机号加密job)->work");

			JobMonitor jobMonitor = this.jobMonitorService.selectJobMonitorStatusByCode("STORE_MOBILE_JOB");
			if ("0".equals(String.valueOf(jobMonitor.getStatus()))) {
				log.info("*************dataBaseMobileEncryptionJob(门店信息手机号加密job)->work**********jobMonitor.getStatus():" + jobMonitor.getStatus());
				// This return skips the final status reset, leaving the status as the running run
				// set it.
				return;
			}else{
				this.jobMonitorService.updateStatusByJobMonitor("STORE_MOBILE_JOB", "0", "STORE_MOBILE_JOB");
			}
			
			int perNum = 0;//分批次数
			int searchSize = 0;//每页搜索结果数
			int pointsDataLimit = 980; //每批更新的最大条数
			int mobileLen = 15; //避免重复加密，只有手机号长度小于等于15时，才加密

			StoreBeanExample storeBeanExample = new StoreBeanExample();
			storeBeanExample.createCriteria();
			int storeCount = (int)this.storeBeanMapper.countByExample(storeBeanExample);
			if(storeCount > 0){
				// Number of pages is the row count rounded up. Example: 12001 rows at 5000 per
				// page gives 2 remainder 1, so 3 pages; a count of 0 skips the loop entirely.
				int maxPage = storeCount % PER_PAGE == 0 ? storeCount/PER_PAGE : storeCount/PER_PAGE + 1;
				List<StoreBean> listPage = null;
				String conditionStr = "";//分页查询条件
				for(int i = 1; i <= maxPage; i++){
					// The MySQL-style limit takes offset then count, so page 3 reads rows from
					// offset 10000. Only phone fields change, so the row count and offsets stay
					// stable during the loop.
					conditionStr = "1=1 limit "+(i-1)*PER_PAGE+","+PER_PAGE;
					List<StoreBean> storeBeanList = storeBeanSynMapper.selectBySql(conditionStr);
					if (storeBeanList == null || storeBeanList.size() == 0) {
						continue;
					}
					for (StoreBean storeBean : storeBeanList) {
						if (StringUtils.isNotBlank(storeBean.getPhone())
								&& storeBean.getPhone().length() <= mobileLen) {
							storeBean.setPhone(DES.encryptIt(storeBean
									.getPhone()));
						}
						if (StringUtils.isNotBlank(storeBean.getMobile())
								&& storeBean.getMobile().length() <= mobileLen) {
							storeBean.setMobile(DES.encryptIt(storeBean
									.getMobile()));
						}
						if (StringUtils.isNotBlank(storeBean.getConsultantMobile())
								&& storeBean.getConsultantMobile().length() <= mobileLen) {
							storeBean.setConsultantMobile(DES.encryptIt(storeBean
									.getConsultantMobile()));
						}
						if (StringUtils.isNotBlank(storeBean.getReceiveTel())
								&& storeBean.getReceiveTel().length() <= mobileLen) {
							storeBean.setReceiveTel(DES.encryptIt(storeBean
									.getReceiveTel()));
						}
						if (StringUtils.isNotBlank(storeBean.getLawpersonMobile())
								&& storeBean.getLawpersonMobile().length() <= mobileLen) {
							storeBean.setLawpersonMobile(DES.encryptIt(storeBean
									.getLawpersonMobile()));
						}
					}
	
					searchSize = storeBeanList.size();
					// Pages of up to 980 rows are updated in one batch call; larger pages are
					// split into chunks of that size.
					if (searchSize <= pointsDataLimit) {
						this.storeBeanSynMapper.updateBatch(storeBeanList);
					} else {
						perNum = searchSize / pointsDataLimit;
						for (int j = 0; j < perNum; j++) {
							// Always takes the first 980 elements because the clear below removes
							// each processed chunk from the front. Example: 2100 rows gives 2 full
							// chunks, leaving 140 rows for the final call.
							listPage = storeBeanList.subList(0,
									pointsDataLimit);
							if (listPage == null || listPage.size() == 0) {
								continue;
							}
							this.storeBeanSynMapper.updateBatch(listPage);
							// Clearing a subList removes those elements from the backing list,
							// which must be modifiable for this to work.
							storeBeanList.subList(0, pointsDataLimit).clear();
						}
						// Sends the rows left over after the full chunks; with an exact multiple
						// of 980 the list is empty and this is skipped.
						if (!storeBeanList.isEmpty()) {
							this.storeBeanSynMapper
									.updateBatch(storeBeanList);
						}
					}
				}
			}

			long endTime = System.currentTimeMillis();
			System.out.println("**************************************门店信息手机号加密程序运行时间： " + (endTime - startTime) + "ms");
		} catch (Exception e) {
			log.error("*************dataBaseMobileEncryptionJob(门店信息手机号加密job)->work 执行异常", e);
			this.jobMonitorService.updateStatusByJobMonitor("STORE_MOBILE_JOB", "1", "STORE_MOBILE_JOB");
		}

		this.jobMonitorService.updateStatusByJobMonitor("STORE_MOBILE_JOB", "1", "STORE_MOBILE_JOB");
	}
	

}
