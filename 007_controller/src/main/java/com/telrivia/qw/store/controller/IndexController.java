/*
 * Maps /index.do to the console index view, whose name is built by the inherited
 * getConsoleBaseView helper.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.po.util.BaseController;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class IndexController extends BaseController {

    @ResponseBody
    @RequestMapping(value = "/index.do")
    public ModelAndView index(HttpServletRequest request, HttpServletResponse response) {
        ModelAndView returnView = new ModelAndView();

        // The logical name "index" goes through the base class helper, so the final view name
        // depends on that helper.
        returnView.setViewName(getConsoleBaseView("index"));

        return returnView;
    }




}
