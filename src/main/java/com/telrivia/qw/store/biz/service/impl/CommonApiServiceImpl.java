/*
 * Moves a service order through its allot statuses on mobile actions: reject sets 1, confirm 2,
 * receive 3 and install 4, each through the same mapper update keyed by the service order number.
 * Reject also updates the main order by its number and writes an action log entry, while confirm
 * also stamps the confirm time.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.CommonApiService;
import com.telrivia.qw.store.dao.ssp.ActionLogBeanMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderCommonMapper;
import com.telrivia.qw.store.po.ActionLogBean;
import com.telrivia.qw.store.pojo.result.ResultServiceOrder;

import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("commonApiService")
public class CommonApiServiceImpl implements CommonApiService {
	private Logger log = LoggerFactory.getLogger(CommonApiServiceImpl.class);
	@Resource
	private OmsOrderCommonMapper omsOrderCommonMapper;

	@Autowired
	private ActionLogBeanMapper	actionLogBeanMapper;
	
	@Override
	public boolean rejectServiceOrder(String omsOrderSn, String serviceOrderSn) throws Exception{
		log.info("rejectServiceOrder");
		ResultServiceOrder serviceOrder = new ResultServiceOrder();
		serviceOrder.setServiceOrderSn(serviceOrderSn);
		serviceOrder.setAllotStatus(Byte.valueOf("1"));
		//修改服务单状态
		omsOrderCommonMapper.updateServiceOrderByServiceOrderBean(serviceOrder);
		//修改主单状态
		omsOrderCommonMapper.updateOmsOrderByOmsOrderSn(omsOrderSn);
		//生成操作记录
		ActionLogBean actionLogBean = new ActionLogBean();
		// The log records the fixed creator MOBILE_USER, the current time and the main order
		// number, not the service order number.
		actionLogBean.setCreateName("MOBILE_USER");
		actionLogBean.setCreateTime(new Date());
		actionLogBean.setMasterOrderSn(omsOrderSn);
		actionLogBean.setActionNote("取消订单");
		actionLogBeanMapper.insertSelective(actionLogBean);
		// Each method returns true once its writes return; a failed write surfaces only as an
		// exception, never as false.
		return true;
	}

	@Override
	public boolean confirmServiceOrder(String omsOrderSn, String serviceOrderSn) throws Exception {
		log.info("confirmServiceOrder");
		ResultServiceOrder serviceOrder = new ResultServiceOrder();
		serviceOrder.setServiceOrderSn(serviceOrderSn);
		serviceOrder.setAllotStatus(Byte.valueOf("2"));
		// Only confirm records a time; receive and install change the status alone.
		serviceOrder.setConfirmTime(new Date());
		//修改服务单状态
		omsOrderCommonMapper.updateServiceOrderByServiceOrderBean(serviceOrder);
		return true;
	}

	@Override
	public boolean receiveServiceOrder(String omsOrderSn, String serviceOrderSn) throws Exception {
		log.info("receiveServiceOrder");
		ResultServiceOrder serviceOrder = new ResultServiceOrder();
		serviceOrder.setServiceOrderSn(serviceOrderSn);
		serviceOrder.setAllotStatus(Byte.valueOf("3"));
		//修改服务单状态
		omsOrderCommonMapper.updateServiceOrderByServiceOrderBean(serviceOrder);
		return true;
	}

	@Override
	public boolean installServiceOrder(String omsOrderSn, String serviceOrderSn) throws Exception {
		log.info("installServiceOrder");
		ResultServiceOrder serviceOrder = new ResultServiceOrder();
		serviceOrder.setServiceOrderSn(serviceOrderSn);
		serviceOrder.setAllotStatus(Byte.valueOf("4"));
		//修改服务单状态
		omsOrderCommonMapper.updateServiceOrderByServiceOrderBean(serviceOrder);
		return true;
	}

}
