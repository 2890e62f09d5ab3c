/*
 * Spring MVC controller behind the order-management screens, with two kinds of handlers. Page
 * handlers return a ModelAndView with a view name and, for some, default dates, store lists or
 * button permissions. AJAX handlers read request parameters, call OmsOrderBeanService,
 * StoreBeanService or MobileService, and build a map with isOk (0 on success, 1 on failure), msg
 * and sometimes result, which goes to AjaxUtil. The list search and the Excel export turn the same
 * request parameters into the same filter map. The controller keeps no state of its own apart from
 * the injected services.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.auth.pojo.UserStore;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;
import com.telrivia.qw.store.biz.service.AccountService;
import com.telrivia.qw.store.biz.service.MobileService;
import com.telrivia.qw.store.biz.service.OmsOrderBeanService;
import com.telrivia.qw.store.biz.service.StoreBeanService;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;
import com.telrivia.qw.store.po.util.ExcelUtils;
import com.telrivia.qw.store.pojo.para.ParaSearchOmsOrder;
import com.telrivia.qw.store.pojo.result.ResultOmsOrder;
import com.telrivia.qw.store.pojo.util.DES;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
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
 * getUserName comes from the superclass (called through super), and getOrderView is called
 * unqualified; the user name it returns is recorded on the cancel, message and delivery-home
 * actions.
 */
@Controller
public class OmsOrderBeanController extends BaseController{
	
	/**
	 * Handles order search, export, detail, cancel, message sending and plate-number updates;
	 * deliveryHome writes through mobileService instead.
	 */
	@Autowired
	private OmsOrderBeanService omsOrderBeanService;
	
	/**
	 * Supplies store lists to both assignment pages and the single store lookup by code in
	 * deliveryHome.
	 */
	@Autowired
	private StoreBeanService storeBeanService;
	
	/**
	 * Used only to load button permissions for the main order page.
	 */
	@Autowired
	private AccountService accountService;
	
	/**
	 * Used only by deliveryHome, for the existing-store count check and the write itself.
	 */
	@Autowired
	MobileService mobileService;

	@RequestMapping(value = "/page/toOmsOrderPage.do")
	public ModelAndView toOmsOrderPage(HttpServletRequest request, HttpServletResponse response) {

		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(getOrderView("order"));
		
		// The default filter range ends today and starts 30 days earlier; Calendar.add rolls over
		// months and years, so 30 days before the 10th of a month lands in the previous month.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		Date today = new Date();
		String endDate = sdf.format(today);
		
		Calendar theCa = Calendar.getInstance();
		theCa.setTime(today);
		theCa.add(Calendar.DATE, -30);
		Date start = theCa.getTime();
		String startDate = sdf.format(start);
		
		returnView.addObject("startDate", startDate);
		returnView.addObject("endDate", endDate);
		//赋值按钮权限
		AuthUserBean user_data = UserStore.get(request);
		// With no user in the request, userId stays "" and the permission lookup still runs with
		// it.
		String userId = "";
		if( user_data!=null ){
			userId = user_data.getUserName();
		}
		Map<String,Object> result = accountService.getBtnPermissionList(userId);
		// The permission map reaches the page under DATA_BTN.
		returnView.addObject("DATA_BTN", result);
		return returnView;
	}
	/**
	 * 查詢
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(value ="/page/doSearchOmsOrder.do")
	public void doSearchOmsOrderFunction(HttpServletRequest request, HttpServletResponse response) throws Exception{
		Map<String,Object> resultBean = new HashMap<String,Object>();
		Map<String,Object> paramMap = new HashMap<String,Object>();
		OmsOrderBean omsOrderBean = new OmsOrderBean();
		// StringUtils.trim returns null for a missing parameter, and NumberUtils.toInt returns 0
		// for null, blank or non-numeric text, so "abc" or an absent cur_page reaches the service
		// as page 0.
		String curPage = StringUtils.trim(request.getParameter("cur_page"));
		String pageSize = StringUtils.trim(request.getParameter("page_size"));	
		String omsOrderSn = StringUtils.trim(request.getParameter("omsOrderSn"));
		String relatingServiceSn = StringUtils.trim(request.getParameter("relatingServiceSn"));
		String orderStatus = StringUtils.trim(request.getParameter("orderStatus"));
		String shipStatus = StringUtils.trim(request.getParameter("shipStatus"));
		String type = StringUtils.trim(request.getParameter("type"));
		String addTimeFrom = StringUtils.trim(request.getParameter("addTimeFrom"));
		String addTimeTo = StringUtils.trim(request.getParameter("addTimeTo"));
		String deliveryHomeConfirmTimeFrom = StringUtils.trim(request.getParameter("deliveryHomeConfirmTimeFrom"));
		String deliveryHomeConfirmTimeTo = StringUtils.trim(request.getParameter("deliveryHomeConfirmTimeTo"));
		
		omsOrderBean.setCurrent_page(NumberUtils.toInt(curPage));
		omsOrderBean.setPage_size(NumberUtils.toInt(pageSize));
		// Only non-blank filters go into paramMap, so the service sees an absent key rather than
		// an empty string.
		if(StringUtils.isNotBlank(omsOrderSn)) {
			paramMap.put("omsOrderSn", omsOrderSn);
		}
		if(StringUtils.isNotBlank(relatingServiceSn)) {
			paramMap.put("relatingServiceSn", relatingServiceSn);
		}
		if(StringUtils.isNotBlank(orderStatus)) {
			paramMap.put("orderStatus", orderStatus);
			// orderStatus and the derived cancelStatus are always sent together, so a status
			// outside 4–7, such as "2", still sends cancelStatus "0" alongside it.
			String cancelStatus = "0";
			if("4".equals(orderStatus)) {
				cancelStatus = "1";
			}else if("5".equals(orderStatus)) {
				cancelStatus = "2";
			}else if("6".equals(orderStatus)) {
				cancelStatus = "4";
			}else if("7".equals(orderStatus)) {
				cancelStatus = "3";
			}
			paramMap.put("cancelStatus", cancelStatus);
		}
		if(StringUtils.isNotBlank(shipStatus)) {
			paramMap.put("shipStatus", shipStatus);
		}
		if(StringUtils.isNotBlank(type)) {
			paramMap.put("type", type);
		}
		// The request's addTimeFrom/addTimeTo are stored under orderTimeFrom/orderTimeTo, the keys
		// the service receives.
		if(StringUtils.isNotBlank(addTimeFrom)) {
			paramMap.put("orderTimeFrom", addTimeFrom);
		}
		if(StringUtils.isNotBlank(addTimeTo)) {
			// Appending the end-of-day time makes the upper bound cover the whole last day: a
			// date-only value in yyyy-MM-dd form becomes that date followed by 23:59:59.
			addTimeTo+=" 23:59:59";
			paramMap.put("orderTimeTo", addTimeTo);
		}
		if(StringUtils.isNotBlank(deliveryHomeConfirmTimeFrom)) {
			paramMap.put("deliveryHomeConfirmTimeFrom", deliveryHomeConfirmTimeFrom);
		}
		if(StringUtils.isNotBlank(deliveryHomeConfirmTimeTo)) {
			deliveryHomeConfirmTimeTo+=" 23:59:59";
			paramMap.put("deliveryHomeConfirmTimeTo", deliveryHomeConfirmTimeTo);
		}
		// Paging travels in omsOrderBean and the filters in paramMap; the service receives both.
		Pages<OmsOrderBean> result = this.omsOrderBeanService.selectAllByOmsOrder(omsOrderBean, paramMap);
		// Only a null result reports isOk 1; a non-null page with no rows still reports success.
		if(result!=null) {
			resultBean.put("isOk",0);
			resultBean.put("msg", "查询信息成功");
			resultBean.put("result", result);
		}else {
			resultBean.put("isOk",1);
			resultBean.put("msg", "查询信息为空");
		}
		// Date fields in the response are written in the given pattern.
		AjaxUtil.writeStringDateFormat2Front(response, resultBean,"yyyy-MM-dd HH:mm:ss");
	}
	
	/**
	 * 跳转詳情
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception 
	 */
	@RequestMapping(value = "/page/toOrderDetailPage.do")
	public ModelAndView toOrderDetailPage(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ModelAndView returnView = new ModelAndView();
		String omsOrderSn = StringUtils.trim(request.getParameter("omsOrderSn"));	
		ParaSearchOmsOrder paraBean = new ParaSearchOmsOrder();
		paraBean.setOmsOrderSn(omsOrderSn);
		// The lookup runs before the blank check, so a blank or missing omsOrderSn is still passed
		// to the service and its result placed in the model.
		ResultOmsOrder result = this.omsOrderBeanService.getOmsOrderBeanByPara(paraBean);
		returnView.addObject("result_bean", result);
		returnView.addObject("omsOrderSn", omsOrderSn);
		if(StringUtils.isBlank(omsOrderSn)) {
			returnView.setViewName(getOrderView("orderDetail"));
			return returnView;
		}
		returnView.setViewName(getOrderView("orderDetail"));
		return returnView;
	}
	
	@RequestMapping(value = "/page/toEditOrderShop.do")
	public ModelAndView toEditOrderShop(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ModelAndView returnView = new ModelAndView();
		// id is passed to the view as received, without trimming or parsing.
		String id = request.getParameter("id");
		
		// An empty StoreBean sets no filter fields, unlike toEditOrderShopNoShop, which first
		// filters by region.
		StoreBean paraSearchStore = new StoreBean();
		List<StoreBean> storeList = this.storeBeanService.getStoreListByPara(paraSearchStore);
		
		returnView.addObject("storeList", storeList);
		returnView.addObject("id", id);
		
		returnView.setViewName(getOrderView("assignOrder"));
		return returnView;
	}
	
	/**
	 * 订单取消
	 * @param request
	 * @param response
	 */
	@RequestMapping(value ="/page/orderCancel.do")
	public void orderCancel(HttpServletRequest request, HttpServletResponse response){
		String userName = super.getUserName(request);
		Map<String,Object> resultBean = new HashMap<String,Object>();
		List<OmsOrderBean> list = new ArrayList<OmsOrderBean>();
 		OmsOrderBean orderBean = null;
 		// ids is a comma-separated list and each token must parse as an integer; a token such as
 		// "" (from "1,,2") or "a" throws NumberFormatException before the service is called.
 		String ids = request.getParameter("ids");
 		if(StringUtils.isNotEmpty(ids)){
 			String [] settleIds = ids.split(",");
 			for(String id : settleIds){
 				orderBean = new OmsOrderBean();
 				orderBean.setOrderId(Integer.valueOf(id));
 				// Every listed order is given allot status 2 and stamped with the current user
 				// name.
 				orderBean.setAllotStatus(Byte.valueOf("2"));
 				orderBean.setLastUpdateName(userName);
 				list.add(orderBean);
 			}
 		}
		// When ids is null or empty the list is empty and is still handed to the service, and the
		// returned flag alone decides the message.
		boolean flag = this.omsOrderBeanService.updateBatchOmsOrderStatus(list);
		if(flag) {
			resultBean.put("isOk",0);
			resultBean.put("msg", "驳回成功");
		}else {
			resultBean.put("isOk",1);
			resultBean.put("msg", "驳回失败");
		}
		AjaxUtil.writeStringDateFormat2Front(response, resultBean,"yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 无门店订单
	 */
	@RequestMapping(value = "/page/toOmsOrderPageNoShop.do")
	public ModelAndView toOmsOrderPageNoShop(HttpServletRequest request, HttpServletResponse response) {

		ModelAndView returnView = new ModelAndView();
		// Renders only the view; any data for it is loaded by separate requests.
		returnView.setViewName(getOrderView("orderNoShop"));
		
		return returnView;
	}
	
	/**
	 * omsTotal订单
	 */
	@RequestMapping(value = "/page/toOmsOrderPageOmsTotal.do")
	public ModelAndView toOmsOrderPageOmsTotal(HttpServletRequest request, HttpServletResponse response) {

		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(getOrderView("orderOmsTotal"));
		
		return returnView;
	}
	
	@RequestMapping(value = "/page/toEditOrderShopNoShop.do")
	public ModelAndView toEditOrderShopNoShop(HttpServletRequest request, HttpServletResponse response) throws Exception {
		ModelAndView returnView = new ModelAndView();
		String id = request.getParameter("id");
		// Province, city and district are copied untrimmed into the store query, so stores are
		// first searched within the order's region.
		String province = request.getParameter("province");
		String city = request.getParameter("city");
		String district = request.getParameter("district");
		StoreBean paraSearchStore = new StoreBean();
		paraSearchStore.setProvince(province);
		paraSearchStore.setCity(city);
		paraSearchStore.setDistrict(district);
		List<StoreBean> storeList = this.storeBeanService.getStoreListByPara(paraSearchStore);
		// If the region finds no store, or the service returns null, the search is repeated with
		// an empty StoreBean.
		if(storeList==null||storeList.size()<=0) {
			paraSearchStore = new StoreBean();
			storeList = this.storeBeanService.getStoreListByPara(paraSearchStore);
		}
		returnView.addObject("storeList", storeList);
		returnView.addObject("id", id);
		
		// Shares the assignOrder view with toEditOrderShop; only the way the store list is chosen
		// differs.
		returnView.setViewName(getOrderView("assignOrder"));
		return returnView;
	}
	
	/**
	 * 待安装订单
	 */
	@RequestMapping(value = "/page/toOmsOrderPageStandy.do")
	public ModelAndView toOmsOrderPageStandy(HttpServletRequest request, HttpServletResponse response) {

		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(getOrderView("orderStandy"));
		
		return returnView;
	}
	
	/**
	 * 取消订单
	 */
	@RequestMapping(value = "/page/toOmsOrderPageCancel.do")
	public ModelAndView toOmsOrderPageCancel(HttpServletRequest request, HttpServletResponse response) {

		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(getOrderView("orderCancel"));
		
		return returnView;
	}
	
	/**
	 * 待结算订单
	 */
	@RequestMapping(value = "/page/toOmsOrderPageSettlement.do")
	public ModelAndView toOmsOrderPageSettlement(HttpServletRequest request, HttpServletResponse response) {

		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(getOrderView("orderSettlement"));
		
		return returnView;
	}
	
	/**
	 * 已拒绝
	 */
	@RequestMapping(value = "/page/toOmsOrderPageRefuse.do")
	public ModelAndView toOmsOrderPageRefuse(HttpServletRequest request, HttpServletResponse response) {

		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(getOrderView("orderRsfuse"));
		
		return returnView;
	}
	
	/**
	 * 新待安装
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(value ="/page/doSearchOmsOrderStandy.do")
	public void doSearchOmsOrderStandy(HttpServletRequest request, HttpServletResponse response) throws Exception{
		Map<String,Object> resultBean = new HashMap<String,Object>();
		ParaSearchOmsOrder paraBean = new ParaSearchOmsOrder();
		String curPage = StringUtils.trim(request.getParameter("cur_page"));
		String pageSize = StringUtils.trim(request.getParameter("page_size"));	
		String omsOrderSn = StringUtils.trim(request.getParameter("omsOrderSn"));
		// Paging is read the same way as in the main search, with 0 for a missing or non-numeric
		// value.
		paraBean.setCurrent_page(NumberUtils.toInt(curPage));
		paraBean.setPage_size(NumberUtils.toInt(pageSize));
		if(StringUtils.isNotBlank(omsOrderSn)) {
			paraBean.setOmsOrderSn(omsOrderSn);
		}
		// Allot status is fixed at 0 and omsOrderSn is the only optional filter, unlike the wider
		// filter set of doSearchOmsOrderFunction.
		paraBean.setAllotStatus(Byte.valueOf("0"));
		// This search goes through ParaSearchOmsOrder and returns ResultOmsOrder rows, not the
		// OmsOrderBean plus map path of the main list.
		Pages<ResultOmsOrder> result = this.omsOrderBeanService.getOmsOrderByPara(paraBean);
		if(result!=null) {
			resultBean.put("isOk",0);
			resultBean.put("msg", "查询信息成功");
			resultBean.put("result", result);
		}else {
			resultBean.put("isOk",1);
			resultBean.put("msg", "查询信息为空");
		}
		AjaxUtil.writeStringDateFormat2Front(response, resultBean,"yyyy-MM-dd HH:mm:ss");
	}
	
	/**
	 * 发送短信
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(value ="/page/sendMessages.do")
	public void sendMessages(HttpServletRequest request, HttpServletResponse response) throws Exception{
		String user = super.getUserName(request);
		Map<String,Object> resultBean = new HashMap<String,Object>();
		// The order number is read from the parameter omsOrderS, untrimmed, and passed with the
		// current user name to the service.
		String omsOrderSn = request.getParameter("omsOrderS");
		boolean sendMsgDouble = this.omsOrderBeanService.sendMsgDouble(user,omsOrderSn);
		
		if(sendMsgDouble) {
			resultBean.put("isOk",0);
			resultBean.put("msg", "信息发送成功");
		}else {
			resultBean.put("isOk",1);
			resultBean.put("msg", "信息发送失败");
		}
		AjaxUtil.writeStringDateFormat2Front(response, resultBean,"yyyy-MM-dd HH:mm:ss");
	}
	
	@RequestMapping(value = "/page/downloadOrder.do")
	public String downloadOrder(HttpServletRequest request, HttpServletResponse response) {
		// Any exception in the export is caught and printed, and the method then returns null
		// without writing a file itself.
		try {
			String omsOrderSn = StringUtils.trim(request.getParameter("omsOrderSn"));
			String relatingServiceSn = StringUtils.trim(request.getParameter("relatingServiceSn"));
			String orderStatus = StringUtils.trim(request.getParameter("orderStatus"));
			String shipStatus = StringUtils.trim(request.getParameter("shipStatus"));
			String type = StringUtils.trim(request.getParameter("type"));
			String addTimeFrom = StringUtils.trim(request.getParameter("addTimeFrom"));
			String addTimeTo = StringUtils.trim(request.getParameter("addTimeTo"));
			String deliveryHomeConfirmTimeFrom = StringUtils.trim(request.getParameter("deliveryHomeConfirmTimeFrom"));
			String deliveryHomeConfirmTimeTo = StringUtils.trim(request.getParameter("deliveryHomeConfirmTimeTo"));
			
			// The filter map is built exactly as in the list search, but without paging, so the
			// service receives only the map.
			Map<String,Object> paramMap = new HashMap<String,Object>();
			if(StringUtils.isNotBlank(omsOrderSn)) {
				paramMap.put("omsOrderSn", omsOrderSn);
			}
			if(StringUtils.isNotBlank(relatingServiceSn)) {
				paramMap.put("relatingServiceSn", relatingServiceSn);
			}
			if(StringUtils.isNotBlank(orderStatus)) {
				paramMap.put("orderStatus", orderStatus);
				// Status 4 maps to cancel status 1, 5 to 2, 6 to 4 and 7 to 3, the same as the
				// list search. Any other status searches with cancel status "0".
				String cancelStatus = "0";
				if("4".equals(orderStatus)) {
					cancelStatus = "1";
				}else if("5".equals(orderStatus)) {
					cancelStatus = "2";
				}else if("6".equals(orderStatus)) {
					cancelStatus = "4";
				}else if("7".equals(orderStatus)) {
					cancelStatus = "3";
				}
				paramMap.put("cancelStatus", cancelStatus);
			}
			if(StringUtils.isNotBlank(shipStatus)) {
				paramMap.put("shipStatus", shipStatus);
			}
			if(StringUtils.isNotBlank(type)) {
				paramMap.put("type", type);
			}
			if(StringUtils.isNotBlank(addTimeFrom)) {
				paramMap.put("orderTimeFrom", addTimeFrom);
			}
			if(StringUtils.isNotBlank(addTimeTo)) {
				addTimeTo+=" 23:59:59";
				paramMap.put("orderTimeTo", addTimeTo);
			}
			if(StringUtils.isNotBlank(deliveryHomeConfirmTimeFrom)) {
				paramMap.put("deliveryHomeConfirmTimeFrom", deliveryHomeConfirmTimeFrom);
			}
			if(StringUtils.isNotBlank(deliveryHomeConfirmTimeTo)) {
				deliveryHomeConfirmTimeTo+=" 23:59:59";
				paramMap.put("deliveryHomeConfirmTimeTo", deliveryHomeConfirmTimeTo);
			}
			
			// One formatter serves both time columns of the sheet.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			List<List<String>> data0 = new ArrayList<List<String>>();
			List<OmsOrderBean> resultStores = this.omsOrderBeanService.selectAllByOmsOrderAndMap(paramMap);
			// A null or empty result produces no file, since the headers and download call sit
			// inside this check.
			if((resultStores!=null)&&(resultStores.size()>0)) {
				for(OmsOrderBean bean : resultStores) {
					List<String> rowData = new ArrayList<String>();
					rowData.add(bean.getOmsOrderSn());
					// A type filter of 1, 2 or 3 overwrites each row's orderStatus with 7, 8 or 9
					// before labelling, so the status column follows the type filter rather than
					// the stored status.
					if("1".equals(type)) {
						bean.setOrderStatus(Byte.valueOf("7"));
					}else if("2".equals(type)) {
						bean.setOrderStatus(Byte.valueOf("8"));
					}else if("3".equals(type)) {
						bean.setOrderStatus(Byte.valueOf("9"));
					}
					// A null cancel status counts as "0" in the checks below.
					String cancelStatus =  String.valueOf((bean.getCancelStatus() == null) ? 0 : bean.getCancelStatus().byteValue());
					// The first matching branch wins, and cancel statuses 1–3 are tested before
					// order statuses 3 and 7–9. With type "2", status becomes 8: cancel status 0
					// gives 超24小时未预约门店, while cancel status 1 gives 已取消.
					if(bean.getOrderStatus() == null) {
						rowData.add("");
					}else if (("0").equals(String.valueOf(bean.getOrderStatus())) && "0".equals(cancelStatus)) {
						rowData.add("待安装");
					}else if (("1").equals(String.valueOf(bean.getOrderStatus())) && "0".equals(cancelStatus)) {
				    	rowData.add("安装完成");
				    }else if ("1".equals(cancelStatus)) {
				    	rowData.add("已取消");
				    }else if ("2".equals(cancelStatus)) {
				    	rowData.add("待退货");
				    }else if ("3".equals(cancelStatus)) {
				    	rowData.add("已退货");
				    }else if (("3").equals(String.valueOf(bean.getOrderStatus())) && "0".equals(cancelStatus)) {
				    	rowData.add("完成");
				    }else if (("7").equals(String.valueOf(bean.getOrderStatus()))) {
				    	rowData.add("超预约时间未安装");
				    }else if (("8").equals(String.valueOf(bean.getOrderStatus()))) {
				    	rowData.add("超24小时未预约门店");
				    }else if (("9").equals(String.valueOf(bean.getOrderStatus()))) {
				    	rowData.add("已收货未预约服务时间");
				    }
					// clearTime fills the third column, whose header is the customer order time.
					if(bean.getClearTime() != null) {
						rowData.add(sdf.format(bean.getClearTime()));
					}else {
						rowData.add("");
					}
					rowData.add(bean.getConsignee());
					if (StringUtils.isNotBlank(bean.getMobile())) {
	                    // Non-blank mobile values go through DES.decryptIt before being written to
	                    // the sheet; blank ones become empty cells.
	                    rowData.add(DES.decryptIt(bean.getMobile()));
	                }else {
	                    rowData.add("");
	                }
					if(bean.getDeliveryHomeConfirmTime() != null) {
						String deliveryHomeConfirmTime = sdf.format(bean.getDeliveryHomeConfirmTime());
						// A time that formats to exactly this string is written as an empty cell,
						// the same as a null time.
						if("1970-01-01 08:00:00".equals(deliveryHomeConfirmTime)) {
							rowData.add("");
						}else {
							rowData.add(deliveryHomeConfirmTime);
						}
					}else {
						rowData.add("");
					}
					data0.add(rowData);
				}

		        // The headers must stay in the same order as the cells added to each row above:
		        // order number, status, order time, name, mobile, delivery-home confirm time.
		        String[] headers = new String[] {"客户订单号","客户状态","客户下单时间","客户姓名","客户手机号","配送到家确认时间"};
		        // The download runs only inside the non-empty branch, so an empty export sends no
		        // file.
		        ExcelUtils.downloadExcelfileNew("order-list-","订单信息", data0, headers, request,response);
			}	
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 订单详情
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping(value ="/page/getOmsOrder.do")
	public void getOmsOrder(HttpServletRequest request, HttpServletResponse response) throws Exception{
		Map<String,Object> result_bean = new HashMap<String,Object>();
		ServiceOrderBean serviceOrderBean = new ServiceOrderBean();
		String omsOrderSn = request.getParameter("omsOrderSn");
		serviceOrderBean.setOmsOrderSn(omsOrderSn);
		// The order number is used untrimmed, and the returned bean is sent as result; a null bean
		// reports isOk 1.
		OmsOrderBean mobile = this.omsOrderBeanService.selectPlateNumber(omsOrderSn);
		if(mobile != null) {
			result_bean.put("isOk", 0);
			result_bean.put("msg", "操作成功");
			result_bean.put("result", mobile);
		}else {
			result_bean.put("isOk", 1);
			result_bean.put("msg", "操作错误");
		}
		// Written without a date pattern, unlike the search handlers.
		AjaxUtil.writeString2Front(response, result_bean);
	}
	/**
	 * 革新车牌号
	 * @param request
	 * @param response
	 * @throws Exception 
	 */
	@RequestMapping(value = "/page/updatePlateNumber.do")
	public void updatePlateNumber(HttpServletRequest request, HttpServletResponse response) throws Exception{
		Map<String,Object> result_bean = new HashMap<String,Object>();
		ServiceOrderBean serviceOrderBean = new ServiceOrderBean();
		// sn, plateNumber and vinCode are passed as received, untrimmed and unchecked, and the
		// service's boolean alone decides the message.
		String sn = request.getParameter("sn");
		String plateNumber = request.getParameter("plateNumber");
		String vinCode = request.getParameter("vinCode");
		serviceOrderBean.setOmsOrderSn(sn);
		serviceOrderBean.setPlateNumber(plateNumber);
		serviceOrderBean.setVinCode(vinCode);
		boolean flag = this.omsOrderBeanService.updatePlateNumber(serviceOrderBean);
		if(flag) {
			result_bean.put("isOk", 0);
			result_bean.put("msg", "操作成功");
		}else {
			result_bean.put("isOk", 1);
			result_bean.put("msg", "操作错误");
		}
		AjaxUtil.writeString2Front(response, result_bean);
	}
	/**
	 * 新增配送到家
	 * @param request
	 * @param response
	 */
	@RequestMapping(value ="/page/deliveryHome.do")
	public void deliveryHome(HttpServletRequest request, HttpServletResponse response){
		String userName = super.getUserName(request);
		Map<String,Object> resultBean = new HashMap<String,Object>();
		String omsOrderSn = request.getParameter("omsOrderSn");
		// The store with code "000000" must exist; without it the handler writes isOk 1 and
		// returns before checking the order.
		StoreBean storeBean = this.storeBeanService.selectByStoreCode("000000");
		if(storeBean == null) {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "000000门店不存在");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		// A count above zero means the order already has store information, so a repeat request is
		// rejected without writing anything.
		int cnt =  this.mobileService.selectCntByOmsOrderSn(omsOrderSn);
		if(cnt >0) {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "该订单已经有门店信息");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		// Copies the "000000" store's code, name, address, region names, contact person and phone
		// numbers into the order record, stamped with the current time and user.
		ResultOmsOrder resultOmsOrder = new ResultOmsOrder();
		resultOmsOrder.setOmsOrderSn(omsOrderSn);
		resultOmsOrder.setShopCode(storeBean.getStoreCode());
		resultOmsOrder.setShopName(storeBean.getStoreName());
		resultOmsOrder.setShopAddress(storeBean.getAddress());
		resultOmsOrder.setShopProvince(storeBean.getProvinceName());
		resultOmsOrder.setShopCity(storeBean.getCityName());
		resultOmsOrder.setShopZone(storeBean.getDistrictName());
		resultOmsOrder.setShopContacts(storeBean.getPerson());
		resultOmsOrder.setShopMobile(storeBean.getMobile());
		resultOmsOrder.setShopTel(storeBean.getPhone());
		resultOmsOrder.setLastUpdateTime(new Date());
		resultOmsOrder.setLastUpdateName(userName);
		// The user name is passed both inside the bean and as a separate argument.
		boolean flag = this.mobileService.deliveryHome(resultOmsOrder,userName);
		if(flag) {
			resultBean.put("isOk",0);
			resultBean.put("msg", "操作成功");
		}else {
			resultBean.put("isOk",1);
			resultBean.put("msg", "操作失败");
		}
		// Only this final response uses the date-pattern writer; the two early rejections above
		// use writeString2Front.
		AjaxUtil.writeStringDateFormat2Front(response, resultBean,"yyyy-MM-dd HH:mm:ss");
	}
	
}
