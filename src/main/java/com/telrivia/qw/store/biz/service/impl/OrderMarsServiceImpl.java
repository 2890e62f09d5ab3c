/*
 * Builds an order payload from an OMS order and its service order and posts it as a form field to
 * a configured endpoint. It also moves a service order to the pending-settlement state from a JSON
 * parameter. invokeGetOrder calls getOrder to assemble the payload, serializes it with fastjson,
 * posts it through HttpsUtil and parses the reply. It writes a success or failure action log for
 * the "received" and "reserved" statuses. Any exception on that path is caught and becomes a false
 * return plus a failure log, so callers see only a boolean. Each call creates its own maps and
 * date formatter, and no per-call state is held in fields.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.OmsOrderCommonService;
import com.telrivia.qw.store.biz.service.OrderMarsService;
import com.telrivia.qw.store.biz.service.ProductSellerGoodsService;
import com.telrivia.qw.store.dao.product.ProductSellerGoodsAttrSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanSynMapper;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.common.CommonConfig;
import com.telrivia.qw.store.po.util.HttpsUtil;
import com.telrivia.qw.store.pojo.common.MichelinMarsResult;
import com.telrivia.qw.store.pojo.common.OmsOrderGoods;
import com.telrivia.qw.store.pojo.common.OrderGoodsMars;
import com.telrivia.qw.store.pojo.common.OrderMars;
import com.telrivia.qw.store.pojo.common.OrderParamBean;
import com.telrivia.qw.store.pojo.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("orderMarsService")
public class OrderMarsServiceImpl implements OrderMarsService {

	@Autowired
	ProductSellerGoodsAttrSynMapper productSellerGoodsAttrSynMapper;

	@Resource
	private ServiceOrderBeanSynMapper serviceOrderBeanSynMapper;

	@Resource
	OmsOrderBeanSynMapper omsOrderBeanSynMapper;

	@Autowired
    private OmsOrderCommonService omsOrderCommonService;

	@Autowired
    private ProductSellerGoodsService productSellerGoodsService;

	@Autowired
	private ActionLogService actionLogService;

	/**
	 * Supplies the endpoint parts that invokeGetOrder joins as httpFlag + url + method, and the
	 * method name that is also logged as the interface field.
	 */
	@Autowired
    CommonConfig config;

    /**
     * 已核销的服务单变更为待结算
     */
	@Override
	public boolean updateAllotStatusByOmsOrderSnMar(String param, String user) {
		// The param is JSON mapped to OrderParamBean, and only its fromNo is used, as the OMS
		// order number. The log is written before the update, so it exists even if the update
		// throws. user is the operator, logged and written as last updater.
		OrderParamBean orderParamBean = JSON.parseObject(param, OrderParamBean.class);
		Map<String, Object> hMap = new HashMap<String, Object>();
		hMap.put("omsOrderSn", orderParamBean.getFromNo());
		hMap.put("lastUpdateName", user);
		actionLogService.insertLog(user,orderParamBean.getFromNo(), "已核销变更为待结算", "已核销变更为待结算成功", "2", "orderSettle" , param, "1", "0", "0");
		// The mapper receives a map keyed by omsOrderSn and lastUpdateName. Its return value is
		// not read, so the method returns true whenever the update does not throw.
		serviceOrderBeanSynMapper.updateAllotStatusByOmsOrderSnMar(hMap);
		return true;
	}

	@Override
	public boolean invokeGetOrder(String omsOrderSn, String allotStatus) {
		// Delegates with the fixed operator "SSP_JOB", which then appears as the user on every log
		// entry this call writes.
		return invokeGetOrder(omsOrderSn, allotStatus, "SSP_JOB");
	}

	@Override
	public boolean invokeGetOrder(String omsOrderSn, String allotStatus, String user) {
		String message = "";
		String v = "1.0";
		String sign = "";
		String url = config.getUrl();
		String method = config.getMethodMichelinServiceOrder();
		try {
			// message stays "" if getOrder throws, so the failure log then carries an empty
			// payload. Once it is assigned, the catch logs the serialized order.
			OrderMars order = getOrder(omsOrderSn, allotStatus);
			message = JSON.toJSONString(order);
			String msg = "";
			Map<String, String> map = new HashMap<String, String>();
			map.put("v", "1.0");
			map.put("sign", "");
			map.put("message", message);
			// Only v, sign and message are posted, and the reply is expected as JSON that fastjson
			// can map to the result bean.
			msg = HttpsUtil.doPost(config.getHttpFlag() + url + method, map, "utf-8");
			MichelinMarsResult result = JSON.parseObject(msg, MichelinMarsResult.class);
			// A null or negative reply writes the failure log and returns false, as does an
			// exception.
			if (result != null && result.isResult()) {
				// Only "received" and "reserved" write a success log. Any other status still
				// returns true with nothing logged.
				if ("received".equals(allotStatus)) {
					actionLogService.insertLog(user,omsOrderSn, "经销商确认收货传给MS", "经销商确认收货传给MS成功", "2", method , message, "1", "0", "0");
				}else if ("reserved".equals(allotStatus)) {
					actionLogService.insertLog(user,omsOrderSn, "经销商预约传给MS", "经销商预约传给MS成功", "2", method , message, "1", "0", "0");
				}
			}else{
				return insertLog(user, allotStatus, omsOrderSn, method, message);
			}
			return true;
        } catch (Exception e) {
        	insertLog(user, allotStatus, omsOrderSn, method, message);
            return false;
        }

    }

	/**
	 * Writes the failure entry only for "received" or "reserved" and returns false in every case,
	 * which lets the caller return its result directly.
	 */
	public boolean insertLog(String user, String allotStatus, String omsOrderSn, String method, String message){
		if ("received".equals(allotStatus)) {
			actionLogService.insertLog(user,omsOrderSn, "经销商确认收货传给MS", "经销商确认收货传给MS失败", "2", method , message, "0", "1", "1");
		}else if ("reserved".equals(allotStatus)) {
			actionLogService.insertLog(user,omsOrderSn, "经销商预约传给MS", "经销商预约传给MS失败", "2", method , message, "0", "1", "1");
		}
		return false;
	}



	@Override
	public OrderMars getOrder(String omsOrderSn, String status) {
		OrderMars order = new OrderMars();
		OmsOrderBean omsOrder = omsOrderBeanSynMapper.selectOmsOrderByOmsOrderSn(omsOrderSn);
		ServiceOrderBean serviceOrder = serviceOrderBeanSynMapper.selectOmsOrderSnBySn(omsOrderSn);
		// Dates are rendered with unpadded month and day and a 24-hour clock. The formatter is
		// created per call, so no instance is shared between threads.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d HH:mm:ss");
		order.setFromTy("OMS");
		// omsOrder and serviceOrder are dereferenced without null checks, so an unknown order
		// number throws here or at the first service order read. invokeGetOrder catches this and
		// logs a failure.
		order.setShopName(omsOrder.getStoreName());
		// Runs after the store name is set, so this store number overrides it with the fixed name.
		if ("JD003".equals(omsOrder.getStoreNo())) {
			order.setShopName("京东-自营店");
		}
		order.setFromNo(omsOrder.getOmsOrderSn());
		order.setStatus(status);
		if (StringUtils.isNotEmpty(omsOrder.getStoreNo())) {
			// opFrom is the first two characters of the store number, so "JD003" gives "JD". A
			// one-character store number would throw.
			order.setOpFrom(omsOrder.getStoreNo().substring(0,2));
		}
		if (omsOrder.getClearTime() != null) {
			order.setCrTime(sdf.format(omsOrder.getClearTime()));
		}
		order.setCustNick(omsOrder.getUserId());
		order.setReceName(omsOrder.getConsignee());
		order.setMobile(omsOrder.getMobile());
		order.setShopMemo("");
		order.setDealerCode(omsOrder.getShopCode());
		if (serviceOrder.getInstallTime() != null) {
			order.setReserveDateTime(sdf.format(serviceOrder.getInstallTime()));
		}
		// The platform quantity is used only when caType is 1 and the store number contains "JD";
		// everything else sends "1". Because of short-circuit evaluation, storeNo is read here
		// only when caType is 1.
		if ("1".equals(String.valueOf(omsOrder.getCaType())) && omsOrder.getStoreNo().indexOf("JD") >= 0) {
			order.setNumRedeemCode(String.valueOf(omsOrder.getPlatformQty()));
		}else{
			order.setNumRedeemCode("1");
		}
		order.setCarPlateNo(serviceOrder.getPlateNumber());
		List<OrderGoodsMars> lines = new ArrayList<OrderGoodsMars>();
        OrderGoodsMars orderGoodsMars;
        List<OmsOrderGoods> omsOrderGoodsList = omsOrderCommonService.selectForOmsOrderDtl(omsOrderSn);
        Map<String,String>  nameMap = new HashMap<>();
        List<String> inputList = new ArrayList<>();
        // Collects the custom codes for the product lookup and maps each code to its goods name. A
        // repeated code is listed twice and keeps the last name.
        for(OmsOrderGoods goods : omsOrderGoodsList){
            inputList.add(goods.getCustomCode());
            nameMap.put(goods.getCustomCode(),goods.getGoodsName());
        }
        // 商品信息以 "#" 分隔，第 0 段为编码，第 2 段为零件类型
        Map<String, String> map = productSellerGoodsService.getProductInfo(inputList);
        Map<String, String>  codeMap = new HashMap<>();
        for(OmsOrderGoods goods : omsOrderGoodsList){
        	// Every custom code must have a value in map with at least three '#' segments.
        	// Otherwise this line throws and the whole order fails.
        	String partType = map.get(goods.getCustomCode()).split("#")[2];
            orderGoodsMars = new OrderGoodsMars();
            orderGoodsMars.setMfgrCode(goods.getCustomCode());
            orderGoodsMars.setMfgrNo(goods.getCai());
            orderGoodsMars.setDescription(nameMap.get(goods.getCustomCode()));
            // An empty part type is sent as "" instead of going through
            // StringUtil.getFirstUpperString.
            if (StringUtils.isNotEmpty(partType)) {
            	orderGoodsMars.setPartType(StringUtil.getFirstUpperString(partType));
			}else{
				orderGoodsMars.setPartType("");
			}
            codeMap.put(goods.getCustomCode(), map.get(goods.getCustomCode()).split("#")[0]);
            lines.add(orderGoodsMars);
        }
        order = getOrder(order, codeMap);
		return order;
	}

	public OrderMars getOrder(OrderMars order, Map<String, String> codeMap) {
		return order;
	}

}
