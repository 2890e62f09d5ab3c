/*
 * Declares send and cancel calls keyed by omsOrderSn, a confirm taking an OrderMarsConfirm, an
 * address lookup from an id and key string, and an XML-string invocation.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.pojo.common.OrderMarsConfirm;

public interface OrderMarsWebService {

	boolean sendOrder(String omsOrderSn);

	boolean cancelOrder(String omsOrderSn);

	/**
	 * The only method here that returns a ResultBean rather than a boolean or String.
	 */
	ResultBean confirmOrder(OrderMarsConfirm confirmXml);

	String getAddress(String addressId, String const_aes_key);

	boolean invokeMarsByOrder(String xmlStr, String deliveryOrderNo);

}
