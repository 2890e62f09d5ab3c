/*
 * Declares a single doSearch taking an OrderBarcodeStockRequest and returning a ResultBean; it may
 * throw any Exception.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.OrderBarcodeStockRequest;

public interface OrderBarcodeStockService {

	ResultBean doSearch(
			OrderBarcodeStockRequest orderBarcodeStockRequest) throws Exception;

}
