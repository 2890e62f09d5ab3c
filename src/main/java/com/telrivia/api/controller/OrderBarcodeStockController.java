/*
 * Runs a stock list search. Search criteria are bound from request parameters, queried through the
 * stock service, and the ResultBean is written as JSON by the inherited outPrintJson helper. On
 * failure the handler logs the exception and rethrows it wrapped in a RuntimeException, so the
 * error leaves the handler and this method writes nothing. The response then depends on whatever
 * exception handling sits outside this class.
 */
package com.telrivia.api.controller;

import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.OrderBarcodeStockRequest;
import com.telrivia.qw.store.biz.service.OrderBarcodeStockService;
import com.telrivia.qw.store.po.util.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@Api(tags = "库存列表")
public class OrderBarcodeStockController extends BaseController {

	private static final Logger logger = Logger
        	.getLogger(OrderBarcodeStockController.class);
	
	/**
	 * Field injection by type; the handler needs it set before the first search request.
	 */
	@Autowired
	private OrderBarcodeStockService orderBarcodeStockService;
	
	/**
	 *库存列表接口
	 * @param orderBarcodeStockRequest
	 * @param request
	 * @param response
	 */
	@ApiOperation(httpMethod = "GET", value = "库存列表口")
	@ApiResponses({
			@ApiResponse(code = 500, message = "系统错误"),
			@ApiResponse(code = 200, message = "1 成功,其它为错误,返回格式：{isOk:1,data[{}]},data中的属性参照下方Model", response = ResultBean.class) })
	@RequestMapping("/orderbarcodestock/doSearch")
	public void doSearch(OrderBarcodeStockRequest orderBarcodeStockRequest,HttpServletRequest request,
        HttpServletResponse response){
		// Initialized to null only to satisfy definite assignment. The write below runs only after
		// the service returns.
		ResultBean resultBean=null;
		try {
			// The search criteria are bound from request parameters onto the bean by name. On any
			// exception the error is logged and raised instead of writing a result.
			resultBean=orderBarcodeStockService.doSearch(orderBarcodeStockRequest);
		} catch (Exception e) {
			logger.error("stock search failed", e);
			// Wrapping keeps the original exception as the cause, so the checked exceptions the
			// service may throw can leave a method with no throws clause.
			throw new RuntimeException(e);
		}
    	// Runs only when doSearch returns normally, and writes its result as is, even if it is
    	// null.
    	outPrintJson(request, response, resultBean);
	}
}
