package com.telrivia.qw.store.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.VinService;
import com.telrivia.qw.store.po.common.CommonConfig;
import com.telrivia.qw.store.po.util.HttpsUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 车架号(VIN)校验
 * A VIN of the right form (17 characters, digits and capitals without I, O, Q) is posted to the
 * VIN check (config vinUrl) as form fields vin, appkey, appsecret; the reply is JSON with
 * "code" "0" for an answered call and "valid" true for a valid VIN. The call is logged under the
 * order number.
 */
@Service("vinService")
public class VinServiceImpl implements VinService {

	private static final String VIN_PATTERN = "^[A-HJ-NPR-Z0-9]{17}$";

	@Autowired
	CommonConfig config;

	@Autowired
	private ActionLogService actionLogService;

	@Override
	public boolean validateVinCode(String omsOrderSn, String vinCode) {
		if (StringUtils.isBlank(vinCode)) {
			return false;
		}
		String vin = vinCode.trim().toUpperCase();
		if (!vin.matches(VIN_PATTERN)) {
			return false;
		}
		String url = config.getVinUrl();
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("vin", vin);
			map.put("appkey", config.getAppkey());
			map.put("appsecret", config.getAppserret());
			String msg = HttpsUtil.doPost(url, map, "utf-8");
			JSONObject result = JSON.parseObject(msg);
			if (result != null && "0".equals(result.getString("code")) && result.getBooleanValue("valid")) {
				actionLogService.insertLog("SSP_USER", omsOrderSn, "车架号校验", "车架号校验成功", "2", url, vin, "1", "0", "0");
				return true;
			}
			actionLogService.insertLog("SSP_USER", omsOrderSn, "车架号校验", "车架号校验失败", "2", url, vin, "0", "1", "1");
		} catch (Exception e) {
			actionLogService.insertLog("SSP_USER", omsOrderSn, "车架号校验", "车架号校验调用接口失败", "2", url, vin, "0", "1", "1");
		}
		return false;
	}
}
