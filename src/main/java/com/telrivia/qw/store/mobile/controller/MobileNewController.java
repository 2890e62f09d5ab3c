/*
 * Backs the mobile and H5 pages of a store-installation order flow. Consumers open links carrying
 * an order number and an MD5 key to pick a store and book an installation date; signed-in store
 * users list orders, check install codes, and record settlement, invoice and express data. Each
 * handler reads request parameters and hands queries and updates to the injected services and
 * mappers. It then either returns a ModelAndView for a view name resolved by BaseController, or
 * writes a map whose isOk is 0 for success and 1 for failure, plus a msg, through AjaxUtil. Store
 * users' shop codes come from the session through AuthHelper, and phone numbers held as
 * 32-character DES ciphertext are decrypted before display.
 */
package com.telrivia.qw.store.mobile.controller;

import com.alibaba.fastjson.JSONArray;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.AreaService;
import com.telrivia.qw.store.biz.service.MobileService;
import com.telrivia.qw.store.biz.service.MsgService;
import com.telrivia.qw.store.biz.service.OmsOrderBeanService;
import com.telrivia.qw.store.biz.service.OmsOrderCommonService;
import com.telrivia.qw.store.biz.service.OrderMarsService;
import com.telrivia.qw.store.biz.service.OrderMarsWebService;
import com.telrivia.qw.store.biz.service.OrderRefundService;
import com.telrivia.qw.store.biz.service.ServiceOrderService;
import com.telrivia.qw.store.biz.service.SettleService;
import com.telrivia.qw.store.biz.service.StoreBeanService;
import com.telrivia.qw.store.biz.service.VinService;
import com.telrivia.qw.store.biz.service.impl.ServiceOrderJob;
import com.telrivia.qw.store.dao.ssp.ActionLogBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderExpressTracingSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderValidationCodeSynMapper;
import com.telrivia.qw.store.po.ActionLogBean;
import com.telrivia.qw.store.po.DeliveryOrderBean;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.OmsOrderExpressTracing;
import com.telrivia.qw.store.po.OmsOrderGoodsBean;
import com.telrivia.qw.store.po.OmsOrderValidationCode;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.SettleBean;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.StoreCloseBean;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.dcp.AuthHelper;
import com.telrivia.qw.store.po.user.AreaBean;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;
import com.telrivia.qw.store.po.util.MD5Util;
import com.telrivia.qw.store.pojo.common.IndexCnt;
import com.telrivia.qw.store.pojo.common.OmsOrder;
import com.telrivia.qw.store.pojo.common.ResultInstallCodeResult;
import com.telrivia.qw.store.pojo.result.ResultMobileServiceOrder;
import com.telrivia.qw.store.pojo.result.ResultOmsOrder;
import com.telrivia.qw.store.pojo.result.ResultServiceOrder;
import com.telrivia.qw.store.pojo.util.DES;
import com.telrivia.qw.store.pojo.util.StringUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.ParseException;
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
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

/**
 * Spring MVC controller whose only fields are the logger and injected singletons, so handlers
 * share no per-request state and each request is served entirely from its own parameters, session
 * and service calls.
 */
@Controller
public class MobileNewController extends BaseController {
	private Logger log = LoggerFactory.getLogger(MobileNewController.class);
	
	
	@Autowired
	SettleService settleService;
	@Autowired
	ServiceOrderService serviceOrderService;
	/**
	 * Most order, service-order, calendar and settlement queries and status updates in this
	 * controller go through this service.
	 */
	@Autowired
	MobileService mobileService;
	@Autowired
	private AreaService areaService;
	@Autowired
	StoreBeanService storeBeanService;
	@Autowired
	MsgService msgService;
	@Autowired
	OmsOrderBeanService omsOrderBeanService;
    @Autowired
    private OmsOrderCommonService omsOrderCommonService;
	/**
	 * Wraps the outbound calls that confirm service orders, insert dealer records and check
	 * install codes; handlers treat its boolean or result object as the outcome of that remote
	 * step.
	 */
	@Autowired
	ServiceOrderJob serviceOrderJob;
	@Autowired
	private ActionLogService actionLogService;
	@Autowired
	VinService vinService;
	@Autowired
	OrderMarsService orderMarsService;
	@Autowired
	OrderMarsWebService orderMarsWebService;
    @Autowired
    private OrderRefundService orderRefundService;
    
    /**
     * These three mappers are queried directly rather than through a service: validation-code
     * existence, express tracing per delivery order, and the action log used to throttle
     * install-code checks.
     */
    @Autowired
	OmsOrderValidationCodeSynMapper omsOrderValidationCodeSynMapper;
    @Autowired
	OmsOrderExpressTracingSynMapper omsOrderExpressTracingSynMapper;
    @Autowired
	ActionLogBeanSynMapper actionLogBeanSynMapper;
    /**
     * Marks one service order as received by writing allotStatus 3 for the given serviceOrderSn;
     * the service's boolean alone decides between isOk 0 and 1.
     */
    @RequestMapping("/page/deliveryPack.do")
	public void deliveryPack(HttpServletRequest request,HttpServletResponse response){
    	String serviceOrderSn=request.getParameter("serviceOrderSn");
    	ResultServiceOrder resultServiceOrder=new ResultServiceOrder();
    	resultServiceOrder.setServiceOrderSn(serviceOrderSn);
    	// Byte.valueOf parses the string, so this is the byte value 3 that the service stores as
    	// the new allot status.
    	resultServiceOrder.setAllotStatus(Byte.valueOf("3"));
    	boolean flag=mobileService.receiveServiceOrder(resultServiceOrder);
        Map<String, Object> result_bean = new HashMap<String, Object>();
        if(flag){
        	result_bean.put("isOk",0);
        	result_bean.put("msg", "操作成功");
        }else{
        	result_bean.put("isOk",1);
        	result_bean.put("msg", "操作错误");
        }
		AjaxUtil.writeString2Front(response, result_bean);
	}
    
    /**
     * Lists service orders the store has confirmed (allotStatus 4) that are not yet booked to
     * finance (financeStatus 0); the count and the list are two separate queries built from the
     * same criteria bean.
     */
    @RequestMapping("/page/account.do")
	public ModelAndView account(HttpServletRequest request,HttpServletResponse response){
    	ResultServiceOrder resultServiceOrder=new ResultServiceOrder();
    	//查询门店确认的
    	resultServiceOrder.setAllotStatus(Byte.valueOf("4"));
    	//查询未记账的
    	resultServiceOrder.setFinanceStatus(Byte.valueOf("0"));
    	// The count comes from its own query, so it is not derived from the size of the list
    	// loaded next.
    	int cnt=mobileService.selectCountByStatus(resultServiceOrder);
    	List<ResultMobileServiceOrder> orderList = mobileService.selectForServiceOrderForParams(resultServiceOrder);
        ModelAndView return_view = new ModelAndView();
        return_view.addObject("cnt",cnt);
        return_view.addObject("orderList", orderList);
        return_view.setViewName(this.getMobileView("account"));
        return return_view;
    }
    
    /**
     * Generates the monthly settlement at most once: a positive count from selectCountByDocDate
     * means this month already has a settlement document and the request is refused before
     * anything is generated.
     */
    @RequestMapping("/page/accountSettle.do")
	public void accountSettle(HttpServletRequest request,HttpServletResponse response){
    	Map<String, Object> result_bean = new HashMap<String, Object>();
    	
    	//每月只允许结算一次
    	int cnt=mobileService.selectCountByDocDate();
    	// Returning here skips generateSettleInfo entirely, so a second click in the same month
    	// changes nothing.
    	if(cnt>0){
    		 result_bean.put("isOk",1);
    	     result_bean.put("msg", "本月已经结算，不能重复结算!");
    	     AjaxUtil.writeString2Front(response, result_bean);
    	     return;
    	}
    	
    	// The outcome of the generation step is reported only as a boolean; no settlement data is
    	// returned to the page.
    	boolean flag=mobileService.generateSettleInfo();
        if(flag){
        	result_bean.put("isOk",0);
        	result_bean.put("msg", "安装成功");
        }else{
        	result_bean.put("isOk",1);
        	result_bean.put("msg", "安装码错误");
        }
		AjaxUtil.writeString2Front(response, result_bean);
	}
	
	/**
	 * Consumer page for choosing an installation store. The link is checked first: the order's
	 * stored mobile is decrypted and MD5(sn + "-" + mobile) must equal the key parameter. After
	 * that a default store is picked from the order's area codes, or from the shop code already on
	 * the order, and the displayed area names are checked against area.json before being offered.
	 */
	@RequestMapping("/page/store.do")
    public ModelAndView store(HttpServletRequest request,HttpServletResponse response){
    	
    	ModelAndView return_view = new ModelAndView();
    	ResultServiceOrder resultServiceOrder=new ResultServiceOrder();
    	String sn = request.getParameter("sn");//订单编号
		String key = request.getParameter("key");
		// The order must exist, because its getters are called on the next lines without a null
		// check.
		OmsOrder omsOrderBean=mobileService.selectAllByOmsOrderSn(sn);
		// 根据订单编号反查手机号码
		String mobile = "";

		// Only a value of exactly 32 characters is decrypted; a blank or differently sized value
		// leaves mobile empty, so the expected key becomes MD5 of the order number followed by "-"
		// alone.
		if (StringUtils.isNotBlank(omsOrderBean.getMobile())
				&& omsOrderBean.getMobile().length() == 32) {
			mobile = DES.decryptIt(omsOrderBean.getMobile());
		}

		String newKey = MD5Util.MD5(sn + "-" + mobile);
		
		// On a mismatch the store view is rendered with show=false and no order data, so the page
		// can tell that the link was not accepted.
		if (!(newKey.equals(key))) {
			return_view.addObject("show", "false");
			return_view.setViewName(this.getStoreView("store"));
			return return_view;
		}
		
    	resultServiceOrder.setOmsOrderSn(sn);
    	//查询未确认的确认
    	resultServiceOrder.setAllotStatus(Byte.valueOf("0"));
		String provinceCode = omsOrderBean.getProvinceCode();
		String cityCode = omsOrderBean.getCityCode();
		String zoneCode = omsOrderBean.getZoneCode();
    	StoreBean paramBean=new StoreBean();
    	//按省、市、区查门店
    	paramBean.setProvince(provinceCode);
    	paramBean.setCity(cityCode);
    	paramBean.setDistrict(zoneCode);
    	// The area-code lookup may find no store; that case is handled below by falling back to
    	// the names stored on the order.
    	StoreBean storeBean=storeBeanService.selectByProvinceCityZoneCode(paramBean);
    	//返回默认选择的门店
    	//若传递进来的订单自带门店，则需要按此门店确认
    	if(StringUtils.isNotEmpty(omsOrderBean.getShopCode())) {
    		storeBean=storeBeanService.selectByStoreCode(omsOrderBean.getShopCode());
    	}
    	String province="";
    	String city="";
    	String zone="";
    	// Store names are preferred when a store was found; otherwise the order's own province,
    	// city and zone text is used.
    	if(storeBean!=null) {
    	  province=storeBean.getProvinceName();
    	  city=storeBean.getCityName();
    	  zone=storeBean.getDistrictName();
    	}else {
    		province=omsOrderBean.getProvince();
    	  city=omsOrderBean.getCity();
    	  zone=omsOrderBean.getZone();
    	}

    	// The area list is read from the deployed web application's resources directory, resolved
    	// to a file path through the servlet context.
    	String path = request.getSession().getServletContext().getRealPath("/resources/area/area.json");
    	
    	String json=this.getJson(path);
    	// fastjson parses the whole file; each element is later matched through its toString form
    	// rather than by field.
    	JSONArray jsStr = (JSONArray) JSONArray.parse(json);
    	boolean flag=false;
	    //旧数据存在已修改过从地址，在标准json中没有
    	for(int i=0;i<jsStr.size();i++){
    	    Object obj=jsStr.get(i);
    	    // All three names must appear somewhere in the same element's text, each at an index
    	    // above zero; the loop does not stop at the first hit, and flag only ever turns true.
    	    if(obj.toString().indexOf(province)>0&&obj.toString().indexOf(city)>0&&obj.toString().indexOf(zone)>0){
    	    	flag=true;
    	    }
    	}
    	
    	// Names not found in area.json are replaced by fixed default province, city and district
    	// names, so the area picker always starts on entries it knows.
    	if(flag){
    		return_view.addObject("provinceName",province);
            return_view.addObject("cityName",city);
            return_view.addObject("zoneName",zone);
    	}else{
    		return_view.addObject("provinceName","北京");
            return_view.addObject("cityName","北京市");
            return_view.addObject("zoneName","东城区");
    	}
    	// shopCode goes to the view only when the order carries one, so the page can tell a
    	// preassigned store from a free choice.
    	if(StringUtils.isNotEmpty(omsOrderBean.getShopCode())) {
    	  return_view.addObject("shopCode", omsOrderBean.getShopCode());
    	}
    	return_view.addObject("sn", sn);
        return_view.addObject("storeNo",omsOrderBean.getStoreNo());
        return_view.addObject("omsOrderBean",omsOrderBean);
        return_view.setViewName(this.getStoreView("store"));
        return return_view;
    }
    /**
     * Reads a UTF-8 text file line by line and joins the lines without separators before trimming.
     * On an IOException the stack trace is printed and whatever was read so far, possibly an empty
     * string, is returned.
     */
    public String getJson(String path){
    	 StringBuffer sb = new StringBuffer();
    	 try {
    		   //读取json数据
    	       BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(path),"utf-8"));
    	       String line;
    	         while ((line = br.readLine()) != null) {
    	             sb.append(line);
    	         }
    	         br.close();
    	      } catch (IOException e) {
    	         e.printStackTrace();
    	      }
    	    return sb.toString().trim();
    }
    
    /**
     * Returns the area tree as the string built by areaService.rankBeanList; an empty or null
     * string yields isOk 1 with no result entry.
     */
    @RequestMapping("/page/getZoneJson.do")
    public void getZoneJson(HttpServletRequest request, HttpServletResponse response) {
        Map<String, Object> result_bean = new HashMap<String, Object>();
		String result = areaService.rankBeanList();
		if(StringUtils.isNotEmpty(result)) {
			result_bean.put("isOk",0);
	        result_bean.put("msg", "查询信息成功");
	        result_bean.put("result", result);
		}else {
			result_bean.put("isOk",1);
	    	result_bean.put("msg", "查询信息为空");
		}
		AjaxUtil.writeStringDateFormat2Front(response, result_bean,"yyyy-MM-dd HH:mm:ss");
    }
    
    /**
     * 确认门店
     * @param request
     * @param response
     */
    @RequestMapping("/page/storeConfirm.do")
	public void storeConfirm(HttpServletRequest request,HttpServletResponse response){
    	Map<String, Object> result_bean = new HashMap<String, Object>();
    	
		List<AreaBean> result=null;
		String sn = request.getParameter("sn");
		String storeId = request.getParameter("storeId");
		String storeCode = request.getParameter("storeCode");
		String storeName = request.getParameter("storeName");
		String provinceName = request.getParameter("provinceName");
		String cityName = request.getParameter("cityName");
		String districtName = request.getParameter("districtName");
		String address = request.getParameter("address");
		String person = request.getParameter("person");
		String phone = request.getParameter("phone");
		String mobile = request.getParameter("mobile");
		//更新oms订单表 
		ResultOmsOrder resultOmsOrder=new ResultOmsOrder();
		resultOmsOrder.setOmsOrderSn(sn);
		resultOmsOrder.setShopCode(storeCode);
		resultOmsOrder.setShopName(storeName);
		resultOmsOrder.setShopAddress(address);
		resultOmsOrder.setShopProvince(provinceName);
		resultOmsOrder.setShopCity(cityName);
		resultOmsOrder.setShopZone(districtName);
		resultOmsOrder.setShopContacts(person);
		//加密处理
		mobile=StringUtils.isNotBlank(mobile)?DES.encryptIt(mobile):"";
		resultOmsOrder.setShopMobile(mobile);
		phone=StringUtils.isNotBlank(phone)?DES.encryptIt(phone):"";
		resultOmsOrder.setShopTel(phone);
		// The update is stamped with the current time and the fixed user name MOBILE_USER, because
		// no signed-in user exists on this consumer page.
		resultOmsOrder.setLastUpdateTime(new Date());
		resultOmsOrder.setLastUpdateName("MOBILE_USER");
    	//订单已有门店信息时不能重复确认
    	int cnt=mobileService.selectCntByOmsOrderSn(sn);
    	// The duplicate check runs before any write, so an order that already has a store keeps it
    	// and the update and dealer step are skipped.
    	if(cnt>0){
    		 result_bean.put("isOk",1);
    	     result_bean.put("msg", "该订单已经有门店信息");
    	     AjaxUtil.writeString2Front(response, result_bean);
    	     return;
    	}
		boolean flag=mobileService.updateOmsOrder(resultOmsOrder);
		
		// The order is re-read after the update; a null isOutStock or a failing dealer call is
		// swallowed by the empty catch, so the response reflects only the update result.
		try {
			OmsOrder omsOrderBean=mobileService.selectAllByOmsOrderSn(sn);
			//确定门店时生成网点信息
			if(omsOrderBean.getIsOutStock().byteValue()==1) {
				serviceOrderJob.invokeMichelinOrderDealerInsert(sn, storeCode);
			}
		}catch (Exception e) {
		}
		
        if(flag){
        	result_bean.put("isOk",0);
        	result_bean.put("msg", "查询信息成功");
        	result_bean.put("result", result);
        }else{
        	result_bean.put("isOk",1);
        	result_bean.put("msg", "查询信息为空");
        }
		AjaxUtil.writeStringDateFormat2Front(response, result_bean,"yyyy-MM-dd HH:mm:ss");
	}
	
	/**
     * 查詢區域信息
     * @param request
     * @param response
     */
    @RequestMapping("/page/searchArea.do")
	public void searchArea(HttpServletRequest request,HttpServletResponse response){
    	Map<String, Object> result_bean = new HashMap<String, Object>();
    	
		List<AreaBean> areaList = null;
		String id = request.getParameter("parentId");
		if (StringUtils.isNotEmpty(id)) {
			areaList = areaService.selectByAreaId(id);
		}
        if(areaList != null){
        	result_bean.put("isOk",0);
        	result_bean.put("msg", "查询区域信息成功");
        	result_bean.put("result", areaList);
        }else{
        	result_bean.put("isOk",1);
        	result_bean.put("msg", "查询区域信息为空");
        }
		AjaxUtil.writeStringDateFormat2Front(response, result_bean,"yyyy-MM-dd HH:mm:ss");
	}
    
    /**
     * 选择门店接口
     * @param request
     * @param response
     * @throws Exception 
     */
    @RequestMapping("/page/searchStore.do")
	public void searchStore(HttpServletRequest request,HttpServletResponse response) throws Exception{
    	Map<String, Object> paramMap = new HashMap<String, Object>();
    	Map<String, Object> result_bean = new HashMap<String, Object>();
    	String province = request.getParameter("province");
    	String city = request.getParameter("city");
    	String district = request.getParameter("district");
		// The literal "全部" means all districts and is turned into an empty string, so no district
		// filter value is sent.
		if ("全部".equals(district)) {
			district = "";
		}
		String shopCode = request.getParameter("shopCode");
		String storeNo = request.getParameter("storeNo");
    	StoreBean para_bean = new StoreBean();
    	para_bean.setProvinceName(province);
    	para_bean.setCityName(city);
    	para_bean.setDistrictName(district);
    	para_bean.setStoreCode(shopCode);
    	//非服务店
		para_bean.setIsService(Byte.valueOf("0"));
		//传入到后台条件
    	paramMap.put("province", province);
    	paramMap.put("city", city);
    	paramMap.put("district", district);
		paramMap.put("shopCode", shopCode);
		// Orders from the TM002 or JD002 channels restrict the list to stores whose programType is
		// "2".
		if ("TM002".equals(storeNo) || "JD002".equals(storeNo)) {
			// 这些渠道的订单只展示项目类型为2的门店
			paramMap.put("programType", "2");
		}
		// Without a specific shop code an extra deliveryHomeShopCode condition is added; when a
		// shop code is given it is left out.
		if (StringUtils.isEmpty(shopCode)) {
			// 未指定门店时，过滤送货到家门店
			paramMap.put("deliveryHomeShopCode", "000000");
		}
    	String cur_page = StringUtils.trim(request.getParameter("pageNo"));
    	String page_size = "10";
    	// NumberUtils.toInt returns 0 for a missing or non-numeric pageNo, so "abc" becomes page
    	// 0; how page 0 is handled is up to selectStoreList.
    	para_bean.setCurrent_page(NumberUtils.toInt(cur_page));
    	para_bean.setPage_size(NumberUtils.toInt(page_size));
        Pages<StoreBean> result = storeBeanService.selectStoreList(para_bean,paramMap);
        if(result != null){
        	result_bean.put("isOk",0);
        	result_bean.put("msg", "查询信息成功");
        	result_bean.put("result", result);
        }else{
        	result_bean.put("isOk",1);
        	result_bean.put("msg", "查询信息为空");
        }
		AjaxUtil.writeStringDateFormat2Front(response, result_bean,"yyyy-MM-dd HH:mm:ss");
	}
    
    /**
     * Consumer booking page. The link key is verified the same way as on the store page, using the
     * mobile found by order number. Orders whose install status is neither 1 nor 2 get the booking
     * form; the others see their stored install date with status=false.
     */
    @RequestMapping("/page/appointment.do")
	public ModelAndView appointment(HttpServletRequest request,HttpServletResponse response) throws Exception{
    	List<String> storeCode = new ArrayList<String>();
    	ModelAndView returnView=new ModelAndView();
		List<StoreCloseBean> storeCloseBeans=null;
    	String sn = request.getParameter("sn");
    	String key = request.getParameter("key");
    	OmsOrderBean omsOrderBean=new OmsOrderBean();
    	//根据订单编号反查手机号码
		String selectBySnForMobile= mobileService.selectBySnForMobile(sn);
    	if(StringUtils.isBlank(selectBySnForMobile)){
    		
    	}
		// Only a 32-character value is decrypted; otherwise the raw value, possibly null, is
		// concatenated into the key source, so a null mobile becomes the text "null".
		if(StringUtils.isNotBlank(selectBySnForMobile)&&selectBySnForMobile.length()==32){
			selectBySnForMobile = DES.decryptIt(selectBySnForMobile);
		}
		String newKey = MD5Util.MD5(sn + "-" + selectBySnForMobile);
		// The key parameter is required here, because equals is called on it; a missing key raises
		// an exception instead of rendering show=false.
		if(!(key.equals(newKey))){
			returnView.addObject("show", "false");
			returnView.setViewName(this.getListView("appointmentInstall"));
			return returnView;
		}
    	// The service order must exist, since its install status and plate number are read without
    	// a null check.
    	ServiceOrderBean bean = serviceOrderService.selectOmsOrderSnBySn(sn);
    	
    	//安装状态不是1或2时进入预约页面
    	if(!"1".equals(String.valueOf(bean.getInstallStatus()))&&!"2".equals(String.valueOf(bean.getInstallStatus()))){
			returnView.addObject("sn", sn);
			returnView.addObject("plateNumber", bean.getPlateNumber());
			returnView.setViewName(this.getListView("appointmentInstall"));
			return returnView;
    	}
    	
    	String installTime = mobileService.selectByForDate(sn);
    	// The stored install time must begin in yyyy-MM-dd form; parse reads only the leading
    	// part, and a null or unparseable value escapes as an exception declared by this method.
    	Date date = new SimpleDateFormat("yyyy-MM-dd").parse(installTime);
    	returnView.addObject("status", "false");
    	returnView.addObject("installTime", date);
    	returnView.addObject("plateNumber", bean.getPlateNumber());
    	returnView.setViewName(this.getListView("appointmentInstall"));
		return returnView;
    }
    /**
     * 预约选择时间
     * @param request
     * @param response
     */
    @RequestMapping("/page/reserve.do")
    public void reserve(HttpServletRequest request,HttpServletResponse response){
    	try {
    		Map<String, Object> result_bean = new HashMap<String, Object>();
			//拿到前端传来的子单号
    		String serviceOrderSn = request.getParameter("serviceOrderSn");
    		//拿到预约的时间
    		String installDate = request.getParameter("installDate");
    		// The front end sends the date with commas between its parts; replacing them with
    		// hyphens makes it match the yyyy-MM-dd pattern, for example "Y,M,D" becomes "Y-M-D".
    		installDate=installDate.replaceAll(",", "-");
    		ResultServiceOrder resultServiceOrder=new ResultServiceOrder();
    		resultServiceOrder.setServiceOrderSn(serviceOrderSn);
    		//安装状态 0-待预约 1-已预约
    		resultServiceOrder.setInstallStatus(Byte.valueOf("1"));
    		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    		resultServiceOrder.setInstallTime(sdf.parse(installDate));
    		//判断是否已经预约过
    		int cnt=mobileService.selectCntByServiceOrderSn(serviceOrderSn);
    		// Any earlier booking for this service order ends the request before the date check,
    		// so a second attempt never reaches the update.
    		if(cnt>0){
    			result_bean.put("isOk",1);
    			result_bean.put("msg", "已经预约");
    			AjaxUtil.writeString2Front(response, result_bean);
    			return;
    		}
    		
    		Date dt1 = sdf.parse(installDate);
    		// Formatting now and parsing it back drops the time of day, so dt2 is today's
    		// midnight; choosing today gives dt1 equal to dt2, which is not less and is accepted.
    		Date dt2=sdf.parse(sdf.format(new Date()));
    		if(dt1.getTime()<dt2.getTime()) {
    			result_bean.put("isOk",1);
    			result_bean.put("msg", "预约日期必须大于等于今天");
    			AjaxUtil.writeString2Front(response, result_bean);
    			return;
    		}
    		// The bean prepared above, carrying install status 1 and the parsed date, is written
    		// only after both checks have passed.
    		boolean flag=mobileService.updateServiceOrderInstallInfo(resultServiceOrder);
            if(flag){
            	result_bean.put("isOk",0);
            	result_bean.put("msg", "预约成功");
            }else{
            	result_bean.put("isOk",1);
            	result_bean.put("msg", "预约错误");
            }
    		AjaxUtil.writeString2Front(response, result_bean);
		} catch (Exception e) {
			log.error("reserve error", e);
			Map<String, Object> error_bean = new HashMap<String, Object>();
			error_bean.put("isOk",1);
			error_bean.put("msg", "预约错误");
			AjaxUtil.writeString2Front(response, error_bean);
			return;
		}
	}
    /**
     * Renders the attendance list view with parameter fixed at 3.
     */
    @RequestMapping("/page/attendamce.do")
	public ModelAndView attendamce(HttpServletRequest request,HttpServletResponse response){
    	 ModelAndView return_view = new ModelAndView();
    	 return_view.addObject("parameter", 3);
    	 return_view.setViewName(this.getListView("attendamce"));
    	 return return_view;
    }
    
    /**
     * Settlement statistics page for the signed-in store. The first session shop code must exist,
     * and its store's programType, isService and status are passed as strings, with null becoming
     * "null". Id "4a" sets type 1 and "4b" sets type 2.
     */
    @RequestMapping("/page/settlelist.do")
    public ModelAndView settlelist(HttpServletRequest request,HttpServletResponse response){
    	List<String> shopCode = AuthHelper.getSessionUserEntity(request);
    	ModelAndView return_view = new ModelAndView();
    	// get(0) requires the session to hold at least one shop code; only the first one decides
    	// the store attributes shown.
    	StoreBean storeBean = storeBeanService.selectByStoreCode(shopCode.get(0));
    	String programType =String.valueOf(storeBean.getProgramType());
		return_view.addObject("programType", programType);
		String isService =String.valueOf(storeBean.getIsService());
		return_view.addObject("isService", isService);
		String status =String.valueOf(storeBean.getStatus());
		return_view.addObject("status", status);
		String id = request.getParameter("id");
        return_view.addObject("parameter", id);
        if("4a".equals(id)){
        	return_view.addObject("type", 1);
        }else if("4b".equals(id)){
        	return_view.addObject("type", 2);	
        }
        return_view.setViewName(this.getSettleView("settlementStatistics"));
        return return_view;
    }

    /**
     * Search list page for the signed-in store. It adds the same store attributes as settlelist
     * and then branches on the id parameter, which must be present because equals is called on it.
     */
    @RequestMapping("/page/searchlist.do")
    public ModelAndView searchlist(HttpServletRequest request,HttpServletResponse response){
    	List<String> shopCode = AuthHelper.getSessionUserEntity(request);
    	ModelAndView return_view = new ModelAndView(); 
    	StoreBean storeBean = storeBeanService.selectByStoreCode(shopCode.get(0));
    	String programType =String.valueOf(storeBean.getProgramType());
		return_view.addObject("programType", programType);
		String isService =String.valueOf(storeBean.getIsService());
		return_view.addObject("isService", isService);
		String status =String.valueOf(storeBean.getStatus());
		return_view.addObject("status", status);
		String id = request.getParameter("id");
		String type = request.getParameter("dataType");
		// Ids 4 and 7 also pass installationTime and dataType, and id 41 passes installationTime
		// only. Ids 5, 6 and 2, like any unlisted value, add just the parameter, and every path
		// renders the searchlist view.
		if(id.equals("5")) {
			return_view.addObject("parameter", id);
	    	return_view.setViewName(this.getListView("searchlist"));
	    	return return_view;
		}else if(id.equals("6")) {
			return_view.addObject("parameter", id);
	    	return_view.setViewName(this.getListView("searchlist"));
	    	return return_view;
		}else if(id.equals("4")) {
			//到今天历史安装列表
			String installationTime = request.getParameter("installationTime");
			return_view.addObject("installationTime", installationTime);
			return_view.addObject("parameter", id);
			return_view.addObject("type", type);
	    	return_view.setViewName(this.getListView("searchlist"));
	    	return return_view;
		}else if(id.equals("7")) {
			//账户查询时间列表
			String installationTime = request.getParameter("installationTime");
			return_view.addObject("installationTime", installationTime);
			return_view.addObject("parameter", id);
			return_view.addObject("type", type);
	    	return_view.setViewName(this.getListView("searchlist"));
	    	return return_view;
		}else if(id.equals("41")) {
			//到今天历史安装列表
			String installationTime = request.getParameter("installationTime");
			return_view.addObject("installationTime", installationTime);
			return_view.addObject("parameter", id);
	    	return_view.setViewName(this.getListView("searchlist"));
	    	return return_view;
		}else if(id.equals("2")) {
			return_view.addObject("parameter", id);
	    	return_view.setViewName(this.getListView("searchlist"));
	    	return return_view;
		}
        return_view.addObject("parameter", id);
    	return_view.setViewName(this.getListView("searchlist"));
    	return return_view;
    }
    
    @RequestMapping("/page/orderAmountSet.do")
    public ModelAndView orderAmountSet(HttpServletRequest request,HttpServletResponse response){
    	 ModelAndView return_view = new ModelAndView();
         return_view.setViewName(this.getMobileView("orderAmountSet"));
         return return_view;
    }
    /**
     * Saves the signed-in store's daily order capacity and its time window. A blank amount stores
     * a null quantity, while a non-numeric one throws NumberFormatException out of this method;
     * time1 and time2 are stored as sent.
     */
    @RequestMapping("/page/orderAmountSave.do")
  	public void orderAmountSave(HttpServletRequest request,HttpServletResponse response) throws Exception{
    	Map<String, Object> result_bean = new HashMap<String, Object>();
    	String amount= request.getParameter("amount");
    	String time1 = request.getParameter("time1");
    	String time2 = request.getParameter("time2");
    	
    	StoreBean storeBean = new StoreBean();
    	// The store updated is always the first shop code in the session, never one taken from the
    	// request.
    	storeBean.setStoreCode(AuthHelper.getSessionUserEntity(request).get(0));
    	storeBean.setQuantity(StringUtils.isNotBlank(amount) ? Integer.valueOf(amount.trim()) : null);
    	storeBean.setStartTime(time1);
    	storeBean.setEndTime(time2);
    	boolean flag=storeBeanService.updateByStoreCode(storeBean);
        if(flag){
        	result_bean.put("isOk",0);
        	result_bean.put("msg", "接单量设置成功");
        }else{
        	result_bean.put("isOk",1);
        	result_bean.put("msg", "接单量设置失败");
        }
		AjaxUtil.writeString2Front(response, result_bean);		
	}
    @RequestMapping("/page/settle.do")
    public ModelAndView settle(HttpServletRequest request,HttpServletResponse response){
    	
   	 ModelAndView return_view = new ModelAndView();
        return_view.setViewName(this.getMobileView("settle"));
        return return_view;
   }
    /**
     * Entry point for the order search; it only takes the shop codes from the session and
     * delegates the work.
     */
    @RequestMapping("/page/mobileSearchList.do")
	public void mobileSearchList(HttpServletRequest request,HttpServletResponse response){
    	List<String> shopCode = AuthHelper.getSessionUserEntity(request);
		mobileSearchListFunction(shopCode,request,response);
	}
	/**
	 * Paged order search, up to 100 rows per page, for the given shop codes. cNameUp is treated as
	 * the order filter; when StringUtil.mobileVerification accepts it, it is DES-encrypted first
	 * so it can match stored ciphertext. An optional str date written with slashes becomes a
	 * hyphenated times filter.
	 */
	public void mobileSearchListFunction(List<String> shopCode,HttpServletRequest request,HttpServletResponse response) {
    	//构建参数pageNo不可为空
		Map<String, Object> paramMap = new HashMap<String, Object>();
		String cName=request.getParameter("cNameUp");
		String str = request.getParameter("str");
		if(StringUtils.isNotBlank(cName)&&StringUtil.mobileVerification(cName)){
	    	cName=DES.encryptIt(cName);
	   } 
		
		String parameter = request.getParameter("parameter");
		Map<String, Object> resultBean = new HashMap<String, Object>();

		OmsOrderBean omsOrderBean=new OmsOrderBean();
		log.info("mobileSearchList->shopCode:"+shopCode);
		
		String cur_page = StringUtils.trim(request.getParameter("pageNo"));
    	String page_size = "100";
    	omsOrderBean.setCurrent_page(NumberUtils.toInt(cur_page));
    	omsOrderBean.setPage_size(NumberUtils.toInt(page_size));
        String installationTime=request.getParameter("installationTime");
		//查单号
		paramMap.put("omsOrder", cName);
		//查时间
       if(StringUtils.isNotBlank(str)) {
    	   String [] split = str.split("/");
    	   StringBuilder s = new StringBuilder();
    	   // str must contain at least three slash-separated parts; "a/b/c" becomes "a-b-c", and
    	   // fewer parts throw ArrayIndexOutOfBoundsException.
    	   s.append(split[0]).append("-").append(split[1]).append("-").append(split[2]);
    	   String times =s.toString();
    	   paramMap.put("times", times);
		}
       if(StringUtils.isNotBlank(parameter)) {
    	   paramMap.put("parameter", parameter);
       }
    	paramMap.put("shopCode", shopCode);
		paramMap.put("installationTime", installationTime);
		Pages<OmsOrderBean> listOrder = omsOrderBeanService.selectSeatchList(omsOrderBean,paramMap);
		// listOrder itself must not be null; only its inner list is checked, and a null list
		// yields isOk 1.
		if (listOrder.getList() != null) {
			for (OmsOrderBean list2 : listOrder.getList()) {
				// serviceAmountTwo receives the text form of serviceAmount, so every row must have
				// a non-null amount or toString throws.
				list2.setServiceAmountTwo(list2.getServiceAmount().toString());
				if(StringUtils.isNotBlank(list2.getMobile())) {
					// Customer mobiles are decrypted in place only when they are 32 characters
					// long, so the page shows plain numbers.
					if(list2.getMobile().length()==32) {
						list2.setMobile(DES.decryptIt(list2.getMobile()));
					}
			    }	
			}
			resultBean.put("isOk", 0);
	    	resultBean.put("msg", "查询门店信息成功");
			resultBean.put("result", listOrder);
		} else {
			resultBean.put("isOk", 1);
	    	resultBean.put("msg", "查询门店信息为空");
		}
		AjaxUtil.writeStringDateFormat2Front(response, resultBean,"yyyy-MM-dd HH:mm:ss");
	}
	/**
	 * Shows the goods of one order in the torderdetail view, passing the order number and the
	 * caller's parameter through unchanged.
	 */
	@RequestMapping("/page/toOrderDetails.do")
    public ModelAndView toOrderDetails(HttpServletRequest request, HttpServletResponse response) {
		ModelAndView return_view = new ModelAndView();
		String omsOrderSn = request.getParameter("omsOrderSn");
		String parameter = request.getParameter("parameter");
		OmsOrderGoodsBean omsOrderGoodsBean=new OmsOrderGoodsBean();
		omsOrderGoodsBean.setOmsOrderSn(omsOrderSn);
		List<OmsOrderGoodsBean> omsOrderGoodsList = mobileService.selectByOmsOrderGoods(omsOrderGoodsBean);
		return_view.addObject("omsOrderGoodsList", omsOrderGoodsList);
		return_view.addObject("omsOrderSn", omsOrderSn);
		return_view.addObject("parameter", parameter);
        return_view.setViewName(this.getListView("torderdetail"));
        return return_view;
	}
	/**
	 * Builds one map per delivery order of an OMS order. Each map holds the service order's
	 * allotStatus and isDeliveryToStore, the delivery's number, status, WMS status and type, and
	 * its goods under "Data". The maps are returned as resultData.
	 */
	@RequestMapping("/page/toOrderDetailsBySn.do")
    public void toOrderDetailsBySn(HttpServletRequest request, HttpServletResponse response) {
		Map<String, Object> resultBean = new HashMap<String, Object>();
		String omsOrderSn = request.getParameter("omsOrderSn");
		
		OmsOrderGoodsBean omsOrderGoodsBean=new OmsOrderGoodsBean();
		DeliveryOrderBean deliveryOrderBean=new DeliveryOrderBean();
		omsOrderGoodsBean.setOmsOrderSn(omsOrderSn);
		Map<Object, Object> sMap=new HashMap<>();
		Map<Object, Object> sMap2=new HashMap<>();
		List<Map<Object, Object>> sList=new ArrayList<>();
		List<DeliveryOrderBean> selectDelivery = mobileService.selectDelivery(omsOrderSn);
		// An empty delivery list yields isOk 0 with an empty resultData list, because sList is
		// created before the loop and is never null.
		for (DeliveryOrderBean deliveryOrderBean2 : selectDelivery) {
			sMap = new HashMap<>();
			// The service order is looked up by the OMS order number on each pass, so every
			// delivery map receives the same allotStatus and isDeliveryToStore.
			ServiceOrderBean serviceOrderBean = mobileService.selectOmsOrderSnBySn(omsOrderSn);
			if(null!=serviceOrderBean){
				sMap.put("allotStatus", serviceOrderBean.getAllotStatus());
				sMap.put("isDeliveryToStore", serviceOrderBean.getIsDeliveryToStore());
			}
			Map<String,Object> paramMap=new HashMap<>();
			paramMap.put("orderNo", deliveryOrderBean2.getOrderNo());
			// With no service order the goods query gets a null serviceOrderSn and the two status
			// keys are left out of the map.
			paramMap.put("serviceOrderSn", serviceOrderBean != null ? serviceOrderBean.getServiceOrderSn() : null);
			paramMap.put("omsOrderSn",omsOrderSn);
			List<DeliveryOrderBean> selectOmsOrderGoods = mobileService.selectOmsOrderGoodsMap(paramMap);
			/**实时查询用户物流信息*/
			OmsOrderExpressTracing omsOrderExpressTracing=new OmsOrderExpressTracing();
	        omsOrderExpressTracing.setOrderSn(omsOrderSn);
	        omsOrderExpressTracing.setOrderNo(deliveryOrderBean2.getOrderNo());
			// Tracing is read through the mapper by order number and delivery number, so each
			// delivery gets its own tracking history.
			List<OmsOrderExpressTracing> expressTracingList = omsOrderExpressTracingSynMapper.selectOmsOrderExpressTracingAll(omsOrderExpressTracing);
			
			// Tracing is attached to each goods bean only when both lists are non-empty; otherwise
			// the beans keep whatever tracing list the goods query gave them.
			if (selectOmsOrderGoods != null && selectOmsOrderGoods.size() > 0&&expressTracingList!=null&&expressTracingList.size()>0) {
				for(DeliveryOrderBean temp:selectOmsOrderGoods) {
					temp.setExpressTracingList(expressTracingList);
				}
			}
			// The front end reads the delivery number under "orderOn" and the WMS status under
			// "wsmOrder", so these key spellings must stay as they are.
			sMap.put("orderOn", deliveryOrderBean2.getOrderNo());
			sMap.put("orderStatus", deliveryOrderBean2.getOrderStatus());
			sMap.put("omsOrderSn", deliveryOrderBean2.getOmsOrderSn());
			sMap.put("wsmOrder", deliveryOrderBean2.getWmsStatus());
			sMap.put("type", deliveryOrderBean2.getType());
			sMap.put("Data", selectOmsOrderGoods);
			sMap2.put(deliveryOrderBean2.getOrderNo(), sMap);
			sMap2.put("result", sMap);
			sList.add(sMap);
		}
		if (sList != null) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "查询信息成功");
			resultBean.put("resultData", sList);
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "查询信息失败");
		}
		AjaxUtil.writeStringDateFormat2Front(response, resultBean,"yyyy-MM-dd HH:mm:ss");
	}
	
	/**
	 * Renders the mobile searchlist view with parameter 3 and prints the resolved view name to
	 * standard output.
	 */
	@RequestMapping("/page/toSearchOrder.do")
    public ModelAndView toSearchOrder(HttpServletRequest request, HttpServletResponse response) {
		ModelAndView return_view = new ModelAndView();
		// 更换单号查询页面
		return_view.addObject("parameter", 3);
        return_view.setViewName(this.getMobileView("searchlist"));
        System.out.println(return_view.getViewName());
        return return_view;
	}
	
	/**
	 * Date-based search page for the signed-in store. It carries the same store attributes as
	 * searchlist, echoes str when present, and sets parameter to the string "3".
	 */
	@RequestMapping("/page/toOrderTimeDate.do")
    public ModelAndView toOrderTimeDate(HttpServletRequest request, HttpServletResponse response) {
		ModelAndView return_view = new ModelAndView();

		String str = request.getParameter("str");
		List<String> shopCode = AuthHelper.getSessionUserEntity(request);
    	StoreBean storeBean = storeBeanService.selectByStoreCode(shopCode.get(0));
    	String programType =String.valueOf(storeBean.getProgramType());
		return_view.addObject("programType", programType);
		String isService =String.valueOf(storeBean.getIsService());
		return_view.addObject("isService", isService);
		String status =String.valueOf(storeBean.getStatus());
		return_view.addObject("status", status);
		if(StringUtils.isNotBlank(str)) {
			return_view.addObject("str", str);
		}
		return_view.addObject("parameter","3");
        return_view.setViewName(this.getListView("searchlist"));
        return return_view;
	}
	
	/**
	 * Consumer booking of an installation date by order number. Checks run in order: the date must
	 * parse, the store must not be closed that day, the day must not be full, the date must be
	 * after today and beyond the order's reserve limit, and the order must be below allot status 4
	 * and not cancelled. Only then is the update attempted. The response is written first;
	 * logging, SMS, store notice and third-party push follow.
	 */
	@RequestMapping("/page/insertMobileForInstall.do")
	public void insertMobileForInstall(HttpServletRequest request, HttpServletResponse response){
		String user = AuthHelper.getUserName(request);
		Map<String, Object> resultBean = new HashMap<String, Object>();
		
		ServiceOrderBean serviceOrderBean=new ServiceOrderBean();
		String sn=request.getParameter("sn");
		String app=request.getParameter("appmentDate");
		String plateNumber=request.getParameter("plateNumber");
		StringBuilder stringBuilder = new StringBuilder();
		// appmentDate is expected as three slash-separated parts; a missing value or fewer parts
		// throws, and only the later ParseException is answered with a message.
		String [] split = app.split("/");
		String appmentDate = stringBuilder.append(split[0])
				.append("-").append(split[1]).append("-")
				.append(split[2]).toString();
		 SimpleDateFormat formatter;
		 formatter = new SimpleDateFormat("yyyy-MM-dd");
		 Date dateT = null;
		try {
			dateT = formatter.parse(appmentDate);
		} catch (ParseException e) {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "预约时间失败");
			AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		serviceOrderBean.setOmsOrderSn(sn);
		serviceOrderBean.setInstallTime(dateT);
		serviceOrderBean.setPlateNumber(plateNumber);
		String storeCode = mobileService.selectStoreCodeBySn(sn);
		serviceOrderBean.setShopCode(storeCode);
		 
		// Any matching closure record for the store on that date (count of 1 or more) refuses the
		// booking.
		int closeDate = mobileService.selectStoreCloseByDate(serviceOrderBean);
		if(closeDate>=1){
			//判断是否闭店
			resultBean.put("isOk", 1);
	    	resultBean.put("msg", "该日不接单，请重新选择");
	    	AjaxUtil.writeString2Front(response, resultBean);
	    	return;
		}
		int shopCod = 0;
		int dStrin = 0;
		String dString = mobileService.selectByQuantity(storeCode);
		String shopCode = mobileService.selectDateAndShopCode(serviceOrderBean);
		// Both counts arrive as strings and must be numeric. For example, quantity "5" with "5"
		// bookings already on that date gives 5 >= 5, so the day is full.
		shopCod = Integer.parseInt(shopCode);
		dStrin = Integer.parseInt(dString);
		//判断是否已经超出接单量
		if(shopCod>=dStrin){
			resultBean.put("isOk", 1);
	    	resultBean.put("msg", "该日接单量已满，请重新选择");
	    	AjaxUtil.writeString2Front(response, resultBean);
	    	return;
		}
		
		// dateT is midnight of the chosen day, so the current time is already past it for today
		// and any earlier day; only tomorrow onward gets through.
		Date now = new Date();
		long time3 = now.getTime();
		long time4 = dateT.getTime();
		if(time3>time4){
			//拦截当日及当日前日期
			resultBean.put("isOk", 1);
	    	resultBean.put("msg", "无法选择当日及当日前的日期");
	    	AjaxUtil.writeString2Front(response, resultBean);
	    	return;
		}
		
		//限制预约日期天数，限制天数之前的日期无法预约
		
		ServiceOrderBean serviceOrderResultBean = mobileService.selectOmsOrderSnBySn(sn);
   	    int reserveLimitStart = serviceOrderResultBean.getReserveLimitStart();
        // plusDay keeps the current time of day. With a limit of 3, day+3 at midnight is earlier
        // than now plus 3 days and is refused, while day+4 passes; a limit of 0 or less skips the
        // check.
        if (reserveLimitStart>0&&plusDay(reserveLimitStart) > time4) {
        	//拦截早于现在时间加限制天数的日期
			resultBean.put("isOk", 1);
	    	resultBean.put("msg", "请选择"+reserveLimitStart+"天的后的日期");
	    	AjaxUtil.writeString2Front(response, resultBean);
	    	return;
		}
        int updateSnAndInCode = 1;
		//已取消后不能预约
        ServiceOrderBean bean = serviceOrderService.selectOmsOrderSnBySn(sn);
        // An allot status of 4 or more ends the request here, before the cancel-status check.
        if(bean.getAllotStatus()>=4){
        	//拦截已经核完销的订单不能预约
			resultBean.put("isOk", 1);
	    	resultBean.put("msg", "已核销完的订单不能预约");
	    	AjaxUtil.writeString2Front(response, resultBean);
	    	return;
        }
        // Cancel statuses "1" and "3" skip this block and get the cancelled or returned message at
        // the end; a null status becomes "null" and proceeds to the update.
        if(!"1".equals(String.valueOf(bean.getCancelStatus())) && !"3".equals(String.valueOf(bean.getCancelStatus()))){
      		//拦截已退货的订单不能预约
   			serviceOrderBean.setInstallType("h5");
   			if("4".equals(String.valueOf(bean.getAllotStatus()))) {
   				updateSnAndInCode=mobileService.updateSnAndInCodeNoStatus(serviceOrderBean);
   			}else {
   				updateSnAndInCode = mobileService.updateSnAndInCode(serviceOrderBean);
   			}
            // Any positive row count counts as success; the message repeats the formatted booking
            // date back to the consumer.
            if (updateSnAndInCode>0) {
        	   resultBean.put("isOk", 0);
        	   resultBean.put("msg", "预约时间成功，您预约的服务时间为"+appmentDate+"若要重新选择预约时间，请联系客服(4000000000)");
           }else{
        	   resultBean.put("isOk", 1);
        	   resultBean.put("msg", "预约时间失败");
            }
           // The reply is written before the follow-up steps, which run even when the update
           // changed no rows; none of their failures can alter the answer already sent.
           AjaxUtil.writeString2Front(response, resultBean);
           actionLogService.insertLog("SSP_USER",sn,"消费者预约时间","消费者预约时间成功","1","","","1",
         		  "0","0");
           // The order and store beans are decrypted in memory only, so the SMS placeholders and
           // recipients below use plain numbers.
           OmsOrderBean omsOrder = omsOrderBeanService.selectOmsOrderByOmsOrderSn(sn);
	       if(omsOrder!=null&&StringUtils.isNotBlank(omsOrder.getMobile())) {
	    	   if(omsOrder.getMobile().length()==32) {
	    		   omsOrder.setMobile(DES.decryptIt(omsOrder.getMobile()));
	    	   }
	       }
	       StoreBean storeBean = storeBeanService.selectByStoreCode(storeCode);
	       if(storeBean!=null) {
	    	   if(StringUtils.isNotEmpty(storeBean.getMobile())) {
	    		   if(storeBean.getMobile().length()==32) {
	    			   storeBean.setMobile(DES.decryptIt(storeBean.getMobile())); 
	    		   }
	    	   }
	    	   if(StringUtils.isNotEmpty(storeBean.getReceiveTel())) {
	    		   if(storeBean.getReceiveTel().length()==32) {
	    			   storeBean.setReceiveTel(DES.decryptIt(storeBean.getReceiveTel())); 
	    		   }
	    	   }
	       }
	       try {
	    	   String receiveTel = storeBean.getReceiveTel();
	    	   Map<String, String> mapParam = new HashMap<String, String>();
		       // The SMS template is filled from this map. The telephone placeholder becomes
		       // "-电话：" followed by the store's receive number, or an empty string when the store
		       // has none.
		       mapParam.put("${date}", appmentDate);
		       mapParam.put("{$store}", storeBean.getStoreCode()+":"+storeBean.getStoreName());
		       mapParam.put("{$address}", storeBean.getAddress());
		       mapParam.put("{$order}", sn);
		       // the store's telephone was decrypted above
		       if(StringUtils.isNotEmpty(receiveTel)) {
		    	   mapParam.put("{$telephone}", "-电话："+receiveTel);
		       }else {
		    	   mapParam.put("{$telephone}", "");
		       }
		       // A null store or order makes this throw; the empty catch keeps the remaining
		       // notifications running.
		       msgService.sendCommonMsg(user, sn, "预约时间成功发送短信", "selectServiceTimeSuccess", omsOrder.getStoreNo(), omsOrder.getMobile(), mapParam);
	       }catch (Exception e) {
			}
	       // The store is told about the new booking through the service order service; failures
	       // are ignored like the SMS above.
	       try {
	    	   //预约日期成功后通知门店
	    	   serviceOrderService.sendSelectServiceTime(user,omsOrder.getOmsOrderSn(), omsOrder, omsOrder.getStoreNo(), storeBean);
	    }catch (Exception e) {
		}
	       boolean serviceFlag=false;
	       //判断是否包含服务单
	       List<DeliveryOrderBean> deliveryOrderList = mobileService.selectDeliverysOrderByOmsOrderSn(sn);
	       for (DeliveryOrderBean delivery : deliveryOrderList) {
	    	   if("1".equals(String.valueOf(delivery.getType()))) {
	    		   serviceFlag=true;
	    		}
	    	   
	       }
	       try {
	    	   Map<String, String> mapParam = new HashMap<String, String>();
		       mapParam.put("{$store}", storeBean.getStoreCode()+":"+storeBean.getStoreName());
		       mapParam.put("{$order}", sn);
		       // A second SMS, with the selectServiceTimeToShop template, goes to the store's own
		       // mobile and carries only the store label and order number.
		       msgService.sendCommonMsg(user, sn, "消费者预约时间成功", "selectServiceTimeToShop", omsOrder.getStoreNo(), storeBean.getMobile(), mapParam);
	       }catch (Exception e) {
			}
	       try {
	    	   // The third-party reservation call runs only for stores with programType 2 and
	    	   // orders whose allot status is not 4.
	    	   if("2".equals(String.valueOf(storeBean.getProgramType())) && !"4".equals(String.valueOf(bean.getAllotStatus()))) {
	    		   //第三方接口 预约时间
				    orderMarsService.invokeGetOrder(sn, "reserved", user);
	    	   }
	       }catch (Exception e) {
		   }
		   // Returning here keeps the cancelled message below from being written after a
		   // successful path.
		   return;
        }
        resultBean.put("isOk", 1);
    	resultBean.put("msg", "已取消已退货的订单不能预约");
    	AjaxUtil.writeString2Front(response, resultBean);
	}
	
    /**
     * Returns the epoch milliseconds of now plus num calendar days, keeping the current time of
     * day. Calendar.add rolls over month and year ends, and a negative num moves back in time.
     */
    public static long plusDay(int num) {
        Date date=new Date ();
        Calendar ca = Calendar.getInstance();
        ca.add(Calendar.DATE, num);// num为增加的天数
        date = ca.getTime();
        return date.getTime();
    }
	
	@RequestMapping("/page/orderdetailsSn.do")
    public ModelAndView orderdetailsSn(HttpServletRequest request, HttpServletResponse response) {
		ModelAndView return_view = new ModelAndView();
		return_view.setViewName(this.getMobileView("orderdetailsSn"));
        return return_view;
	}
	/**
	 * Paged service-order list (10 per page) filtered by the OMS order number in cNameUp; a null
	 * page result gives isOk 1.
	 */
	@RequestMapping("/page/selectSnAndAmount.do")
	public void selectSnAndAmount(HttpServletRequest request,HttpServletResponse response){
		Map<String, Object> result_bean = new HashMap<String, Object>();
		
		String cNameUp = request.getParameter("cNameUp");
		ServiceOrderBean serviceOrderBean =new ServiceOrderBean();
		serviceOrderBean.setOmsOrderSn(cNameUp);
		String cur_page = StringUtils.trim(request.getParameter("pageNo"));
    	String page_size = "10";
    	serviceOrderBean.setCurrent_page(NumberUtils.toInt(cur_page));
    	serviceOrderBean.setPage_size(NumberUtils.toInt(page_size));
        Pages<ServiceOrderBean> result = mobileService.selectSnAndAmount(serviceOrderBean);
        if(result != null){
        	result_bean.put("isOk",0);
        	result_bean.put("msg", "查询信息成功");
        	result_bean.put("result", result);
        }else{
        	result_bean.put("isOk",1);
        	result_bean.put("msg", "查询信息为空");
        }
		AjaxUtil.writeStringDateFormat2Front(response, result_bean,"yyyy-MM-dd HH:mm:ss");
	}

	
/**
 * 日历签切换月份
 * @param request
 * @param response
 */
	
	@RequestMapping("/page/mobileYearAndMonth.do")
	
  	public void mobileYearAndMonth(HttpServletRequest request,HttpServletResponse response){
		List<String> storeCode = AuthHelper.getSessionUserEntity(request);
    	mobileYearAndMonthFunction(storeCode,request,response);
  	}
	/**
	 * Builds a month calendar for the given shop codes. resultData holds quantity, the daily
	 * capacity string; date, a map from yyyy-MM-dd to booking count; and result, a map of closed
	 * dates keyed and valued by the same yyyy-MM-dd text.
	 */
	public void mobileYearAndMonthFunction(List<String> storeCode,HttpServletRequest request,HttpServletResponse response){
		//构建参数pageNo不可为空
		String month = request.getParameter("month");
		String year = request.getParameter("year");
		log.info("mobileYearAndMonth->storeCode:"+storeCode);
		ServiceOrderBean serviceOrderBean=new ServiceOrderBean();
		
		StringBuilder stringBuilder=new StringBuilder();
		// Year and month are joined exactly as sent, so a month of "3" is not padded to "03"; the
		// services receive that text as the month filter.
		stringBuilder.append(year)
		.append("-").append(month);
		String yAndM=stringBuilder.toString();
		Map<String, Object> resultQuar = new HashMap<String, Object>();
		Map<String, Object> result = new HashMap<String, Object>();
		Map<String, Object> resultBean = new HashMap<String, Object>();
		List<ServiceOrderBean> list = mobileService.selectYearAndMonthByList(yAndM,storeCode);
		String dString = mobileService.selectByQuantityByList(storeCode);
		if(list!=null&&list.size()>0) {
			for(ServiceOrderBean serviceOrderBean2 :list) {
				DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				// Rows without an install time are skipped, and a later row for the same day
				// overwrites the earlier count.
				if(serviceOrderBean2.getInstallTime()!=null) {
					String install = dateFormat.format(serviceOrderBean2.getInstallTime());
					result.put(install,serviceOrderBean2.getCou());
				}
			}
		}
		resultQuar.put("quantity", dString);
		resultQuar.put("date", result);
				
		List<StoreCloseBean> closeDate = mobileService.selectStoreCloseDateByList(storeCode, yAndM);
		Map<String, Object> close = new HashMap<String, Object>();
		// The closure list must not be null, since it is iterated without a check.
		for (StoreCloseBean storeCloseBean : closeDate) {
			DateFormat dateFormatt = new SimpleDateFormat("yyyy-MM-dd");
			
			String closeDatet = dateFormatt.format(storeCloseBean.getCloseDate());
				close.put(closeDatet, closeDatet);
		}
		
		resultQuar.put("result", close);
		// Only a null booking list gives isOk 1; an empty list still returns the capacity and
		// closed days.
		if (list != null) {
			resultBean.put("resultData", resultQuar);
			resultBean.put("isOk", 0);
			resultBean.put("msg", "查询信息成功");
		} else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "查询信息失败");
		}
		AjaxUtil.writeStringDateFormat2Front(response, resultBean,"yyyy-MM-dd HH:mm:ss");
	}
	/**
	 * Consumer calendar without sign-in. The store comes from the order number in sns, and the
	 * single-store service variants supply bookings, capacity and closures. The next
	 * reserveLimitStart days are added to the closed map so the picker refuses them in advance.
	 */
	@RequestMapping("/page/mobileYearAndMonthNoLogin.do")
  	public void mobileYearAndMonthNoLogin(HttpServletRequest request,HttpServletResponse response){
		//构建参数pageNo不可为空
		String month = request.getParameter("month");
		String year = request.getParameter("year");
		String sn=request.getParameter("sns");
		//根据订单号到订单表查询门店信息
		String storeCode = omsOrderBeanService.selectshopCodeBySn(sn);
		ServiceOrderBean serviceOrderBean=new ServiceOrderBean();
		StringBuilder stringBuilder=new StringBuilder();
		stringBuilder.append(year)
		.append("-").append(month);
		String yAndM=stringBuilder.toString();
		Map<String, Object> resultQuar = new HashMap<String, Object>();
		Map<String, Object> result = new HashMap<String, Object>();
		Map<String, Object> resultBean = new HashMap<String, Object>();
		List<ServiceOrderBean> list = mobileService.selectYearAndMonth(yAndM,storeCode);
		String dString = mobileService.selectByQuantity(storeCode);
		 SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		 if(list!=null&&list.size()>0) {
			 for(ServiceOrderBean serviceOrderBean2 :list) {
				 // Unlike the signed-in calendar, install time is not checked for null here, so
				 // every returned row must carry one.
				 String install = dateFormat.format(serviceOrderBean2.getInstallTime());
				 result.put((String)install,serviceOrderBean2.getCou());
				 
			 }
		 }
		 resultQuar.put("quantity", dString);
		 resultQuar.put("date", result);
		Map<String, Object> close = new HashMap<String, Object>();
		List<StoreCloseBean> closeDate = mobileService.selectStoreCloseDate(storeCode, yAndM);
		for (StoreCloseBean storeCloseBean : closeDate) {
			String closeDatet = dateFormat.format(storeCloseBean.getCloseDate());
				close.put(closeDatet, closeDatet);
		}
		

		// 按照车企的预约时间预约
		ServiceOrderBean serviceOrderResultBean = mobileService.selectOmsOrderSnBySn(sn);

		// The service order for sns must exist, since its reserve limit is read directly.
		int reserveLimitStart = serviceOrderResultBean.getReserveLimitStart();
		if (reserveLimitStart > 0) {
			// The loop starts at 1, so today is not added here. With a limit of 2, tomorrow and
			// the day after are closed, matching the days insertMobileForInstall refuses for that
			// limit.
			for (int i = 1; i <= reserveLimitStart; i++) {
				Calendar c = Calendar.getInstance();

				// 限制天数内的日期不可预约
				c.add(Calendar.DATE, i);
				Date m = c.getTime();

				String closeDatet = dateFormat.format(m);
				close.put(closeDatet, closeDatet);

			}
		} 	
		
		if (close != null) {
			resultQuar.put("result", close);
		}
		
		
		if(list!=null){
			log.info("mobileYearAndMonth->storeCode:"+storeCode);
			resultBean.put("isOk", 0);
			resultBean.put("msg", "查询成功");
			resultBean.put("resultData", resultQuar);
		}else{
			resultBean.put("isOk", 1);
			resultBean.put("msg", "查询失败");
		}
		AjaxUtil.writeStringDateFormat2Front(response, resultBean,"yyyy-MM-dd HH:mm:ss");
	}
	
	/**
	 * 签收接口
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping("/page/toReceipt.do")
	public void toReceipt(HttpServletRequest request,HttpServletResponse response) throws Exception{
		String user =AuthHelper.getUserName(request);
		Map<String, Object> resultBean = new HashMap<String, Object>();
		String omsOrderSn=request.getParameter("omsOrderSn");
		String orderNo=request.getParameter("orderNo");
		resultBean=omsOrderBeanService.toReceipt(omsOrderSn,orderNo,user);
		AjaxUtil.writeString2Front(response,resultBean);
	}
	/**
	 * Entry point for settlement statistics; it forwards the session shop codes to the shared
	 * query.
	 */
	@RequestMapping("/page/settlementStatisti.do")
	public void settlementStatisti(HttpServletRequest request,HttpServletResponse response) throws Exception{
		List<String> shopCode = AuthHelper.getSessionUserEntity(request);
		settlementStatistiFunction(shopCode,request,response);
	}
 /**
  * Paged settlement query with 20 rows per page. Filters are added only for recognised values, and
  * the shop-code filter only when the list is non-empty, so a missing or empty list adds no store
  * condition.
  */
 public void settlementStatistiFunction(List<String> shopCode,HttpServletRequest request,HttpServletResponse response) {
	 log.info("********************进入************************");
		Map<String, Object> resultBean = new HashMap<String, Object>();
		ServiceOrderBean serviceOrderBean=new ServiceOrderBean();
		//构建参数不可为空
		Map<String, Object> paramMap = new HashMap<String, Object>();
		SettleBean settleBean = new SettleBean();
		//根据对账状态 1已对账 2未对账
		String status=StringUtils.trim(request.getParameter("status"));
		// Only status "1" adds a filter; "2" or any other value leaves status out, so all
		// reconciliation states are returned.
		if(StringUtils.isNotBlank(status)&&status.equals("1")){
			paramMap.put("status", "1");
		}
		//根据结算状态
		String statusJiesuan=StringUtils.trim(request.getParameter("statusJiesuan"));
		// statusJiesuan accepts "1" or "2"; any other value adds no settlement-state filter.
		if(StringUtils.isNotBlank(statusJiesuan)&&statusJiesuan.equals("2")){
			paramMap.put("statusJiesuan", "2");
			}if(StringUtils.isNotBlank(statusJiesuan)&&statusJiesuan.equals("1")){
			paramMap.put("statusJiesuan", "1");
		}
		
		String curPage=StringUtils.trim(request.getParameter("pageNo"));
		String pageSize="20";
		settleBean.setCurrent_page(NumberUtils.toInt(curPage));
		settleBean.setPage_size(NumberUtils.toInt(pageSize));
		if(shopCode!=null && shopCode.size() >0){
			paramMap.put("shopCode", shopCode);
		}
		Pages<SettleBean> settleResult=settleService.getSettleByPara(settleBean,paramMap);
		if(settleResult!=null){
			resultBean.put("isOk",0);
			resultBean.put("msg", "查询信息成功");
			resultBean.put("result", settleResult);
		}else{
			resultBean.put("isOk",1);
			resultBean.put("msg", "查询信息为空");
		}
		AjaxUtil.writeStringDateFormat2Front(response, resultBean,"yyyy-MM-dd HH:mm:ss");
	}
 /**
  * Records a courier number against a store's settlement for a given time. The shopCode parameter
  * must be one of the session's shop codes. The settle status update and the service-order sync
  * run first, and the reply depends only on how many rows the express-number update changed.
  */
 @RequestMapping("/page/courierNumberAndTime.do")
	public void courierNumberAndTime(HttpServletRequest request,HttpServletResponse response) throws Exception {
	 Map<String, Object> resultBean = new HashMap<String, Object>();
	 String courierNumber = request.getParameter("courierNumber");
	 String time = request.getParameter("installationTime");
	 String shopCode = request.getParameter("shopCode");
	 List<String> sessionShopCode = AuthHelper.getSessionUserEntity(request);
	 // A missing session list or a shop code outside it ends the request before any write.
	 if (sessionShopCode == null || !sessionShopCode.contains(shopCode)) {
		 resultBean.put("isOk", 1);
		 resultBean.put("msg", "提交失败");
		 AjaxUtil.writeString2Front(response, resultBean);
		 return;
	 }
	 
	 Map<String, Object> sMap = new HashMap<String, Object>();
	 sMap.put("courierNumber", courierNumber);
	 sMap.put("time", time);
	 sMap.put("shopCode", shopCode);

	 settleService.updateStatusByMap(sMap);
	 //同步服务单账目状态为已到账
	 List<ServiceOrderBean> list = mobileService.selectServiceOrderByShopCodeAndInstallationTime(sMap);
	 if(list!=null&&list.size()>0){
		 mobileService.updateBatchServiceOrder(list);
	 }
	// This count alone decides isOk; the status update and sync above are not undone when it
	// returns 0.
	int updateExpressNoByMap = settleService.updateExpressNoByMap(sMap);
	if(updateExpressNoByMap>0) {
		resultBean.put("isOk", 0);
		resultBean.put("result", courierNumber);
		resultBean.put("time", time);
		resultBean.put("msg", "提交成功");
		}else {
		resultBean.put("isOk", 1);
		resultBean.put("msg", "提交失败");
			}
		
	 AjaxUtil.writeString2Front(response, resultBean);
	}
 
 /**
  * Moves an order into the cancel flow on behalf of the signed-in store. After the ownership check
  * it updates the order status, then the service order's cancel status, then sets every delivery
  * order of the order to status 4. Only that last update decides isOk; courierNumber is only
  * echoed back.
  */
 @RequestMapping("/page/modifyExpressNoBySn.do")
	public void modifyExpressNoBySn(HttpServletRequest request,HttpServletResponse response) throws Exception {
	 Map<String, Object> resultBean = new HashMap<String, Object>();
	 String courierNumber = request.getParameter("courierNumber");
	 String sn = request.getParameter("sn");
	 String shopCode = request.getParameter("shopCode");
	 
	 Map<String, Object> sMap = new HashMap<String, Object>();
	 sMap.put("courierNumber", courierNumber);
	 sMap.put("sn", sn);
	 sMap.put("shopCode", shopCode);
	 // The order's shop code must belong to the session, so a store cannot change another store's
	 // orders.
	 if (!isSessionShopOrder(request, sn)) {
		 resultBean.put("isOk", 1);
		 resultBean.put("msg", "提交失败");
		 AjaxUtil.writeString2Front(response, resultBean);
		 return;
	 }
	 mobileService.modifyOrderStatus(sn);
	 mobileService.modifyServiceCancelStatus(sn);
	 DeliveryOrderBean deliveryOrderBean =new DeliveryOrderBean();
	 deliveryOrderBean.setOmsOrderSn(sn);
	 deliveryOrderBean.setOrderStatus(4);
	boolean flag = mobileService.updateOrderStatusByDeliveryOrderBean(deliveryOrderBean);
	if(flag) {
		resultBean.put("isOk", 0);
		resultBean.put("result", courierNumber);
		resultBean.put("sn", sn);
		resultBean.put("msg", "提交成功");
		}else {
		resultBean.put("isOk", 1);
		resultBean.put("msg", "提交失败");
	}
	AjaxUtil.writeString2Front(response, resultBean);
	}
 
 /**
  * Marks an order and its service order as refunded and calls the refund service for the order.
  * Once the ownership check passes it always answers success; any failure surfaces only as an
  * exception thrown out of the method.
  */
 @RequestMapping("/page/modifyCancelStatus.do")
	public void modifyCancelStatus(HttpServletRequest request,HttpServletResponse response) throws Exception {
	 Map<String, Object> resultBean = new HashMap<String, Object>();
	 String courierNumber = request.getParameter("courierNumber");
	 String sn = request.getParameter("sn");
	 String shopCode = request.getParameter("shopCode");
	 
	Map<String, Object> sMap = new HashMap<String, Object>();
	sMap.put("courierNumber", courierNumber);
	sMap.put("sn", sn);
	sMap.put("shopCode", shopCode);
	if (!isSessionShopOrder(request, sn)) {
		resultBean.put("isOk", 1);
		resultBean.put("msg", "提交失败");
		AjaxUtil.writeString2Front(response, resultBean);
		return;
	}
	//cancel和Refund
	mobileService.modifyOrderRefundStatus(sn);
	mobileService.modifyServicRefundStatus(sn);
	orderRefundService.invokeOrderRefundStatus(sn);
	resultBean.put("isOk", 0);
	resultBean.put("result", courierNumber);
	resultBean.put("sn", sn);
	resultBean.put("msg", "提交成功");
	
	AjaxUtil.writeString2Front(response, resultBean);
	}
	
	/** Whether the order belongs to the store the signed-in user works for now. */
	private boolean isSessionShopOrder(HttpServletRequest request, String sn) {
		// A null from either lookup yields false, so an order with no shop code is never treated
		// as belonging to the session.
		String ownerShopCode = omsOrderBeanService.selectshopCodeBySn(sn);
		List<String> sessionShopCode = AuthHelper.getSessionUserEntity(request);
		return sessionShopCode != null && ownerShopCode != null && sessionShopCode.contains(ownerShopCode);
	}

	@RequestMapping("/page/ceshi.do")
	public ModelAndView ceshi(HttpServletRequest request,HttpServletResponse response){
		ModelAndView return_view = new ModelAndView();
		return_view.setViewName(this.getMobileView("ceshi"));
        return return_view;
	}

	/**
	 * Install-code confirmation. A matching code triggers the remote confirm, or, for storeNo
	 * JD003, the remote status call with "1". If that call fails the reply is a retry message and
	 * nothing local changes. On success the service order's allot status and the order status (1)
	 * are updated.
	 */
	@RequestMapping("/page/InstallationAndOmsOrderSn.do")
	public void installationAndOmsOrderSn(HttpServletRequest request,HttpServletResponse response) throws Exception{
		Map<String, Object> resultBean = new HashMap<String, Object>();
		String Installation = request.getParameter("Installation");
		String omsOrderSn = request.getParameter("omsOrderSn");
		
		String allotStatus ="3";
		String InstallationCode= serviceOrderService.selectInstallCodeByOmsOrderSn(omsOrderSn);
		// The stored code is the receiver of equals, so a missing stored code throws, while a
		// missing submitted code simply fails the match.
		if(InstallationCode.equals(Installation)){
			resultBean.put("isOk", 0);
			resultBean.put("msg", "验证成功");
			//根据订单号查询服务单号，准备更改配送状态
			String orderNo = serviceOrderService.selectOrderNoByAllotStatus(omsOrderSn);
			
			boolean flag = true;
			OmsOrderBean mobile = mobileService.selectMobileByOmsOrder(omsOrderSn);
			StoreBean storeBean = mobileService.selectByStoreCode(mobile.getShopCode());
			String storeNo = mobile.getStoreNo();
			if(!"JD003".equals(storeNo)) {
				// Non-JD003 orders are confirmed with allot status "3", the order's shop code and
				// the fixed operator name SSP_JOB.
				flag = serviceOrderJob.invokeServiceOrderConfirm(omsOrderSn,orderNo,allotStatus,mobile.getShopCode(),"SSP_JOB");
			}else {
				flag = serviceOrderJob.invokeServiceOrderStatus(omsOrderSn, "1");
			}
			
			// isOk was already set to 0 above; this branch replaces it with 1 and returns before
			// any local status change, so the user can retry with the same code.
			if(!flag){
				resultBean.put("isOk", 1);
				resultBean.put("msg", "网络异常，请重试!");
				AjaxUtil.writeString2Front(response, resultBean);
				return;
			}
			
			//更改服务单状态
			serviceOrderService.updateAllotStatusByOmsOrderSn(omsOrderSn);
			//更改订单状态
			OmsOrderBean bean=new OmsOrderBean();
			
			bean.setOrderStatus(Byte.valueOf("1"));
			bean.setOmsOrderSn(omsOrderSn);
			//根据单号查询订单更改订单状态
			omsOrderBeanService.updateOrderStatusByOmsOrderSn(bean);
			
		}else{
			resultBean.put("isOk", 1);
			resultBean.put("msg", "验证失败");
		}
		AjaxUtil.writeString2Front(response, resultBean);
	}
	
	/**
	 * Same confirmation as installationAndOmsOrderSn, except that for stores with programType 2
	 * the allot status is changed through the Jd variant and the store and order are also pushed
	 * through orderMarsWebService. The store must exist, since its programType is read.
	 */
	@RequestMapping("/page/InstallationAndOmsOrderSnMars.do")
	public void installationAndOmsOrderSnMars(HttpServletRequest request,HttpServletResponse response) throws Exception{
		Map<String, Object> resultBean = new HashMap<String, Object>();
		String Installation = request.getParameter("Installation");
		String omsOrderSn = request.getParameter("omsOrderSn");
		
		String allotStatus ="3";
		String InstallationCode= serviceOrderService.selectInstallCodeByOmsOrderSn(omsOrderSn);
		if(InstallationCode.equals(Installation)){
			resultBean.put("isOk", 0);
			resultBean.put("msg", "验证成功");
			//根据订单号查询服务单号，准备更改配送状态
			String orderNo = serviceOrderService.selectOrderNoByAllotStatus(omsOrderSn);
			
			boolean flag = true;
			OmsOrderBean mobile = mobileService.selectMobileByOmsOrder(omsOrderSn);
			StoreBean storeBean = mobileService.selectByStoreCode(mobile.getShopCode());
			String storeNo = mobile.getStoreNo();
			if(!"JD003".equals(storeNo)) {
				flag = serviceOrderJob.invokeServiceOrderConfirm(omsOrderSn,orderNo,allotStatus,mobile.getShopCode(),"SSP_JOB");
			}else {
				flag = serviceOrderJob.invokeServiceOrderStatus(omsOrderSn, "1");
			}
			
			if(!flag){
				resultBean.put("isOk", 1);
				resultBean.put("msg", "网络异常，请重试!");
				AjaxUtil.writeString2Front(response, resultBean);
				return;
			}
			
			//更改服务单状态
			if("2".equals(String.valueOf(storeBean.getProgramType()))) {
				serviceOrderService.updateAllotStatusByOmsOrderSnJd(omsOrderSn);
			}else {
				serviceOrderService.updateAllotStatusByOmsOrderSn(omsOrderSn);
			}
			if("2".equals(String.valueOf(storeBean.getProgramType()))) {
			    orderMarsWebService.invokeMarsByOrder(mobile.getShopCode(),omsOrderSn);
			}
			//更改订单状态
			OmsOrderBean bean=new OmsOrderBean();
			
			bean.setOrderStatus(Byte.valueOf("1"));
			bean.setOmsOrderSn(omsOrderSn);
			//根据单号查询订单更改订单状态
			omsOrderBeanService.updateOrderStatusByOmsOrderSn(bean);
			
		}else{
			resultBean.put("isOk", 1);
			resultBean.put("msg", "验证失败");
		}
		AjaxUtil.writeString2Front(response, resultBean);
	}
	
	@RequestMapping("/page/settlePage.do")
	public ModelAndView settlePage(HttpServletRequest request,HttpServletResponse response){
   	 ModelAndView return_view = new ModelAndView();
        return_view.setViewName(this.getMobileView("receivables"));
        return return_view;
   }
	
	 /**
	  * Updates settlement status by shop code and time; installationTime is passed under the key
	  * "time" because that is the key the settle service reads.
	  */
	 @RequestMapping("/page/modifyStatus.do")
		public void modifyStatus(HttpServletRequest request,HttpServletResponse response) throws Exception{
		 Map<String, Object> result_bean = new HashMap<String, Object>();
		 String installationTime = request.getParameter("installationTime");
		 String shopCode = request.getParameter("shopCode");
		 Map<String, Object> sMap = new HashMap<String, Object>();
		 sMap.put("time", installationTime);
		 sMap.put("shopCode", shopCode);
		 boolean flag = settleService.updateStatusByMap(sMap);
		 if(flag){
			result_bean.put("isOk", 0);
		    result_bean.put("msg", "修改状态成功");
		 }else{
			result_bean.put("isOk", 1);
		    result_bean.put("msg", "修改状态失败");
		 }
		 AjaxUtil.writeString2Front(response, result_bean);
	    }
	 
	 /**
	  * Runs the same order-status update that modifyExpressNoBySn performs first, but alone and
	  * without the ownership check.
	  */
	 @RequestMapping("/page/modifyOrderStatus.do")
		public void modifyOrderStatus(HttpServletRequest request,HttpServletResponse response) throws Exception{
		 Map<String, Object> result_bean = new HashMap<String, Object>();
		 String sn = request.getParameter("sn");
		boolean flag = mobileService.modifyOrderStatus(sn);
		if(flag){
			result_bean.put("isOk", 0);
		    result_bean.put("msg", "修改结算单成功");
		 }else{
			result_bean.put("isOk", 1);
		    result_bean.put("msg", "修改结算单失败");
		 }
		 AjaxUtil.writeString2Front(response, result_bean);
	    }
	 
	 /**
	  * Entry point for the index counters; it forwards the session shop codes.
	  */
	 @RequestMapping("/page/getIndexCnt.do")
		public void getIndexCnt(HttpServletRequest request,HttpServletResponse response){
		List<String> shopCode = AuthHelper.getSessionUserEntity(request);
		getIndexInfo(shopCode,request,response);
	 }
		/**
		 * Asks for the index counters of the given shop codes for the current month, formatted as
		 * yyyy-MM from the server clock.
		 */
		public void getIndexInfo(List<String> shopCode,HttpServletRequest request,HttpServletResponse response){
			Map<String, Object> result_bean = new HashMap<String, Object>();
			Map<String, Object> sMap = new HashMap<String, Object>();
			sMap.put("shopCode", shopCode);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			String yAndM = sdf.format(new Date());
			sMap.put("yAndM", yAndM);
			IndexCnt indexCnt = mobileService.getIndexCnt(sMap);
			if(indexCnt!=null){
				result_bean.put("isOk", 0);
			    result_bean.put("msg", "请求成功");
			    result_bean.put("result", indexCnt);
			}else{
				result_bean.put("isOk", 1);
				result_bean.put("msg", "请求失败");
			}
			AjaxUtil.writeString2Front(response, result_bean);
		}
	 @RequestMapping("/page/faq.do")
		public ModelAndView faq(HttpServletRequest request,HttpServletResponse response){
	    	 ModelAndView return_view = new ModelAndView();
	        return_view.setViewName(this.getFaqView("faq"));
	        return return_view;
	   }
	 /**
	  * Returns the WMS status string of the order's service order; an empty or null value gives
	  * isOk 1.
	  */
	 @RequestMapping("/page/toOmsOrderSnBy.do")
	 public void toOmsOrderSnBy(HttpServletRequest request,HttpServletResponse response){
		 Map<String, Object> result_bean = new HashMap<String, Object>();
		 String omsOrderSn = request.getParameter("omsOrderSn");
		 String wsmStatus = serviceOrderService.selectWmsStatusByOmsOrder(omsOrderSn);
		 if(StringUtils.isNotEmpty(wsmStatus)){
				result_bean.put("isOk", 0);
			    result_bean.put("msg", "请求成功");
			    result_bean.put("result", wsmStatus);
			}else{
				result_bean.put("isOk", 1);
				result_bean.put("msg", "请求失败");
			}
		 AjaxUtil.writeString2Front(response, result_bean);
	 }
	 /**
	  * Renders the searchlist list view with parameter 2.
	  */
	 @RequestMapping("/page/tosearchList.do")
	 public ModelAndView tosearchList(HttpServletRequest request, HttpServletResponse response) {
			ModelAndView return_view = new ModelAndView();
			return_view.addObject("parameter", 2);
	        return_view.setViewName(this.getListView("searchlist"));
	        return return_view;
	 }
	 
	 /**
	  * Sends the browser to the mobile index through a Spring redirect view instead of rendering a
	  * page.
	  */
	 @RequestMapping("/page/toIndex.do")
	 public ModelAndView toIndex(HttpServletRequest request, HttpServletResponse response) {
			ModelAndView mv = new ModelAndView("redirect:/mvc/mobileIndex.do");
	        return mv;
	 }
	/**
	 * 第三方接口验证安装码
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	 @RequestMapping("/page/validateInstallCode.do")
	 public void validateInstallCode(HttpServletRequest request, HttpServletResponse response) throws Exception {
		 Map<String, Object> result_bean = new HashMap<String, Object>();
		 String tradeId = request.getParameter("omsOrderSn");
		 String verCode = request.getParameter("installCode");
		 String cnt = request.getParameter("cnt");
		 
		 if(StringUtils.isEmpty(verCode)) {
			 result_bean.put("isOk", 1);
			 result_bean.put("msg", "核销码不能为空");
			 AjaxUtil.writeString2Front(response, result_bean);
			 return;
		 }
		 String shopCode="";
		 OmsOrderBean bean = omsOrderBeanService.selectOmsOrderByOmsOrderSn(tradeId);
		 if (bean != null) {
	     shopCode = bean.getShopCode();
		 } else {
			 result_bean.put("isOk", 1);
			 result_bean.put("msg", "验证安装码失败");
			 AjaxUtil.writeString2Front(response, result_bean);
			 return;
		 }
		 String workerName="";
		 String workerMobile="";
		 if(StringUtils.isNotEmpty(shopCode)) {
			 // When the order has a shop code, the store must exist, since its contact fields are
			 // read without a null check.
			 StoreBean storeBean = storeBeanService.selectByStoreCode(shopCode);
			 workerName = storeBean.getPerson();
		     workerMobile = storeBean.getMobile();
	     if(StringUtils.isEmpty(workerMobile)) {
	    	 workerMobile = storeBean.getPhone();
	     }
		}
		 
		 int count=0;
		 if(StringUtils.isNotEmpty(cnt)) {
		      // A non-numeric cnt throws NumberFormatException out of the method; a missing cnt
		      // leaves the count at 0.
		      count = Integer.parseInt(cnt);
		   }
		 
		 if("JD003".equals(bean.getStoreNo())) {
			 //判断手输安装码是否在ssp中存在
			OmsOrderValidationCode omsOrderValidationCode=new OmsOrderValidationCode();
			omsOrderValidationCode.setOmsOrderSn(tradeId);
			omsOrderValidationCode.setValidationCode(verCode);
			List<OmsOrderValidationCode> list = omsOrderValidationCodeSynMapper.selectByBean(omsOrderValidationCode);
			if(list==null||list.size()<=0) {
				 result_bean.put("isOk", 1);
				 result_bean.put("msg", "核销码在SSP不存在");
				 AjaxUtil.writeString2Front(response, result_bean);
				 return;
		      }
		 }
		 
		 ActionLogBean actionLogBean=new ActionLogBean();
		 actionLogBean.setMasterOrderSn(tradeId);
		 actionLogBean.setValidationCode(verCode);
		 List<ActionLogBean> list = actionLogBeanSynMapper.selectByActionLogList(actionLogBean);
		 // The window uses whole minutes from the first row's creation time: 11 rows with the
		 // first 14 minutes 59 seconds old give diff 14 and are refused, while 15 full minutes let
		 // the check proceed. Which row comes first depends on the mapper's ordering.
		 if(list!=null&&list.size()>10) {
			 //请求次数过多时，15分钟内不再验证
			 ActionLogBean temp = list.get(0);
			 long currentTime = System.currentTimeMillis();
			 long createTime = temp.getCreateTime().getTime();
			 long diff = (currentTime-createTime)/1000/60;
			 
			 if(diff<15) {
				 result_bean.put("isOk", 1);
				 result_bean.put("msg", "请求次数过多，请15分钟后再尝试");
				 AjaxUtil.writeString2Front(response, result_bean);
				 return;
			 }
		 }
		 
		 // The remote check receives the channel, order, code, shop, a fixed contact string and
		 // the caller's count; a null result means the call gave nothing back.
		 ResultInstallCodeResult result = serviceOrderJob.invokeCheckInstallCode(bean.getStoreNo(), tradeId, verCode, shopCode, "400-0000000", count);
		 if(result!=null&&result.isResult()) {
			result_bean.put("isOk", 0);
			result_bean.put("msg", "验证安装码成功");
		 }else if(result!=null){
			result_bean.put("isOk", 1);
			result_bean.put("msg", result.getExceptionMsg());
		 }else {
		    result_bean.put("isOk", 1);
		    result_bean.put("msg", "验证安装码失败");
		}
		 AjaxUtil.writeString2Front(response, result_bean); 
		 return;
	 }
	 
	 
	/**
	 * Variant of validateInstallCode that calls the Mars check and, on success, shows the message
	 * field of the result rather than a fixed text. An order with no shop code skips the store
	 * lookup, and the same JD003 existence check and 15-minute throttle apply.
	 */
	@RequestMapping("/page/validateInstallCodeMars.do")
	public void validateInstallCodeMars(HttpServletRequest request, HttpServletResponse response) throws Exception {
		 Map<String, Object> result_bean = new HashMap<String, Object>();
		 String tradeId = request.getParameter("omsOrderSn");
		 String verCode = request.getParameter("installCode");
		 String cnt = request.getParameter("cnt");
		 
		 if(StringUtils.isEmpty(verCode)) {
			 result_bean.put("isOk", 1);
			 result_bean.put("msg", "核销码不能为空");
			 AjaxUtil.writeString2Front(response, result_bean);
			 return;
		 }
		 String shopCode="";
		 OmsOrderBean bean = omsOrderBeanService.selectOmsOrderByOmsOrderSn(tradeId);
		 if (bean != null) {
	     shopCode = bean.getShopCode();
		 }
		 String workerName="";
		 String workerMobile="";
		 if(StringUtils.isNotEmpty(shopCode)) {
			 StoreBean storeBean = storeBeanService.selectByStoreCode(shopCode);
			 workerName = storeBean.getPerson();
		     workerMobile = storeBean.getMobile();
	     if(StringUtils.isEmpty(workerMobile)) {
	    	 workerMobile = storeBean.getPhone();
	     }
		}
		 
		 int count=0;
		 if(StringUtils.isNotEmpty(cnt)) {
		      count = Integer.parseInt(cnt);
		   }
		 
		 if("JD003".equals(bean.getStoreNo())) {
			 //判断手输安装码是否在ssp中存在
			OmsOrderValidationCode omsOrderValidationCode=new OmsOrderValidationCode();
			omsOrderValidationCode.setOmsOrderSn(tradeId);
			omsOrderValidationCode.setValidationCode(verCode);
			List<OmsOrderValidationCode> list = omsOrderValidationCodeSynMapper.selectByBean(omsOrderValidationCode);
			if(list==null||list.size()<=0) {
				 result_bean.put("isOk", 1);
				 result_bean.put("msg", "核销码在SSP不存在");
				 AjaxUtil.writeString2Front(response, result_bean);
				 return;
		      }
		 }
		 
		 ActionLogBean actionLogBean=new ActionLogBean();
		 actionLogBean.setMasterOrderSn(tradeId);
		 actionLogBean.setValidationCode(verCode);
		 // More than 10 logged attempts with the first one under 15 whole minutes old refuse the
		 // request, exactly as in validateInstallCode.
		 List<ActionLogBean> list = actionLogBeanSynMapper.selectByActionLogList(actionLogBean);
		 if(list!=null&&list.size()>10) {
			 //请求次数过多时，15分钟内不再验证
			 ActionLogBean temp = list.get(0);
			 long currentTime = System.currentTimeMillis();
			 long createTime = temp.getCreateTime().getTime();
			 long diff = (currentTime-createTime)/1000/60;
			 
			 if(diff<15) {
				 result_bean.put("isOk", 1);
				 result_bean.put("msg", "请求次数过多，请15分钟后再尝试");
				 AjaxUtil.writeString2Front(response, result_bean);
				 return;
			 }
		 }
		 
		 ResultInstallCodeResult result = serviceOrderJob.invokeCheckInstallCodeMars(bean.getStoreNo(), tradeId, verCode, shopCode, "400-0000000", count);
		 if(result!=null&&result.isResult()) {
			result_bean.put("isOk", 0);
			result_bean.put("msg", result.getExceptionMsg());
		 }else if(result!=null){
			result_bean.put("isOk", 1);
			result_bean.put("msg", result.getExceptionMsg());
		 }else {
		    result_bean.put("isOk", 1);
		    result_bean.put("msg", "验证安装码失败");
		}
		 AjaxUtil.writeString2Front(response, result_bean); 
		 return;
	 }
	 
	 /**
	  * Updates invoice amounts for a store and time; installationTime is put under both
	  * "installationTime" and "time" so the settle service can read it under either key.
	  */
	 @RequestMapping("/page/modifyInvoiceAmount.do")
		public void modifyInvoiceAmount(HttpServletRequest request,HttpServletResponse response) throws Exception{
		 Map<String, Object> result_bean = new HashMap<String, Object>();
		 String installationTime = request.getParameter("installationTime");
		 String shopCode = request.getParameter("shopCode");
		 String type = request.getParameter("type");
		 
		Map<String, Object> sMap = new HashMap<String, Object>();
		sMap.put("installationTime", installationTime);
		sMap.put("shopCode", shopCode);
		sMap.put("type", type);
		sMap.put("time", installationTime);
		boolean flag = settleService.updateInvoiceAmountByMap(sMap);
		if(flag){
			result_bean.put("isOk", 0);
		    result_bean.put("msg", "修改状态成功");
		 }else{
			result_bean.put("isOk", 1);
		    result_bean.put("msg", "修改状态失败");
		 }
		 AjaxUtil.writeString2Front(response, result_bean);
	    }
	 
	 /**
	  * Like modifyInvoiceAmount but also stores expressNo, and syncs the matching service orders
	  * to the received state whatever the update's boolean says; only that boolean decides isOk.
	  */
	 @RequestMapping("/page/modifyInvoiceAmountSettle.do")
		public void modifyInvoiceAmountSettle(HttpServletRequest request,HttpServletResponse response) throws Exception{
		 Map<String, Object> result_bean = new HashMap<String, Object>();
		 String installationTime = request.getParameter("installationTime");
		 String shopCode = request.getParameter("shopCode");
		 String type = request.getParameter("type");
		 String expressNo = request.getParameter("expressNo");
		 
		Map<String, Object> sMap = new HashMap<String, Object>();
		sMap.put("installationTime", installationTime);
		sMap.put("shopCode", shopCode);
		sMap.put("type", type);
		sMap.put("time", installationTime);
		sMap.put("expressNo", expressNo);
		boolean flag = settleService.updateInvoiceAmountByMapSettle(sMap);
		
		//同步服务单账目状态为已到账
		List<ServiceOrderBean> list = mobileService.selectServiceOrderByShopCodeAndInstallationTime(sMap);
		if(list!=null&&list.size()>0){
			 mobileService.updateBatchServiceOrder(list);
		}
		
		if(flag){
			result_bean.put("isOk", 0);
		    result_bean.put("msg", "修改状态成功");
		 }else{
			result_bean.put("isOk", 1);
		    result_bean.put("msg", "修改状态失败");
		 }
		 AjaxUtil.writeString2Front(response, result_bean);
	    }
	 
	 /**
	  * vin校验
	  * @param request
	  * @param response
	  */
	 @RequestMapping("/page/validateVinCode.do")
	 public void validateVinCode(HttpServletRequest request, HttpServletResponse response){
		 String omsOrderSn=request.getParameter("omsOrderSn");
		 String vinCode=request.getParameter("vinCode");
		 boolean flag = vinService.validateVinCode(omsOrderSn, vinCode);
		 Map<String, Object> result_bean = new HashMap<String, Object>();
	     if(flag){
			 result_bean.put("isOk", 0);
			 result_bean.put("msg", "操作成功");
		 }else{
			 result_bean.put("isOk", 1);
			 result_bean.put("msg", "操作错误");
		 }
		 AjaxUtil.writeString2Front(response, result_bean);
	 }
	 
	 /**
	  * 保存车牌号ssp更新
	  * @param request
	  * @param response
	  * @throws Exception
	  */
	 @RequestMapping("/page/updatePlateNumber.do")
	 public void updatePlateNumber(HttpServletRequest request,HttpServletResponse response) throws Exception{
		 Map<String, Object> result_bean = new HashMap<String, Object>();
		 ServiceOrderBean serviceOrderBean=new ServiceOrderBean();
		 String sn = request.getParameter("sn");
		 String plateNumber = request.getParameter("plateNumber");
		 String vinCode = request.getParameter("vinCode");
		 serviceOrderBean.setOmsOrderSn(sn);
		 serviceOrderBean.setPlateNumber(plateNumber);
		 serviceOrderBean.setVinCode(vinCode);
		 boolean flag = mobileService.updatePlateNumber(serviceOrderBean);
		 if(flag){
	        	result_bean.put("isOk",0);
	        	result_bean.put("msg", "操作成功");
	         }else{
	        	result_bean.put("isOk",1);
	        	result_bean.put("msg", "操作错误");
	         }
		 AjaxUtil.writeString2Front(response, result_bean);
	 }
	 
	 /**
	  * 返回车牌号
	  * @param request
	  * @param response
	  * @throws Exception
	  */
	 @RequestMapping("/page/getOmsOrder.do")
	 public void getOmsOrder(HttpServletRequest request,HttpServletResponse response) throws Exception{
		 Map<String, Object> result_bean = new HashMap<String, Object>();
		 ServiceOrderBean serviceOrderBean=new ServiceOrderBean();
		 String omsOrderSn=request.getParameter("omsOrderSn");
		 serviceOrderBean.setOmsOrderSn(omsOrderSn);
		 OmsOrderBean mobile = mobileService.selectPlateNumber(omsOrderSn);
		 if(mobile!=null){
			 result_bean.put("isOk", 0);
			 result_bean.put("msg", "操作成功");
			 result_bean.put("result", mobile);
		 }else{
			 result_bean.put("isOk", 1);
			 result_bean.put("msg", "操作错误");
		 }
		 AjaxUtil.writeString2Front(response, result_bean);
	 }
	
	
}
