/*
 * Handles cancel, return and reject-return requests that arrive as JSON strings carrying an order
 * number. cancelOmsOrder maps the type text to a type code and a delivery status. It refuses when
 * the order lookup finds rows, and otherwise updates the delivery, order and service-order
 * records. For cancellations it also renames the order number in four tables to the old number
 * plus a random suffix. It runs in the "local" transaction, which is marked rollback-only on any
 * exception, and every outcome comes back in an OrderCancel rather than as a thrown error.
 * rejectReturnOrder is a single update, logged either way.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.OmsOrderCancelService;
import com.telrivia.qw.store.dao.ssp.DeliveryOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderBeanSynMapper;
import com.telrivia.qw.store.po.DeliveryOrderBean;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.util.NumberUtils;
import com.telrivia.qw.store.pojo.common.OrderCan;
import com.telrivia.qw.store.pojo.common.OrderCancel;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * @描述：OMS安装单取消/退货单服务层
 */
@Service("omsOrderCancelService")
public class OmsOrderCancelServiceImpl implements OmsOrderCancelService {
	
	private Logger log = LoggerFactory.getLogger(OmsOrderCancelServiceImpl.class);
	@Autowired
	OmsOrderBeanSynMapper omsOrderBeanSynMapper;
	@Autowired
	DeliveryOrderBeanSynMapper deliveryOrderBeanSynMapper;
	@Autowired
	private ActionLogService actionLogService;

	/**
	 * @描述：通过安装单号更改状态
	 * @param param
	 * @return
	 * @see com.telrivia.qw.store.biz.service.OmsOrderCancelService#cancelOmsOrder(java.lang.String)
	 */
	@Override
	@Transactional("local")
	public OrderCancel cancelOmsOrder(String param) {
		//获取json对象
		log.info("******jsonStr:"+param);
		OrderCancel result = new OrderCancel();
		try {
			OrderCan orderList = JSON.parseObject(param, OrderCan.class);
			DeliveryOrderBean deliveryOrderBean = new DeliveryOrderBean();
			deliveryOrderBean.setOmsOrderSn(orderList.getFromNo());
			// The success entry is written up front, before any of the checks below run.
			actionLogService.insertLog("OMS_USER", orderList.getFromNo(), "取消/退货订单",
					"取消/退货订单成功", "1", "", param, "1", "0", "0");
			if ("取消".equals(orderList.getType())) {
				orderList.setType("1");
				deliveryOrderBean.setOrderStatus(2);
			} else if ("退货".equals(orderList.getType())) {
				// A return starts as type "2" with delivery status 3, but becomes a cancel (type
				// "1", status 2) unless some delivery has type 0. For example, types [1,1] or no
				// deliveries at all give a cancel, while [1,0] stays a return.
				orderList.setType("2");
				deliveryOrderBean.setOrderStatus(3);
				//判断所有运单是否安装
				boolean flag = true;
				// Any other type text keeps its value and leaves the delivery status unset.
				List<DeliveryOrderBean> deliveryOrderList = deliveryOrderBeanSynMapper.selectDeliverysOrderByOmsOrderSn(orderList.getFromNo());
				for (DeliveryOrderBean delivery : deliveryOrderList) {
					if ("0".equals(String.valueOf(delivery.getType()))) {
						flag = false;
					}
				}
				if(flag) {
					orderList.setType("1");
					deliveryOrderBean.setOrderStatus(2);
				}
			}
			//查询安装单信息
			List<OmsOrderBean> list = omsOrderBeanSynMapper.selectOmsOrderInfoByOmsOrderSn(orderList);
			// Any row found refuses the request before anything is updated.
			if (list != null && list.size() > 0) {
				result.setResult(false);
				result.setErrMsg("已安装完成的订单不能取消," + "已取消/退货的订单不能重复操作");
				return result;
			}
			//更新运单表
			deliveryOrderBeanSynMapper.updateOrderStatusByDeliveryOrderBean(deliveryOrderBean);
			deliveryOrderBeanSynMapper.updateOrderStatusByDeliveryOrderBeanService(deliveryOrderBean);
			// Only this row count decides success. The service-order update's count is not
			// checked.
			int updateCancelStatusByOrderList = omsOrderBeanSynMapper.updateCancelStatusByOrderList(orderList);
			omsOrderBeanSynMapper.updateServiceCancelStatusByOrderList(orderList);
            //生成随机号码
            String randomStr = NumberUtils.getRandomString();
            // Built for every request, but the renaming below runs only for type "1". On success
            // this value is returned in errMsg either way.
            String newOmsOrderSn = orderList.getFromNo() + randomStr;
			//取消时将原单号改为新单号
			if ("1".equals(orderList.getType())) {
				//更新运单表
				OmsOrderBean bean = new OmsOrderBean();
				bean.setOmsOrderSn(orderList.getFromNo());
				bean.setNewOmsOrderSn(newOmsOrderSn);
				omsOrderBeanSynMapper.updateDeliveryOrder(bean);
				//更新安装单商品
				omsOrderBeanSynMapper.updateOmsOrderGoods(bean);
				//更新安装单
				omsOrderBeanSynMapper.updateOmsOrder(bean);
				//更新售后单
				omsOrderBeanSynMapper.updateServiceOrder(bean);
			}
			// No order row updated returns the result without setting either field here.
			if (updateCancelStatusByOrderList <= 0) {
				return result;
			}
			result.setResult(true);
			result.setErrMsg(newOmsOrderSn);
			return result;
		} catch (Exception e) {
			// Updates made before the failure are rolled back; the failure entry, written in its own
			// transaction, stays. It uses "OMS" as the key because orderList may not exist when
			// parsing failed.
			TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
			actionLogService.insertLog("OMS_USER", "OMS", "取消/退货订单",
					"取消/退货订单失败", "1", "", param, "0", "0", "2");
			log.info("**********OmsOrderCancelService-->error" + e.getMessage());
			result.setResult(false);
			result.setErrMsg("数据库或参数异常");
			return result;
		}
	}

	/**
	 * @描述：驳回退货，订单恢复为未退货
	 * @param param JSON with fromNo (the order number)
	 * @return result true when the order was updated
	 */
	@Override
	public OrderCancel rejectReturnOrder(String param) {
		log.info("******jsonStr:"+param);
		OrderCancel result = new OrderCancel();
		try {
			OrderCan order = JSON.parseObject(param, OrderCan.class);
			OmsOrderBean bean = new OmsOrderBean();
			bean.setOmsOrderSn(order.getFromNo());
			bean.setLastUpdateName("OMS_USER");
			bean.setLastUpdateTime(new Date());
			int cnt = omsOrderBeanSynMapper.updateRejectReturnOrder(bean);
			// Zero rows updated is logged as a failure with last argument "1", while an exception
			// uses "2".
			if (cnt <= 0) {
				actionLogService.insertLog("OMS_USER", order.getFromNo(), "驳回退货订单",
						"驳回退货订单失败", "1", "", param, "0", "0", "1");
				result.setResult(false);
				result.setErrMsg("订单不存在或未申请退货");
				return result;
			}
			actionLogService.insertLog("OMS_USER", order.getFromNo(), "驳回退货订单",
					"驳回退货订单成功", "1", "", param, "1", "0", "0");
			result.setResult(true);
			// On success errMsg carries the unchanged order number.
			result.setErrMsg(order.getFromNo());
			return result;
		} catch (Exception e) {
			actionLogService.insertLog("OMS_USER", "OMS", "驳回退货订单",
					"驳回退货订单失败", "1", "", param, "0", "0", "2");
			log.info("**********OmsOrderCancelService-->error" + e.getMessage());
			result.setResult(false);
			result.setErrMsg("数据库或参数异常");
			return result;
		}
	}
}
