/*
 * Serves the service-order list and detail endpoints. Each binds the query into a request bean,
 * delegates to ServiceService and writes the ResultBean as JSON through outPrintJson. Unlike the
 * order and reservation controllers, a failing call returns right after setting status 500, so
 * outPrintJson only ever runs with the result the service returned. No state is shared beyond the
 * injected service and the logger.
 */
package com.telrivia.api.controller;

import com.telrivia.qw.store.api.bean.ServiceOrderBean;
import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.ServiceOrderDetailRequest;
import com.telrivia.qw.store.api.bean.request.ServiceOrderRequest;
import com.telrivia.qw.store.biz.api.service.ServiceService;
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
@Api(tags = { "服务单" })
public class ServiceController extends BaseController{
	
	private final static Logger logger = Logger.getLogger(ServiceController.class);
	// Spring injects this as the single collaborator of both handlers. Neither handler writes to
	// any field, so concurrent requests share only this reference.
	@Autowired
	private ServiceService serviceService;
	
	@ApiOperation(httpMethod="GET",value="服务单列表接口")
	@ApiResponses(value = {@ApiResponse(code = 500, message = "系统错误"),@ApiResponse(code = 200, message = "1 成功,其它为错误,返回格式：{isOk:1,data[{}]},data中的属性参照下方Model",response=ServiceOrderBean.class)})
	@RequestMapping("/serviceOrder/list")
    public void list(ServiceOrderRequest serviceOrderRequest,HttpServletRequest request,HttpServletResponse response){
		// If list throws, the exception is logged with its stack trace and a 500 status is returned
		// without a body.
		ResultBean resultBean = null;
		try {
			resultBean = serviceService.list(serviceOrderRequest);
		} catch (Exception e) {
			// Passing the exception as a separate argument lets log4j print the full stack trace,
			// not just the exception's text.
			logger.error("修改信息异常", e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			// Without this return, the handler would fall through to outPrintJson with a null
			// ResultBean after the 500 status.
			return;
		}
		this.outPrintJson(response, resultBean);
		
	}
	
	// Same catch-and-write shape as the list endpoint. A failing detail call is logged and
	// answered with a 500 status.
	@ApiOperation(httpMethod="GET",value="服务单详情接口")
	@ApiResponses(value = {@ApiResponse(code = 500, message = "系统错误"),@ApiResponse(code = 200, message = "1 成功,其它为错误,返回格式：{isOk:1,data[{}]},data中的属性参照下方Model",response=ServiceOrderBean.class)})
	@RequestMapping("/serviceOrder/detail")
    public void detail(ServiceOrderDetailRequest serviceOrderDetailRequest,HttpServletRequest request,HttpServletResponse response){
		// Assigned only when detail succeeds. The early return in the catch keeps the initial null
		// from ever being written.
		ResultBean resultBean = null;
		try {
			resultBean = serviceService.detail(serviceOrderDetailRequest);
		} catch (Exception e) {
			logger.error("修改信息异常", e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return;
		}
		this.outPrintJson(response, resultBean);
		
	}
}
