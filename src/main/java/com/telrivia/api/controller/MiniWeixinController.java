/*
 * Two GET endpoints under the miniweixin prefix. One sends bound share parameters to the mini
 * program service; the other sends login parameters to get a user's open id. Both write the
 * service result through AjaxUtil with dates formatted as yyyy-MM-dd HH:mm:ss. On any exception,
 * each writes the exception message through the same helper instead, and this class never sets an
 * error status, so the client must tell a failure from a result by the body's content.
 */
package com.telrivia.api.controller;

import com.telrivia.qw.store.api.bean.common.ResultBean;
import com.telrivia.qw.store.api.bean.request.WeixinParamBean;
import com.telrivia.qw.store.api.bean.request.WeixinminiParamBean;
import com.telrivia.qw.store.api.bean.request.WeixinminiUser;
import com.telrivia.qw.store.biz.service.MiniWeixinService;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 微信小程序
 */
@Controller
@RequestMapping("miniweixin")
@Api(tags = "微信小程序")
public class MiniWeixinController extends BaseController {

    @Resource
    private MiniWeixinService miniWeixinService;

    /**
     * 分享
     * 
     * @param param
     * @param request
     * @param response
     */
    @ApiOperation(httpMethod = "GET", value = "分享")
	@ApiResponses({
			@ApiResponse(code = 500, message = "系统错误"),
			@ApiResponse(code = 200, message = "1 成功,其它为错误,返回格式：{isOk:1,data[{}]},data中的属性参照下方Model", response = WeixinParamBean.class) })
    @RequestMapping("doShare")
    public void doShare(WeixinParamBean param, HttpServletRequest request, HttpServletResponse response) {
        // Mapped under the class prefix as miniweixin/doShare. The leading slash on getOpenId's
        // mapping does not change how the two paths combine.
        try {
			ResultBean resultBean = miniWeixinService.doShare(param);
			AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
        	// getMessage can return null for exceptions built without a message, so the body
        	// written here may carry no text at all.
        	AjaxUtil.writeStringDateFormat2Front(response, e.getMessage(), "yyyy-MM-dd HH:mm:ss");
        }
    }
    
    /**
     * 获取用户openId
     * 
     * @param passportParamBean
     * @param request
     * @param response
     */
    @ApiOperation(httpMethod = "GET", value = "获取openId")
	@ApiResponses({
			@ApiResponse(code = 500, message = "系统错误"),
			@ApiResponse(code = 200, message = "1 成功,其它为错误,返回格式：{isOk:1,data[{}]},data中的属性参照下方Model", response = WeixinminiUser.class) })
	@RequestMapping("/getOpenId")
    public void getOpenId(WeixinminiParamBean passportParamBean,HttpServletRequest request,
			HttpServletResponse response) {
        try {
			// This follows the same pattern as doShare: a ResultBean on success, or the bare
			// exception message on failure, both written with the same date pattern.
			ResultBean resultBean = miniWeixinService.getOpenId(passportParamBean);
			AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
        } catch (Exception e) {
        	AjaxUtil.writeStringDateFormat2Front(response, e.getMessage(), "yyyy-MM-dd HH:mm:ss");
        }
    }

}
