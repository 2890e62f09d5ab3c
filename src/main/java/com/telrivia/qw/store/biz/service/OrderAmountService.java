/*
 * Declares one insert of an OrderAmountBean that reports its outcome as a boolean.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.OrderAmountBean;

public interface OrderAmountService {

	boolean insertSelective(OrderAmountBean orderAmountBean);

}
