/*
 * Manages area (city) records in four ways: a paged AJAX list, an edit page and update call for
 * one city's level and alias, an Excel import that rewrites level and alias for many cities, and
 * an Excel export of the filtered area list. The import entry point casts the request to multipart
 * and lets BaseController's doMultipartHttpServletRequest process it. It then passes the infoExcel
 * file to the child method, which validates every row before one batch update. Import outcomes are
 * reported through toResponseFunction as isOk 0 or 1 with a message.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.biz.service.AreaService;
import com.telrivia.qw.store.po.ServiceCostBean;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.common.RegExpValidator;
import com.telrivia.qw.store.po.user.AreaBean;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;
import com.telrivia.qw.store.po.util.ExcelUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.servlet.ModelAndView;

/**
 * 地区 controller
 * 
 */
@Controller
public class AreaController extends BaseController{

	/**
	 * Records import and download failures along with their exceptions.
	 */
	private Logger log = LoggerFactory.getLogger(AreaController.class);

	@Autowired
	private AreaService areaService;
	
	/**
	 * 分页查询地区列表
	 * @param request
	 * @param response
	 */
	@RequestMapping("/page/doAreaList.do")
	public void doAreaList(HttpServletRequest request,
			HttpServletResponse response) {
		Map<String, Object> resultBean = new HashMap<String, Object>();
		Map<String, Object> paramMap = new HashMap<String, Object>();
		AreaBean areaBean = new AreaBean();
		// Paging values go into areaBean, while the text filters travel only in paramMap.
		String curPage = StringUtils.trim(request.getParameter("cur_page"));
		String pageSize = StringUtils.trim(request.getParameter("page_size"));
		String provinceName = StringUtils.trim(request.getParameter("provinceName"));
		String cityName =StringUtils.trim(request.getParameter("cityName"));
		// The city-level filter is read from the request parameter named salesModel but passed to
		// the service under the key cityLevel.
		String cityLevel =StringUtils.trim(request.getParameter("salesModel"));
		
		// NumberUtils.toInt gives 0 for a missing or non-numeric value.
		areaBean.setCurrent_page(NumberUtils.toInt(curPage));
		areaBean.setPage_size(NumberUtils.toInt(pageSize));
		
		if(StringUtils.isNotBlank(provinceName)){
			paramMap.put("provinceName", provinceName);
		}
		if(StringUtils.isNotBlank(cityName)){
			paramMap.put("cityName", cityName);
		}
		if(StringUtils.isNotBlank(cityLevel)){
			paramMap.put("cityLevel", cityLevel);
		}
		Pages<AreaBean> result = areaService.getStoreByPara(areaBean, paramMap);
		
		// A non-null page, even an empty one, yields isOk 0; only a null page yields isOk 1
		// without a result key.
		if (result != null) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "查询信息成功");
			resultBean.put("result", result);
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "查询信息为空");
		}
		AjaxUtil.writeStringDateFormat2Front(response, resultBean, 
				"yyyy-MM-dd HH:mm:ss");
	}

	
	/**
	 * 跳转到修改城市等级页面
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/page/toAreaLevelMod.do")
	public ModelAndView toEditServiceCostPage(HttpServletRequest request,
			HttpServletResponse response) {
		ModelAndView returnView = new ModelAndView();
		String id = StringUtils.trim(request.getParameter("id"));
		// A blank id, or one RegExpValidator.IsIntNumber rejects, selects the editServiceCos_city
		// view with no area data; a valid id loads the area and selects editServiceCostCity.
		if (StringUtils.isBlank(id) || !RegExpValidator.IsIntNumber(id)) {
			returnView.setViewName(getCostView("editServiceCos_city"));
		} else {
			ServiceCostBean paraBean = new ServiceCostBean();
			paraBean.setId(NumberUtils.toInt(id));
			returnView.addObject("id", id);
			// The id is passed on as the area code for the lookup, and the result is exposed to
			// the view as areaBean.
			AreaBean areaBean =areaService.selectByAreaCode(id);
			returnView.addObject("areaBean", areaBean);
			returnView.setViewName(getCostView("editServiceCostCity"));
		}
		return returnView;
	}
	
	/**
	 * 修改城市等级及城市别名
	 * @param request
	 * @param response
	 */
	@RequestMapping("/page/updateServiceCostCityLevel.do")
	public void updateServiceCostCityLevel(HttpServletRequest request, HttpServletResponse response) {
		Map<String, Object> resultBean = new HashMap<String, Object>();
		// These parameters are passed on untrimmed and unvalidated; parsing them is left to the
		// service.
		String id = request.getParameter("id");
		String cityLevel = request.getParameter("cityLevel");
		String areaNameAlias =request.getParameter("areaNameAlias");
		int updateCityLevel=areaService.updateServiceCostCityLevel(id,cityLevel,areaNameAlias);
		// Any positive affected-row count counts as success (isOk 0); zero or less reports isOk 1.
		if(updateCityLevel>0){
			resultBean.put("isOk", 0);
			resultBean.put("msg", "修改商家信息成功");
		}else{
			resultBean.put("isOk", 1);
			resultBean.put("msg", "修改商家信息失败");
		}
		AjaxUtil.writeString2Front(response, resultBean);
		
	}

	/**
	 * 跳转到地区信息导入页面
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/page/importCommonLib.do")
	public ModelAndView importCommonLib(HttpServletRequest request,
			HttpServletResponse response) {

		ModelAndView returnView = new ModelAndView();
		// Only selects the import page view; no model data is added.
		returnView.setViewName(getRegionView("addimportCommon"));
		return returnView;
	}
	
	/**
	 * 导入Excel
	 * @param request
	 * @param response
	 */
	@RequestMapping("/page/doImportQuickStarOrderExcelCommon.do")
	public void doImportQuickStarOrderExcelCommon(
			HttpServletRequest request, HttpServletResponse response){
		
		// Shared with the multipart pre-processing and the row import so that both report errors
		// into the same map.
		Map<String, String> errorMap = new HashMap<String, String>();
		try {
			// 处理上传文件
			MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
			doMultipartHttpServletRequest(multipartRequest, errorMap, request,response);

			MultipartFile file = null;
			// The spreadsheet must be uploaded under the form field infoExcel.
			file = multipartRequest.getFile("infoExcel");
			doImportQuickStarOrderExcelCommonChild(errorMap, file, multipartRequest,
					response);
		} catch (Exception e) {
			log.error("地区信息Excel导入失败", e);
			toResponseFunction(1, "Excel没有需要导入内容", errorMap, response);
			return;
		}
	}
	
	/**
	 * Not mapped to a URL. It validates all rows first and calls updateCommonCityLevel only when
	 * every non-blank row passes, so a bad row anywhere leaves every city unchanged.
	 */
	public void doImportQuickStarOrderExcelCommonChild(Map<String, String> errorMap, MultipartFile file,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		AreaBean areaBean=null;
		
		List<Object[]> modelsList =new ArrayList<Object[]>();
		// Each array is one spreadsheet row, and at least five columns are read by index per row.
		modelsList = ExcelUtils.resolveExcelFile(file);
		List<AreaBean> costList = new ArrayList<AreaBean>();
		Object[] models;
		
		String s= "^\\d+(\\.\\d+)?$";
		Pattern ptePrice = Pattern.compile(s);
		String cityLevelOtF="^[1-5]$";
		Pattern pteMal = Pattern.compile(cityLevelOtF);
		String cityLevelTorF="^\\d+$";
		Pattern pattern = Pattern.compile(cityLevelTorF);
		for (int i = 0; i < modelsList.size(); i++) {
			areaBean=new AreaBean();
			// Column 0 is the city code, 3 the alias and 4 the level; the province and city name
			// columns (1 and 2) are ignored.
			models =  modelsList.get(i);  //城市编号	省份	城市	城市(别名)	城市等级
			String areaCode = models[0] == null ? "" : models[0].toString().trim();
			String areaNameAlias = models[3] == null ? "" : models[3].toString().trim();
			String cityLevel = models[4] == null ? "" : models[4].toString().trim();
		
			// Rows whose code, alias and level are all blank are skipped, so trailing empty rows
			// do not fail the import.
			if(StringUtils.isBlank(areaCode)  && StringUtils.isBlank(areaNameAlias) && StringUtils.isBlank(cityLevel) ){
				continue;
			}
			
			// A row with only some of the three values filled aborts the whole import with the
			// incomplete-data message.
			if(StringUtils.isNotEmpty(areaCode)  && StringUtils.isNotEmpty(cityLevel) && StringUtils.isNotEmpty(areaNameAlias) ){
				// The anchored digits-only pattern accepts values like 110100 but rejects -1, 1.5
				// or 12a.
				Matcher matchc = pattern.matcher(areaCode);
				boolean fina = matchc.find();
				if(!fina){
					toResponseFunction(1, "城市编号发生错误 : 错误的城市编号为:"+areaCode+"错误原因:导入的格式不正确       正确格式:城市编号为非负整数", errorMap, response);
					return;
				}
				
				// The code must already exist as an area; a code that matches no row is treated as
				// edited in the sheet and aborts the import.
				int selectCntByCommon = areaService.selectCommonByAreaCode(areaCode);
				if(selectCntByCommon <= 0){
					toResponseFunction(1, "城市编号发生错误  : 错误的城市编号为:"+areaCode+"错误原因:导入的城市编号被修改，无法导入,请重新导出", errorMap, response);
					return;
				}
				
				// The level is checked with the same digits-only pattern; nothing here limits its
				// range.
				Matcher match = pattern.matcher(cityLevel);
				boolean fin = match.find();
				if(!fin){
					toResponseFunction(1, "城市等级发生错误 : 错误的城市编号为:"+areaCode+"错误原因:导入的格式不正确       正确格式:城市等级非负整数", errorMap, response);
					return;
				}
			
				areaBean = new AreaBean();
				areaBean.setAreaCode(Integer.valueOf(areaCode));
				// Byte.valueOf throws for a level above 127, such as 200; the exception propagates
				// to the caller's catch, which sends the generic failure message.
				areaBean.setCityLevel(Byte.valueOf(cityLevel));
				// The alias column is stored through setAreaCnameFull.
				areaBean.setAreaCnameFull(areaNameAlias);
					
				costList.add(areaBean);
			}else{
				toResponseFunction(1, "导入失败,导入信息不完整,城市编号,城市别名,城市等级不能为空", errorMap, response);
				return ;
			}
		}
		// Reached only after every row passed, so the batch holds every non-blank row.
		areaService.updateCommonCityLevel(costList);
		toResponseFunction(0, "导入成功!", errorMap, response);
	}	
	
	/**
	 * 下载地区信息
	 * @param request
	 * @param response
	 */
	@RequestMapping("/page/downloadCommon.do")
	public String downloadCommon(HttpServletRequest request, HttpServletResponse response){
		// Filters are read untrimmed; blank ones leave the matching areaBean field unset.
		String provinceName = request.getParameter("provinceName");
		String cityName = request.getParameter("cityName");
		String cityLevel = request.getParameter("cityLevel");
		AreaBean areaBean = new AreaBean();
		if(StringUtils.isNotBlank(provinceName)){
			areaBean.setCpAreaName(provinceName);
		}
		if(StringUtils.isNotBlank(cityName)){
			areaBean.setCiAreaName(cityName);
		}
		if(StringUtils.isNotBlank(cityLevel)){
			// A non-numeric or out-of-byte-range cityLevel throws NumberFormatException here,
			// before any query runs.
			areaBean.setCityLevel(Byte.valueOf(cityLevel));
		}
		
		List<List<String>> data0 = new ArrayList<List<String>>();
		List<AreaBean> resultStores = areaService.selectByListDownLoadCommonA(areaBean);
		// When the service returns null, no file is written and the response body stays empty.
		if (resultStores != null) {
			for (AreaBean bean : resultStores) {
				List<String> rowData = new ArrayList<String>();
				// Values are added in the same order as the headers array below: code, province,
				// city, alias, level.
				rowData.add(bean.getCiAreaCode().toString());
				rowData.add(bean.getCpAreaName());
				rowData.add(bean.getCiAreaName());
				rowData.add(bean.getAreaCnameFull());
				rowData.add(bean.getCityLevel().toString());
				data0.add(rowData);
			}
			String[] headers = new String[] {"城市编号","省份","城市","城市(别名)","城市等级" };
			try {
				// The file is written straight to the response with a name prefix and sheet title;
				// an IOException is only logged.
				ExcelUtils.downloadExcelfile("common_city_", "地区信息", data0, headers, request, response);
			} catch (IOException e) {
				log.error("地区信息Excel下载失败", e);
			}
		}
		return null;
	}
}
