package com.telrivia.api.controller;

import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.B2bOrderReserveRequest;
import com.telrivia.qw.store.biz.service.B2bOrderReserveService;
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

/**
 * Entry point for B2B reservation orders. The handler writes its own response through
 * outPrintJson, so it returns void and no view is resolved.
 */
@Controller
@Api(tags = "B2B预约单")
public class B2bServiceController extends BaseController {

	private static final Logger logger = Logger
        	.getLogger(B2bServiceController.class);
	
	@Autowired
	private B2bOrderReserveService b2bOrderReserveService;
	
	/**
	 *B2B预约单下单接口
	 * @param orderReserveRequest
	 * @param request
	 * @param response
	 */
	@ApiOperation(httpMethod = "GET", value = "B2B预约单下单接口")
	@ApiResponses({
			@ApiResponse(code = 500, message = "系统错误"),
			@ApiResponse(code = 200, message = "1 成功,其它为错误,返回格式：{isOk:1,data[{}]},data中的属性参照下方Model", response = ResultBean.class) })
	@RequestMapping("/b2bServiceOrder/unifiedOrder")
	public void unifiedOrder(B2bOrderReserveRequest orderReserveRequest,HttpServletRequest request,
        HttpServletResponse response){
		ResultBean resultBean=null;
		try {
			// Fields of the request bean are bound from request parameters by name, since there is
			// no body annotation. If the service throws, the error is logged and the response gets
			// an error status instead of a null result.
			resultBean=b2bOrderReserveService.unifiedOrder(orderReserveRequest);
		} catch (Exception e) {
			logger.error("B2B reservation unifiedOrder failed", e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return;
		}
    	outPrintJson(request, response, resultBean);
	}
}
