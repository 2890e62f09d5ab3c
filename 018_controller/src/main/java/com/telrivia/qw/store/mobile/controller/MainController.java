/*
 * Serves the mobile entry page and three AJAX endpoints that track which store code the session is
 * working with. The index page offers three fixed codes and takes the session's current code, or
 * the first fixed code if there is none. It writes that choice back into the session as a new
 * UserInfo, then looks up the store to expose its program type, service flag and status to the
 * view. setUserSession switches only to a code in the session's full allowed list, getUserSession
 * reads the current code back, and getUserList filters the allowed list by literal text.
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

    @ResponseBody
    @RequestMapping("/mobileIndex.do")
    public ModelAndView mobileIndex(HttpServletRequest request, HttpServletResponse response) {
        // The three codes are fixed here, and the first one is the default when the session holds
        // no usable choice.
        List<String> shopCodeList = new ArrayList<String>();
        shopCodeList.add("168168");
        shopCodeList.add("113988");
        shopCodeList.add("112451");


        //返回list<ShopCode>(title,value)
        List<ShopCode> list=new ArrayList<ShopCode>();
        ShopCode shopCode=null;
        //默认门店编号
        String shopCodeTmp = shopCodeList.get(0);

        // Each code becomes a ShopCode whose title and value are the same string. The list is
        // serialized below as shopCodeJson for the page's picker.
        for (String str: shopCodeList
             ) {
            shopCode=new ShopCode();
            shopCode.setTitle(str);
            shopCode.setValue(str);
            list.add(shopCode);
        }

        ModelAndView return_view = new ModelAndView();
        return_view.addObject("shopCodeList", shopCodeList);
        // shopCodeTmp is put here and then overwritten by whichever branch below runs, so the view
        // ends up with the code that was actually chosen.
        return_view.addObject("shopCodeTmp", shopCodeTmp);
        return_view.addObject("shopCodeJson", JSON.toJSONString(list));

        //获取用户的选择门店
        List<String> shopCodeSession= AuthHelper.getSessionUserEntity(request);
        // Only the first session entry counts. A null list, an empty list or a null first entry
        // falls back to the default. Both branches replace the session user with a new UserInfo
        // whose organizations value is the code plus a trailing comma, e.g. "113988,".
        if(shopCodeSession!=null&&shopCodeSession.size()>0&&shopCodeSession.get(0)!=null){
            shopCodeTmp = shopCodeSession.get(0);
            return_view.addObject("shopCodeTmp", shopCodeSession.get(0));
            UserInfo user=new UserInfo();
            user.setOrganizations(shopCodeSession.get(0)+",");
            AuthHelper.setSessionUserEntity(request,user);
        }else {//用户无选择门店
            UserInfo user=new UserInfo();
            user.setOrganizations(shopCodeTmp+",");
            AuthHelper.setSessionUserEntity(request,user);
            return_view.addObject("shopCodeTmp", shopCodeTmp);
        }

        //根据门店查询门店项目类型
        StoreBean storeBean=storeBeanService.selectByStoreCode(shopCodeTmp);
        // The store lookup must come after the session branch because it uses the final chosen
        // code, not the initial default.
        String programType=String.valueOf(storeBean.getProgramType());
        return_view.addObject("programType", programType);

        String isService= String.valueOf(storeBean.getIsService());
        return_view.addObject("isService", isService);

        String status= String.valueOf(storeBean.getStatus());
        return_view.addObject("status", status);

        return_view.setViewName(getConsoleBaseView("index"));
        return return_view;
    }

    @ResponseBody
    @RequestMapping("/mobileLogin.do")
    public ModelAndView mobileLogin(HttpServletRequest request, HttpServletResponse response) {
        ModelAndView return_view = new ModelAndView();
        return_view.setViewName(getConsoleBaseView("login"));
        return return_view;
    }

    /**
     * 修改用户门店信息
     */
    @RequestMapping("/page/setUserSession.do")
    public void setUserSession(HttpServletRequest request, HttpServletResponse response) {
        String shopCode=request.getParameter("shopCode");

        Map<String, Object> result_bean = new HashMap<String, Object>();

        List<String> allowedShopCodes = AuthHelper.getSessionUserEntityAll(request);
        // A code is accepted only if it is non-empty, at least six characters long and present in
        // the full allowed list, so "12345" is rejected even if allowed. A rejected request leaves
        // the session unchanged and gets isOk 1 with no msg.
        if(StringUtils.isNotEmpty(shopCode)&&shopCode.length()>=6
                &&allowedShopCodes!=null&&allowedShopCodes.contains(shopCode)){
            UserInfo user=new UserInfo();
            user.setOrganizations(shopCode+",");
            AuthHelper.setSessionUserEntity(request,user);
            result_bean.put("isOk", 0);
            result_bean.put("msg", "查询信息成功");
            result_bean.put("result", user);
        }else{
            result_bean.put("isOk", 1);
        }

        AjaxUtil.writeStringDateFormat2Front(response, result_bean, "yyyy-MM-dd HH:mm:ss");

    }

    /**
     * 获取用户门店信息
     */
    @RequestMapping("/page/getUserSession.do")
    public void getUserSession(HttpServletRequest request, HttpServletResponse response) {

        List<String> storeCode = AuthHelper.getSessionUserEntity(request);

        Map<String, Object> result_bean = new HashMap<String, Object>();

        result_bean.put("isOk", 0);
        result_bean.put("msg", "查询信息成功");
        // result is the first current code, or null when the session holds none. isOk is 0 in both
        // cases.
        result_bean.put("result", storeCode != null && !storeCode.isEmpty() ? storeCode.get(0) : null);

        AjaxUtil.writeStringDateFormat2Front(response, result_bean, "yyyy-MM-dd HH:mm:ss");

    }

    /**
     * 获取门店选项
     */
    @RequestMapping("/page/getUserList.do")
    public void getUserList(HttpServletRequest request, HttpServletResponse response) {

        String name=request.getParameter("name");
        List<String> shopCodeList= AuthHelper.getSessionUserEntityAll(request);
        List<String> results = new ArrayList<String>();

        //按字面文本匹配门店编号
        Pattern pattern = Pattern.compile(Pattern.quote(StringUtils.defaultString(name)));
        Matcher matcher=null;
        // A null name becomes an empty pattern, which find() matches in every code, so all allowed
        // codes come back. Otherwise find() matches anywhere in the string, e.g. name "39" keeps
        // "113988". The allowed list's order is kept.
        for (int i=0;i<shopCodeList.size();i++){
            matcher = pattern.matcher(shopCodeList.get(i));
            if(matcher.find())
                results.add(shopCodeList.get(i));
        }

        //返回list<ShopCode>(title,value)
        List<ShopCode> list=new ArrayList<ShopCode>();
        ShopCode shopCode=null;

        // Wraps each match the same way as the index page, with title and value both equal to the
        // code.
        for (String str: results
        ) {
            shopCode=new ShopCode();
            shopCode.setTitle(str);
            shopCode.setValue(str);
            list.add(shopCode);
        }

        Map<String, Object> result_bean = new HashMap<String, Object>();
        result_bean.put("isOk", 0);
        result_bean.put("msg", "查询信息成功");
        result_bean.put("result", list);

        AjaxUtil.writeStringDateFormat2Front(response, result_bean, "yyyy-MM-dd HH:mm:ss");

    }



}
