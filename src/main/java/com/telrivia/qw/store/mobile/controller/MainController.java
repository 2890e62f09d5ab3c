/*
 * Serves the mobile console's landing and login pages and the AJAX calls that read and change
 * which store code the session currently works under. mobileIndex wraps every store code granted
 * to the session as a ShopCode option and makes sure a current code is stored, falling back to the
 * first granted code. It then adds that store's flags to the view. setUserSession switches the
 * current code and getUserSession reads it back. getUserList filters the granted codes by a
 * literal substring, and each AJAX reply carries isOk 0 for success and 1 for failure.
 */
package com.telrivia.qw.store.mobile.controller;

import com.alibaba.fastjson.JSON;
import com.telrivia.qw.store.biz.service.StoreBeanService;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.dcp.AuthHelper;
import com.telrivia.qw.store.po.dcp.UserInfo;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;
import com.telrivia.qw.store.pojo.common.ShopCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class MainController extends BaseController {

    @Autowired
    StoreBeanService storeBeanService;

    /**
     * 登陆跳转
     */
    @ResponseBody
    @RequestMapping("/mobileIndex.do")
    public ModelAndView mobileIndex(HttpServletRequest request, HttpServletResponse response){
        // 获取门店信息
        List<String> shopCodeList = AuthHelper.getSessionUserEntityAll(request);
        List<ShopCode> list = new ArrayList<ShopCode>();
        ShopCode shopCode = null;
        // The first granted code is the default selection, used whenever the session has no
        // current code yet.
        String shopCodeTmp = shopCodeList.get(0);
        for(String str : shopCodeList) {
        	shopCode = new ShopCode();
        	shopCode.setTitle(str);
        	shopCode.setValue(str);
        	list.add(shopCode);
        }

        ModelAndView return_view = new ModelAndView();
        return_view.addObject("shopCodeList", shopCodeList);
        return_view.addObject("shopCodeTmp", shopCodeTmp);
        // The same codes go out twice: as a raw list and as JSON of ShopCode objects whose title
        // and value are both the code.
        return_view.addObject("shopCodeJson", JSON.toJSONString(list));
        // 获取登陆用户的session
        List<String> shopCodeSession = AuthHelper.getSessionUserEntity(request);
		// The current code is missing when the list is null, empty, or starts with null; any of
		// these stores the default.
		if (null == shopCodeSession || shopCodeSession.size() <= 0 || null == shopCodeSession.get(0)) {
			//存入默认session
			UserInfo user = new UserInfo();
			// Organizations holds the code followed by a comma, the same format setUserSession
			// writes.
			user.setOrganizations(shopCodeTmp + ",");
            AuthHelper.setSessionUserEntity(request, user);
			return_view.addObject("shopCodeTmp", shopCodeTmp);
		} else {
            // An existing selection wins over the default, so the store lookup below uses the code
            // the user last picked.
            shopCodeTmp = shopCodeSession.get(0);
            return_view.addObject("shopCodeTmp", shopCodeTmp);
            UserInfo user = new UserInfo();
			// Only the first code is written back, so any further entries in the session's current
			// list are dropped.
			user.setOrganizations(shopCodeSession.get(0) + ",");
            AuthHelper.setSessionUserEntity(request, user);
		}
        // 获取当前门店的项目类型
        StoreBean storeBean = storeBeanService.selectByStoreCode(shopCodeTmp);
        if(null != storeBean) {
            String programType = String.valueOf(storeBean.getProgramType());
            return_view.addObject("programType", programType);    
            // 获取当前门店是否能发服务单
            String isService = String.valueOf(storeBean.getIsService());
            return_view.addObject("isService", isService);    
            // 获取当前门店开关是否开启
            String status = String.valueOf(storeBean.getStatus());
            return_view.addObject("status", status);    
        } else {
            // With no store record, the view still gets values: programType "2", isService "0" and
            // status "1", as strings like the found-record case.
            return_view.addObject("programType", "2");
            return_view.addObject("isService", "0");
            return_view.addObject("status", "1");
        }
        return_view.setViewName(getConsoleBaseView("index"));
        return return_view;
    }

    @ResponseBody
    @RequestMapping("/mobileLogin.do")
    public ModelAndView mobileLogin(HttpServletRequest request, HttpServletResponse response){
        ModelAndView return_view = new ModelAndView();
        return_view.setViewName(getConsoleBaseView("login"));
        return return_view;
    }

    @RequestMapping("/page/setUserSession.do")
    public void setUserSession(HttpServletRequest request, HttpServletResponse response) {
    	String shopCode = request.getParameter("shopCode");
        List<String> shopCodeList = AuthHelper.getSessionUserEntityAll(request);
        Map<String, Object> result_bean = new HashMap<String, Object>();
        // A code is accepted only if it is non-empty, at least six characters, and among the
        // session's granted codes. For example, a four-character code fails before the membership
        // check is reached.
        if(StringUtils.isNotEmpty(shopCode) && shopCode.length() >= 6
                && null != shopCodeList && shopCodeList.contains(shopCode)) {
            UserInfo user = new UserInfo();
            user.setOrganizations(shopCode + ",");
            AuthHelper.setSessionUserEntity(request, user);
            result_bean.put("isOk", 0);
            result_bean.put("msg", "查询信息成功");
            result_bean.put("result", user);
        } else {
            // A rejected request gets isOk 1 with no msg or result, and the session selection is
            // left as it was.
            result_bean.put("isOk", 1);
        }
        AjaxUtil.writeStringDateFormat2Front(response, result_bean,
                "yyyy-MM-dd HH:mm:ss");
    }

    @RequestMapping("/page/getUserSession.do")
    public void getUserSession(HttpServletRequest request, HttpServletResponse response) {
    	List<String> storeCode = AuthHelper.getSessionUserEntity(request);
        Map<String, Object> result_bean = new HashMap<String, Object>();
        result_bean.put("isOk", 0);
        result_bean.put("msg", "查询信息成功");
        // Replies with the current store code, or null when the session has none.
        result_bean.put("result", (null == storeCode || storeCode.isEmpty()) ? null : storeCode.get(0));
        AjaxUtil.writeStringDateFormat2Front(response, result_bean,
                "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 模糊查询门店编码
     */
    @RequestMapping("/page/getUserList.do")
    public void getUserList(HttpServletRequest request, HttpServletResponse response) {
    	String name = request.getParameter("name");
    	List<String> shopCodeList = AuthHelper.getSessionUserEntityAll(request);
		List<String> results = new ArrayList<String>();
        // Pattern.quote makes the input match literally, so characters like "." or "*" carry no
        // regex meaning. A null name becomes an empty pattern, and find() on it succeeds for every
        // code, returning the whole list. For example, name "01" keeps any code containing "01"
        // anywhere.
        Pattern pattern = Pattern.compile(Pattern.quote(StringUtils.defaultString(name)));
		for (int i = 0; i < shopCodeList.size(); i++) {
			Matcher matcher = pattern.matcher(shopCodeList.get(i));
			if (matcher.find()) {
				results.add(shopCodeList.get(i));
			}
		}
		List<ShopCode> list = new ArrayList<ShopCode>();
        ShopCode shopCode = null;
        for(String str : results) {
        	shopCode = new ShopCode();
        	shopCode.setTitle(str);
        	shopCode.setValue(str);
        	list.add(shopCode);
        }
        Map<String, Object> result_bean = new HashMap<String, Object>();
        result_bean.put("isOk", 0);
        result_bean.put("msg", "查询信息成功");
        result_bean.put("result", list);

        AjaxUtil.writeStringDateFormat2Front(response, result_bean,
                "yyyy-MM-dd HH:mm:ss");
    }

}
