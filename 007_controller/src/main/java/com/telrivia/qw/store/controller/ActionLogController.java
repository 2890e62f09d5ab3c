/*
 * Serves the action-log pages and a paged search over action-log records, all backed by the
 * injected ActionLogService. Two handlers return views named through the inherited getLogView
 * helper: a list page, and a detail page filled with one record looked up by the numeric id
 * parameter. The search handler copies trimmed request parameters into a ParaSearchActionLog, sets
 * only the filters that are not blank, and asks the service for a Pages result. It then writes a
 * map holding isOk, msg and, on success, the page through AjaxUtil, with dates formatted to
 * seconds.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.biz.service.ActionLogService;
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

@Controller
public class ActionLogController extends BaseController {

    @Autowired
    private ActionLogService actionLogService;

    /**
     * 跳转log页面
     */
    @RequestMapping(value = "/page/toLogPage.do")
    public ModelAndView toLogPage(HttpServletRequest request, HttpServletResponse response) {
        ModelAndView returnView = new ModelAndView();

        returnView.setViewName(getLogView("log"));

        return returnView;
    }

    /**
     * 跳转logDetail
     */
    @RequestMapping(value = "/page/toLogDetailPage.do")
    public ModelAndView toOrderDetailPage(HttpServletRequest request, HttpServletResponse response) throws Exception {

        // StringUtils.trim returns null for a missing id, and Integer.valueOf then throws
        // NumberFormatException, as it does for text such as "12a", so the request fails before
        // the service is called.
        String id = StringUtils.trim(request.getParameter("id"));

        ModelAndView returnView = new ModelAndView();
        ParaSearchActionLog paraBean = new ParaSearchActionLog();
        paraBean.setActionId(Integer.valueOf(id));
        ResultActionLog result = actionLogService.getActionLogBeanByPara(paraBean);
        returnView.addObject("result_bean", result);
        returnView.setViewName(getLogView("logDetail"));

        return returnView;
    }

    /**
     * 搜索action log
     */
    @RequestMapping(value = "/page/doSearchActionLog.do")
    public void doSearchActionLogFunction(HttpServletRequest request, HttpServletResponse response) throws Exception {

        Map<String, Object> resultBean = new HashMap<>();
        ParaSearchActionLog paraBean = new ParaSearchActionLog();

        String curPage = StringUtils.trim(request.getParameter("cur_page"));
        String pageSize = StringUtils.trim(request.getParameter("page_size"));

        String omsOrderSn = StringUtils.trim(request.getParameter("masterOrderSn"));
        String actionName = StringUtils.trim(request.getParameter("actionName"));
        String type = StringUtils.trim(request.getParameter("type"));
        String method = StringUtils.trim(request.getParameter("method"));
        String status = StringUtils.trim(request.getParameter("status"));
        String invokeStatus = StringUtils.trim(request.getParameter("invokeStatus"));
        String orderNo = StringUtils.trim(request.getParameter("orderNo"));

        // NumberUtils.toInt returns 0 for a missing or unparsable value, so cur_page "abc" or an
        // absent page_size becomes 0 instead of raising an error.
        paraBean.setCurrent_page(NumberUtils.toInt(curPage));
        paraBean.setPage_size(NumberUtils.toInt(pageSize));


        // Each filter is set only when it has non-whitespace text, so blank fields keep the bean's
        // default and add no condition to the search.
        if(StringUtils.isNotBlank(omsOrderSn)){
            paraBean.setMasterOrderSn(omsOrderSn);
        }
        if(StringUtils.isNotBlank(actionName)){
            paraBean.setActionName(actionName);
        }
        // Byte.valueOf throws for non-numeric text or values outside -128 to 127, so type "300"
        // fails the whole request, and the same holds for status and invokeStatus.
        if(StringUtils.isNotBlank(type)){
            paraBean.setType(Byte.valueOf(type));
        }
        if(StringUtils.isNotBlank(method)){
            paraBean.setMethod(method);
        }
        if(StringUtils.isNotBlank(status)){
            paraBean.setStatus(Byte.valueOf(status));
        }
        if(StringUtils.isNotBlank(invokeStatus)){
            paraBean.setInvokeStatus(Byte.valueOf(invokeStatus));
        }

        if(StringUtils.isNotBlank(orderNo)){
            paraBean.setOrderNo(orderNo);
        }


        Pages<ResultActionLog> result = actionLogService.getActionLogByPara(paraBean);

        // Only a null result counts as failure, so an empty page still returns isOk 0 with the
        // success message.
        if(result != null){
            resultBean.put("isOk", 0);
            resultBean.put("msg", "查询信息成功");
            resultBean.put("result", result);
        }else{
            resultBean.put("isOk",1);
            resultBean.put("msg","查询信息为空");
        }

        AjaxUtil.writeStringDateFormat2Front(response,resultBean,"yyyy-MM-dd HH:mm:ss");
    }
}
