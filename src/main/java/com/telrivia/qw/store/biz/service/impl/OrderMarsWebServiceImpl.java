/*
 * Talks to an ESB in three ways. It posts a reservation order or a cancellation as JSON with the
 * TAP ESB credentials, looks up a dealer address with separate ESB credentials, and sends a SOAP
 * Approve message for an order to that address. getOrder and getOrderCancel build the payloads
 * from the service order found by order number, and sendOrder and cancelOrder post them and check
 * the reply code. invokeMarsByOrder first calls getAddress to get its SOAP endpoint. confirmOrder
 * handles the inbound side and marks the service order confirmed for accepted statuses. Every
 * exchange writes an action log entry, and exceptions become false or isOk 0 rather than
 * propagating.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.OrderMarsWebService;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanSynMapper;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.common.BaseResultBean;
import com.telrivia.qw.store.po.common.CommonConfig;
import com.telrivia.qw.store.po.util.HttpClientUtils;
import com.telrivia.qw.store.po.util.JsonUtil;
import com.telrivia.qw.store.po.util.SoapUtil;
import com.telrivia.qw.store.pojo.common.MarsRgsParamBean;
import com.telrivia.qw.store.pojo.common.MarsRgsResultBean;
import com.telrivia.qw.store.pojo.common.OrderGoodsMars;
import com.telrivia.qw.store.pojo.common.OrderMars;
import com.telrivia.qw.store.pojo.common.OrderMarsCancel;
import com.telrivia.qw.store.pojo.common.OrderMarsConfirm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("orderMarsWebService")
public class OrderMarsWebServiceImpl implements OrderMarsWebService {

	@Autowired
    CommonConfig config;

    @Resource
    private ServiceOrderBeanSynMapper serviceOrderBeanSynMapper;

	@Autowired
	private ActionLogService actionLogService;

    /**
     * @param  omsOrderSn
     * 预约下单，回调ESB系统
     */
	@Override
	public boolean sendOrder(String omsOrderSn) {
		  // flag starts true. Only a parsed response whose code is not "001", or an exception, turns it false. An
		  // empty body or a reply without a response object counts as success.
		  boolean flag = true;
		  String result = "";
		  try {
			  // getOrder reads only the service order, so an unknown number throws inside the try
			  // and ends as a false return.
			  OrderMars orderMars =  getOrder(omsOrderSn);
			  Gson gson = new Gson();
			  // The request body is produced by Gson, while the logged copy comes from a separate
			  // JsonUtil.toJson call.
			  String param = gson.toJson(orderMars);
			  // Posts to the reservation URL with the TAP ESB user and password. The raw body is
			  // kept in result so that both log branches and the catch can record it.
			  result = HttpClientUtils.sendPostRequest(config.getTapReserveUrl(), param, config.getTapEsbUserName(), config.getTapEsbPassword());
			  if(StringUtils.isNotEmpty(result)){
				   MarsRgsResultBean marsRgsResultBean = JSON.parseObject(result, MarsRgsResultBean.class);
				   if (marsRgsResultBean != null) {
					   if (marsRgsResultBean.getResponse() != null) {
						   // For example, a reply whose response code is "002" makes the flag
						   // false, while a reply with no response object leaves it true.
						   if ("001".equals(marsRgsResultBean.getResponse().getCode())) {
							   flag = true;
						   }else{
							   flag = false;
						   }
					   }
				   }
			   }
			  // Success entries use type "1" with flags "1","0","0", and failures use type "2"
			  // with "0","1","1". Every log entry in this class follows this pattern.
			  if (flag) {
				actionLogService.insertLog("SSP_JOB",omsOrderSn, "预约单下单回调ESB", "预约单下单回调ESB成功", "1", config.getTapReserveUrl() , JsonUtil.toJson(orderMars), result, "1", "0", "0");
			  }else{
				actionLogService.insertLog("SSP_JOB",omsOrderSn, "预约单下单回调ESB", "预约单下单回调ESB失败", "2", config.getTapReserveUrl() , JsonUtil.toJson(orderMars), result, "0", "1", "1");
			  }
		  } catch (Exception e) {
			  flag = false;
			  // orderMars is declared inside the try, so the catch cannot log it and records the
			  // order number as its request instead.
			  actionLogService.insertLog("SSP_JOB",omsOrderSn, "预约单下单回调ESB", "预约单下单回调ESB失败", "2", config.getTapReserveUrl() , omsOrderSn, result, "0", "1", "1");
		  }
		  return flag;
	}

	/**
     * @param  omsOrderSn
     * 预约单取消，回调ESB系统
     */
	@Override
	public boolean cancelOrder(String omsOrderSn) {
		  // Same result rules as sendOrder: only a non-"001" code or an exception yields false.
		  boolean flag = true;
		  String result = "";
		  try {
			  // Follows the same flow as sendOrder, but the payload carries only source, order
			  // number, status and dealer code, and it goes to the cancel URL.
			  OrderMarsCancel orderMars =  getOrderCancel(omsOrderSn);
			  Gson gson = new Gson();
			  String param = gson.toJson(orderMars);
			  result = HttpClientUtils.sendPostRequest(config.getTapCancelUrl(), param, config.getTapEsbUserName(), config.getTapEsbPassword());
			  if(StringUtils.isNotEmpty(result)){
				   MarsRgsResultBean marsRgsResultBean = JSON.parseObject(result, MarsRgsResultBean.class);
				   if (marsRgsResultBean != null) {
					   if (marsRgsResultBean.getResponse() != null) {
						   if ("001".equals(marsRgsResultBean.getResponse().getCode())) {
							   flag = true;
						   }else{
							   flag = false;
						   }
					   }
				   }
			   }
			  if (flag) {
				actionLogService.insertLog("SSP_JOB",omsOrderSn, "预约单取消回调ESB", "预约单取消回调ESB成功", "1", config.getTapCancelUrl() , JsonUtil.toJson(orderMars), result, "1", "0", "0");
			  }else{
				actionLogService.insertLog("SSP_JOB",omsOrderSn, "预约单取消回调ESB", "预约单取消回调ESB失败", "2", config.getTapCancelUrl() , JsonUtil.toJson(orderMars), result, "0", "1", "1");
			  }
		  } catch (Exception e) {
			  flag = false;
			  actionLogService.insertLog("SSP_JOB",omsOrderSn, "预约单取消回调ESB", "预约单取消回调ESB失败", "2", config.getTapCancelUrl() , omsOrderSn, result, "0", "1", "1");
		  }
		  return flag;
	}


	/**
     * @param  orderMarsConfirm
     * 预约单-确认接口（回写预约单结果）
     */
	@Override
	public ResultBean confirmOrder(OrderMarsConfirm orderMarsConfirm) {
		ResultBean result = new ResultBean();
		try {
			// Validation failures return isOk 0 with a message and write no log.
			if (StringUtils.isEmpty(orderMarsConfirm.getReferenceNo())) {
				result.setMessage("订单号不能为空");
				result.setIsOk(0);
				return result;
			}
			if (StringUtils.isEmpty(orderMarsConfirm.getProcessingStatus())) {
				result.setMessage("状态不能为空");
				result.setIsOk(0);
				return result;
			}
			// The three accepted statuses all run the same update. Any other status changes
			// nothing and writes no log, yet still falls through to isOk 1.
			if ("success".equals(orderMarsConfirm.getProcessingStatus()) || "completed".equals(orderMarsConfirm.getProcessingStatus()) || "canceled".equals(orderMarsConfirm.getProcessingStatus()) ) {
				ServiceOrderBean bean = new ServiceOrderBean();
				bean.setOmsOrderSn(orderMarsConfirm.getReferenceNo());
				bean.setLastUpdateName("esb");
				// The update is keyed by omsOrderSn, taken from referenceNo, with "esb" as the
				// last updater.
				serviceOrderBeanSynMapper.updateServiceOrderConfirmStatus(bean);
				actionLogService.insertLog("SSP_JOB",orderMarsConfirm.getReferenceNo(), "确认预约单", "确认预约单成功", "1", "" , JsonUtil.toJson(orderMarsConfirm), JsonUtil.toJson(result), "1", "0", "0");
			}
		} catch (Exception e) {
			// Logs the reference number with an empty request and response, and returns isOk 0
			// without a message.
			actionLogService.insertLog("SSP_JOB",orderMarsConfirm.getReferenceNo(), "确认预约单", "确认预约单失败", "2", "" , "" , "0", "1", "1");
			result.setIsOk(0);
			return result;
		}
		result.setIsOk(1);
		return result;
	}

	public OrderMars getOrder(String omsOrderSn) {
		OrderMars order = new OrderMars();
		ServiceOrderBean serviceOrder = serviceOrderBeanSynMapper.selectOmsOrderSnBySn(omsOrderSn);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d HH:mm:ss");
		// TAP orders use a fixed source, shop name, status, memo and redeem count. Only customer,
		// dealer, times and plate come from the service order.
		order.setFromTy("TAP");
		order.setShopName("驰加预约平台");
		order.setFromNo(serviceOrder.getOmsOrderSn());
		order.setStatus("reserved");
		order.setOpFrom("TAP");
		if (serviceOrder.getCreateTime() != null) {
			order.setCrTime(sdf.format(serviceOrder.getCreateTime()));
		}
		order.setCustNick(serviceOrder.getUserId());
		order.setReceName(serviceOrder.getConsignee());
		order.setMobile(serviceOrder.getMobile());
		order.setShopMemo("机油促销保养预约");
		order.setDealerCode(serviceOrder.getShopCode());
		if (serviceOrder.getInstallTime() != null) {
			order.setReserveDateTime(sdf.format(serviceOrder.getInstallTime()));
		}
		order.setNumRedeemCode("1");
		order.setCarPlateNo(serviceOrder.getPlateNumber());
		List<OrderGoodsMars> lines = new ArrayList<OrderGoodsMars>();
        // Exactly one service line is sent, with quantity 1, part type "Service" and the service
        // order's item description.
        OrderGoodsMars orderGoodsMars = new OrderGoodsMars();
        orderGoodsMars.setServiceCode("");
        orderGoodsMars.setMfgrCode("S000000/999990");
        orderGoodsMars.setMfgrNo("");
        orderGoodsMars.setDescription(serviceOrder.getItemDescription());
        orderGoodsMars.setPartType("Service");
        orderGoodsMars.setQty("1");
        lines.add(orderGoodsMars);
		order.setLines(lines);
		return order;
	}

	public OrderMarsCancel getOrderCancel(String omsOrderSn) {
		OrderMarsCancel order = new OrderMarsCancel();
		// Like getOrder, this throws when no service order matches the number.
		ServiceOrderBean serviceOrder = serviceOrderBeanSynMapper.selectOmsOrderSnBySn(omsOrderSn);
		order.setFromTy("TAP");
		order.setFromNo(serviceOrder.getOmsOrderSn());
		order.setStatus("canceled");
		order.setDealerCode(serviceOrder.getShopCode());
		return order;
	}

	/**
	 * 获取总分店
	 */
	@Override
	public String getAddress(String shopCode, String omsOrderSn) {
		// result starts empty, so a failure before the reply arrives returns "". Once the reply
		// arrives, result holds the raw body until parsing replaces it.
		String result = "";
		try {
			 // 封装ms接口参数
			MarsRgsParamBean tb = new MarsRgsParamBean();
			tb.setAppName("OMS");
			tb.setDealerId(shopCode);
			Gson gson = new Gson();
			String param = gson.toJson(tb);
			result = HttpClientUtils.sendPostRequest(config.getEsbUrl(), param, config.getEsbUserName(), config.getEsbPassword());
			// The success entry is written as soon as any reply arrives, before its content is
			// checked.
			actionLogService.insertLog("SSP_JOB",omsOrderSn, "获取总分店", "获取总分店成功", "1", config.getEsbUrl() , result, "1", "0", "0");
			if (StringUtils.isNotEmpty(result)) {
				MarsRgsResultBean marsRgsResultBean = JSON.parseObject(result, MarsRgsResultBean.class);
				if (marsRgsResultBean != null) {
					  if (marsRgsResultBean.getResponse() != null) {
						  // When a response object is parsed, the method returns its RGSUrl.
						  // Otherwise the caller gets the raw body: an empty body returns "", and
						  // a body with no response object returns that body unchanged.
						  result = marsRgsResultBean.getResponse().getRGSUrl();
					  }
				}
			}
		} catch (Exception e) {
			actionLogService.insertLog("SSP_JOB",omsOrderSn, "获取总分店", "获取总分店失败", "2", config.getEsbUrl() , result, "0", "1", "1");
		}
		return result;
	}

	@Override
	public boolean invokeMarsByOrder(String shopCode, String omsOrderSn) {
		// The envelope is built before the try so that the catch can log it. The order number is
		// placed as a JSON value inside eShopRequest.
		StringBuffer sendSoapString = new StringBuffer();
		sendSoapString.append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
        sendSoapString.append("<soap:Body>");
        sendSoapString.append("   <Approve xmlns=\"urn:microsoft-dynamics-schemas/codeunit/EShop2MARS\">");
        sendSoapString.append("   <eShopRequest>");
        sendSoapString.append("     {\"OMSOrderNo\": \""+omsOrderSn+"\"}");
        sendSoapString.append("   </eShopRequest>");
        sendSoapString.append("    </Approve>");
        sendSoapString.append("</soap:Body>");
        sendSoapString.append("</soap:Envelope>");
        boolean flag = true;
        String url = "";
        try {
        	// getAddress never throws, and it may return "" or a raw reply body, which is then
        	// used as the SOAP endpoint.
        	url = getAddress(shopCode, omsOrderSn);
        	BaseResultBean result = SoapUtil.getWebServiceAndSoap(url, "EShop2MARS", "Approve", sendSoapString, config.getMarsUserName(), config.getMarsPassword());
        	// isOk 1 means success. On failure the log records SoapUtil's message instead of the
        	// envelope, and a null result throws into the catch.
        	if(result.getIsOk() == 1){
        		// 记录成功日志
        		actionLogService.insertLog("SSP_JOB",omsOrderSn, "核销成功回传给MARS", "核销成功回传给MARS成功", "1",url, omsOrderSn, sendSoapString.toString(), "1", "0", "0");
        	}else{
        		flag = false;
        		actionLogService.insertLog("SSP_JOB",omsOrderSn, "核销成功回传给MARS", "核销成功回传给MARS失败", "2",url, omsOrderSn, result.getMessage(), "0", "1", "1");
        	}
		} catch (Exception e) {
			flag = false;
			actionLogService.insertLog("SSP_JOB",omsOrderSn, "核销成功回传给MARS", "核销成功回传给MARS失败", "2", url, omsOrderSn, sendSoapString.toString(), "0", "1", "1");
		}
	    return flag;
	}

}
