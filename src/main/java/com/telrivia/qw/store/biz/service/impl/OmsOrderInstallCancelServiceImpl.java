/*
 * Handles an order-system request, sent as JSON, to move a completed installation order back to
 * not installed. Only the order number (fromNo) is read. The order must first be found by
 * selectOrderByOmsOrderSn, and then the order and service-order statuses are updated by that
 * number. Success depends only on the order update touching rows. Successes and exceptions are
 * written to the action log, and every outcome is returned in an OrderInstallCancel instead of
 * being thrown.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.OmsOrderInstallCancelService;
import com.telrivia.qw.store.dao.ssp.OmsOrderBeanSynMapper;
import com.telrivia.qw.store.po.DeliveryOrderBean;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.pojo.common.OrderInstallCancel;
import com.telrivia.qw.store.pojo.common.OrderInstallParam;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @描述：OMS取消安装单服务层
 */
@Service("omsOrderInstallCancelService")
public class OmsOrderInstallCancelServiceImpl implements OmsOrderInstallCancelService {

	private Logger log = LoggerFactory.getLogger(OmsOrderInstallCancelServiceImpl.class);
	@Autowired
  	private ActionLogService actionLogService;
	@Autowired
	OmsOrderBeanSynMapper omsOrderBeanSynMapper;
	
	
	
	/**
	 * @描述：取消安装单
	 * @param param
	 * @return
	 * @see com.telrivia.qw.store.biz.service.OmsOrderInstallCancelService#installCancelOmsOrder(java.lang.String)
	 */
	@Override
	public OrderInstallCancel installCancelOmsOrder(String param) {
		// 获取json对象
		log.info("******jsonStr:" + param);
		OrderInstallCancel result = new OrderInstallCancel();
		try {
			OrderInstallParam orderList = JSON.parseObject(param,OrderInstallParam.class);
			DeliveryOrderBean deliveryOrderBean = new DeliveryOrderBean();
			deliveryOrderBean.setOmsOrderSn(orderList.getFromNo());
		    //查询安装单信息
            List<OmsOrderBean> list= omsOrderBeanSynMapper.selectOrderByOmsOrderSn(orderList.getFromNo());
            // A null or empty lookup fails at once, before any update and without a log entry.
            if(list==null || list.size()<=0){
            	result.setResult(false);
                result.setErrMsg("该订单不存在或状态不是已完成安装订单");
                return result;
            }			
		    int updateCancelStatusByOrderList = omsOrderBeanSynMapper.updateOrderStatusBySn(orderList.getFromNo());
		    // This update's row count is not checked.
		    omsOrderBeanSynMapper.updateServiceOrderStatusBySn(orderList.getFromNo());

			// Success depends only on the order update affecting rows. Otherwise the result is
			// returned as a failure with an error message.
			if (updateCancelStatusByOrderList <= 0) {
				result.setResult(false);
				result.setErrMsg("该订单不存在或状态不是已完成安装订单");
				return result;
			}
			// Only the success path writes an entry here. The zero-row failure above returns
			// without logging.
			actionLogService.insertLog("OMS_USER", orderList.getFromNo(), "退回未安装",
					"退回未安装成功", "1", "", param, "1", "0", "0");
			result.setResult(true);
			return result;
		} catch (Exception e) {
			// Uses "OMS" as the key, as the parse may have failed before any order number was
			// known.
			actionLogService.insertLog("OMS_USER", "OMS", "退回未安装",
					"退回未安装失败", "1", "", param, "0", "0", "2");
			log.info("**********OmsOrderCancelService-->error" + e.getMessage());
			result.setResult(false);
			result.setErrMsg("数据库或参数异常");
			return result;
		}
	}

}
