/*
 * Serves the settlement-organisation admin pages: a list page with a paged JSON search, an edit
 * form and a name update, an Excel import and an Excel export. Query and export build a SettleOrg
 * holding only the non-blank filters and pass it to SettleOrgService. The import resolves the
 * uploaded sheet into rows, checks every row first, and only then inserts or updates by org code.
 * The export writes the same six columns, in the same order, that the import reads.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.auth.pojo.UserStore;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;
import com.telrivia.qw.store.biz.service.AccountService;
import com.telrivia.qw.store.biz.service.SettleOrgService;
import com.telrivia.qw.store.po.ServiceCostBean;
import com.telrivia.qw.store.po.SettleOrg;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.common.RegExpValidator;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;
import com.telrivia.qw.store.po.util.ExcelUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class SettleOrgController extends BaseController {

	@Autowired
	private SettleOrgService settleOrgService;

	@Autowired
	private AccountService accountService;

	@RequestMapping("/page/toSettleOrgPage.do")
	public ModelAndView toSettleOrgPage(HttpServletRequest request, HttpServletResponse response) {
		ModelAndView returnView = new ModelAndView();
		// Unlike the other handlers, this one sets the view before reading the user, then adds the
		// user's button permissions as DATA_BTN so the page can decide which actions to show.
		returnView.setViewName(getSettleOrgView("settleOrg"));
		// 获取用户信息
		AuthUserBean user_data = UserStore.get(request);
		// 当前用户的按钮权限
		// 获取用户登陆名
		Map<String, Object> result = accountService.getBtnPermissionList(user_data.getUserName());
		returnView.addObject("DATA_BTN", result);
		return returnView;
	}

	@RequestMapping("/page/doSettleOrgList.do")
	public void doAreaList(HttpServletRequest request, HttpServletResponse response) {
		Map<String, Object> resultBean = new HashMap<String, Object>();
		SettleOrg areaBean = new SettleOrg();
		// Paging values that are missing or non-numeric become 0 through NumberUtils.toInt: for
		// example, cur_page "abc" or an absent page_size both yield 0.
		String curPage = StringUtils.trim(request.getParameter("cur_page"));
		String pageSize = StringUtils.trim(request.getParameter("page_size"));
		String orgCode = StringUtils.trim(request.getParameter("orgCode"));
		String orgName = StringUtils.trim(request.getParameter("orgName"));
		areaBean.setCurrent_page(NumberUtils.toInt(curPage));
		areaBean.setPage_size(NumberUtils.toInt(pageSize));
		// Only non-blank filters are set, so an empty search box leaves that field unset on the
		// query bean rather than filtering on an empty string.
		if (StringUtils.isNotBlank(orgCode)) {
			areaBean.setOrgCode(orgCode);
		}
		if (StringUtils.isNotBlank(orgName)) {
			areaBean.setOrgName(orgName);
		}

		Pages<SettleOrg> result = settleOrgService.getSettleOrgByPara(areaBean);
		// isOk 0 means the service returned a page; isOk 1 is sent only when it returned null,
		// with no result key.
		if (result != null) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "查询信息成功");
			resultBean.put("result", result);// 返回到前台
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "查询信息为空");
		}
		// Date fields in the page are written as text in "yyyy-MM-dd HH:mm:ss" form.
		AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 跳转修改页面
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = "/page/editSettleOrg.do")
	public ModelAndView toEditServiceCostPage(HttpServletRequest request, HttpServletResponse response) {
		ModelAndView returnView = new ModelAndView();
		String id = StringUtils.trim(request.getParameter("id"));
		// A blank or non-integer id still opens the edit view, just without id or settleOrg in the
		// model.
		if (StringUtils.isBlank(id) || !RegExpValidator.IsIntNumber(id)) {
			returnView.setViewName(getSettleOrgView("editSettleOrg"));
			return returnView;
		}
		ServiceCostBean paraBean = new ServiceCostBean();
		paraBean.setId(NumberUtils.toInt(id));
		returnView.addObject("id", id);
		// The numeric id from the request is looked up as an org code.
		SettleOrg settleOrg = settleOrgService.selectByOrgCode(id);
		returnView.addObject("settleOrg", settleOrg);
		returnView.setViewName(getSettleOrgView("editSettleOrg"));
		return returnView;
	}

	/**
	 * 修改结算机构名称
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = "/page/updateSettleOrg.do")
	public void updateServiceCostCityLevel(HttpServletRequest request, HttpServletResponse response) {
		Map<String, Object> resultBean = new HashMap<String, Object>();
		String id = request.getParameter("id");
		String orgName = request.getParameter("orgName");
		SettleOrg settleOrg = new SettleOrg();
		// The id parameter is stored as the org code, so the service receives the org code to
		// match and the new name, untrimmed.
		settleOrg.setOrgCode(id);
		settleOrg.setOrgName(orgName);
		boolean flag = settleOrgService.updateOrg(settleOrg);
		if (flag) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "修改商家信息成功");
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "修改商家信息失败");
		}
		AjaxUtil.writeString2Front(response, resultBean);
	}

	/**
	 * 跳转结算机构导入页面
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = "/page/importSettleOrg.do")
	public ModelAndView importCommonLib(HttpServletRequest request, HttpServletResponse response) {
		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(getSettleOrgView("addSettleOrg"));
		return returnView;
	}

	/**
	 * 结算机构Excel导入
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping("/page/doImportQuickStarOrderExcelSettleOrg.do")
	public void doImportQuickStarOrderExcelSettleOrg(HttpServletRequest request, HttpServletResponse response) {
		Map<String, String> errorMap = new HashMap<String, String>();
		try {
			// The cast throws if the request is not multipart; that exception lands in the catch
			// below.
			MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
			doMultipartHttpServletRequest(multipartRequest, errorMap, request, response);
			// file
			MultipartFile file = multipartRequest.getFile("infoExcel");
			// Errors raised while resolving or saving rows also reach the catch, so the client
			// then sees code 1 with the "no content to import" message.
			doImportQuickStarOrderExcelSettleOrgChild(errorMap, file, multipartRequest, response);
			return;
		} catch (Exception e) {
			this.toResponseFunction(1, "Excel没有需要导入内容", errorMap, response);
			return;
		}

	}

	public void doImportQuickStarOrderExcelSettleOrgChild(Map<String, String> errorMap, MultipartFile file,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		SettleOrg settleOrg = null;
		List<Object[]> modelsList = new ArrayList<Object[]>();
		modelsList = ExcelUtils.resolveExcelFile(file);
		List<SettleOrg> settleOrgList = new ArrayList<>();
		Object[] models = null;
		for (int i = 0; i < modelsList.size(); i++) {
			settleOrg = new SettleOrg();
			models = modelsList.get(i);
			// Each row needs at least six cells; cells are null-checked, trimmed and turned into
			// strings, so a whitespace-only cell becomes empty.
			String region = models[0] == null ? "" : models[0].toString().trim(); // 区域
			String orgCode = models[1] == null ? "" : models[1].toString().trim(); // 结算机构编码
			String orgName = models[2] == null ? "" : models[2].toString().trim(); // 结算机构名称
			String taxNo = models[3] == null ? "" : models[3].toString().trim(); // 客户税号
			String address = models[4] == null ? "" : models[4].toString().trim(); // 地址、电话
			String bankAcc = models[5] == null ? "" : models[5].toString().trim(); // 银行账号
			// 编码和名称都为空的行跳过
			if (StringUtils.isBlank(orgCode) && StringUtils.isBlank(orgName)) {
				continue;
			}
			// Since values are trimmed, isNotEmpty here matches the isNotBlank test above. If just
			// one of code and name is present, the import stops with code 1, and because saving
			// happens after this loop, none of the rows are saved.
			if (StringUtils.isNotEmpty(orgCode) && StringUtils.isNotEmpty(orgName)) {
				settleOrg = new SettleOrg();
				settleOrg.setRegion(region);
				settleOrg.setOrgCode(orgCode);
				settleOrg.setOrgName(orgName);
				settleOrg.setTaxNo(taxNo);
				settleOrg.setAddress(address);
				settleOrg.setBankAcc(bankAcc);
				// Imported organisations are stored with status 1 and with both create and
				// last-update dates set to the import time.
				settleOrg.setStatus(Byte.valueOf("1"));
				settleOrg.setCreateDate(new Date());
				settleOrg.setLastUpdateDate(new Date());
				settleOrgList.add(settleOrg);
			} else {
				this.toResponseFunction(1, "导入失败,导入信息不完整,结算机构编码,结算机构名称不能为空", errorMap, response);
				return;
			}
		}
		if (settleOrgList != null && settleOrgList.size() > 0) {
			for (SettleOrg tmpSettleOrg : settleOrgList) {
				// Upsert by org code: an existing org code is updated with the full row, including
				// the new create date, and an unknown one is inserted.
				SettleOrg tmpOrg = settleOrgService.selectByOrgCode(tmpSettleOrg.getOrgCode());
				if (tmpOrg != null) {
					settleOrgService.updateOrg(tmpSettleOrg);
				} else {
					settleOrgService.insertSelective(tmpSettleOrg);
				}

			}

		}
		// Success is reported even when every row was skipped and nothing was saved.
		this.toResponseFunction(0, "导入成功!", errorMap, response);

	}

	/**
	 * 下载Excel
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = "/page/downloadSettleOrg.do")
	public String downloadCommon(HttpServletRequest request, HttpServletResponse response) {
		String orgCode = request.getParameter("orgCode");
		String orgName = request.getParameter("orgName");
		SettleOrg settleOrg = new SettleOrg();
		// The filters follow the list search but are not trimmed.
		if (StringUtils.isNotBlank(orgCode)) {
			settleOrg.setOrgCode(orgCode);
		}
		if (StringUtils.isNotBlank(orgName)) {
			settleOrg.setOrgName(orgName);
		}
		List<List<String>> data0 = new ArrayList<List<String>>();
		List<SettleOrg> resultStores = settleOrgService.selectByList(settleOrg);

		// When the query returns nothing, no file is written to the response.
		if (resultStores != null && resultStores.size() > 0) {
			List<String> rowData = null;
			for (SettleOrg bean : resultStores) {
				rowData = new ArrayList<String>();
				rowData.add(bean.getRegion());
				rowData.add(bean.getOrgCode());
				rowData.add(bean.getOrgName());
				rowData.add(bean.getTaxNo());
				rowData.add(bean.getAddress());
				rowData.add(bean.getBankAcc());
				data0.add(rowData);
			}

			// Headers line up one to one with the six values added per row above, and with cell
			// indexes 0 to 5 read by the import.
			String[] headers = { "区域", "结算机构编码", "结算机构名称", "客户税号", "客户地址、电话", "客户银行、账号" };
			try {
				ExcelUtils.downloadExcelfileNew("settle_org_", "结算机构信息", data0, headers, request, response);
			} catch (IOException e) {
				// A failed write is only logged; the client is sent no error body.
				LoggerFactory.getLogger(SettleOrgController.class).error("下载结算机构Excel失败", e);
			}
		}

		// Returns no view name, since the file is written directly to the response.
		return null;
	}

}
