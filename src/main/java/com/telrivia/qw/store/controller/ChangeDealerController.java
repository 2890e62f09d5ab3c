/*
 * Handles a store-change request by taking the raw "param" request parameter, logging it, and
 * recording an action-log entry. It then passes the same string unchanged to ChangeDealerService
 * and writes the returned BaseResult to the response, with dates formatted as yyyy-MM-dd HH:mm:ss.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.ChangeDealerService;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;
import com.telrivia.qw.store.pojo.common.BaseResult;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class ChangeDealerController extends BaseController {

    private Logger log = LoggerFactory.getLogger(ChangeDealerController.class);
    @Autowired
    private ActionLogService actionLogService;
    @Autowired
    private ChangeDealerService changeDealerService;

    /**
     * 更换门店
     */
    @RequestMapping(value="/rest/changeDealer.do",method = {RequestMethod.GET,RequestMethod.POST})
    public void changeDealer(HttpServletRequest request, HttpServletResponse res) throws Exception{
        String param = request.getParameter("param");
        log.info("changeDealer params：" + param);
        //记录log日志
        actionLogService.insertLog("OMS_USER", "OMS", "更换门店", "更换门店成功", "1", "", param,"1","0","0");

        BaseResult baseResult = null;
        try {
            baseResult = changeDealerService.changeDealer(param);
            AjaxUtil.writeStringDateFormat2Front(res, baseResult, "yyyy-MM-dd HH:mm:ss");
        }catch (Exception e){
            e.printStackTrace();
            // Rethrowing after printing means no result is written, and the exception reaches the
            // framework's handling instead of the client getting a BaseResult.
            throw e;
        }
    }
}
