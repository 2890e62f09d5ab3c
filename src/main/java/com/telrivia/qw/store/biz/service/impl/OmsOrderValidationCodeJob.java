/*
 * Builds one validation-code row per code for each order and bulk-inserts the rows, using a
 * job-monitor status as a run lock. work() pages through every order and every order goods detail,
 * groups the details by order number, expands each goods line by its quantity, and pairs each
 * comma-separated code of an order with one expanded unit. The rows are inserted in chunks of 500.
 * Status "SYN_VALIDATION_CODE" is set to "0" while a run works and back to "1" on each exit after
 * that claim.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.dao.ssp.OmsOrderValidationCodeSynMapper;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.OmsOrderValidationCode;
import com.telrivia.qw.store.po.ServiceOrderGoodsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.ContextLoader;

/**
 * 订单核销码定时任务
 * 
 */
@Service("omsOrderValidationCodeJob")
public class OmsOrderValidationCodeJob {
	@Autowired
	OmsOrderValidationCodeSynMapper omsOrderValidationCodeSynMapper;
	@Autowired
	private JobMonitorService jobMonitorService;
	@Autowired	
	private ActionLogService actionLogService;
	private Logger log = LoggerFactory
			.getLogger(OmsOrderValidationCodeJob.class);
	public void work() {
		try {
			// When this object was not wired by Spring, the three collaborators are fetched by
			// bean name from the current web application context, so that context must already be
			// running.
			if(omsOrderValidationCodeSynMapper==null) {
				omsOrderValidationCodeSynMapper=(OmsOrderValidationCodeSynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("omsOrderValidationCodeSynMapper");
			}
			if(jobMonitorService==null) {
				jobMonitorService=(JobMonitorService)ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService");
			}
			if(actionLogService==null) {
				actionLogService=(ActionLogService)ContextLoader.getCurrentWebApplicationContext().getBean("actionLogService");
			}
			boolean flag = true;
			if (flag) {
				log.info("***SettlementJob->work");
				// A status of "0" means another run holds the job, so this run leaves without
				// touching the status; otherwise it claims the job by writing "0" before any work.
				JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("SYN_VALIDATION_CODE");
				if("0".equals(String.valueOf(jobMonitor.getStatus()))){
					log.info("*************SettlementJob->work**********jobMonitor.getStatus():"+jobMonitor.getStatus());
					return;
				}
				jobMonitorService.updateStatusByJobMonitor("SYN_VALIDATION_CODE", "0","SSP_JOB");		
				//总订单条数
				List<OmsOrderBean> resultList = new ArrayList<OmsOrderBean>();
				Map<String, Object> paramMap = new HashMap<String, Object>();
				// An empty parameter map means all orders the mapper matches are counted and
				// paged; with none, the lock is released and the run ends.
				int totalRecord = omsOrderValidationCodeSynMapper.selectAllCnt(paramMap);
				if (totalRecord == 0) {
					jobMonitorService.updateStatusByJobMonitor("SYN_VALIDATION_CODE", "1","SSP_JOB");
					return;
				}
				// Ceiling division: 25000 records give 25000/10000 = 2 with a remainder, so 3
				// pages starting at 0, 10000 and 20000.
				int maxPage = (totalRecord % PER_PAGE) == 0 ? (totalRecord / PER_PAGE) : (totalRecord / PER_PAGE) + 1;
				for (int i = 1; i <= maxPage; i++) {
					paramMap.put("pageStart", (i - 1) * PER_PAGE);
					paramMap.put("pageSize", PER_PAGE);
					// Every page is held in memory before matching starts; null or empty pages are
					// skipped.
					List<OmsOrderBean> logList = omsOrderValidationCodeSynMapper.selectAllByOmsOrder(paramMap);
					if(null != logList && logList.size() > 0) {
						resultList.addAll(logList);
					}
				}
				Map<String, List<ServiceOrderGoodsBean>> detailMap = new HashMap<String, List<ServiceOrderGoodsBean>>();
				List<ServiceOrderGoodsBean> detailResultList = new ArrayList<ServiceOrderGoodsBean>();
				Map<String, Object> paramMap1 = new HashMap<String, Object>();
				// Zero details also release the lock and end the run, even when orders exist.
				int totalRecord1 = omsOrderValidationCodeSynMapper.selectAllDetailCnt(paramMap1);
				if (totalRecord1 == 0) {
					jobMonitorService.updateStatusByJobMonitor("SYN_VALIDATION_CODE", "1","SSP_JOB");
					return;
				}
				int maxPage1 = (totalRecord1 % PER_PAGE) == 0 ? (totalRecord1 / PER_PAGE) : (totalRecord1 / PER_PAGE) + 1;
				for (int i = 1; i <= maxPage1; i++) {
					paramMap1.put("pageStart", (i - 1) * PER_PAGE);
					paramMap1.put("pageSize", PER_PAGE);
					List<ServiceOrderGoodsBean> logList = omsOrderValidationCodeSynMapper.selectAllByOmsOrderDetail(paramMap1);
					if(null != logList && logList.size() > 0) {
						detailResultList.addAll(logList);
					}
				}
				// Groups details by order number so each order finds its goods lines in one
				// lookup; lines keep their query order within a group.
				if(detailResultList != null && detailResultList.size() > 0) {
					for(ServiceOrderGoodsBean temp : detailResultList) {
						if(detailMap.containsKey(temp.getOmsOrderSn())) {
							List<ServiceOrderGoodsBean> goodsList = detailMap.get(temp.getOmsOrderSn());
							goodsList.add(temp);
							detailMap.put(temp.getOmsOrderSn(), goodsList);
						}else {
							List<ServiceOrderGoodsBean> goodsList = new ArrayList<ServiceOrderGoodsBean>();
							goodsList.add(temp);
							detailMap.put(temp.getOmsOrderSn(), goodsList);
						}
					}
				}
				List<OmsOrderValidationCode> recordList = new ArrayList<OmsOrderValidationCode>();
				if(resultList != null && resultList.size() > 0) {
					OmsOrderValidationCode omsOrderValidationCode = null;
					for(OmsOrderBean omsOrderBean : resultList) {
						List<ServiceOrderGoodsBean> tempResultList = new ArrayList<ServiceOrderGoodsBean>();
						List<ServiceOrderGoodsBean> serviceOrderGoodsList = detailMap.get(omsOrderBean.getOmsOrderSn());
						// An order without detail lines yields no rows and gets a failure entry in
						// the action log instead.
						if(serviceOrderGoodsList != null && serviceOrderGoodsList.size() > 0) {
							for(ServiceOrderGoodsBean temp : serviceOrderGoodsList) {
								// One entry per unit, so a line with goods number 3 appears three
								// times; a number of zero or less adds nothing.
								for(int i = 1; i <= (temp.getGoodsNumber()).shortValue(); i++) {
									tempResultList.add(temp);
								}
							}
							String verificationCode = omsOrderBean.getVerificationCode();
							// An order with details but an empty code string is skipped without a
							// log entry.
							if(StringUtils.isEmpty(verificationCode)) {
								continue;
							}
							verificationCode = verificationCode.trim();
							// Codes are paired with units by position: units [A, A, B] and codes
							// "c1,c2,c3,c4" give c1 to A, c2 to A, c3 to B, and c4 falls into the
							// overflow branch.
							String[] codes = verificationCode.split(",");
							int length = codes.length;
							for(int i = 0; i < length; i++) {
								ServiceOrderGoodsBean serviceOrderGoodsBean = null;
								// More codes than units: the first unit, or the first raw goods
								// line when expansion added nothing, is reused with custom code
								// and goods name blanked on that shared bean object itself.
								if((i + 1) > tempResultList.size()) {
									serviceOrderGoodsBean = tempResultList.isEmpty() ? serviceOrderGoodsList.get(0) : tempResultList.get(0);
									serviceOrderGoodsBean.setCustomCode("");
									serviceOrderGoodsBean.setGoodsName("");
								}else {
									serviceOrderGoodsBean = tempResultList.get(i);
								}
								String code = codes[i];
								// Each code becomes an unused row for quantity 1 (validation
								// quantity 0, status 0), priced with the paired unit's service
								// price and stamped with the order's creation time.
								omsOrderValidationCode = new OmsOrderValidationCode();
	   							omsOrderValidationCode.setStoreNo("JD003");
	   							omsOrderValidationCode.setOmsOrderSn(omsOrderBean.getOmsOrderSn());
	   							omsOrderValidationCode.setServiceOrderSn(omsOrderBean.getServiceOrderSn());
	   							omsOrderValidationCode.setCustomCode(serviceOrderGoodsBean.getCustomCode());
	   							omsOrderValidationCode.setGoodsName(serviceOrderGoodsBean.getGoodsName());
	   							omsOrderValidationCode.setQty(1);
	   							omsOrderValidationCode.setValidationCode(code);
	   							omsOrderValidationCode.setValidationQty(0);
	   							omsOrderValidationCode.setStatus((byte)0);
	   							omsOrderValidationCode.setServiceAmount(serviceOrderGoodsBean.getServicePrice());
	   							omsOrderValidationCode.setCreateTime(omsOrderBean.getCreateTime());
	   							omsOrderValidationCode.setLastUpdateTime(omsOrderBean.getCreateTime());
	   							omsOrderValidationCode.setCreateName("job");
	   							omsOrderValidationCode.setLastUpdateName("job");
	   							recordList.add(omsOrderValidationCode);
							}
						}else {
							actionLogService.insertLog("SSP_JOB", omsOrderBean.getOmsOrderSn(), "生成服务单核销码", "生成服务单核销码失败", "1", "", "无订单商品明细", "0", "0", "0");
						}
					}
				}
				if(recordList != null && recordList.size() > 0) {
					// Takes and then clears the first 500 entries each pass: 1234 rows give part =
					// 2, two inserts of 500 and a final one of 234; exactly 1000 rows leave the
					// list empty, so no extra insert runs.
					int pointsDataLimit = 500;
					Integer size = recordList.size();
					if (pointsDataLimit < size) {
			            //只能整除的情况下正常分批
			            int part = size / pointsDataLimit;   
			            for (int i = 0; i < part; i++) {
			                //第一批数据
			            	List<OmsOrderValidationCode> listPage = recordList.subList(0, pointsDataLimit);
			            	omsOrderValidationCodeSynMapper.insertByList(listPage);
			            	//在原集合中清理掉前500条数据，则集合的第一条数据从500开始，一次类推。
			            	recordList.subList(0, pointsDataLimit).clear();
			            }
			            //不能整除，分完批之后还要特殊处理，也算单独的一批
			            if (!recordList.isEmpty()) {
			            	omsOrderValidationCodeSynMapper.insertByList(recordList);
			            }
			        }else {
			        	omsOrderValidationCodeSynMapper.insertByList(recordList);
			        }
				}
			}else {
				return;
			}
		}catch(Exception e) {
			// Releases the lock on failure; the status is written again just below, so failed and
			// completed runs both end with "1".
			log.error("OmsOrderValidationCodeJob->work failed", e);
			jobMonitorService.updateStatusByJobMonitor("SYN_VALIDATION_CODE", "1","SSP_JOB");	
		}
		jobMonitorService.updateStatusByJobMonitor("SYN_VALIDATION_CODE", "1","SSP_JOB");	
	}
	public static final int PER_PAGE = 10000;
}
