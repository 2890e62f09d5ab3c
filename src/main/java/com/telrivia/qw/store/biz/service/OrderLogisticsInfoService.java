/*
 * Declares one lookup that returns logistics information for an order given its omsOrderSn string.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.pojo.common.OrderLogisticsInfoResult;

public interface OrderLogisticsInfoService {

	/**
	 * 1.订单的物流信息
	 * 2.返回订单物流信息结果
	 */
	OrderLogisticsInfoResult getLogisticsInfo(String omsOrderSn);

}
