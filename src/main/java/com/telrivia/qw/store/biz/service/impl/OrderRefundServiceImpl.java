/*
 * Sends a refund-status request for one order number to a remote HTTP endpoint and records the
 * outcome through ActionLogService. The order number is wrapped in a MichelinServiceOrderStatus
 * object and serialized to JSON. That JSON is posted as the form fields "v", "sign" and "message",
 * and the JSON reply is parsed into a result object. A success, a reported failure and a thrown
 * exception each write one log row, with different trailing flags.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.OrderRefundService;
import com.telrivia.qw.store.po.MichelinServiceOrderStatus;
import com.telrivia.qw.store.po.common.CommonConfig;
import com.telrivia.qw.store.po.util.HttpsUtil;
import com.telrivia.qw.store.pojo.common.MichelinServiceOrderStatusResult;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 调用订单退货接口
 * @ClassName: OrderRefundServiceImpl
 *
 */
@Service("orderRefundService")
public class OrderRefundServiceImpl implements OrderRefundService {

	@Autowired
	CommonConfig config;

	
	@Autowired
	private ActionLogService actionLogService;
	
	
	/**
	 * Returns false when building, sending or parsing the call throws. A reply that is null
	 * or reports failure is logged and returns false.
	 */
	@Override
	public boolean invokeOrderRefundStatus(String omsOrderSn) {

		// Starts empty so the catch block always has a value to log, even when the exception comes
		// before serialization finishes.
		String message="";
		String version="1.0";
		String sign="";
		String url = config.getUrl();//地址
		String method = config.getMethodMichelinServiceOrderRefundStatus();//地址
		
		try {
			MichelinServiceOrderStatus michelinOrderStatus = new MichelinServiceOrderStatus();
			michelinOrderStatus.setOrderNo(omsOrderSn);
			message=JSON.toJSONString(michelinOrderStatus);
			
			String msg = "";
			//请求报文
			Map<String,String> map = new HashMap<String,String>();
			map.put("v", "1.0");
			map.put("sign", "");
			map.put("message", message);
			
			// The endpoint is plain string concatenation of httpFlag, url and method with no
			// separators added, so the config values must carry their own scheme and slashes.
			msg=HttpsUtil.doPost(config.getHttpFlag()+url+method, map, "utf-8");
			MichelinServiceOrderStatusResult result = (MichelinServiceOrderStatusResult)JSON.parseObject(msg, MichelinServiceOrderStatusResult.class);
			
			// Success needs both a parsed object and a true result flag; a null reply is logged as
			// a failure.
			if (result != null && result.isResult()) {
				
				// The last three flags are "1","0","0" here, against "0","1","1" on both failure
				// paths.
				actionLogService.insertLog("SSP_JOB", omsOrderSn, "申请退货", "申请退货成功", "2", method, message, "1", "0", "0");
				
			}else {
				
				actionLogService.insertLog("SSP_JOB", omsOrderSn, "申请退货", "申请退货失败", "2", method, message, "0", "1", "1");
				return false;
			}
		} catch (Exception e) {
			
			actionLogService.insertLog("SSP_JOB", omsOrderSn, "申请退货", "申请退货调用接口失败", "2", method, message, "0", "1", "1");
			return false;

		}
		
		return true;
	}
}
