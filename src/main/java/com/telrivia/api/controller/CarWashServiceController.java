/*
 * Takes a car wash reservation request, passes it to the reservation service, and writes the
 * service's result as JSON through the inherited outPrintJson helper. The result is written only
 * when the service call returns normally. If the call throws, the handler sets status 500 and
 * returns without writing anything itself.
 */
package com.telrivia.api.controller;

import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.CarWashOrderReserveRequest;
import com.telrivia.qw.store.biz.service.CarWashOrderReserveService;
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
@Api(tags = "洗车预约")
public class CarWashServiceController extends BaseController {

	private static final Logger logger = Logger
        	.getLogger(CarWashServiceController.class);
	
	/**
	 * Field injection by type: the handler depends on Spring having set this before any request
	 * arrives.
	 */
	@Autowired
	private CarWashOrderReserveService carWashOrderReserveService;
	
	/**
	 *洗车预约单下单接口
	 * @param orderReserveRequest
	 * @param request
	 * @param response
	 */
	@ApiOperation(httpMethod = "GET", value = "洗车预约接口")
	@ApiResponses({
			@ApiResponse(code = 500, message = "系统错误"),
			@ApiResponse(code = 200, message = "1 成功,其它为错误,返回格式：{isOk:1,data[{}]},data中的属性参照下方Model", response = ResultBean.class) })
	@RequestMapping("/carwashserviceorder/unifiedOrder")
	public void unifiedOrder(CarWashOrderReserveRequest orderReserveRequest,HttpServletRequest request,
        HttpServletResponse response){
		// Starts as null so the variable is definitely assigned. A null reaching the write below
		// can only come from the service itself returning null.
		ResultBean resultBean=null;
		try {
			// Request parameters are bound to the bean by property name. If the service throws,
			// the trace goes to standard error and the response gets a server error status.
			resultBean=carWashOrderReserveService.unifiedOrder(orderReserveRequest);
		} catch (Exception e) {
			e.printStackTrace();
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			// Without this return, outPrintJson would still run after the 500 status and write a
			// null result.
			return;
		}
    	// Reached only on the success path, and passes the service result through unchanged.
    	outPrintJson(request, response, resultBean);
	}
}
