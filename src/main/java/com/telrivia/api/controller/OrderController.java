/*
 * Serves three read-only order endpoints: the order list, the order detail and the goods in an
 * order. Each handler binds the query parameters into a request bean, hands it to the injected
 * OrderService and writes the returned ResultBean as JSON through the inherited outPrintJson. The
 * handlers share no state beyond the logger and the service. When the service throws, a handler
 * logs the exception and sets status 500, then still goes on to outPrintJson with a null result.
 */
package com.telrivia.api.controller;

import com.telrivia.qw.store.api.bean.OmsOrderBean;
import com.telrivia.qw.store.api.bean.OmsOrderGoodsBean;
import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.OrderDetailRequest;
import com.telrivia.qw.store.api.bean.request.OrderGoodsRequest;
import com.telrivia.qw.store.api.bean.request.OrderRequest;
import com.telrivia.qw.store.biz.api.service.OrderService;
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
@Api(tags = { "订单" })
public class OrderController extends BaseController {
	private final static Logger logger = Logger.getLogger(OrderController.class);
	// Spring injects this by field. It is the controller's only collaborator, and no field changes
	// per request, so the singleton handlers keep nothing between calls.
	@Autowired
	private OrderService orderService;
	
	@ApiOperation(httpMethod="GET",value="订单列表接口")
	@ApiResponses(value = {@ApiResponse(code = 500, message = "系统错误"),@ApiResponse(code = 200, message = "1 成功,其它为错误,返回格式：{isOk:1,data[{}]},data中的属性参照下方Model",response=OmsOrderBean.class)})
	@RequestMapping("/order/list")
    public void list(OrderRequest orderRequest,HttpServletRequest request,HttpServletResponse response){
		// Starts as null so the variable is defined on the catch path. If list throws, this null
		// is what later reaches outPrintJson.
		ResultBean resultBean = null;
		try {
			resultBean = orderService.list(orderRequest);
		} catch (Exception e) {
			// The exception is logged at error level with its stack trace, and the response status is set to 500.
			logger.error("修改信息异常", e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		// This runs on both paths. After a failure the status is already 500, and outPrintJson
		// receives null instead of a service result.
		this.outPrintJson(response, resultBean);
		
	}
	
	@ApiOperation(httpMethod="GET",value="订单详情接口")
	@ApiResponses(value = {@ApiResponse(code = 500, message = "系统错误"),@ApiResponse(code = 200, message = "1 成功,其它为错误,返回格式：{isOk:1,data[{}]},data中的属性参照下方Model",response=OmsOrderBean.class)})
	@RequestMapping("/order/detail")
    public void detail(OrderDetailRequest orderDetailRequest,HttpServletRequest request,HttpServletResponse response){
		ResultBean resultBean = null;
		try {
			// Same flow as list, with OrderDetailRequest as the bound parameter bean. Here too, a
			// failure falls through to the write with a null result.
			resultBean = orderService.detail(orderDetailRequest);
		} catch (Exception e) {
			logger.error("修改信息异常", e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		this.outPrintJson(response, resultBean);
		
	}
	
	@ApiOperation(httpMethod="GET",value="订单商品列表接口")
	@ApiResponses(value = {@ApiResponse(code = 500, message = "系统错误"),@ApiResponse(code = 200, message = "1 成功,其它为错误,返回格式：{isOk:1,data[{}]},data中的属性参照下方Model",response=OmsOrderGoodsBean.class)})
	@RequestMapping("/orderGoods/list")
    public void orderGoodsList(OrderGoodsRequest orderGoodsRequest,HttpServletRequest request,HttpServletResponse response){
		ResultBean resultBean = null;
		try {
			// Same catch-and-write flow for the goods of an order. The Swagger response model here
			// is OmsOrderGoodsBean instead of OmsOrderBean.
			resultBean = orderService.orderGoodsList(orderGoodsRequest);
		} catch (Exception e) {
			logger.error("修改信息异常", e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		this.outPrintJson(response, resultBean);
		
	}
}
