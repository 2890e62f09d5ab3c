/*
 * Handles two reservation endpoints, one for reserving a store and one for reserving a time. Each
 * binds its request bean, passes it to ReverseService and writes the ResultBean as JSON through
 * outPrintJson. As in the order controller, an exception sets status 500, and execution then still
 * reaches outPrintJson with a null result.
 */
package com.telrivia.api.controller;

import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.ReserveStoreRequest;
import com.telrivia.qw.store.api.bean.request.ReserveTimeRequest;
import com.telrivia.qw.store.biz.api.service.ReverseService;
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
@Api(tags = { "预约" })
public class ReserveController extends BaseController {
	private final static Logger logger = Logger.getLogger(ReserveController.class);
	@Autowired
	private ReverseService reverseService;
	
	@ApiOperation(httpMethod="GET",value="预约门店接口")
	@ApiResponses(value = {@ApiResponse(code = 500, message = "系统错误"),@ApiResponse(code = 200, message = "1 成功,其它为错误,返回格式：{isOk:1,data[{}]},data中的属性参照下方Model",response=ResultBean.class)})
	@RequestMapping("/orderServiceStore/reverse")
    public void storeConfirm(ReserveStoreRequest reserveStoreRequest,HttpServletRequest request,HttpServletResponse response){
		// Stays null if storeReverse throws. That null is passed to outPrintJson after the 500
		// status has been set.
		ResultBean resultBean = null;
		try {
			resultBean = reverseService.storeReverse(reserveStoreRequest);
		} catch (Exception e) {
			// The exception is concatenated into the message and logged at info level. Only its
			// toString text is recorded, with no stack trace, unlike the error-level calls that
			// take the exception as an argument.
			logger.info("修改信息异常"+e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		this.outPrintJson(response, resultBean);
		
	}
	@ApiOperation(httpMethod="GET",value="预约时间接口")
	@ApiResponses(value = {@ApiResponse(code = 500, message = "系统错误"),@ApiResponse(code = 200, message = "1 成功,其它为错误,返回格式：{isOk:1,data[{}]},data中的属性参照下方Model",response=ResultBean.class)})
	@RequestMapping("/orderServiceTime/reverse")
    public void timeConfirm(ReserveTimeRequest reserveTimeRequest,HttpServletRequest request,HttpServletResponse response){
		ResultBean resultBean = null;
		try {
			// timeReverse gets the same handling as storeReverse: an info-level log of the
			// exception text, a 500 status, and a fall-through to the write.
			resultBean = reverseService.timeReverse(reserveTimeRequest);
		} catch (Exception e) {
			logger.info("修改信息异常"+e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}
		this.outPrintJson(response, resultBean);
		
	}
}
