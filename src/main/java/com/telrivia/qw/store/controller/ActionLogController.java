/*
 * Serves the action-log screens. A list page carries the current user's button permissions, a
 * detail page shows one log entry looked up by numeric id, and an AJAX search returns a page of
 * entries as JSON. The search reads trimmed request parameters and copies each non-blank filter
 * into both a ParaSearchActionLog and a loose parameter map. It hands both to
 * ActionLogService.selectStoreList. View names come from getLogView in BaseController.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.auth.pojo.UserStore;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;
import com.telrivia.qw.store.biz.service.AccountService;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.po.ActionLogBean;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;
import com.telrivia.qw.store.pojo.para.ParaSearchActionLog;
import com.telrivia.qw.store.pojo.result.ResultActionLog;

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
 * 方法日志
 *
 */
@Controller
public class ActionLogController extends BaseController {
	
	/**
	 * Supplies the detail lookup and the paged search; both calls take a ParaSearchActionLog that
	 * the handler fills.
	 */
	@Autowired
	private ActionLogService actionLogService;
	
	/**
	 * Used only to fetch the button permission map shown on the list page.
	 */
	@Autowired
	private AccountService accountService;
	
	/**
	 * 跳转到操作日志页面
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/page/toLogPage.do")
	public ModelAndView toLogPage(HttpServletRequest request,
			HttpServletResponse response){
		
		ModelAndView returnView=new ModelAndView();
		returnView.setViewName(getLogView("log"));
		// The logged-in user is read from the request, and that user's name keys the permission
		// lookup; the resulting map reaches the view as DATA_BTN.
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
	@RequestMapping("/page/toLogDetailPage.do")
	public ModelAndView toOrderDetailPage(HttpServletRequest request, HttpServletResponse response) throws Exception{
		
		// The id must parse as an int: Integer.valueOf throws NumberFormatException for a missing
		// or non-numeric value, and the exception propagates out of the handler.
		String id = StringUtils.trim(request.getParameter("id"));
		
		ModelAndView returnView = new ModelAndView();
		ParaSearchActionLog paraBean = new ParaSearchActionLog();
		paraBean.setActionId(Integer.valueOf(id));
		
		// The service result is placed in the model as result_bean for the logDetail view.
		ResultActionLog result = actionLogService.getActionLogBeanByPara(paraBean);
		returnView.addObject("result_bean", result);
		returnView.setViewName(getLogView("logDetail"));
		return returnView;
	}
	
	/**
	 * 分页查询方法操作日志列表
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping("/page/doSearchActionLog.do")
	public void doSearchActionLogFunction(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		Map<String, Object> resultBean=new HashMap<String, Object>();
		ParaSearchActionLog paraBean=new ParaSearchActionLog();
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
		String createName = StringUtils.trim(request.getParameter("createName"));
		String returnStatus = StringUtils.trim(request.getParameter("returnStatus"));

		// NumberUtils.toInt yields 0 when the value is absent or not a number, so cur_page=abc
		// reaches the service as page 0; what page 0 means is up to the service.
		paraBean.setCurrent_page(NumberUtils.toInt(curPage));
		paraBean.setPage_size(NumberUtils.toInt(pageSize));
		
		// paramMap repeats every filter as its raw trimmed string, including the three byte-valued
		// ones, while paraBean holds the typed values.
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
			// type, status and invokeStatus must fit in a byte; a value such as 300 or x makes
			// Byte.valueOf throw NumberFormatException before any query runs.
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
			// A date-only upper bound such as yyyy-MM-dd is extended to 23:59:59 of that day so
			// entries from the whole final day match; the extended string goes to both paraBean
			// and paramMap.
			orderTimeTo = orderTimeTo+" 23:59:59";
			paraBean.setOrderTimeTo(orderTimeTo);
			paramMap.put("orderTimeTo", orderTimeTo);
		}
		// createName and returnStatus act as filters only through paramMap; paraBean gets no value
		// for them.
		if(StringUtils.isNotBlank(createName)){
			paramMap.put("createName", createName);
		}
		if(StringUtils.isNotBlank(returnStatus)){
			paramMap.put("returnStatus", returnStatus);
		}
		
		Pages<ActionLogBean> result = actionLogService.selectStoreList(paraBean, paramMap);
		// isOk is 0 whenever the service returns a page object, even one with no rows; 1 is sent
		// only for a null result, and then the result key is absent.
		if (result != null) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "查询信息成功");
			resultBean.put("result", result);
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "查询信息为空");
		}
		// Writes resultBean to the response, passing yyyy-MM-dd HH:mm:ss as the date pattern.
		AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
	}
}
