/*
 * Exposes store list and store detail lookups. Each delegates its bound request bean to
 * StoreService and writes the ResultBean as JSON through outPrintJson. Both handlers return right
 * after a service exception, which leaves a 500 status and an empty body. The logger and the
 * injected service are the only shared members.
 */
package com.telrivia.api.controller;

import com.telrivia.qw.store.api.bean.StoreBean;
import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.StoreDetailRequest;
import com.telrivia.qw.store.api.bean.request.StoreRequest;
import com.telrivia.qw.store.biz.api.service.StoreService;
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
@Api(tags = { "门店" })
public class StoreController extends BaseController {
	private final static Logger logger = Logger.getLogger(StoreController.class);
	@Autowired
	private StoreService storeService;

	@ApiOperation(httpMethod = "GET", value = "门店列表接口")
	@ApiResponses(value = {
			@ApiResponse(code = 500, message = "系统错误"),
			@ApiResponse(code = 200, message = "1 成功,其它为错误,返回格式：{isOk:1,data[{}]},data中的属性参照下方Model", response = StoreBean.class)})
	@RequestMapping("/page//store/list")
	public void list(StoreRequest storeRequest, HttpServletRequest request, HttpServletResponse response) {
		// Null if the service throws. The request then ends with status 500 and no body.
		ResultBean resultBean = null;
		try {
			resultBean = storeService.list(storeRequest);
		} catch (Exception e) {
			// The exception is concatenated into the message, so this error-level entry holds only
			// the exception's toString text and no stack trace.
			logger.error("修改信息异常" + e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			// This return keeps outPrintJson from running with the null result, so a failed lookup
			// writes no body.
			return;
		}
		this.outPrintJson(response, resultBean);

	}

	@ApiOperation(httpMethod = "GET", value = "门店详情接口")
	@ApiResponses(value = { @ApiResponse(code = 500, message = "系统错误"), @ApiResponse(code = 200, message = "1 成功,其它为错误,返回格式：{isOk:1,data[{}]},data中的属性参照下方Model", response = StoreBean.class) })
	@RequestMapping("/page//store/detail")
	public void detail(StoreDetailRequest storeDetailRequest, HttpServletRequest request, HttpServletResponse response) {
		ResultBean resultBean = null;
		try {
			// detail mirrors list, with the same concatenated error log and the same early return
			// after setting status 500.
			resultBean = storeService.detail(storeDetailRequest);
		} catch (Exception e) {
			logger.error("修改信息异常" + e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return;
		}
		this.outPrintJson(response, resultBean);

	}
}
