package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.pojo.common.OrderCancel;

public interface OmsOrderCancelService {

	/**
	 * Takes only an order number; the outcome comes back as an OrderCancel.
	 */
	OrderCancel cancelOmsOrder(String omsOrderSn);

	/**
	 * 驳回退货: the JSON param (fromNo) names the order whose return request is rejected.
	 */
	OrderCancel rejectReturnOrder(String param);

}
