package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.pojo.common.OrderResult;

public interface OmsOrderOuterService {

	/**
	 * All three methods take the orders as one raw JSON string and return an OrderResult.
	 */
	OrderResult batchSaveOrder(String orderJson);

	OrderResult batchSaveOrderJd(String orderJson);

	OrderResult batchSaveOrderOut(String orderJson);

}
