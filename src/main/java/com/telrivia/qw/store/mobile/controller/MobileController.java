/*
 * Handles the installer's mobile pages. mobileInstall shows the service orders with allotment
 * status 3, together with their count. mobileConfirmedAudit confirms an installation: it checks
 * the order number and install code, then updates the install info and moves the order to
 * allotment status 4 and install status 2.
 */
package com.telrivia.qw.store.mobile.controller;

import com.telrivia.qw.store.biz.service.MobileGoodService;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;
import com.telrivia.qw.store.pojo.result.ResultMobileServiceOrder;
import com.telrivia.qw.store.pojo.result.ResultServiceOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class MobileController extends BaseController {

    @Autowired
    MobileGoodService mobileGoodService;

    /**
     * 已安装列表展示
     */
    @RequestMapping("/page/mobileInstall.do")
    public ModelAndView mobileInstall(HttpServletRequest request, HttpServletResponse response) {

        // The same criteria object drives both the count and the list, so cnt and orderList
        // describe the same filter.
        ResultServiceOrder resultServiceOrder = new ResultServiceOrder();
        resultServiceOrder.setAllotStatus(new Byte("3"));
        int cnt = mobileGoodService.selectCountByStatus(resultServiceOrder);
        List<ResultMobileServiceOrder> orderList = mobileGoodService.selectForServiceOrderForParams(resultServiceOrder);

        ModelAndView return_view = new ModelAndView();
        return_view.addObject("cnt", cnt);
        return_view.addObject("orderList", orderList);
        return_view.setViewName(getMobileView("installed"));
        return return_view;
    }

    /**
     * 安装确认
     */
    @RequestMapping("/page/mobileConfirmedAudit.do")
    public void mobileConfirmedAudit(HttpServletRequest request, HttpServletResponse response) {
        StringBuilder builder = new StringBuilder();
        Map<String, Object> result_bean = new HashMap<String,Object>();
        //获取订单编号
        String serviceOrderSn = request.getParameter("serviceOrderSn");
        //获取安装码
        String InstallationCode = request.getParameter("InstallationCode");
        // StringBuilder.append writes a null String as the text "null", so a missing
        // InstallationCode is passed on as that four-letter string.
        builder.append(InstallationCode);

        ResultServiceOrder resultServiceOrder = new ResultServiceOrder();
        resultServiceOrder.setServiceOrderSn(serviceOrderSn);
        resultServiceOrder.setInstallCode(builder.toString());
        // InstallStatus 1 is set on the criteria that go to both selectConfirmedAudit and
        // updateServiceOrderInstallInfo.
        resultServiceOrder.setInstallStatus(new Byte("1"));

        int ConfirmedAuditNum = mobileGoodService.selectConfirmedAudit(resultServiceOrder);

        // A positive count means the order number and code matched. Otherwise the reply is the
        // wrong-code message and nothing is updated.
        if (ConfirmedAuditNum > 0) {
            //修改安装信息
            boolean flag = mobileGoodService.updateServiceOrderInstallInfo(resultServiceOrder);
            //修改分配状态与安装状态
            ResultServiceOrder result = new ResultServiceOrder();
            result.setServiceOrderSn(serviceOrderSn);
            result.setAllotStatus(new Byte("4")); //已安装
            result.setInstallStatus(new Byte("2"));  //已安装
            // The && short-circuits, so the status update runs only if the install-info update
            // returned true. Failure in either step gives isOk 1 with the install-failed message.
            flag = flag && mobileGoodService.updateServiceOrder(result);
            if (flag) {
                result_bean.put("isOk", 0);
                result_bean.put("msg", "安装成功");
            } else {
                result_bean.put("isOk", 1);
                result_bean.put("msg", "安装失败");
            }
        } else {
            result_bean.put("isOk", 1);
            result_bean.put("msg", "安装码错误");
        }

        AjaxUtil.writeString2Front(response, result_bean);
    }
}
