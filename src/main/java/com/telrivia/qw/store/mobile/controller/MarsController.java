/*
 * Handles the mobile order-search pages: searchMars picks the search view, and two AJAX endpoints
 * return paged order lists, one per view. The plain search first checks that the requested store
 * code is granted to the session. It then builds a parameter map of name, date, category and store
 * for omsOrderBeanService.selectSeatchList, and decrypts stored mobile numbers in the results. The
 * TAP search skips the store check and queries service orders by a single name key.
 * installationServiceOrder passes one order number to the service for acceptance.
 */
package com.telrivia.qw.store.mobile.controller;

import com.telrivia.qw.store.biz.service.OmsOrderBeanService;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.dcp.AuthHelper;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;
import com.telrivia.qw.store.pojo.util.DES;
import com.telrivia.qw.store.pojo.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * mars查询列表
 *
 */
@Controller
public class MarsController extends BaseController {
    private Logger log = LoggerFactory.getLogger(MarsController.class);
    @Autowired
    OmsOrderBeanService omsOrderBeanService;
    
    /**
     * 跳转搜索列表
     */
    @RequestMapping("/page/searchMars.do")
	public ModelAndView searchMars(HttpServletRequest request, HttpServletResponse response) {
    	ModelAndView return_view = new ModelAndView();
    	String str = request.getParameter("str");
    	String shopCode = request.getParameter("shopCode");
    	return_view.addObject("shopCode", shopCode);
    	if(StringUtils.isNotBlank(str)) {
    		return_view.addObject("str", str);
    	}
        String fromNo = request.getParameter("fromNo");
        return_view.addObject("fromNo", fromNo);
    	// The view always receives parameter "3", and the page passes it back to
    	// mobileSearchListFunction as its category filter.
    	return_view.addObject("parameter", "3");
    	// A fromNo containing "TAP" anywhere selects the TAP list view. Any other value, or none,
    	// selects the ordinary one.
    	if(StringUtils.isNotEmpty(fromNo) && fromNo.indexOf("TAP") >= 0) {
    		return_view.setViewName(getListView("searchlistmarstap"));
    	} else {
    		return_view.setViewName(getListView("searchlistmars"));
    	}
    	return return_view;
    }

    /**
     * 搜索列表
     */
    @RequestMapping("/page/mobileSearchListMars.do")
    public void mobileSearchList(HttpServletRequest request, HttpServletResponse response) {
    	String tempShopCode = request.getParameter("shopCode");
    	List<String> sessionShopCode = AuthHelper.getSessionUserEntityAll(request);
    	// An absent shopCode parameter (null) is not in the granted list, so it is rejected here
    	// like an unknown code.
    	if (sessionShopCode == null || !sessionShopCode.contains(tempShopCode)) {
    		Map<String, Object> resultBean = new HashMap<String, Object>();
    		resultBean.put("isOk", 1);
    		resultBean.put("msg", "查询门店信息为空");
    		AjaxUtil.writeString2Front(response, resultBean);
    		return;
    	}
    	List<String> shopCode = new ArrayList<String>();
    	// The query takes a list of store codes, so the single checked code is wrapped in a
    	// one-element list.
    	shopCode.add(tempShopCode);
    	mobileSearchListFunction(shopCode, request, response);
    }

    /**
     * 搜索列表
     */
    public void mobileSearchListFunction(List<String> shopCode, HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        String cName = request.getParameter("cNameUp");
        String str = request.getParameter("str");
		String parameter = request.getParameter("parameter");
        Map<String, Object> resultBean = new HashMap<String, Object>();
        OmsOrderBean omsOrderBean = new OmsOrderBean();
        log.info("mobileSearchList->shopCode:" + shopCode);
        // 当前第几页
		String cur_page = StringUtils.trim(request.getParameter("pageNo"));
		// 每页条数
		String page_size = "100";
        // NumberUtils.toInt gives 0 for a missing or non-numeric pageNo. Page size is fixed at 100
        // rows.
        omsOrderBean.setCurrent_page(NumberUtils.toInt(cur_page));
        omsOrderBean.setPage_size(NumberUtils.toInt(page_size));
        String installationTime = request.getParameter("installationTime");
        // A name that StringUtil.mobileVerification accepts is DES-encrypted before the query, so
        // it is compared against stored encrypted values. Other names are passed as typed.
        if(StringUtils.isNotBlank(cName)&&StringUtil.mobileVerification(cName)){
            cName=DES.encryptIt(cName);
        }
        paramMap.put("omsOrderMars", cName);
        if(StringUtils.isNotBlank(str)) {
	        // The date text must have at least three slash-separated parts; "Y/M/D" becomes
	        // "Y-M-D". Parts beyond the third are ignored.
	        String[] split = str.split("/");
			StringBuilder stringBuilder = new StringBuilder();
			StringBuilder append = stringBuilder.append(split[0]).append("-").append(split[1]).append("-")
					.append(split[2]);
			String times = append.toString();
			paramMap.put("times", times);
        }
		if(StringUtils.isNotBlank(parameter)) {
			paramMap.put("parameter", parameter);
		}
        paramMap.put("shopCode", shopCode);
        paramMap.put("installationTime", installationTime);
		Pages<OmsOrderBean> listOrder = omsOrderBeanService.selectSeatchList(omsOrderBean, paramMap);
        if (listOrder.getList() != null) {
        	for(OmsOrderBean list : listOrder.getList()){
				// serviceAmount is copied into a string field for the response, and a null amount
				// would throw here.
				list.setServiceAmountTwo(list.getServiceAmount().toString());
				// Only 32-character mobile values are treated as encrypted and decrypted. Shorter
				// or longer values are returned unchanged.
				if(StringUtils.isNotBlank(list.getMobile())&&list.getMobile().length()==32) {
					list.setMobile(DES.decryptIt(list.getMobile()));
				}
			}
            resultBean.put("isOk", 0);
            resultBean.put("msg", "查询门店信息成功");
            resultBean.put("result", listOrder);
        } else {
            // The empty reply is chosen only when the page's list is null; an empty list still
            // counts as success.
            resultBean.put("isOk", 1);
            resultBean.put("msg", "查询门店信息为空");
        }
        AjaxUtil.writeStringDateFormat2Front(response, resultBean,
                "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 搜索列表
     */
    @RequestMapping("/page/mobileSearchListMarsTap.do")
    public void mobileSearchListTap(HttpServletRequest request, HttpServletResponse response) {
        // Unlike mobileSearchList, this endpoint does no session store-code check before querying.
        mobileSearchListFunctionTap(request, response);
    }

    /**
     * 搜索列表
     */
    public void mobileSearchListFunctionTap(HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> paramMap = new HashMap<String, Object>();
        String cName = request.getParameter("cNameUp");
        Map<String, Object> resultBean = new HashMap<String, Object>();
        OmsOrderBean omsOrderBean = new OmsOrderBean();
        // 当前第几页
		String cur_page = StringUtils.trim(request.getParameter("pageNo"));
		// 每页条数
		String page_size = "100";
        omsOrderBean.setCurrent_page(NumberUtils.toInt(cur_page));
        omsOrderBean.setPage_size(NumberUtils.toInt(page_size));
        // The TAP query gets only the raw cNameUp value under "omsOrder", with no encryption, date
        // or store filter.
        paramMap.put("omsOrder", cName);
		// This query returns ServiceOrderBean rows, and they are sent as returned, with no mobile
		// decryption step.
		Pages<ServiceOrderBean> listOrder = omsOrderBeanService.selectSeatchListTap(omsOrderBean, paramMap);
        if (listOrder.getList() != null) {
            resultBean.put("isOk", 0);
            resultBean.put("msg", "查询门店信息成功");
            resultBean.put("result", listOrder);
        } else {
            resultBean.put("isOk", 1);
            resultBean.put("msg", "查询门店信息为空");
        }
        AjaxUtil.writeStringDateFormat2Front(response, resultBean,
                "yyyy-MM-dd HH:mm:ss");
    }
    
    /**
     * 按钮验收
     */
    @RequestMapping("/page/installationServiceOrder.do")
    public void installationServiceOrder(HttpServletRequest request, HttpServletResponse response) throws Exception {
        Map<String, Object> resultBean = new HashMap<String, Object>();
        String omsOrderSn = request.getParameter("omsOrderSn");
        // Success is reported whenever this call returns. Any exception it throws propagates out
        // of the handler, so no JSON reply is written.
        omsOrderBeanService.installationServiceOrder(omsOrderSn);
		resultBean.put("isOk", 0);
        resultBean.put("msg", "验证成功");
        AjaxUtil.writeString2Front(response, resultBean);
    }
    
    
}
