/*
 * Declares one entry point that turns a B2bOrderReserveRequest into a ResultBean and may throw any
 * Exception.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.B2bOrderReserveRequest;

public interface B2bOrderReserveService {

	/*
	 * 统一下单
	 */
	ResultBean unifiedOrder(B2bOrderReserveRequest orderReserveRequest) throws Exception;

}
