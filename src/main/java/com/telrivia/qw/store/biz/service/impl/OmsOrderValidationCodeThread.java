/*
 * Runs two follow-up updates for validation-code rows, each as a thread wrapper plus a synchronous
 * worker. runInvoice and run start a new thread and return at once, so the caller sees no result
 * or exception. batchInvoice and debit do the database work in chunks of 500, then send a
 * notification mail using the SMTP settings in the injected config. debit also stores settlement
 * rows and compares them with stored validation-code rows to flag each matched code consistent or
 * inconsistent. Both workers may remove entries from the lists they are given.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ServiceOrderSettleJdService;
import com.telrivia.qw.store.biz.service.SettleOrgService;
import com.telrivia.qw.store.dao.ssp.OmsOrderValidationCodeSynMapper;
import com.telrivia.qw.store.po.OmsOrderValidationCode;
import com.telrivia.qw.store.po.ServiceOrderSettleJd;
import com.telrivia.qw.store.po.common.CommonConfig;
import com.telrivia.qw.store.pojo.para.MailParamBean;
import com.telrivia.qw.store.pojo.util.EmailUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("omsOrderValidationCodeThread")
public class OmsOrderValidationCodeThread {
	@Autowired
	private ServiceOrderSettleJdService serviceOrderSettleJdService;
	@Autowired
	private SettleOrgService settleOrgService;
	
	@Autowired
	OmsOrderValidationCodeSynMapper omsOrderValidationCodeSynMapper;
	
	@Autowired
	CommonConfig config;
	/**
	 * The new thread reads the list after this returns, so the caller must not change it
	 * meanwhile; the worker's boolean result is discarded.
	 */
	public void runInvoice(List<OmsOrderValidationCode> resultList , String userName) {
		Thread t = new Thread() {
			public void run() {
				batchInvoice(resultList , userName);
			}
		};
		t.start();
	}
	
	/**
	 * Updates invoice status in chunks of 500, removing each processed chunk from resultList, so
	 * 1200 entries leave only the last 200 in the caller's list. The mail goes out even when the
	 * list is null or empty; the method only returns true, and failures surface as exceptions.
	 */
	public boolean batchInvoice(List<OmsOrderValidationCode> resultList , String userName) {
		if(resultList != null && resultList.size() > 0) {
			int pointsDataLimit = 500;
			Integer size = resultList.size();
			if (pointsDataLimit < size) {
	            //只能整除的情况下正常分批
	            int part = size / pointsDataLimit;   
	            System.out.println("共有 ： "+size+"条，！ 分为 ："+part+"批");
	            for (int i = 0; i < part; i++) {
	                //第一批数据
	            	List<OmsOrderValidationCode> listPage = resultList.subList(0, pointsDataLimit);
	            	omsOrderValidationCodeSynMapper.updateBatchInvoiceStatus(listPage);
	            	//在原集合中清理掉前500条数据，则集合的第一条数据从500开始，一次类推。
	            	resultList.subList(0, pointsDataLimit).clear();
	            }
	            //不能整除，分完批之后还要特殊处理，也算单独的一批
	            if (!resultList.isEmpty()) {
	            	omsOrderValidationCodeSynMapper.updateBatchInvoiceStatus(resultList);
	            }
	        }else {
	        	omsOrderValidationCodeSynMapper.updateBatchInvoiceStatus(resultList);
	        }
		}
		// The mail names the operator and the current time as yyyy-MM-dd HH:mm:ss; server, sender,
		// password and recipients all come from config.
		SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		EmailUtils emailUtils = new EmailUtils();
		MailParamBean bean = new MailParamBean();
		Map<String, String> mapParam = new HashMap<String, String>();
		mapParam.put("smtpServer", config.getSmtpServer());
		mapParam.put("sendFrom", config.getSendFrom());
		mapParam.put("password", config.getPassword());
		bean.setTitle("导入开票成功通知");
		bean.setContent("您好，导入开票成功，操作者:"+userName+"，操作时间:"+sdf.format(new Date()));
		bean.setSendTo(config.getSendTo());
		emailUtils.send(bean, mapParam);
		return true;
	}
	
	/**
	 * Same pattern as runInvoice, delegating to debit on a separate thread.
	 */
	public void run(List<OmsOrderValidationCode> dbList, List<ServiceOrderSettleJd> serviceOrderSettleJdList, String userName) {
		Thread t = new Thread() {
			public void run() {
				debit(dbList , serviceOrderSettleJdList , userName);
			}
		};
		t.start();
	}
	
	/**
	 * Does nothing, not even mail, when the settlement list is null or empty; otherwise dbList
	 * must be non-null because it is iterated.
	 */
	public boolean debit(List<OmsOrderValidationCode> dbList, List<ServiceOrderSettleJd> serviceOrderSettleJdList , String userName) {
		if(serviceOrderSettleJdList != null && serviceOrderSettleJdList.size() > 0) {
			// Index keyed by order number, "_" and validation code; a duplicate key keeps the last
			// settlement. It is built before the batched insert below, which clears the list but
			// leaves the map's references intact.
			Map<String, ServiceOrderSettleJd> jdSettleMap = new HashMap<String, ServiceOrderSettleJd>();
			for(ServiceOrderSettleJd tempSettle : serviceOrderSettleJdList) {
				jdSettleMap.put(tempSettle.getOmsOrderSn() + "_" + tempSettle.getValidationCode(), tempSettle);
			}
			if(serviceOrderSettleJdList != null && serviceOrderSettleJdList.size() > 0) {
				int pointsDataLimit = 500;
				Integer size = serviceOrderSettleJdList.size();
				if (pointsDataLimit < size) {
		            //只能整除的情况下正常分批
		            int part = size / pointsDataLimit;   
		            System.out.println("共有 ： "+size+"条，！ 分为 ："+part+"批");
		            for (int i = 0; i < part; i++) {
		                //第一批数据
		            	List<ServiceOrderSettleJd> listPage = serviceOrderSettleJdList.subList(0, pointsDataLimit);
		                serviceOrderSettleJdService.insertBatch(listPage);
		                //在原集合中清理掉前500条数据，则集合的第一条数据从500开始，一次类推。
		                serviceOrderSettleJdList.subList(0, pointsDataLimit).clear();
		            }
		            //不能整除，分完批之后还要特殊处理，也算单独的一批
		            if (!serviceOrderSettleJdList.isEmpty()) {
		            	serviceOrderSettleJdService.insertBatch(serviceOrderSettleJdList);
		            }
		        }else {
		        	serviceOrderSettleJdService.insertBatch(serviceOrderSettleJdList);
		        }
			}
			// Only stored rows whose key has a settlement are considered, and rows already flagged
			// 1 are left alone. Used rows (status 1) become 1 when the service amount equals the
			// settle price and 2 otherwise; unused rows (status 0) become 2; any other status
			// produces no update.
			List<OmsOrderValidationCode> resultList = new ArrayList<OmsOrderValidationCode>();
			OmsOrderValidationCode tempOmsOrderValidationCode = null;
			for(OmsOrderValidationCode omsOrderValidationCode : dbList) {
				String key = omsOrderValidationCode.getOmsOrderSn() + "_" + omsOrderValidationCode.getValidationCode();
				if(jdSettleMap.containsKey(key)) {
					if(omsOrderValidationCode.getIsConsistent() == (byte) 1) {
						continue;
					}else {
						ServiceOrderSettleJd serviceOrderSettleJd = jdSettleMap.get(key);
						// Amounts are compared as doubles, so 10.0 and 10.00 count as equal.
						if(omsOrderValidationCode.getStatus() == (byte)1 && omsOrderValidationCode.getServiceAmount().doubleValue() == serviceOrderSettleJd.getSettlePrice().doubleValue()) {
							//一致的数据
							tempOmsOrderValidationCode = new OmsOrderValidationCode();
	   						tempOmsOrderValidationCode.setOmsOrderSn(omsOrderValidationCode.getOmsOrderSn());
	   						tempOmsOrderValidationCode.setValidationCode(omsOrderValidationCode.getValidationCode());
	   						tempOmsOrderValidationCode.setIsConsistent((byte)1);
	   						resultList.add(tempOmsOrderValidationCode);
						}else if(omsOrderValidationCode.getStatus() == (byte)1 && omsOrderValidationCode.getServiceAmount().doubleValue() != serviceOrderSettleJd.getSettlePrice().doubleValue()) {
							//不一致的数据
							tempOmsOrderValidationCode = new OmsOrderValidationCode();
	   						tempOmsOrderValidationCode.setOmsOrderSn(omsOrderValidationCode.getOmsOrderSn());
	   						tempOmsOrderValidationCode.setValidationCode(omsOrderValidationCode.getValidationCode());
	   						tempOmsOrderValidationCode.setIsConsistent((byte)2);
	   						resultList.add(tempOmsOrderValidationCode);
						}else if(omsOrderValidationCode.getStatus() == (byte)0) {
							//未使用的数据
							tempOmsOrderValidationCode = new OmsOrderValidationCode();
	   						tempOmsOrderValidationCode.setOmsOrderSn(omsOrderValidationCode.getOmsOrderSn());
	   						tempOmsOrderValidationCode.setValidationCode(omsOrderValidationCode.getValidationCode());
	   						tempOmsOrderValidationCode.setIsConsistent((byte)2);
	   						resultList.add(tempOmsOrderValidationCode);
						}
					}
				}
			}
			if(resultList != null && resultList.size() > 0) {
				if(resultList != null && resultList.size() > 0) {
					// Same chunking: 501 updates give part = 1, one call with 500 rows and one
					// with the remaining 1.
					int pointsDataLimit = 500;
					Integer size = resultList.size();
					if (pointsDataLimit < size) {
			            //只能整除的情况下正常分批
			            int part = size / pointsDataLimit;   
			            System.out.println("共有 ： "+size+"条，！ 分为 ："+part+"批");
			            for (int i = 0; i < part; i++) {
			                //第一批数据
			            	List<OmsOrderValidationCode> listPage = resultList.subList(0, pointsDataLimit);
			            	omsOrderValidationCodeSynMapper.updateBatchIsConsistent(listPage);
			            	//在原集合中清理掉前500条数据，则集合的第一条数据从500开始，一次类推。
			            	resultList.subList(0, pointsDataLimit).clear();
			            }
			            //不能整除，分完批之后还要特殊处理，也算单独的一批
			            if (!resultList.isEmpty()) {
			            	omsOrderValidationCodeSynMapper.updateBatchIsConsistent(resultList);
			            }
			        }else {
			        	omsOrderValidationCodeSynMapper.updateBatchIsConsistent(resultList);
			        }
				}
			}
			// Sent only after both the settlement insert and the consistency update finish, naming
			// the operator and the time of sending.
			SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			EmailUtils emailUtils = new EmailUtils();
			MailParamBean bean = new MailParamBean();
			Map<String, String> mapParam = new HashMap<String, String>();
			mapParam.put("smtpServer", config.getSmtpServer());
			mapParam.put("sendFrom", config.getSendFrom());
			mapParam.put("password", config.getPassword());
			bean.setTitle("上载自营结算成功通知");
			bean.setContent("您好，上载自营结算成功，操作者:"+userName+"，操作时间:"+sdf.format(new Date()));
			bean.setSendTo(config.getSendTo());
			emailUtils.send(bean, mapParam);
		}
		return true;
	}
	
	public static final int PER_PAGE = 10000;
}
