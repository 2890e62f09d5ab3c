/*
 * Serves the system-information page and two AJAX endpoints. The search endpoint trims request
 * parameters and copies paging, code and name filters into a JobMonitor bean. It then asks
 * JobMonitorService for one page of results and writes a status map to the response with dates
 * formatted. getJson reads the same filters plus many order and shop parameters into a bean, but
 * always answers with a fixed success status and no result.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;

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
 * 系统信息
 */
@Controller
public class SysController extends BaseController {
	
	/**
	 * Injected by Spring. Only doSearchSysFunction calls it.
	 */
	@Autowired
	private JobMonitorService jobMonitorService;

	@RequestMapping("/page/toSysPage.do")
	public ModelAndView toSysPage(HttpServletRequest request, HttpServletResponse response) {
		// No view name is set, so Spring picks the view from the request path by its default
		// translation.
		ModelAndView returnView = new ModelAndView();
		return returnView;
	}
	
	@RequestMapping("/page/doSearchSys.do")
	public void doSearchSysFunction(HttpServletRequest request,HttpServletResponse response) throws Exception {
		// Reply map keys are isOk (0 found, 1 empty), msg and, on success only, result.
		Map<String,Object> resultBean = new HashMap<String,Object>();
		JobMonitor paraBean = new JobMonitor();

		// 分页参数
		String curPage = StringUtils.trim(request.getParameter("cur_page"));
		String pageSize = StringUtils.trim(request.getParameter("page_size"));
		
		String code = StringUtils.trim(request.getParameter("code"));
		String name = StringUtils.trim(request.getParameter("name"));
		// NumberUtils.toInt gives 0 for null, blank or non-numeric text, so cur_page=abc or a
		// missing page_size reaches the service as 0. What 0 means there is up to the service.
		paraBean.setCurrent_page(NumberUtils.toInt(curPage));
    	paraBean.setPage_size(NumberUtils.toInt(pageSize));
    	// Blank filters are skipped, so a blank code leaves jobCode at whatever a new JobMonitor
    	// holds rather than setting it to an empty string.
    	if(StringUtils.isNotBlank(code)) {
    		paraBean.setJobCode(code);
    	}
    	if(StringUtils.isNotBlank(name)) {
    		paraBean.setJobName(name);
    	}
    	// The service receives paraBean with paging already set and with only the non-blank
    	// filters filled in.
    	Pages<JobMonitor> storeResult = jobMonitorService.getJobMonitorByPara(paraBean);
		// Only a null page counts as empty. A non-null page with no rows is still reported with
		// isOk 0.
		if (storeResult != null) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "查询系统信息成功");
			resultBean.put("result", storeResult);
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "查询系统信息为空");
		}

		// The pattern formats date values inside the map, including those in the returned page,
		// when it is written to the response.
		AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
	}
	
	@RequestMapping("/page/getJson.do")
	public void getJson(HttpServletRequest request,HttpServletResponse response) throws Exception {
		Map<String,Object> resultBean = new HashMap<String,Object>();
		JobMonitor paraBean = new JobMonitor();

		OmsOrderBean omsPara = new OmsOrderBean();
		
		String jobCode = StringUtils.trim(request.getParameter("code"));
		String jobName = StringUtils.trim(request.getParameter("name"));
		// The code and name filters go into jobCode and jobName the same way as in the search
		// endpoint.
		if(StringUtils.isNotBlank(jobCode)) {
    		paraBean.setJobCode(jobCode);
    	}
    	if(StringUtils.isNotBlank(jobName)) {
    		paraBean.setJobName(jobName);
    	}
    	
		String omsOrderSn =StringUtils.trim(request.getParameter("omsOrderSn"));//dec 订单编号
		String relatingServiceSn=StringUtils.trim(request.getParameter("relatingServiceSn")); //dec 服务参数
		String storeNo = StringUtils.trim(request.getParameter("storeNo"));
		String storeName= StringUtils.trim(request.getParameter("storeName"));
		
		String shopCode= StringUtils.trim(request.getParameter("shopCode"));
		String shopName= StringUtils.trim(request.getParameter("shopName"));
		String shopContacts= StringUtils.trim(request.getParameter("shopContacts"));
		String shopMobile= StringUtils.trim(request.getParameter("shopMobile"));
		String shopTel= StringUtils.trim(request.getParameter("shopTel"));
		String shopProvince= StringUtils.trim(request.getParameter("shopProvince"));
		String shopCity= StringUtils.trim(request.getParameter("shopCity"));
		String shopZone= StringUtils.trim(request.getParameter("shopZone"));
		String shopAddress= StringUtils.trim(request.getParameter("shopAddress"));
		String userId= StringUtils.trim(request.getParameter("userId"));
		String userName= StringUtils.trim(request.getParameter("userName"));
		String orderFrom = StringUtils.trim(request.getParameter("orderFrom"));
		String orderType = StringUtils.trim(request.getParameter("orderType"));
		// Each later non-blank parameter overwrites jobCode in turn, so the last non-blank one in
		// this order wins. For example, code=X, omsOrderSn=A and orderType=B leave jobCode as B.
		if(StringUtils.isNotBlank(omsOrderSn)) {
			paraBean.setJobCode(omsOrderSn);
		}
		if(StringUtils.isNotBlank(relatingServiceSn)) {
			paraBean.setJobCode(relatingServiceSn);
		}
		if(StringUtils.isNotBlank(storeNo)) {
			paraBean.setJobCode(storeNo);
		}
		if(StringUtils.isNotBlank(storeName)) {
			paraBean.setJobCode(storeName);
		}
		if(StringUtils.isNotBlank(shopCode)) {
			paraBean.setJobCode(shopCode);
		}
		if(StringUtils.isNotBlank(shopName)) {
			paraBean.setJobCode(shopName);
		}
		if(StringUtils.isNotBlank(shopContacts)) {
			paraBean.setJobCode(shopContacts);
		}
		if(StringUtils.isNotBlank(shopMobile)) {
			paraBean.setJobCode(shopMobile);
		}
		if(StringUtils.isNotBlank(shopTel)) {
			paraBean.setJobCode(shopTel);
		}
		if(StringUtils.isNotBlank(shopProvince)) {
			paraBean.setJobCode(shopProvince);
		}
		if(StringUtils.isNotBlank(shopCity)) {
			paraBean.setJobCode(shopCity);
		}
		if(StringUtils.isNotBlank(shopZone)) {
			paraBean.setJobCode(shopZone);
		}
		if(StringUtils.isNotBlank(shopAddress)) {
			paraBean.setJobCode(shopAddress);
		}
		if(StringUtils.isNotBlank(userId)) {
			paraBean.setJobCode(userId);
		}
		if(StringUtils.isNotBlank(userName)) {
			paraBean.setJobCode(userName);
		}
		if(StringUtils.isNotBlank(orderFrom)) {
			paraBean.setJobCode(orderFrom);
		}
		if(StringUtils.isNotBlank(orderType)) {
			paraBean.setJobCode(orderType);
		}

		// This reply is the same whatever the parameters: isOk 0, the success message and no
		// result key.
		resultBean.put("isOk", 0);
		resultBean.put("msg", "查询系统信息成功");
		AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
	}

}
