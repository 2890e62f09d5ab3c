/*
 * Serves the message-template admin pages. Two methods render views: the list page, with the
 * current user's button permissions from AccountService, and a shared add/edit page. The others
 * answer Ajax calls to update, add, mark deleted and page-search templates through
 * MsgTemplateService. Each Ajax answer is a map whose "isOk" is 0 on success and 1 on failure,
 * with a "msg" text, written out by AjaxUtil. Request parameters are copied into a fresh
 * MsgTemplateBean that carries the values to the service.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.auth.pojo.UserStore;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;
import com.telrivia.qw.store.biz.service.AccountService;
import com.telrivia.qw.store.biz.service.MsgTemplateService;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.common.RegExpValidator;
import com.telrivia.qw.store.po.user.MsgTemplateBean;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class MsgTemplateController extends BaseController {
	
	@Autowired
	private MsgTemplateService msgTemplateService;
	@Autowired
	private AccountService accountService;

	@RequestMapping("/page/toMsgPage.do")
	public ModelAndView toMsgPage(HttpServletRequest request, HttpServletResponse response) {
		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(getMsgView("msg"));

		//拿到当前登录用户的信息
		AuthUserBean user_data = UserStore.get(request);
		String userId = "";
		// With no logged-in user, userId stays the empty string and permissions are still looked
		// up for it.
		if(user_data != null){
			userId = user_data.getUserName();
		}
		//拿到当前登录用户的按钮权限信息
		Map<String, Object> result = accountService.getBtnPermissionList(userId);
		returnView.addObject("DATA_BTN", result);
		return returnView;
	}
	
	@RequestMapping("/page/toEditMsgTemplatePage.do")
	public ModelAndView toEditMsgTemplatePage(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ModelAndView returnView = new ModelAndView();
		String id = StringUtils.trim(request.getParameter("id"));
		
		// check parame not blank and numeric
		if (!(StringUtils.isBlank(id) || !RegExpValidator.IsIntNumber(id))) {
			MsgTemplateBean paraBean = new MsgTemplateBean();
			paraBean.setMsgId(NumberUtils.toInt(id));
			MsgTemplateBean resultBean = msgTemplateService.getMsgTemplateBeanByPara(paraBean);
			returnView.setViewName(getMsgView("addEditMsg"));
			returnView.addObject("result_bean", resultBean);
			returnView.addObject("flag", "edit");
			return returnView ;
		}
		returnView.addObject("flag", "add");
		returnView.setViewName(getMsgView("addEditMsg"));
		return returnView;
	}	
	
	@RequestMapping("/page/updateMsg.do")
	public void updateMsg(HttpServletRequest request, HttpServletResponse response) throws Exception {
		Map<String, Object> resultBean = new HashMap<String, Object>();
		MsgTemplateBean paraBean = new MsgTemplateBean();
		
		String msgId = request.getParameter("msgId");
		String msgCode = request.getParameter("msgCode");
		String msgName = request.getParameter("msgName");
		String msgContent = request.getParameter("msgContent");
		if (StringUtils.isNotEmpty(msgId)) {
			// msgId is not checked as numeric here, so a value such as "x" makes Integer.valueOf
			// throw NumberFormatException out of the method.
			paraBean.setMsgId(Integer.valueOf(msgId.trim()));
		}
		
		// Absent or empty fields are left unset on the bean, while present ones are trimmed before
		// being passed to the service.
		if (StringUtils.isNotEmpty(msgCode)) {
			paraBean.setMsgCode(msgCode.trim());
		}
		if (StringUtils.isNotEmpty(msgName)) {
			paraBean.setMsgName(msgName.trim());
		}
		if (StringUtils.isNotEmpty(msgContent)) {
			paraBean.setMsgContent(msgContent.trim());
		}
		paraBean.setCreateDate(new Date());
		paraBean.setLastUpdateDate(new Date());
		
		if (msgTemplateService.updateMsgTemplateByPara(paraBean)) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "修改模板信息成功");
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "修改模板信息失败");
		}
		AjaxUtil.writeString2Front(response, resultBean);
	}
	
	@RequestMapping("/page/addMsg.do")
	public void addMsg(HttpServletRequest request, HttpServletResponse response) throws Exception {
		Map<String, Object> resultBean = new HashMap<String, Object>();
		MsgTemplateBean paraBean = new MsgTemplateBean();
		
		String msgCode = request.getParameter("msgCode");
		String msgName = request.getParameter("msgName");
		String msgContent = request.getParameter("msgContent");
		
		// Only emptiness is checked, so a whitespace-only code passes. Unlike updateMsg, the
		// values here are stored untrimmed.
		if(StringUtils.isEmpty(msgCode)){
			resultBean.put("isOk", 1);
			resultBean.put("msg", "模板编码不能为空!");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}else{
			// The duplicate check looks up the exact, untrimmed code before any insert; a match
			// stops the request with isOk 1.
			MsgTemplateBean tmpBean = msgTemplateService.selectByMsgCode(msgCode);
			if(tmpBean != null){
				resultBean.put("isOk", 1);
				resultBean.put("msg", "模板编码不能重复!");
				AjaxUtil.writeString2Front(response, resultBean);
				return;
			}
		}
		
		paraBean.setMsgCode(msgCode);
		paraBean.setMsgName(msgName);
		paraBean.setMsgContent(msgContent);
		paraBean.setCreateDate(new Date());
		paraBean.setLastUpdateDate(new Date());
		
		if (msgTemplateService.addMsgTemplate(paraBean)) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "添加店铺信息成功");
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "添加店铺信息失败");
		}
		AjaxUtil.writeString2Front(response, resultBean);
	}
	
	@RequestMapping("/page/delMsg.do")
	public void delMsg(HttpServletRequest request, HttpServletResponse response) throws Exception {
		Map<String, Object> resultBean = new HashMap<String, Object>();
		
		String id = StringUtils.trim(request.getParameter("id"));
		// This uses the same presence-and-integer test as the edit page; for example, " 7 " is
		// trimmed to "7" and accepted.
		if (!(StringUtils.isBlank(id) || !RegExpValidator.IsIntNumber(id))) {

			MsgTemplateBean paraBean = new MsgTemplateBean();
			paraBean.setMsgId(NumberUtils.toInt(id));
			// Deletion sends the id together with status -1 to delMsgTemplate, rather than only an
			// id.
			paraBean.setStatus(Byte.valueOf("-1"));
			if (msgTemplateService.delMsgTemplate(paraBean)) {
				resultBean.put("isOk", 0);
				resultBean.put("msg", "删除信息成功");
			} else {
				resultBean.put("isOk", 1);
				resultBean.put("msg", "删除信息失败");
			}
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "id信息错误，请联系管理员！");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
	}
	
	@RequestMapping("/page/doSearchMsg.do")
	public void doSearchMsg(HttpServletRequest request, HttpServletResponse response) throws Exception {
		Map<String, Object> resultBean = new HashMap<String, Object>();
		
		MsgTemplateBean paraBean = new MsgTemplateBean();
		String curPage = StringUtils.trim(request.getParameter("cur_page"));
		String pageSize = StringUtils.trim(request.getParameter("page_size"));
		String code = StringUtils.trim(request.getParameter("code")); 
		String name = StringUtils.trim(request.getParameter("name"));
		String status = StringUtils.trim(request.getParameter("status"));
		paraBean.setMsgCode(code);
		paraBean.setMsgName(name);
		if (StringUtils.isNotEmpty(status)){
			// Byte.valueOf throws on a non-numeric status or one outside -128..127, such as "200".
			// An empty status leaves the filter unset.
			paraBean.setStatus(Byte.valueOf(status));
		}
		// NumberUtils.toInt returns 0 for a missing or non-numeric value, so an absent cur_page or
		// page_size reaches the service as 0.
		paraBean.setCurrent_page(NumberUtils.toInt(curPage));
		paraBean.setPage_size(NumberUtils.toInt(pageSize));
		Pages<MsgTemplateBean> storeResult = msgTemplateService.getMsgTemplateByPara(paraBean);
		
		// isOk is 1 only when the service returns null, so an empty but non-null page still
		// reports success.
		if(storeResult != null) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "查询门店信息成功");
			resultBean.put("result", storeResult);
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "查询门店信息为空");
		}
		AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
	}

}
