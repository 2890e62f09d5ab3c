/*
 * Exposes one endpoint that asks JobMonitorService to update the monitor status and writes the
 * boolean outcome back as an isOk and msg map through AjaxUtil.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class JobMonitorController  extends BaseController {

    @Autowired
    private JobMonitorService jobMonitorService;

    @RequestMapping(value = "/page/monitor/updateStatus.do")
    public void updateStatus(HttpServletRequest request, HttpServletResponse response) {

        // No request parameters are read, so the service alone decides what is updated.
        boolean flag = jobMonitorService.updateMonitorStatus();
        Map<String, Object> result_bean = new HashMap<>();

        // isOk 0 means the update succeeded and 1 means it did not, the same convention the
        // action-log search uses.
        if(flag){
            result_bean.put("isOk", 0);
            result_bean.put("msg", "更新成功");
        }else{
            result_bean.put("isOk", 1);
            result_bean.put("msg", "更新错误");
        }

        AjaxUtil.writeString2Front(response, result_bean);
    }
}
