/*
 * Declares a status update from a param string, a pair of invokeGetOrder overloads and a getOrder
 * read returning OrderMars.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.pojo.common.OrderMars;

public interface OrderMarsService {

	boolean updateAllotStatusByOmsOrderSnMar(String param, String user);

	boolean invokeGetOrder(String omsOrderSn, String info);

	/**
	 * As invokeGetOrder(omsOrderSn, allotStatus), logged under the operator user.
	 */
	boolean invokeGetOrder(String omsOrderSn, String allotStatus, String user);

	/**
	 * Keyed by both omsOrderSn and deliveryOrderNo.
	 */
	OrderMars getOrder(String omsOrderSn,String deliveryOrderNo);

}
