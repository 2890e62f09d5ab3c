package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.pojo.common.OrderMars;

public interface OrderMarsService {

	boolean updateAllotStatusByOmsOrderSnMar(String omsOrderSn);

	/**
	 * Takes the order number plus a second info string and returns a boolean.
	 */
	boolean invokeGetOrder(String omsOrderSn, String info);

	OrderMars getOrder(String omsOrderSn,String deliveryOrderNo);

}
