/*
 * Gives a paged JSON search over the goods of a service order. Request parameters are copied into
 * a ParaSearchServiceOrderGoods, and the result is written with isOk 0 and the page when the
 * service returns non-null, or isOk 1 with an empty message otherwise.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.biz.service.ServiceOrderGoodsService;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;
import com.telrivia.qw.store.pojo.para.ParaSearchServiceOrderGoods;
import com.telrivia.qw.store.pojo.result.ResultServiceOrderGoods;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class ServiceOrderGoodsController extends BaseController {
	@Autowired
	private ServiceOrderGoodsService serviceOrderGoodsService;
	/**
	 * 分页查询服务单商品
	 */
	@RequestMapping(value="/page/doSearchServiceOrderGoods.do")
	public void doSearchOmsOrderFunction(HttpServletRequest request,HttpServletResponse response)throws Exception{
		Map<String,Object> resultBean = new HashMap<String,Object>();
		ParaSearchServiceOrderGoods paraBean = new ParaSearchServiceOrderGoods();
		// The order number is passed through as given, with no trim or blank check.
		String serviceOrderSn = request.getParameter("serviceOrderSn");
		String curPage = StringUtils.trim(request.getParameter("cur_page"));
		String pageSize = StringUtils.trim(request.getParameter("page_size"));
		paraBean.setServiceOrderSn(serviceOrderSn);
		// NumberUtils.toInt returns 0 for missing or non-numeric paging values, so the service
		// receives page 0 or size 0 in those cases.
		paraBean.setCurrent_page(NumberUtils.toInt(curPage));
		paraBean.setPage_size(NumberUtils.toInt(pageSize));
		Pages<ResultServiceOrderGoods> result = serviceOrderGoodsService.getServiceOrderGoodsByPara(paraBean);
		if(result != null){
			resultBean.put("isOk", 0);
            resultBean.put("msg", "查询信息成功");
            resultBean.put("result", result); 
		}else{
			resultBean.put("isOk", 1);
	        resultBean.put("msg", "查询信息为空");
		}
		// Dates in the response are written in the yyyy-MM-dd HH:mm:ss format.
		AjaxUtil.writeStringDateFormat2Front(response, resultBean,"yyyy-MM-dd HH:mm:ss");
	}
}
