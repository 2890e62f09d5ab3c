/*
 * Declares one unifiedOrder mapping an OrderReserveRequest to a ResultBean, throwing any
 * Exception.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.OrderReserveRequest;

public interface OrderReserveService {

	ResultBean unifiedOrder(OrderReserveRequest orderReserveRequest) throws Exception;

}
