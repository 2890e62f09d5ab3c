/*
 * Declares one operation that takes an omsOrderSn string and returns a BaseResult.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.pojo.common.BaseResult;

public interface ChangeDealerService {

	BaseResult changeDealer(String omsOrderSn);

}
