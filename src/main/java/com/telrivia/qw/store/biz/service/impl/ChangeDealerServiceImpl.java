/*
 * Moves an existing order from one store (dealer) to another by cancelling it and writing it back
 * under the new store. changeDealer parses a JSON request and checks, one at a time, that the
 * order belongs to the named old store and that the new store, the order goods, the service order
 * with its lines and the delivery orders all exist; the first failed check returns a failure
 * message. It then calls the order-cancel service and changes the loaded order, goods, delivery
 * and service records in memory, giving them the new store's details and a fresh service order
 * number. Next it inserts those records again and updates the order. Last it may send an
 * appointment message and an order-received notification. All working state lives in local
 * variables of the one call; the injected mappers and services are only called.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.ChangeDealerService;
import com.telrivia.qw.store.biz.service.MsgService;
import com.telrivia.qw.store.biz.service.OmsOrderCancelService;
import com.telrivia.qw.store.biz.service.OmsOrderCommonService;
import com.telrivia.qw.store.biz.service.OrderMarsService;
import com.telrivia.qw.store.dao.ssp.DeliveryOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderBeanMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderCommonMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderGoodsBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderGoodsBeanMapper;
import com.telrivia.qw.store.dao.ssp.StoreBeanSynMapper;
import com.telrivia.qw.store.po.DeliveryOrderBean;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderGoodsBean;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.pojo.common.BaseResult;
import com.telrivia.qw.store.pojo.common.ChangeDealerBean;
import com.telrivia.qw.store.pojo.common.OmsOrderGoods;
import com.telrivia.qw.store.pojo.common.OrderCan;
import com.telrivia.qw.store.pojo.common.OrderCancel;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring bean named changeDealerService; every collaborator is field-injected and no field holds
 * per-request state.
 */
@Service("changeDealerService")
public class ChangeDealerServiceImpl implements ChangeDealerService{
	@Autowired
	OmsOrderBeanSynMapper omsOrderBeanSynMapper;
	
	@Autowired
	OmsOrderCommonMapper omsOrderCommonMapper;
	
	@Autowired
	StoreBeanSynMapper  storeBeanSynMapper;
	
	@Autowired 
	OmsOrderCancelService omsOrderCancelService;
	
	@Autowired
	OmsOrderGoodsBeanSynMapper omsOrderGoodsBeanSynMapper;
	
	@Autowired
	OmsOrderCommonService  omsOrderCommonService;
	
	@Autowired
	private ActionLogService actionLogService;
	
	@Autowired
	private DeliveryOrderBeanSynMapper deliveryOrderBeanSynMapper;
	
	@Autowired
	private MsgService msgService;
	
	@Autowired
	ServiceOrderGoodsBeanMapper serviceOrderGoodsBeanMapper;
	
	@Autowired
	private OmsOrderBeanMapper omsOrderBeanMapper;
	
	@Autowired
	OrderMarsService orderMarsService;
	@Override
	public BaseResult changeDealer(String param) {
		// The result starts as success with an empty message; every validation step below turns it
		// into a failure and returns at once, so nothing is written before all lookups have
		// succeeded.
		BaseResult baseResult = new BaseResult();
		baseResult.setResult(true);
		baseResult.setExceptionMsg("");
		
		ChangeDealerBean changeDealerBean = JSON.parseObject(param, ChangeDealerBean.class);
		String omsOrderSn = changeDealerBean.getFromNo();
		
		// StringUtils.isEmpty counts only null and "" as missing, so a value of " " passes this
		// check.
		if(StringUtils.isEmpty(changeDealerBean.getFromNo()) || StringUtils.isEmpty(changeDealerBean.getLastDealerCode()) 
				|| StringUtils.isEmpty(changeDealerBean.getNewDealerCode())
				){
			baseResult.setResult(false);
			baseResult.setExceptionMsg("参数不能为空");
			return baseResult;
		}
		
		OmsOrderBean omsOrder = omsOrderBeanSynMapper.selectOmsOrderByOmsOrderSn(omsOrderSn);
		if(omsOrder == null){
			baseResult.setResult(false);
			baseResult.setExceptionMsg("订单号不存在");
			return baseResult;
		}
		
		// Exact, case-sensitive match against the shop code stored on the order: the request must
		// name the store that currently owns the order.
		if(!changeDealerBean.getLastDealerCode().equals(omsOrder.getShopCode())){
			baseResult.setResult(false);
			baseResult.setExceptionMsg("原门店订单不存在");
			return baseResult;
			
		}
		StoreBean storeBean = storeBeanSynMapper.selectByStoreCode(changeDealerBean.getNewDealerCode());
		if(storeBean == null){
			baseResult.setResult(false);
			baseResult.setExceptionMsg("新门店不存在");
			return baseResult;
		}
		
		List<OmsOrderGoods> omsOrderGoodsList = omsOrderCommonService.selectForOmsOrderDtl(omsOrderSn);
		if(omsOrderGoodsList == null || omsOrderGoodsList.size() <= 0){
			baseResult.setResult(false);
			baseResult.setExceptionMsg("订单商品明细不存在");
			return baseResult;
		}
		
		// The service order is found by the order number and its lines by the service order
		// number; both must exist because both are inserted again below.
		ServiceOrderBean serviceOrderBean = serviceOrderGoodsBeanMapper.selectServiceOrderBeanByOmsOrderSn(omsOrderSn);
		if(serviceOrderBean == null){
			baseResult.setResult(false);
			baseResult.setExceptionMsg("服务单不存在");
			return baseResult;
		}
		
		List<ServiceOrderGoodsBean> serviceOrderGoodsList = serviceOrderGoodsBeanMapper.selectServiceOrderGoodsByServiceOrderSn(serviceOrderBean.getServiceOrderSn());
		if(serviceOrderGoodsList == null || serviceOrderGoodsList.size() <= 0){
			baseResult.setResult(false);
			baseResult.setExceptionMsg("服务单明细不存在");
			return baseResult;
		}
		
		// The new number is "SW" followed by the current epoch milliseconds, e.g. 1234567890123
		// gives "SW1234567890123".
		String serviceOrderSn = "SW" + Long.valueOf(System.currentTimeMillis());
		serviceOrderBean.setServiceOrderSn(serviceOrderSn);
		
		// Each service line is repointed at the new number in memory, so the later batch insert
		// files the lines under the new service order.
		for (ServiceOrderGoodsBean serviceOrderGoodsBean : serviceOrderGoodsList) {
			serviceOrderGoodsBean.setServiceOrderSn(serviceOrderSn);
		}
		
		List<DeliveryOrderBean> deliveryOrderBeanList = deliveryOrderBeanSynMapper.selectDeliverysOrderByOmsOrderSn(omsOrderSn);
		if(deliveryOrderBeanList == null || deliveryOrderBeanList.size() <= 0){
			baseResult.setResult(false);
			baseResult.setExceptionMsg("配货单不存在");
			return baseResult;
		}
		
		// flag stays true only when no delivery order has type "0"; a null type becomes the string
		// "null" and leaves flag true.
		boolean flag = true;
		for (DeliveryOrderBean delivery : deliveryOrderBeanList) {
			if(("0").equals(String.valueOf(delivery.getType()))){
				flag = false;
			}
		}
		
		OrderCan orderCan = new OrderCan();
		orderCan.setFromNo(omsOrderSn);
		orderCan.setType("取消");
		// The cancel request is sent as JSON with type 取消; any failure from it is reported with
		// the fixed message that completed installations cannot be changed, whatever the actual
		// cause.
		OrderCancel result = omsOrderCancelService.cancelOmsOrder(JSON.toJSONString(orderCan));
		if(!result.isResult()){
			baseResult.setResult(false);
			baseResult.setExceptionMsg("已安装完成的订单， 不允许操作");
			return baseResult;
		}
		if(!flag){
			// When some delivery order has type "0", the cancel result's errMsg is read as an
			// order number, and the delivery and order records matched by it get delivery status 3
			// and cancel updates with type "2".
			String newOmsOrderSn = result.getErrMsg();
			OrderCan orderList = new OrderCan();
			orderList.setFromNo(newOmsOrderSn);
			orderList.setType("2");
			DeliveryOrderBean deliveryOrderBean = new DeliveryOrderBean();
			deliveryOrderBean.setOmsOrderSn(newOmsOrderSn);
			deliveryOrderBean.setOrderStatus(3);
			deliveryOrderBeanSynMapper.updateOrderStatusByDeliveryOrderBean(deliveryOrderBean);
			deliveryOrderBeanSynMapper.updateOrderStatusByDeliveryOrderBeanService(deliveryOrderBean);
			omsOrderBeanSynMapper.updateCancelStatusByOrderList(orderList);
			omsOrderBeanSynMapper.updateServiceCancelStatusByOrderList(orderList);
		}
		
		List<OmsOrderBean> omsOrderBeanList = new ArrayList<>();
		omsOrder.setRelatingServiceSn(serviceOrderSn);
		// The order object loaded at the start keeps its order number and other fields; only these
		// statuses, the new service order number and the shop fields below change before it is
		// inserted again.
		omsOrder.setOrderStatus(Byte.valueOf("0"));
		omsOrder.setAllotStatus(Byte.valueOf("1"));
		omsOrder.setWmsStatus(Byte.valueOf("0"));
		omsOrder.setCancelStatus(Byte.valueOf("0"));
		omsOrder.setSendFlag(Byte.valueOf("0"));
		
		omsOrder.setShopCode(storeBean.getStoreCode());
		omsOrder.setShopName(storeBean.getStoreName());
		omsOrder.setShopContacts(storeBean.getPerson());
		omsOrder.setShopMobile(storeBean.getMobile());
		omsOrder.setShopTel(storeBean.getPhone());
		omsOrder.setShopProvince(storeBean.getProvinceName());
		omsOrder.setShopCity(storeBean.getCityName());
		omsOrder.setShopZone(storeBean.getDistrictName());
		omsOrder.setShopAddress(storeBean.getAddress());
		omsOrderBeanList.add(omsOrder);
		
		
		//修改主单
		omsOrderBeanSynMapper.insertOmsOrderBatch(omsOrderBeanList);
		
		//修改商品明细
		omsOrderCommonMapper.insertOmsOrderGoodsBatch(omsOrderGoodsList);
		
		//修改配货单
		if(deliveryOrderBeanList != null && deliveryOrderBeanList.size() > 0){
			//装货单注入状态 0自提， 1派送
			for (DeliveryOrderBean deliveryOrderBean : deliveryOrderBeanList) {
				// Type "1" delivery orders are inserted again with status 1; every other type,
				// including null, gets status 0.
				if(("1").equals(String.valueOf(deliveryOrderBean.getType()))){
					deliveryOrderBean.setOrderStatus(1);
				}else{
					deliveryOrderBean.setOrderStatus(0);
				}
			}
			deliveryOrderBeanSynMapper.insertDeliveryOrderBatch(deliveryOrderBeanList);
		}
		// From here on omsOrder is the row read back after the inserts, not the object built
		// above, and its isDeliveryToStore drives both branches below.
		omsOrder = omsOrderBeanSynMapper.selectOmsOrderByOmsOrderSn(omsOrderSn);
		serviceOrderBean.setWmsStatus(Byte.valueOf("0"));
		// Service WMS status 5 and order ship status 5 are set when no delivery order has type "0"
		// or the order's isDeliveryToStore is 0; otherwise WMS status stays 0 and ship status
		// keeps the value read back.
		if(flag || ("0").equals(String.valueOf(omsOrder.getIsDeliveryToStore()))){
			serviceOrderBean.setAllotStatus(Byte.valueOf("2"));
			serviceOrderBean.setWmsStatus(Byte.valueOf("5"));
			omsOrder.setShipStatus(Byte.valueOf("5"));
		}
		// The id and install times are cleared and the shop set to the new store before the
		// service order is inserted under the number set earlier.
		serviceOrderBean.setServiceId(null);
		serviceOrderBean.setShopCode(storeBean.getStoreCode());
		serviceOrderBean.setShopName(storeBean.getStoreName());
		serviceOrderBean.setInstallTime(null);
		serviceOrderBean.setInstallationTime("");
		serviceOrderBean.setInstallCode(serviceOrderBean.getInstallCode());
		serviceOrderBean.setInstallStatus(Byte.valueOf("0"));
		// Allot status ends as 2 in every case, whatever the branch above set.
		serviceOrderBean.setAllotStatus(Byte.valueOf("2"));
		//生成服务单和服务单明细
		omsOrderCommonService.insertServiceOrder(serviceOrderBean);
		omsOrderCommonService.insertServiceOrderGoodsBatch(serviceOrderGoodsList);
		omsOrderBeanMapper.updateByPrimaryKeySelective(omsOrder);
		// The log entry uses the fixed operator SSP_JOB and the original order number.
		actionLogService.insertLog("SSP_JOB",
				omsOrderSn, "生成服务单",
				"生成服务单成功", "1", "", "", "1", "0", "0");
		//发送预约模板
		try{
			//0短链费， 1中台补款， 2代理商特供
			if(flag || ("0").equals(String.valueOf(omsOrder.getIsDeliveryToStore()))){
				// Description joins the store code and name with a colon, e.g. code S01 and name
				// Main give "S01:Main"; any exception while sending is swallowed and leaves the
				// result successful.
				String description = storeBean.getStoreCode() +":" + storeBean.getStoreName();
				String address = storeBean.getAddress();
				String programType = String.valueOf(storeBean.getProgramType());
				msgService.sendSelectServiceTime("SSP_JOB", omsOrderSn, omsOrder.getMobile(), omsOrder.getStoreNo(),  description, address, programType);
			}
		}catch(Exception e){
			
		}
		
		// Runs when flag holds and program type is "2", or when isDeliveryToStore is 0. A failure
		// here is reported in the result.
		try{
			if((flag && "2".equals(String.valueOf(storeBean.getProgramType()))) || ("0").equals(String.valueOf(omsOrder.getIsDeliveryToStore()))){
				// A failure here marks the result failed with the exception text appended, but
				// every insert and update above has already been issued by then.
				orderMarsService.invokeGetOrder(omsOrderSn, "received");
			}
		}catch(Exception e){
			baseResult.setResult(false);
			baseResult.setExceptionMsg("订单接收通知失败: " + e.getMessage());
			
		}
		
		return baseResult;
	}

}
