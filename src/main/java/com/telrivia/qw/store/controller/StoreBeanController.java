/*
 * Spring MVC controller serving the store pages and the AJAX calls for stores, their closed dates
 * and area lists. Page handlers return a ModelAndView whose view name comes from the
 * BaseController helpers. JSON handlers fill a map with isOk (0 on success, 1 on failure) and msg,
 * then write it out through AjaxUtil. addStore and updateStore both fill their bean through
 * setStorePara. The Excel import checks every row before it makes its single updateLevel call, and
 * it reads the columns in the same order the download writes them.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.biz.service.AreaService;
import com.telrivia.qw.store.biz.service.StoreBeanService;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.StoreCloseBean;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.common.RegExpValidator;
import com.telrivia.qw.store.po.user.AreaBean;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;
import com.telrivia.qw.store.po.util.ExcelUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class StoreBeanController extends BaseController {

	/**
	 * Every store and closed-date read or write goes through this service.
	 */
	@Autowired
	private StoreBeanService storeBeanService;
	/**
	 * Supplies area lists looked up by a parent id, for the store forms and for doSearchArea.
	 */
	@Autowired
	private AreaService areaService;

	/**
	 * 加载添加不营业日期相关信息、getUserName（）获取当前登录人员信息、resultBean响应信息、storeCode门店编码、sadate日期
	 * 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping("/page/insertStoreCloseTimeT.do")
	public void insertStoreCloseTimeT(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// 加载当前登录人员信息getUserName(*)
		String userName = getUserName(request);
		// Holds the reply: isOk 0 means success and 1 means failure, and msg is the text shown to
		// the user.
		Map<String, Object> resultBean = new HashMap<>();
		String storeCode = StringUtils.trim(request.getParameter("storeCode"));
		String sadate = StringUtils.trim(request.getParameter("sadate"));
		StoreCloseBean storeCloseBean = new StoreCloseBean();
		storeCloseBean.setStoreCode(storeCode);
		SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
		// sadate must match yyyy-MM-dd; a value that does not throws ParseException out of the
		// handler, since nothing catches it. SimpleDateFormat is lenient by default, so a day 30
		// given for February rolls over into March rather than failing.
		Date d = sim.parse(sadate);
		storeCloseBean.setCloseDate(d);
		storeCloseBean.setCreateUser(userName);
		storeCloseBean.setLastUpdateUser(userName);

		// 判断输入时间是否重复
		int ia = storeBeanService.selectCloseDateByStoreCodeAndSadate(storeCloseBean);
		// The duplicate check runs before the insert: a count above zero means this store already
		// has this closed date, so the handler replies with failure and returns without inserting.
		if (ia > 0) {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "时间已存在，不可重复添加");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		// 新增不营业日期

		boolean insertStoreByClose = storeBeanService.insertStoreByClose(storeCloseBean);
		// The reply is a success only when the service reports true for the insert.
		if (insertStoreByClose) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "新增门店不营业日期成功");

		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "新增门店不营业日期失败");
		}
		AjaxUtil.writeString2Front(response, resultBean);

	}

	// 跳转门店不营业日期页面 storeClose
	@RequestMapping("/page/storeClose.do")
	public ModelAndView storeClose(HttpServletRequest request, HttpServletResponse response) throws ParseException {
		// Only the cost parameter reaches the closeStore view; the page reads it from the model.
		ModelAndView returnView = new ModelAndView();
		String cost = StringUtils.trim(request.getParameter("cost"));
		StoreCloseBean storeCloseBean = new StoreCloseBean();
		storeCloseBean.setStoreCode(cost);
		returnView.addObject("cost", cost);
		returnView.setViewName(this.getStoreView("closeStore"));

		return returnView;

	}

	@RequestMapping("/page/delStoreClose.do")
	public void delStoreClose(HttpServletRequest request, HttpServletResponse response) throws Exception {
		// 加载响应信息
		Map<String, Object> resultBean = new HashMap<>();
		// 加载删除不营业信息信息
		String storeCode = StringUtils.trim(request.getParameter("storeCode"));
		// date is parsed with the same yyyy-MM-dd format used when the closed date was added, so a
		// row can only match when both requests send the same day.
		String date = StringUtils.trim(request.getParameter("date"));
		StoreCloseBean storeCloseBean = new StoreCloseBean();
		storeCloseBean.setStoreCode(storeCode);
		// 日期格式化
		SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
		Date d = sim.parse(date);
		storeCloseBean.setCloseDate(d);

		// The delete is keyed on store code and close date together, so only that one store's
		// entry for that day is targeted.
		if (this.storeBeanService.delStoreClose(storeCloseBean)) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "删除信息成功");
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "删除信息失败");
		}
		AjaxUtil.writeString2Front(response, resultBean);

	}

	@RequestMapping("/page/toStorePage.do")
	public ModelAndView toStorePage(HttpServletRequest request, HttpServletResponse response) {

		ModelAndView returnView = new ModelAndView();
		// Only sets the view; the store list is loaded afterwards through doSearchStore.do.
		returnView.setViewName(this.getStoreView("store"));

		return returnView;
	}

	@RequestMapping("/page/toAddStorePage.do")
	public ModelAndView toAddStorePage(HttpServletRequest request, HttpServletResponse response) throws Exception {

		ModelAndView returnView = new ModelAndView();

		// A StoreBean with no fields set is passed as the filter, so no search criteria are
		// applied here.
		StoreBean paraBean = new StoreBean();
		List<StoreBean> resultList = storeBeanService.getStoreListByPara(paraBean);
		returnView.addObject("result_list", resultList);

		// 加载国家下的城市信息
		List<AreaBean> areaList = areaService.selectByAreaId(String.valueOf(156));
		// The areas come from the same fixed parent id that toEditStorePage uses, so the add and
		// edit forms offer the same choices.
		returnView.addObject("areaList", areaList);
		returnView.setViewName(this.getStoreView("addStore"));

		return returnView;
	}

	@RequestMapping("/page/toEditStorePage.do")
	public ModelAndView toEditStorePage(HttpServletRequest request, HttpServletResponse response) throws Exception {

		ModelAndView returnView = new ModelAndView();

		String id = StringUtils.trim(request.getParameter("id"));

		StoreBean paraBean = new StoreBean();
		// NumberUtils.toInt returns 0 for a missing or non-numeric id, so a bad id looks up id 0
		// instead of throwing.
		paraBean.setId(NumberUtils.toInt(id));
		StoreBean resultBean = storeBeanService.getStoreBeanByPara(paraBean);
		returnView.setViewName(this.getStoreView("editStore"));
		returnView.addObject("result_bean", resultBean);

		// 加载国家下的城市信息
		List<AreaBean> areaList = areaService.selectByAreaId(String.valueOf(156));
		returnView.addObject("areaList", areaList);

		return returnView;
	}

	@RequestMapping("/page/updateStore.do")
	public void updateStore(HttpServletRequest request, HttpServletResponse response) throws Exception {

		String userName = getUserName(request);

		Map<String, Object> resultBean = new HashMap<>();

		StoreBean paraBean = new StoreBean();

		// setStorePara copies only non-blank parameters, so fields the form leaves blank stay null
		// on the bean passed to updateStoreByPara.
		setStorePara(request, paraBean);

		paraBean.setLastUpdateName(userName);
		// The update time is set on the server, not taken from the request.
		paraBean.setLastUpdateTime(new Date());
		if (storeBeanService.updateStoreByPara(paraBean)) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "修改店铺信息成功");
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "修改店铺信息失败");
		}

		AjaxUtil.writeString2Front(response, resultBean);
	}

	/**
	 * Copies each non-blank request parameter onto the bean and leaves every other field as it
	 * was. The id goes through NumberUtils.toInt, where bad input becomes 0. Quantity, level and
	 * the flags use Integer.valueOf and Byte.valueOf, which throw NumberFormatException on bad
	 * input, and that exception propagates out of addStore or updateStore.
	 */
	private void setStorePara(HttpServletRequest request, StoreBean paraBean) {

		String storeName = StringUtils.trim(request.getParameter("storeName"));
		// Unlike storeName, storeCode and the other parameters are not trimmed, so surrounding
		// spaces are kept, and for the numeric fields those spaces make valueOf throw.
		String storeCode = request.getParameter("storeCode");
		String id = request.getParameter("id");
		String level = request.getParameter("level");
		String quantity = request.getParameter("quantity");
		String schedule = request.getParameter("schedule");
		String isInvoice = request.getParameter("isInvoice");
		String isService = request.getParameter("isService");

		if (StringUtils.isNotBlank(id)) {
			paraBean.setId(NumberUtils.toInt(id));
		}

		if (StringUtils.isNotBlank(storeName)) {
			paraBean.setStoreName(storeName);
		}
		if (StringUtils.isNotBlank(storeCode)) {
			paraBean.setStoreCode(storeCode);
		}
		if (StringUtils.isNotBlank(quantity)) {
			paraBean.setQuantity(Integer.valueOf(quantity));
		}
		if (StringUtils.isNotBlank(level)) {
			// Byte.valueOf accepts only -128 to 127, so a level such as "200" throws
			// NumberFormatException.
			paraBean.setLevel(Byte.valueOf(level));
		}
		if (StringUtils.isNotBlank(schedule)) {
			paraBean.setSchedule(schedule);
		}
		if (StringUtils.isNotBlank(isInvoice)) {
			paraBean.setIsInvoice(Byte.valueOf(isInvoice));
		}
		if (StringUtils.isNotBlank(isService)) {
			paraBean.setIsService(Byte.valueOf(isService));
		}

	}

	@RequestMapping("/page/addStore.do")
	public void addStore(HttpServletRequest request, HttpServletResponse response) throws Exception {

		String userName = getUserName(request);

		Map<String, Object> resultBean = new HashMap<>();

		StoreBean paraBean = new StoreBean();

		setStorePara(request, paraBean);

		paraBean.setCreateName(userName);
		paraBean.setLastUpdateName(userName);
		// The create and update times come from two separate new Date() calls, so they can differ
		// by a millisecond.
		paraBean.setCreateTime(new Date());
		paraBean.setLastUpdateTime(new Date());

		if (storeBeanService.addStore(paraBean)) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "添加店铺信息成功");
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "添加店铺信息失败");

		}
		AjaxUtil.writeString2Front(response, resultBean);

	}

	@RequestMapping("/page/delStore.do")
	public void delStore(HttpServletRequest request, HttpServletResponse response) throws Exception {

		Map<String, Object> resultBean = new HashMap<>();
		String id = StringUtils.trim(request.getParameter("id"));

		// The id is checked before any lookup, so a blank or non-integer id gets an error reply
		// and never reaches toInt, whose default of 0 is used elsewhere.
		if (StringUtils.isBlank(id) || !RegExpValidator.IsIntNumber(id)) {

			resultBean.put("isOk", 1);
			resultBean.put("msg", "id信息错误，请联系管理员！");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}

		StoreBean paraBean = new StoreBean();
		paraBean.setId(NumberUtils.toInt(id));

		if (storeBeanService.delStore(paraBean)) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "删除信息成功");
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "删除信息失败");
		}
		AjaxUtil.writeString2Front(response, resultBean);

	}

	@RequestMapping("/page/doSearchStore.do")
	public void doSearcStoreFunction(HttpServletRequest request, HttpServletResponse response) throws Exception {

		Map<String, Object> resultBean = new HashMap<>();
		StoreBean paraBean = new StoreBean();
		String curPage = StringUtils.trim(request.getParameter("cur_page"));
		String pageSize = StringUtils.trim(request.getParameter("page_size"));
		String code = StringUtils.trim(request.getParameter("code"));
		String name = StringUtils.trim(request.getParameter("name"));
		// person is not trimmed, while code and name are.
		String person = request.getParameter("person");
		// A missing or non-numeric cur_page or page_size becomes 0 through NumberUtils.toInt; the
		// service decides how 0 is treated.
		paraBean.setCurrent_page(NumberUtils.toInt(curPage));
		paraBean.setPage_size(NumberUtils.toInt(pageSize));
		if (StringUtils.isNotBlank(name)) {
			paraBean.setStoreName(name);
		}
		if (StringUtils.isNotBlank(code)) {
			paraBean.setStoreCode(code);
		}
		if (StringUtils.isNotBlank(person)) {
			paraBean.setPerson(person);
		}
		Pages<StoreBean> storeResult = storeBeanService.getStoreByPara(paraBean);
		// A null page counts as an empty result and gets isOk 1.
		if (storeResult != null) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "查询门店信息成功");
			resultBean.put("result", storeResult);
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "查询门店信息为空");
		}

		// Any Date values in the page are written out with the given date-time pattern.
		AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");

	}

	@RequestMapping("/page/importNumAndLevel.do")
	public ModelAndView importNumAndLevel(HttpServletRequest request, HttpServletResponse response) {

		ModelAndView returnView = new ModelAndView();

		// This view name comes from getCostView, not getStoreView like the other store pages.
		returnView.setViewName(this.getCostView("addimportNumAndLevel"));

		return returnView;

	}

	@RequestMapping("/page/doImportQuickStarOrderExcelNumAndLevel.do")
	public void doImportQuickStarOrderExcelNumAndLevel(HttpServletRequest request, HttpServletResponse response) {

		// errorMap is shared with the multipart helper and with every toResponseFunction call for
		// this upload.
		Map<String, String> errorMap = new HashMap<>();
		try {
			// 强制类型转换
			MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
			// 请求特殊处理
			doMultipartHttpServletRequest(multipartRequest, errorMap, request, response);
			// 接受上传的文件
			MultipartFile file = multipartRequest.getFile("infoExcel");
			// Excel主要处理逻辑
			doImportQuickStarOrderExcelNumAndLevelChild(errorMap, file, multipartRequest, response);
		} catch (Exception e) {

			// Any exception in the block, whatever its cause (a non-multipart request, an
			// unreadable file, a failure in the row checks), gets this one reply with isOk 1.
			toResponseFunction(1, "Excel没有需要导入的内容", errorMap, response);
		}

	}

	/**
	 * Reads the store code from column 0, the level from column 5, the quantity from column 6 and
	 * the invoice flag from column 7. These match the positions downloadNumAndLevel writes, so a
	 * downloaded sheet can be edited and imported again. The first row that fails a check sends an
	 * error naming its store code and returns. updateLevel runs only after the loop, so a bad row
	 * means no row is saved.
	 */
	public void doImportQuickStarOrderExcelNumAndLevelChild(Map<String, String> errorMap, MultipartFile file, HttpServletRequest request, HttpServletResponse response) throws Exception {
		StoreBean store = null;
		List<Object[]> modelsList = new ArrayList<>();
		modelsList = ExcelUtils.resolveExcelFile(file);
		List<StoreBean> costList = new ArrayList<>();
		Object[] models = null;
		// 星级正则
		String cityLevelOtF = "^[1-5]$";
		// The level must be exactly one digit from 1 to 5: "3" passes, while "0", "6" and "3.0"
		// fail.
		Pattern patt = Pattern.compile(cityLevelOtF);
		// 接单量正则
		String cityLevelTorF = "^\\+?[1-9][0-9]*$";
		// The quantity must be a positive integer with no leading zero and an optional plus sign:
		// "12" and "+12" pass, while "0" and "012" fail.
		Pattern pattern = Pattern.compile(cityLevelTorF);

		for (int i = 0; i < modelsList.size(); i++) {
			store = new StoreBean();
			models = modelsList.get(i);
			String storeCode = (models[0] == null ? "" : models[0].toString().trim());
			String level = (models[5] == null ? "" : models[5].toString().trim());
			String quantity = (models[6] == null ? "" : models[6].toString().trim());
			String isInvoice = (models[7] == null ? "" : models[7].toString().trim());

			// A row whose four read cells are all blank or whitespace counts as empty and is
			// skipped; columns 1 to 4 are never checked.
			if (StringUtils.isBlank(storeCode) && StringUtils.isBlank(level) && StringUtils.isBlank(quantity) && StringUtils.isBlank(isInvoice)) {
				// 如果空格也算空
				continue;
			}
			/************************************************* 判断数据完整性 ****************************************************/
			if (!StringUtils.isNotBlank(storeCode) || !StringUtils.isNotBlank(level) || !StringUtils.isNotBlank(quantity)) {
				// The invoice flag is not checked here, but a blank flag is still rejected further
				// down because only Y or N is accepted.
				toResponseFunction(1, "导入失败,导入信息不完整", errorMap, response);
				return;
			}
			// 查询导入的门店编码是否存在
			int selectCntByStoreCode = storeBeanService.selectCntByStoreCode(storeCode);
			// The store code must already exist, because the import only updates existing stores
			// and never creates them.
			if (selectCntByStoreCode <= 0) {
				toResponseFunction(1, "门店编码发生错误  : 错误的门店编码为:" + storeCode + "错误原因:导入的门店编码被修改，无法导入", errorMap, response);
				return;
			}
			// 星级正则
			Matcher match = patt.matcher(level);
			boolean fi = match.find();
			if (!fi) {
				toResponseFunction(1, "门店星级发生错误 :错误的门店编码为:" + storeCode + "错误原因:导入的格式不正确正确方式:门店星级为1-5的数字", errorMap, response);
				return;
			}
			// 接单量正则
			Matcher matcher = pattern.matcher(quantity);
			boolean find = matcher.find();
			if (!find) {
				toResponseFunction(1, "默认接单量发生错误 :错误的门店编码为:" + storeCode + "错误原因:导入的格式不正确正确方式:默认接单数为大于0数字", errorMap, response);
				return;
			}
			String invoiceStr = "";
			// The match is case-sensitive: "Y" becomes 1 and "N" becomes 0, the reverse of the
			// download mapping, while "y" or any other value is rejected.
			if ("Y".equals(isInvoice)) {
				invoiceStr = "1";
			} else if ("N".equals(isInvoice)) {
				invoiceStr = "0";
			} else {
				toResponseFunction(1, "是否自开票发生错误 :错误的门店编码为:" + storeCode + "错误原因:导入的格式不正确正确方式:默认是否自开票为Y/N", errorMap, response);
				return;
			}
			store = new StoreBean();

			store.setStoreCode(storeCode);
			store.setLevel(Byte.valueOf(level));
			// A digit string longer than Integer.MAX_VALUE still passes the quantity pattern, but
			// Integer.valueOf then throws, and the caller turns that into its generic failure
			// reply.
			store.setQuantity(Integer.valueOf(quantity));
			store.setIsInvoice(Byte.valueOf(invoiceStr));
			costList.add(store);
		}

		// One batch call saves every row that passed, and only after the whole sheet has been
		// checked.
		storeBeanService.updateLevel(costList);

		toResponseFunction(0, "导入成功!", errorMap, response);
	}

	// 信息下载
	@RequestMapping("/page/downloadNumAndLevel.do")
	public String downloadNumAndLevel(HttpServletRequest request, HttpServletResponse response) {
		try {
			// These filters are not trimmed, unlike the same filters in doSearchStore.
			String code = request.getParameter("code");
			String name = request.getParameter("name");
			String person = request.getParameter("person");
			StoreBean store = new StoreBean();
			if (StringUtils.isNotBlank(code)) {
				store.setStoreCode(code);
			}
			if (StringUtils.isNotBlank(name)) {
				store.setStoreName(name);
			}
			if (StringUtils.isNotBlank(person)) {
				store.setPerson(person);
			}

			List<List<String>> data0 = new ArrayList<>();
			List<StoreBean> resultStores = storeBeanService.selectByListDownLoadNumAndLevel(store);
			// When no store matches, nothing is written to the response and the method still
			// returns null.
			if (resultStores != null && resultStores.size() > 0) {
				for (StoreBean bean : resultStores) {
					List<String> rowData = new ArrayList<String>();
					rowData.add(bean.getStoreCode());
					rowData.add(bean.getStoreName());
					rowData.add(bean.getProvinceName());
					rowData.add(bean.getCityName());
					rowData.add(bean.getDistrictName());
					rowData.add(bean.getLevel().toString());
					rowData.add(bean.getQuantity().toString());
					// Both flags compare their string form with "1": 1 gives Y and any other value
					// gives N, which is what the import expects to read back.
					if ("1".equals(bean.getIsInvoice().toString())) {
						rowData.add("Y");
					} else {
						rowData.add("N");
					}
					if ("1".equals(bean.getIsService().toString())) {
						rowData.add("Y");
					} else {
						rowData.add("N");
					}
					data0.add(rowData);
				}
				// The header order sets the column positions; level, quantity and the invoice flag
				// land at 5, 6 and 7, where the import reads them.
				String[] headers = new String[] { "门店编码", "门店名称", "省份", "城市", "地区", "门店星级", "默认接单量", "是否自开票", "是否开通电商" };
				ExcelUtils.downloadExcelfileNew("store-list-", "门店信息", data0, headers, request, response);
			}
		} catch (Exception e) {
			// Any failure while building or writing the sheet is rethrown as an
			// IllegalStateException that keeps the cause.
			throw new IllegalStateException("门店信息下载失败", e);
		}
		// Returns null because the file is written straight to the response.
		return null;
	}

	@RequestMapping("/page/doSearchArea.do")
	public void doSearchArea(HttpServletRequest request, HttpServletResponse response) {

		Map<String, Object> resultBean = new HashMap<>();
		List<AreaBean> result = null;
		String parentId = request.getParameter("parentId");
		// isNotEmpty lets a parentId made only of spaces through to the service; only a missing or
		// empty one leaves result null and gets isOk 1.
		if (StringUtils.isNotEmpty(parentId)) {

			result = areaService.selectByAreaId(parentId);

		}
		if (result != null) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "查询信息成功");
			resultBean.put("result", result);

		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "查询信息为空");

		}

		AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");

	}

	// 加载不营业日期 storeCloseDate
	@RequestMapping("/page/storeCloseDate.do")
	public ModelAndView storeCloseDate(HttpServletRequest request, HttpServletResponse response) throws ParseException {
		ModelAndView returnView = new ModelAndView();
		String cost = StringUtils.trim(request.getParameter("cost"));
		// 查询门店名称
		StoreBean storeBean = this.storeBeanService.selectStoreNameByCost(cost);
		StoreCloseBean storeCloseBean = new StoreCloseBean();
		storeCloseBean.setStoreCode(cost);
		// The page gets both the store name and the raw cost code, so the view can show the name
		// and send the code with its requests.
		returnView.addObject("storeName", storeBean.getStoreName());
		returnView.addObject("cost", cost);
		returnView.setViewName(this.getStoreView("storeCloseDate"));

		return returnView;

	}

	// 加载不营业日期 doStoreCloseDateTime
	@RequestMapping("/page/doStoreCloseDateTime.do")
	public void doStoreCloseDateTime(HttpServletRequest request, HttpServletResponse response) throws ParseException {
		Map<String, Object> resultBean = new HashMap<>();
		Map<String, Object> paramMap = new HashMap<String, Object>();
		String curPage = StringUtils.trim(request.getParameter("cur_page"));
		String pageSize = StringUtils.trim(request.getParameter("page_size"));
		String cost = StringUtils.trim(request.getParameter("cost"));
		StoreCloseBean storeCloseBean = new StoreCloseBean();
		// cost is set on the bean, and also put into paramMap when it is non-blank; both go to the
		// service.
		storeCloseBean.setStoreCode(cost);
		// A missing or non-numeric page parameter becomes 0, as in doSearchStore.
		storeCloseBean.setCurrent_page(NumberUtils.toInt(curPage));
		storeCloseBean.setPage_size(NumberUtils.toInt(pageSize));

		if (StringUtils.isNotBlank(cost)) {
			paramMap.put("cost", cost);
		}

		Pages<StoreCloseBean> storeResult = this.storeBeanService.selectByStoreClose(storeCloseBean, paramMap);

		if (storeResult != null) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "成功");
			resultBean.put("result", storeResult);
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "失败");
		}
		AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
	}
}
