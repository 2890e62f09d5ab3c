/*
 * Serves the screens for the action-log history records: a list page with the user's button
 * permissions, a detail page for one record by numeric id, and an AJAX paged search returning
 * JSON. Search parameters are trimmed, and each non-blank filter is copied into a
 * ParaSearchActionLogHistory and into a string-keyed map; both go to
 * ActionLogHistoryService.selectStoreList. View names are resolved through getLogHistoryView from
 * BaseController.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.auth.pojo.UserStore;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;
import com.telrivia.qw.store.biz.service.AccountService;
import com.telrivia.qw.store.biz.service.ActionLogHistoryService;
import com.telrivia.qw.store.po.ActionLogHistory;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;
import com.telrivia.qw.store.pojo.para.ParaSearchActionLogHistory;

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

/**
 * 方法日志  历史表
 *
 */
@Controller
public class ActionLogHistoryController extends BaseController {
	
	/**
	 * Backs the detail lookup and the paged search, both driven by a ParaSearchActionLogHistory
	 * built per request.
	 */
	@Autowired
	private ActionLogHistoryService actionLogHistoryService;
	
	/**
	 * Used only to load the button permission map for the list page.
	 */
	@Autowired
	private AccountService accountService;
	
	/**
	 * 跳转到操作日志页面
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/page/toLogHistoryPage.do")
	public ModelAndView toLogPage(HttpServletRequest request,
			HttpServletResponse response){
		
		ModelAndView returnView=new ModelAndView();
		returnView.setViewName(getLogHistoryView("log"));
		// The current user comes from the request; the user name selects the permission map, which
		// the view receives as DATA_BTN.
		AuthUserBean user_data = UserStore.get(request);
		//获取该用户下的按钮权限列表
		Map<String, Object> result = accountService.getBtnPermissionList(user_data.getUserName());
		returnView.addObject("DATA_BTN", result);
		return returnView;
	}
	
	/**
	 * 跳转到操作日志明细页面
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception 
	 */
	@RequestMapping("/page/toLogHistoryDetailPage.do")
	public ModelAndView toOrderDetailPage(HttpServletRequest request, HttpServletResponse response) throws Exception{
		
		// Integer.valueOf needs a numeric id; a missing or non-numeric value raises
		// NumberFormatException out of the handler.
		String id = StringUtils.trim(request.getParameter("id"));
		
		ModelAndView returnView = new ModelAndView();
		ParaSearchActionLogHistory paraBean = new ParaSearchActionLogHistory();
		paraBean.setActionId(Integer.valueOf(id));
		
		// The history record goes to the logDetail view under result_bean.
		ActionLogHistory result = actionLogHistoryService.getActionLogBeanByPara(paraBean);
		returnView.addObject("result_bean", result);
		returnView.setViewName(getLogHistoryView("logDetail"));
		return returnView;
	}
	
	/**
	 * 分页查询方法操作日志列表
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping("/page/doSearchActionLogHistory.do")
	public void doSearchActionLogFunction(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		Map<String, Object> resultBean=new HashMap<String, Object>();
		ParaSearchActionLogHistory paraBean=new ParaSearchActionLogHistory();
		String curPage=StringUtils.trim(request.getParameter("cur_page"));
		String pageSize=StringUtils.trim(request.getParameter("page_size"));
		
		String omsOrderSn = StringUtils.trim(request.getParameter("masterOrderSn"));
		String actionName = StringUtils.trim(request.getParameter("actionName"));
		String type = StringUtils.trim(request.getParameter("type"));
		String method = StringUtils.trim(request.getParameter("method"));
		String status = StringUtils.trim(request.getParameter("status"));
		String invokeStatus = StringUtils.trim(request.getParameter("invokeStatus"));
		String orderNo = StringUtils.trim(request.getParameter("orderNo"));
		String orderTimeFrom = StringUtils.trim(request.getParameter("orderTimeFrom"));
		String orderTimeTo = StringUtils.trim(request.getParameter("orderTimeTo"));

		// NumberUtils.toInt turns a missing or unparseable value into 0, so page_size=x is passed
		// on as 0.
		paraBean.setCurrent_page(NumberUtils.toInt(curPage));
		paraBean.setPage_size(NumberUtils.toInt(pageSize));
		
		// paramMap holds each filter as its trimmed string, while paraBean gets typed values; the
		// byte filters appear as strings here.
		Map<String, Object> paramMap = new HashMap<String, Object>();
		if(StringUtils.isNotBlank(omsOrderSn)){
			paraBean.setMasterOrderSn(omsOrderSn);
			paramMap.put("masterOrderSn", omsOrderSn);
		}
		if(StringUtils.isNotBlank(actionName)){
			paraBean.setActionName(actionName);
			paramMap.put("actionName", actionName);
		}
		if(StringUtils.isNotBlank(type)){
			// type, status and invokeStatus are parsed with Byte.valueOf, so anything outside
			// -128..127 or non-numeric throws NumberFormatException before the query.
			paraBean.setType(Byte.valueOf(type));
			paramMap.put("type", type);
		}
		if(StringUtils.isNotBlank(method)){
			paraBean.setMethod(method);
			paramMap.put("method", method);
		}
		if(StringUtils.isNotBlank(status)){
			paraBean.setStatus(Byte.valueOf(status));
			paramMap.put("status", status);
		}
		if(StringUtils.isNotBlank(invokeStatus)){
			paraBean.setInvokeStatus(Byte.valueOf(invokeStatus));
			paramMap.put("invokeStatus", invokeStatus);
		}
		if(StringUtils.isNotBlank(orderNo)){
			paraBean.setOrderNo(orderNo);
			paramMap.put("orderNo", orderNo);
		}
		if(StringUtils.isNotBlank(orderTimeFrom)){
			paraBean.setOrderTimeFrom(orderTimeFrom);
			paramMap.put("orderTimeFrom", orderTimeFrom);
		}
		if(StringUtils.isNotBlank(orderTimeTo)){
			// A day-only end bound is widened to 23:59:59 of that day so the last day is included
			// in full; both paraBean and paramMap receive the widened string.
			orderTimeTo = orderTimeTo+" 23:59:59";
			paraBean.setOrderTimeTo(orderTimeTo);
			paramMap.put("orderTimeTo", orderTimeTo);
		}
		
		Pages<ActionLogHistory> result = actionLogHistoryService.selectStoreList(paraBean, paramMap);
		// A non-null page, even an empty one, reports isOk 0 with the page under result; only a
		// null result reports isOk 1 without a result key.
		if (result != null) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "查询信息成功");
			resultBean.put("result", result);
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "查询信息为空");
		}
		// Sends resultBean to the client, passing yyyy-MM-dd HH:mm:ss as the date pattern.
		AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
	}
}
