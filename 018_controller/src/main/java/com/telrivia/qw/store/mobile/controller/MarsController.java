/*
 * Drives the mobile order search. searchMars renders the search page with the store code, date
 * string and fromNo echoed back, plus a fixed parameter of "3". The page's data request goes to
 * mobileSearchList, which rejects any store code outside the session's allowed list. Otherwise it
 * passes the code as a one-element list to mobileSearchListFunction, which builds the query map,
 * fetches one page of orders and writes the JSON reply.
 */
package com.telrivia.qw.store.mobile.controller;

import com.telrivia.qw.store.biz.service.OmsOrderBeanService;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.dcp.AuthHelper;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;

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

@Controller
public class MarsController extends BaseController {
    private Logger log = LoggerFactory.getLogger(MarsController.class);

    @Autowired
    OmsOrderBeanService omsOrderBeanService;

    @RequestMapping(value = "/page/searchMars.do")
    public ModelAndView searchMars(HttpServletRequest request, HttpServletResponse response) {
        ModelAndView return_view = new ModelAndView();

        String str = request.getParameter("str");     //日期字符串
        String shopCode = request.getParameter("shopCode");  //门店编码
        return_view.addObject("shopCode", shopCode);

        // str is added only when non-blank, so a blank date leaves the view without that key
        // rather than with an empty value.
        if (StringUtils.isNotBlank(str))
            return_view.addObject("str", str);

        String fromNo = request.getParameter("fromNo");
        return_view.addObject("fromNo", fromNo);
        // parameter is always "3" on this page. mobileSearchListFunction forwards whatever
        // parameter the request carries into the query map.
        return_view.addObject("parameter","3");
        return_view.setViewName(getListView("searchlistmars"));
        return return_view;
    }

    /**
     * 查询列表
     */
    @RequestMapping("/page/mobileSearchListMars.do")
    public void mobileSearchList(HttpServletRequest request, HttpServletResponse response) {
        String tempShopCode = request.getParameter("shopCode"); //门店编码
        List<String> sessionShopCode = AuthHelper.getSessionUserEntityAll(request);
        // The check is against the full allowed list, not only the current choice, so any store
        // the session may see can be queried. A rejection is written without a date format.
        if (sessionShopCode == null || !sessionShopCode.contains(tempShopCode)) {
            Map<String, Object> resultBean = new HashMap<String, Object>();
            resultBean.put("isOk", 1);
            resultBean.put("msg", "查询门店信息为空");
            AjaxUtil.writeString2Front(response, resultBean);
            return;
        }
        List<String> shopCode = new ArrayList<>();
        shopCode.add(tempShopCode);
        mobileSearchListFunction(shopCode, request, response);
    }

    /**
     * Takes the store codes as a prepared list and reads every other filter (cNameUp, str,
     * parameter, pageNo, installationTime) from the request itself.
     */
    public void mobileSearchListFunction(List<String> shopCode, HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> paramMap = new HashMap<>();
        String cName = request.getParameter("cNameUp");
        String str = request.getParameter("str");    //字符串穿时间字段以“/”隔开
        String parameter = request.getParameter("parameter");
        Map<String, Object> resultBean = new HashMap<>();
        OmsOrderBean omsOrderBean = new OmsOrderBean();
        log.info("mobileSearchList->shopCode:" + shopCode);
        String cur_page = StringUtils.trim(request.getParameter("pageNo"));
        String page_size = "100";
        // NumberUtils.toInt gives 0 for a missing or non-numeric pageNo. The page size is fixed at
        // 100.
        omsOrderBean.setCurrent_page(NumberUtils.toInt(cur_page));
        omsOrderBean.setPage_size(NumberUtils.toInt(page_size));
        String installationTime = request.getParameter("installationTime");
        paramMap.put("omsOrder", cName);
        //字符串转时间
        if (StringUtils.isNotBlank(str)) {
            // Only the first three "/"-separated parts are used, joined with "-", e.g. "a/b/c/d"
            // becomes "a-b-c".
            String[] split = str.split("/");
            String times = new StringBuilder().append(split[0]).append("-").append(split[1]).append("-").append(split[2]).toString();
            paramMap.put("times", times);
        }
        if (StringUtils.isNotBlank(parameter)) {
            paramMap.put("parameter", parameter);
        }
        paramMap.put("shopCode", shopCode);
        paramMap.put("installationTime", installationTime);
        Pages<OmsOrderBean> listOrder = omsOrderBeanService.selectSeatchList(omsOrderBean, paramMap);
        // A non-null list counts as success even when it is empty. Each order gets
        // serviceAmountTwo set to the text of its serviceAmount before serialization.
        if (listOrder.getList() != null) {
            for (OmsOrderBean list : listOrder.getList()) {
                list.setServiceAmountTwo(list.getServiceAmount().toString());
            }
            resultBean.put("isOk", 0);
            resultBean.put("msg", "查询门店信息成功");
            resultBean.put("result", listOrder);
        } else {
            resultBean.put("isOk", 1);
            resultBean.put("msg", "查询门店信息为空");
        }
        // Date fields in the reply are written with this pattern, unlike the rejection reply,
        // which goes through writeString2Front.
        AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
    }
}
