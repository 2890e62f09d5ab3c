/*
 * Builds validation-code records for orders and inserts them in batches, guarded by the
 * SYN_VALIDATION_CODE_JD entry in JobMonitorService. work() reads all matching orders and all
 * order-goods detail rows into memory page by page. It groups the details by order number, expands
 * each detail into one unit per goods quantity, and pairs the comma-separated codes of each order
 * with those units in order. Each pair becomes one OmsOrderValidationCode with quantity 1, and the
 * collected records are inserted 500 per call. An order with no detail rows is written to the
 * action log as a failure instead.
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

@Service("omsOrderValidationCodeJdJob")
public class OmsOrderValidationCodeJdJob {
	@Autowired
	OmsOrderValidationCodeSynMapper omsOrderValidationCodeSynMapper;

	@Autowired
	private JobMonitorService jobMonitorService;
	
	@Autowired
	private ActionLogService actionLogService;
	private Logger log = LoggerFactory.getLogger(OmsOrderValidationCodeJdJob.class);

	/**
	 * 列表分页条数
	 */
	public static final int PER_PAGE = 10000;

	public void work() {
		boolean flag=true;
		try {
			// Each dependency is looked up by bean name only when injection left it null.
			if (omsOrderValidationCodeSynMapper == null) {
				omsOrderValidationCodeSynMapper = (OmsOrderValidationCodeSynMapper) ContextLoader
						.getCurrentWebApplicationContext().getBean(
								"omsOrderValidationCodeSynMapper");
			}
			if (jobMonitorService == null) {
				jobMonitorService = (JobMonitorService) ContextLoader
						.getCurrentWebApplicationContext().getBean(
								"jobMonitorService");
			}
         
			if (actionLogService == null) {
				actionLogService = (ActionLogService) ContextLoader
						.getCurrentWebApplicationContext().getBean("actionLogService");
			}
			if (!(flag))
				return;
			log.info("***SettlementJob->work");
			JobMonitor jobMonitor = jobMonitorService
					.selectJobMonitorStatusByCode("SYN_VALIDATION_CODE_JD");
			// Status "0" means another run holds the job, so this run leaves without changing it;
			// otherwise it claims the job by setting "0".
			if("0".equals(String.valueOf(jobMonitor.getStatus()))){
				log.info("*************SettlementJob->work**********jobMonitor.getStatus():"+jobMonitor.getStatus());
				// Job正在处理过程中，需等待当前工作流程完毕
				return;
			} else {
				// 将JOB状态置为处理中
				jobMonitorService.updateStatusByJobMonitor("SYN_VALIDATION_CODE_JD","0", "SSP_JOB");
			}
			//生成券码
			List<OmsOrderBean> resultList = new ArrayList<OmsOrderBean>();
			
			Map<String, Object> paramMap = new HashMap<String, Object>();
			// The same paramMap serves the count and the paging, so pageStart and pageSize are
			// added to it only after the count.
			int totalRecord = omsOrderValidationCodeSynMapper.selectAllCntJd(paramMap);
			if (totalRecord == 0) {
				jobMonitorService.updateStatusByJobMonitor("SYN_VALIDATION_CODE_JD","1", "SSP_JOB");
				return;
			}
			// Ceiling division, e.g. 25000 orders give 3 pages of up to 10000.
			int maxPage = totalRecord % PER_PAGE == 0 ? totalRecord/ PER_PAGE : totalRecord/ PER_PAGE + 1;
			for (int i = 1; i <= maxPage; i++) {
				paramMap.put("pageStart", (i - 1) * PER_PAGE);
				paramMap.put("pageSize", PER_PAGE);
				List<OmsOrderBean> logList = omsOrderValidationCodeSynMapper.selectAllByOmsOrderJd(paramMap);
				if (logList != null && logList.size() > 0) {
					resultList.addAll(logList);
				}
			}
			//查询明细
			Map<String, List<ServiceOrderGoodsBean>> detailMap = new HashMap<String, List<ServiceOrderGoodsBean>>();
			List<ServiceOrderGoodsBean> detailResultList = new ArrayList<ServiceOrderGoodsBean>();
			Map<String, Object> paramMap1 = new HashMap<String, Object>();
			// A zero detail count ends the run before any record is built, even when orders were
			// found, because no order could be paired with goods.
			int totalRecord1 = omsOrderValidationCodeSynMapper.selectAllDetailCntJd(paramMap1);
			if (totalRecord1 == 0) {
				jobMonitorService.updateStatusByJobMonitor("SYN_VALIDATION_CODE_JD","1", "SSP_JOB");
				return;
			}
			int maxPage1 = totalRecord1 % PER_PAGE == 0 ? totalRecord1/ PER_PAGE : totalRecord1/ PER_PAGE + 1;
			
			for (int i = 1; i <= maxPage1; i++) {
				paramMap1.put("pageStart", (i - 1) * PER_PAGE);
				paramMap1.put("pageSize", PER_PAGE);
				List<ServiceOrderGoodsBean> logList = omsOrderValidationCodeSynMapper.selectAllByOmsOrderDetailJd(paramMap1);
				if (logList != null && logList.size() > 0) {
					detailResultList.addAll(logList);	
				}
			}
			// Details are grouped by order number, keeping the order in which the pages returned
			// them.
			if (detailResultList != null && detailResultList.size() > 0 ) {
				for (ServiceOrderGoodsBean temp : detailResultList) {
					if (detailMap.containsKey(temp.getOmsOrderSn())) {
						List<ServiceOrderGoodsBean> goodsList = detailMap.get(temp.getOmsOrderSn());
						goodsList.add(temp);
						detailMap.put(temp.getOmsOrderSn(), goodsList);
					} else {
						List<ServiceOrderGoodsBean> goodsList = new ArrayList<ServiceOrderGoodsBean> ();
						goodsList.add(temp);
						detailMap.put(temp.getOmsOrderSn(), goodsList);
					}
				}
			}
			
			
			List<OmsOrderValidationCode> recordList = new ArrayList<OmsOrderValidationCode>();
			if (resultList != null && resultList.size() > 0) {
				OmsOrderValidationCode omsOrderValidationCode = null;
				List<ServiceOrderGoodsBean> tempResultList = null;
				for (OmsOrderBean omsOrderBean : resultList) {
					tempResultList = new ArrayList<ServiceOrderGoodsBean>();
					// Orders are matched to details only by order number; an order with no entry
					// in detailMap goes to the else branch and is logged.
					List<ServiceOrderGoodsBean> serviceOrderGoodsList = detailMap.get(omsOrderBean.getOmsOrderSn());
					if (serviceOrderGoodsList != null && serviceOrderGoodsList.size() > 0) {
						for (ServiceOrderGoodsBean temp : serviceOrderGoodsList) {
							// Each detail is added once per unit of getGoodsNumber, e.g. goods A
							// with 2 and B with 1 give units [A, A, B]; a number of zero or below
							// adds nothing.
							for (int i = 1; i <= temp.getGoodsNumber().shortValue(); i++) {
								tempResultList.add(temp);
							}
						}
						// Orders whose details expand to no units, or that carry no code text, are
						// skipped without a log entry.
						if (tempResultList.isEmpty()) {
							continue;
						}
						String verificationCode = omsOrderBean.getVerificationCode();
						if (StringUtils.isEmpty(verificationCode)) {
							continue;
						}
						verificationCode = verificationCode.trim();
						// The whole string is trimmed once and then split only on commas.
						String[] codes = verificationCode.split(",");
						int length = codes.length;
						ServiceOrderGoodsBean serviceOrderGoodsBean = null;
						for (int i = 0; i < length; i++) {
							serviceOrderGoodsBean = null;
							// The i-th code goes to the i-th unit, and codes beyond the unit count
							// reuse the first unit with its code and name blanked: with units [A,
							// A, B] and codes c1,c2,c3,c4, c4 gets A's bean with an empty custom
							// code and goods name but A's service price.
							if ((i + 1) > tempResultList.size()) {
								serviceOrderGoodsBean = tempResultList.get(0);
								serviceOrderGoodsBean.setCustomCode("");
								serviceOrderGoodsBean.setGoodsName("");
							}
							else {
								serviceOrderGoodsBean = tempResultList.get(i);
							}
							String code = codes[i];
							omsOrderValidationCode = new OmsOrderValidationCode();
							omsOrderValidationCode.setStoreNo(omsOrderBean.getStoreNo());
							omsOrderValidationCode.setOmsOrderSn(omsOrderBean.getOmsOrderSn());
							omsOrderValidationCode.setServiceOrderSn(omsOrderBean.getServiceOrderSn());
							omsOrderValidationCode.setCustomCode(serviceOrderGoodsBean.getCustomCode());
							omsOrderValidationCode.setGoodsName(serviceOrderGoodsBean.getGoodsName());
							// Each record stands for one unit, so both quantities are fixed at 1,
							// and the create and update times are both copied from the order's
							// create time.
							omsOrderValidationCode.setQty(1);
							omsOrderValidationCode.setValidationCode(code);
							omsOrderValidationCode.setValidationQty(1);
							omsOrderValidationCode.setStatus((byte) 1);
							omsOrderValidationCode.setServiceAmount(serviceOrderGoodsBean.getServicePrice());
							omsOrderValidationCode.setCreateTime(omsOrderBean.getCreateTime());
							omsOrderValidationCode.setLastUpdateTime(omsOrderBean.getCreateTime());
							omsOrderValidationCode.setCreateName("job");
							omsOrderValidationCode.setLastUpdateName("job");
							recordList.add(omsOrderValidationCode);
						}
					} else {
						// The failure is recorded against the order number with the reason that
						// the order has no goods details.
						actionLogService.insertLog("SSP_JOB", 
								omsOrderBean.getOmsOrderSn(), "生成服务单核销码", "生成服务单核销码失败", "1", "", "无订单商品明细", "0", "0", "0");
					}
				
				}
				
			}
			
			if(recordList != null && recordList.size()>0){
				//分批处理
				int pointsDataLimit = 500;
				Integer size = recordList.size();
				// Only more than 500 records are split, e.g. 1234 give 2 full batches of 500 and a
				// final call with 234, while exactly 1000 give 2 batches and no remainder call.
				if(pointsDataLimit < size){
					int part = size/pointsDataLimit;//分批数
					for(int i=0;i<part;i++){
						//500条记录插入一次
						List<OmsOrderValidationCode> listPage = recordList.subList(0, pointsDataLimit);
						omsOrderValidationCodeSynMapper.insertByList(listPage);
						// Clearing the view drops the inserted records from recordList, so the
						// next subList(0, 500) takes the next batch.
						recordList.subList(0, pointsDataLimit).clear();//移除已插入的记录
					}
					if (!recordList.isEmpty()) {
						//插入剩余集合
						omsOrderValidationCodeSynMapper.insertByList(recordList);
					}
				}else{
					omsOrderValidationCodeSynMapper.insertByList(recordList);
				}
			}
			
		} catch (Exception e) {
			log.error("***OmsOrderValidationCodeJdJob->work failed", e);
			jobMonitorService.updateStatusByJobMonitor("SYN_VALIDATION_CODE_JD","1", "SSP_JOB");
		}
		// Runs after normal completion and after a caught exception, and sets the status back to
		// "1" so a later run can claim the job.
		jobMonitorService.updateStatusByJobMonitor("SYN_VALIDATION_CODE_JD","1", "SSP_JOB");
		return;
	}
}
