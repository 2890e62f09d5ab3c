/*
 * Serves the service cost screens: page views, JSON endpoints to search, add, update and delete
 * cost records, per-SKU extended configuration, and an Excel export and import. Each JSON endpoint
 * builds a map with isOk (0 for success, 1 for failure) and msg, then writes it through AjaxUtil.
 * Base cost records go through serviceCostService and extended records through
 * serviceCostExtendService. Import runs in two steps: doImportQuickStarOrderExcelCostSyn casts the
 * request and reads the infoExcel part. doImportQuickStarOrderExcelCostSynChild then checks and
 * upserts each row in turn.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.auth.pojo.UserStore;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;
import com.telrivia.qw.store.biz.service.AccountService;
import com.telrivia.qw.store.biz.service.AreaService;
import com.telrivia.qw.store.biz.service.ServiceCostExtendService;
import com.telrivia.qw.store.biz.service.ServiceCostService;
import com.telrivia.qw.store.po.ServiceCostBean;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.common.RegExpValidator;
import com.telrivia.qw.store.po.user.AreaBean;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;
import com.telrivia.qw.store.po.util.ExcelUtils;
import com.telrivia.qw.store.pojo.para.ParaSearchServiceCostExtend;
import com.telrivia.qw.store.pojo.result.ResultServiceCostExtend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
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

/**
* @Description:    服务费用
*/
@Controller
public class ServiceCostController extends BaseController{

	
	/**
	 * Backs the base cost table: paged search, full list, single lookup, add, update, delete and
	 * the export query.
	 */
	@Autowired
	private ServiceCostService serviceCostService;
	/**
	 * Supplies the area list for the add, edit and batch configuration pages, each time queried
	 * with area id 156.
	 */
	@Autowired
    private AreaService areaService;
	
	/**
	 * Handles extended per-SKU records and the import upsert calls, although imported rows are
	 * passed as ServiceCostBean objects.
	 */
	@Autowired
	private ServiceCostExtendService serviceCostExtendService;
	
	/**
	 * Used only for the button permission lookups on the main cost page and the region level page.
	 */
	@Autowired
	private AccountService accountService;
	/**
	 * 服务费用主页
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/page/toServiceCostPage.do")
	public ModelAndView toServiceCostPage(HttpServletRequest request,HttpServletResponse response){
		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(getCostView("serviceCost"));
		//按钮权限控制
        AuthUserBean user_data = UserStore.get(request);
		
		// A request with no user in UserStore still gets a permission map, looked up with an empty
		// user name.
		String userId = "";
		if(user_data!=null){
			userId = user_data.getUserName();
		}
		// DATA_BTN hands the view the permission map that controls which buttons it shows.
		Map<String, Object> result = accountService.getBtnPermissionList(userId);
		returnView.addObject("DATA_BTN", result);
		//按钮权限控制
		return returnView;
	}
	
	/**
	 * 跳转到服务费用配置
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/page/toServiceCostRulePage.do")
	public ModelAndView toServiceCostRulePage(HttpServletRequest request,HttpServletResponse response){
		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(getCostView("serviceCostRule"));
		
		return returnView;
	}
	
	/**
	 * 跳转到区域城市等级配置
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/page/toServiceCostRegionLevel.do")
	public ModelAndView toServiceCostRegionLevel(HttpServletRequest request,HttpServletResponse response){
		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(getRegionView("serviceCostRegionLevel"));
		
		//按钮权限控制
        AuthUserBean user_data = UserStore.get(request);
		
		// Same button-permission lookup as the main cost page, with the same empty-name fallback.
		String userId = "";
		if(user_data!=null){
			userId = user_data.getUserName();
		}
		Map<String, Object> result = accountService.getBtnPermissionList(userId);
		returnView.addObject("DATA_BTN", result);
		//按钮权限控制
		return returnView;
	}
	
	
	/**
	 * 费用查询 
	 * @param request
	 * @param response
	 */
	@RequestMapping("/page/doSearchServiceCost.do") 
	public void doSearchServiceCostFunction(HttpServletRequest request,HttpServletResponse response) throws Exception{
		Map<String,Object> resultBean = new HashMap<String,Object>();
		ServiceCostBean paraBean = new ServiceCostBean();
		
		String sku = request.getParameter("sku");
		
		// NumberUtils.toInt turns a missing or non-numeric value into 0, so cur_page=abc sends
		// page 0 to the service, which decides what 0 means.
		String curPage = StringUtils.trim(request.getParameter("cur_page"));
		String pageSize = StringUtils.trim(request.getParameter("page_size"));
		paraBean.setCurrent_page(NumberUtils.toInt(curPage));
		paraBean.setPage_size(NumberUtils.toInt(pageSize));
		// sku is passed untrimmed and may be null.
		paraBean.setSku(sku);
		Pages<ServiceCostBean> result = serviceCostService.getServiceCostByPara(paraBean);
		// Only a null Pages gives isOk 1; an empty page still counts as success.
		if(result!=null){
			resultBean.put("isOk", 0);
			resultBean.put("msg", "查询信息成功");
			resultBean.put("result", result);
		}else{
			resultBean.put("isOk", 1);
			resultBean.put("msg", "查询信息为空");
		}
		// Unlike the other JSON endpoints, this one formats dates in the result as yyyy-MM-dd
		// HH:mm:ss.
		AjaxUtil.writeStringDateFormat2Front(response, resultBean, "yyyy-MM-dd HH:mm:ss");
	}
	
	/**
	 * 添加费用
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/page/toAddServiceCostPage.do")
	public ModelAndView toAddStorePage(HttpServletRequest request,HttpServletResponse response) throws Exception{
		ModelAndView returnView = new ModelAndView();
		// The query bean has no filter field set, so the list comes from an unfiltered call.
		ServiceCostBean paraBean = new ServiceCostBean();
		List<ServiceCostBean> resultList = serviceCostService.getServiceCostListByPara(paraBean);
		returnView.addObject("result_list", resultList);
		
		List<AreaBean> areaList = areaService.selectByAreaId(String.valueOf(156));
		returnView.addObject("areaList", areaList);
		returnView.setViewName(getCostView("addServiceCost"));
		return returnView;
	}
	
	/**
	 * 修改服务费用
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("/page/toEditServiceCostPage.do")
	public ModelAndView toEditServiceCostPage(HttpServletRequest request,HttpServletResponse response) throws Exception { 
		ModelAndView returnView = new ModelAndView();
		String id = StringUtils.trim(request.getParameter("id"));
		// A blank or non-integer id still renders the edit view, but without result_bean or
		// areaList.
		if (StringUtils.isBlank(id) || !RegExpValidator.IsIntNumber(id)) {
			returnView.setViewName(getCostView("editServiceCost"));
			return returnView;
		}
		ServiceCostBean paraBean = new ServiceCostBean();
		paraBean.setId(NumberUtils.toInt(id));
		ServiceCostBean resultBean = serviceCostService.getServiceCostBeanByPara(paraBean);
		returnView.setViewName(getCostView("editServiceCost"));
		returnView.addObject("result_bean", resultBean);
			
		List<AreaBean> areaList = areaService.selectByAreaId(String.valueOf(156));
		returnView.addObject("areaList", areaList);
		return returnView;
	}
	 
	/**
	 * 修改服务费用 保存 
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping("/page/updateServiceCost.do") 
    public void updateStore(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	String userName = getUserName(request);
    	Map<String,Object> resultBean = new HashMap<String,Object>();
    	
    	String type = StringUtils.trim(request.getParameter("type"));
		String sku = request.getParameter("sku");
		String cost = request.getParameter("cost");
		String id = request.getParameter("id");
    	
		ServiceCostBean paraBean = new ServiceCostBean();
		// id is required: Integer.valueOf has no default, so a missing or non-numeric id throws
		// before the service is called.
		paraBean.setId(Integer.valueOf(id));
		// type and cost are set only when present, so blank inputs leave those fields unset; sku
		// is set even when null.
		if(StringUtils.isNotBlank(type)){
			paraBean.setType(Integer.valueOf(type)); 
		}
		paraBean.setSku(sku);
		if(StringUtils.isNotBlank(cost)){
			paraBean.setCost(new BigDecimal(cost));  
		}
		
		// Every update carries the current user name and time to the service.
		paraBean.setLastUpdateName(userName);
		paraBean.setLastUpdateTime(new Date());
		
		boolean isOk = serviceCostService.updateServiceCostByPara(paraBean);
    	if(isOk){
    		resultBean.put("isOk", 0);
    		resultBean.put("msg", "修改店铺信息成功");
    	}else{
    		resultBean.put("isOk", 1);
    		resultBean.put("msg", "修改店铺信息失败");
    	}
    	AjaxUtil.writeString2Front(response, resultBean);
    }
	
	/**
	 * 添加费用
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping("/page/addServiceCost.do") 
    public void addStore(HttpServletRequest request, HttpServletResponse response) throws Exception{
    	Map<String,Object> resultBean = new HashMap<String,Object>();
    	
    	String sku = request.getParameter("sku");
    	String cityLevel = request.getParameter("cityLevel");
    	String level = request.getParameter("level");
    	String cost = request.getParameter("cost");
    	ServiceCostBean paraBean = new ServiceCostBean();
    	// Byte.valueOf accepts only -128..127, so a cityLevel or level such as "200" throws
    	// NumberFormatException out of the handler.
    	if(StringUtils.isNotBlank(cityLevel)){
    		paraBean.setCityLevel(Byte.valueOf(cityLevel));
    	}
    	if(StringUtils.isNotBlank(level)){
    		paraBean.setLevel(Byte.valueOf(level));
    	}
    	if(StringUtils.isNotBlank(sku)){
    		paraBean.setSku(sku);
    	}
    	if(StringUtils.isNotBlank(cost)){
    		paraBean.setCost(new BigDecimal(cost)); 
    	}
    	// Only createTime is stamped here; no creator name is set, unlike the import path.
    	paraBean.setCreateTime(new Date());
    	
    	// The boolean gates the insert: true lets addServiceCost run, while false returns the
    	// message that the SKU already exists and inserts nothing.
    	boolean isSame = serviceCostService.selectServiceCost(paraBean);
    	if(isSame) {
    		boolean isOk = serviceCostService.addServiceCost(paraBean);
    		if(isOk){
        		resultBean.put("isOk", 0);
        		resultBean.put("msg", "添加信息成功");
        	}else{
        		resultBean.put("isOk", 1);
        		resultBean.put("msg", "添加信息失败");
        	}
    	}else {
    		resultBean.put("isOk", 1);
    		resultBean.put("msg", "sku号已有，请重新添加");
    	}
		
    	AjaxUtil.writeString2Front(response, resultBean);
    } 
	
	/**
	 * 删除服务费用
	 * @param request
	 * @param response
	 * @throws Exception
	 */
	@RequestMapping("/page/delServiceCost.do")
    public void doTempStoreToNoFunction(HttpServletRequest request,HttpServletResponse response) throws Exception{
    	Map<String,Object> resultBean = new HashMap<String,Object>();
		String id = StringUtils.trim(request.getParameter("id"));
		String isDel = request.getParameter("isDel");
		// The id is checked before any service call, so a bad id gets an isOk 1 response and the
		// method returns early.
		if (StringUtils.isBlank(id) || !RegExpValidator.IsIntNumber(id)) {
    		resultBean.put("isOk", 1);
    		resultBean.put("msg", "id信息错误，请联系管理员！"); 
    		AjaxUtil.writeString2Front(response, resultBean);
			return;
		}
		ServiceCostBean paraBean = new ServiceCostBean();
		paraBean.setId(NumberUtils.toInt(id));
		// isDel is not checked: a missing or non-numeric value makes Byte.valueOf throw. The value
		// the client sends goes to delServiceCost together with the id.
		paraBean.setIsDel(Byte.valueOf(isDel));
		
        boolean  deleteByPrimaryKey = serviceCostService.delServiceCost(paraBean);
        if(deleteByPrimaryKey) {
        	resultBean.put("isOk", 0);
    		resultBean.put("msg", "删除信息成功");
        }else {
        	resultBean.put("isOk", 1);
    		resultBean.put("msg", "删除信息失败");
        }
        AjaxUtil.writeString2Front(response, resultBean);
    }
	/**
	 * 跳转到批量费用配置单个sku
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception 
	 */
	@RequestMapping("/page/toAddServiceCostDetailPage.do")
	public ModelAndView toAddServiceCostDetailPage(HttpServletRequest request,HttpServletResponse response) throws Exception{
		ModelAndView returnView = new ModelAndView();
		setQueryParam(request, returnView);
		returnView.setViewName(getCostView("addServiceCostDetail"));
		return returnView;
	}

	/**
	 * 跳转到批量费用配置等级
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception 
	 */
	@RequestMapping("/page/toAddServiceCostDetailPageDengji.do")
	public ModelAndView toAddServiceCostDetailPageDengji(HttpServletRequest request,HttpServletResponse response) throws Exception{
		ModelAndView returnView = new ModelAndView();
		setQueryParam(request, returnView);
		returnView.setViewName(getCostView("addServiceCostDetailDengji"));
		return returnView;
	}

	/**
	 * Shared by both batch configuration pages. It loads the unfiltered cost list and the area
	 * list, then echoes the sku request parameter to the view, untrimmed and possibly null.
	 */
	private void setQueryParam(HttpServletRequest request, ModelAndView returnView) throws Exception {
		ServiceCostBean paraBean = new ServiceCostBean();
		List<ServiceCostBean> resultList = serviceCostService.getServiceCostListByPara(paraBean);
		returnView.addObject("result_list", resultList);
		
		List<AreaBean> areaList = areaService.selectByAreaId(String.valueOf(156));
		returnView.addObject("areaList", areaList);
		
		String sku = request.getParameter("sku");
		returnView.addObject("sku", sku);
	}
	
	/**
	 * 跳转到导入费用主页
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/page/toAddServiceCostImport.do")
	public ModelAndView toAddServiceCostImport(HttpServletRequest request,HttpServletResponse response){
		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(getSellerView("addImport")); 
		return returnView;
	}
	
	/**
	 * 跳转到导出费用主页
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/page/toAddServiceCostOutport.do")
	public ModelAndView toAddServiceCostOutport(HttpServletRequest request,HttpServletResponse response){
		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(getSellerView("addOutport"));
		return returnView;
	}
	
	/**
	   * 添加从页面简单配置的数据
	 * @param request
	 * @param response
	 * @throws Exception 
	 */
	@RequestMapping("/page/addServiceCostDetailDj.do")  
    public void addServiceCostDetailDj(HttpServletRequest request,HttpServletResponse response) throws Exception {
    	Map<String,Object> resultBean = new HashMap<String,Object>();
    	
		String skuName = request.getParameter("skuName");
		String sku = request.getParameter("sku");
		String cost = request.getParameter("cost");
		String type = request.getParameter("id");
		String province = request.getParameter("province");
		String city = request.getParameter("city");
		String district = request.getParameter("district");
		String level = request.getParameter("level");
		
		ParaSearchServiceCostExtend paraBean = new ParaSearchServiceCostExtend();
		// Only non-blank values reach the bean; level is added here as well, unlike in
		// addServiceCostDetail.
		setParam(paraBean, skuName,  sku, cost, province, city, district);
    	if(StringUtils.isNotBlank(level)){
    		paraBean.setLevel(Byte.valueOf(level)); 
    	}
		// Any existing record for the SKU (a count above 0) rejects the request before
		// addServiceCost runs.
		int dsku = serviceCostExtendService.selectSku(sku);
		if(dsku>0) {
			resultBean.put("isOk", 1);
    		resultBean.put("msg", "此sku号有重复，请重新输入");
    		AjaxUtil.writeString2Front(response, resultBean);
    		return;
		}
		
		boolean isOk = serviceCostExtendService.addServiceCost(paraBean);
    	if(isOk){
    		resultBean.put("isOk", 0);
    		resultBean.put("msg", "添加信息成功");
    	}else{
    		resultBean.put("isOk", 1);
    		resultBean.put("msg", "添加信息失败");
    	}
    	AjaxUtil.writeString2Front(response, resultBean);
    }
	/**
	 * 设置添加方法中的参数
	 * @param paraBean
	 * @param skuName
	 * @param sku
	 * @param cost
	 * @param province
	 * @param city
	 * @param district
	 */
	private void setParam(ParaSearchServiceCostExtend paraBean, String skuName,  String sku, String cost,
			String province, String city, String district) {
		
		// Each field is copied only when it is not blank, so blank input leaves that field at the
		// bean's default. cost must parse as a BigDecimal, e.g. "12.5", or NumberFormatException
		// propagates to the calling handler.
		if(StringUtils.isNotBlank(skuName)){
			paraBean.setSkuName(skuName);  
		} 
		
		if(StringUtils.isNotBlank(sku)){
			paraBean.setSku(sku);  
		}
		if(StringUtils.isNotBlank(cost)){
			paraBean.setCost(new BigDecimal(cost));    
		}
		if (StringUtils.isNotBlank(province)) {
			paraBean.setProvince(province);
		}
		if (StringUtils.isNotBlank(city)) {
			paraBean.setCity(city);
		}
		if (StringUtils.isNotBlank(district)) {
			paraBean.setDistrict(district);
		}
	}
	
	/**
	 * 添加从页面简单配置的数据
	 * @param request
	 * @param response
	 * @throws Exception 
	 */
	@RequestMapping("/page/addServiceCostDetail.do")
	public void addServiceCostDetail(HttpServletRequest request,HttpServletResponse response) throws Exception{
		Map<String,Object> resultBean = new HashMap<String,Object>();
		
		String skuName = request.getParameter("skuName");
		String sku = request.getParameter("sku");
		String cost = request.getParameter("cost");
		
		String province = request.getParameter("province");
		String city = request.getParameter("city");
		String district = request.getParameter("district");

		ParaSearchServiceCostExtend paraBean = new ParaSearchServiceCostExtend();
		setParam(paraBean, skuName,  sku, cost, province, city, district);
		
	    // This variant has no duplicate-SKU check, so repeated posts of the same SKU all reach
	    // addServiceCost.
	    boolean isOk = serviceCostExtendService.addServiceCost(paraBean);
	    if(isOk){
	    	resultBean.put("isOk", 0);
	    	resultBean.put("msg", "添加信息成功");
	    }else{
	    	resultBean.put("isOk", 1);
	    	resultBean.put("msg", "添加信息失败");
	    }
	    AjaxUtil.writeString2Front(response, resultBean);
	}
	 
	 
	/**
	 * The extended record is looked up even when sku is blank; both branches render
	 * serviceCostDetail with result_bean and sku.
	 */
	@RequestMapping("/page/toServiceCostDetailPage.do") 
    public ModelAndView toServiceCostDetailPage(HttpServletRequest request,HttpServletResponse response) throws Exception {
    	
    	ModelAndView returnView = new ModelAndView();
    	String sku = StringUtils.trim(request.getParameter("sku"));
    	ParaSearchServiceCostExtend paraBean = new ParaSearchServiceCostExtend();
		paraBean.setSku(sku);
		ResultServiceCostExtend result = serviceCostExtendService.getServiceCostBeanByPara(paraBean);
		returnView.addObject("result_bean", result);
		returnView.addObject("sku", sku);
    	if (StringUtils.isBlank(sku)) {
    		returnView.setViewName(getCostView("serviceCostDetail"));
    		
    		return returnView;
    	}
    	returnView.setViewName(getCostView("serviceCostDetail"));
   
        return returnView;
    }
	/**
	 * 导出
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/page/downloadCostSyn.do")
	public String downloadCostSyn(HttpServletRequest request,HttpServletResponse response) {
		String sku = request.getParameter("sku");
		
		ServiceCostBean serviceCb = new ServiceCostBean();
		// With a blank sku the bean carries no SKU, so the export query runs without one.
		if(StringUtils.isNotBlank(sku)) {
			serviceCb.setSku(sku);
		}
		
		List<List<String>> data0 = new ArrayList<>();
		List<ServiceCostBean> resultStores = serviceCostService.selectByListDownLoadCostSy(serviceCb);
		// When the query returns null, nothing is written to the response.
		if(resultStores!=null){
			for(ServiceCostBean bean : resultStores ){
				List<String> rowData = new ArrayList<>();
				rowData.add(bean.getSku());
				// Program type codes map 1 to MCR and 2 to TYREPLUS, the reverse of the import
				// mapping; any other value, or null, becomes an empty cell.
				String programType ="";
				if(bean.getProgramType()!=null && "1".equals(String.valueOf(bean.getProgramType()))) {
					programType = "MCR";
				}else if(bean.getProgramType()!=null && "2".equals(String.valueOf(bean.getProgramType()))){
					programType = "TYREPLUS";
				}
				rowData.add(programType);
				// A null city level, level or cost exports as an empty cell.
				rowData.add(bean.getCityLevel()==null?"":bean.getCityLevel().toString());
				rowData.add(bean.getLevel()==null?"":bean.getLevel().toString());
				rowData.add(bean.getCost()==null?"":bean.getCost().toString());
				data0.add(rowData);
			}
			// The header order matches each row's cell order and the column order the import
			// reads: SKU, program type, city level, level, cost.
			String[] headers = { "SKU", "门店类型", "城市等级", "门店星级", "服务费用"};
			try {
				ExcelUtils.downloadExcelfile("cost_surface_", "费率列表", data0, headers, request, response);
			} catch (IOException e) {
				// IOException is rethrown unchecked because the method declares no checked
				// exceptions.
				throw new UncheckedIOException(e);
			}
		}
		
		return null;
	}
	
	/**
	 * 跳转到导入费用主页
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping("/page/toAddServiceCostSynImport.do")
	public ModelAndView toAddServiceCostSynImport(HttpServletRequest request,HttpServletResponse response){
		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(getCostView("addImportCostSyn"));
		return returnView;
	}
	
	
	/***
	 * 导入Excel费用同步
	 * @param request
	 * @param response
	 */
	@RequestMapping("/page/doImportQuickStarOrderExcelCostSyn.do")
	public void doImportQuickStarOrderExcelCostSyn(HttpServletRequest request,HttpServletResponse response) {
		Map<String,String> errorMap = new HashMap<String,String>();
		try {
			// The cast requires a multipart request; anything else throws ClassCastException and
			// ends in the catch below.
			MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;

			doMultipartHttpServletRequest(multipartRequest,errorMap,request,response);
			
			// The uploaded workbook must be in the part named infoExcel.
			MultipartFile file = multipartRequest.getFile("infoExcel");
			
			doImportQuickStarOrderExcelCostSynChild(errorMap,file,request,response);
		}catch(Exception e) { 
			// Every exception from reading or importing, including Byte or BigDecimal parse
			// failures, ends here with code 1 and the same no-content message, whatever the cause.
			this.toResponseFunction(1, "Excel表格中没有需要导入 的内容", errorMap, response);
		}finally{
		}
		 
	}


	public void doImportQuickStarOrderExcelCostSynChild(Map<String, String> errorMap, MultipartFile file,
			HttpServletRequest request,HttpServletResponse response) throws Exception{
		// The user name is stamped as both creator and last updater on each imported row.
		String userName = getUserName(request);
		ServiceCostBean serviceCostB = null;
		
		List<Object[]> modelsList = new ArrayList<>();
		
		// Each Object[] is one row; the loop reads indices 0 to 4, so every row needs at least
		// five cells.
		modelsList = ExcelUtils.resolveExcelFile(file);
		Object[] models  = null;
		/**
		 * 编译整数
		 */
		String cityLevelTorF = "^\\d+$";
		// The patterns are anchored with ^ and $, so find() must match the whole cell. For example
		// "3" matches, but "-2", "3.0" and " 3" do not.
		Pattern pattern = Pattern.compile(cityLevelTorF);
		/**
		 * 编译非负浮点数
		 */
		String cityLeve = "^\\d+(\\.\\d+)?$";
		// For example "12" and "12.50" match, while ".5", "12." and "-1" do not.
		Pattern patternc = Pattern.compile(cityLeve);
		/**
		 * 编译关于1~5
		 */
		String cityLevelOtF = "^[1-5]$";
		// level must be one digit from 1 to 5: "5" passes, while "0", "6" and "05" fail.
		Pattern patt = Pattern.compile(cityLevelOtF);
		
		/**
		 * 编译1~2
		 */
		String calculationTypeOtf = "^[1-2]$";
		Pattern calculationTypePattern = Pattern.compile(calculationTypeOtf);
		// Rows are checked and saved one at a time. The first bad row stops the import after
		// earlier rows have already gone to insert or update, and only that row's error is
		// reported.
		for (int i = 0; i < modelsList.size(); i++) {
			serviceCostB = new ServiceCostBean();
			models = modelsList.get(i);
			
			String sku = models[0]==null?"":models[0].toString().trim();
			String programType = models[1]==null?"":models[1].toString().trim();
			String cityLevel = models[2]==null?"":models[2].toString().trim();
			String level = models[3]==null?"":models[3].toString().trim();
			String cost = models[4]==null?"":models[4].toString().trim();
			// A row whose sku, city level, level and cost are all blank is skipped even if program
			// type is filled, e.g. a row holding only "MCR".
			if(StringUtils.isBlank(sku) && StringUtils.isBlank(cityLevel) && StringUtils.isBlank(level) && StringUtils.isBlank(cost) ) {
				continue;
			}
			
			// Imported rows always get calculation type 1, since none of the five columns read
			// above carries it.
			String calculationType = "1";
			if(StringUtils.isBlank(calculationType)) {
				calculationType = "1";
			}
			if (!StringUtils.isNotBlank(sku) || !StringUtils.isNotBlank(cityLevel) || !StringUtils.isNotBlank(level)
					|| !StringUtils.isNotBlank(cost) || !StringUtils.isNotBlank(calculationType) ) {
				this.toResponseFunction(1, "导入失败,导入信息不完整", errorMap, response);
				return;
			}
			// The match is exact and case-sensitive after trimming, so "mcr" or "Tyreplus" is
			// rejected.
			if (!("MCR").equals(programType) && !("TYREPLUS").equals(programType)) {
				this.toResponseFunction(1, "门店类型发生错误 : 错误的门店类型为:" + programType + "错误原因:导入的格式不正确       正确格式:门店类型为MCR或TYREPLUS",
						errorMap, response);
				return;
			}
			
			Matcher matcher = pattern.matcher(cityLevel);
			boolean find = matcher.find();
			if(!find){
				this.toResponseFunction(1, "城市等级发生错误 : 错误的sku为:" + sku + "错误原因:导入的格式不正确       正确格式:城市等级非负整数",
						errorMap, response);
				return;
			}
			Matcher match = patt.matcher(level);
			boolean fi = match.find();
			if(!fi){
				this.toResponseFunction(1, "店铺星级发生错误 :" + "错误的sku为:" + sku + "错误原因:导入的格式不正确       正确格式:店铺星级为1-5的数字",
						errorMap, response);
				return;
			}
			
			Matcher matchc = patternc.matcher(cost);
			boolean fia = matchc.find();
			if(!fia){
				this.toResponseFunction(1, "费用发生错误 :" + "错误的sku为:" + sku + "错误原因:导入的格式不正确       正确格式:费用为非负浮点数",
						errorMap, response);
				return;
			} 
			
			Matcher calculationTypeMatcher = calculationTypePattern.matcher(calculationType);
			boolean calculationTypeResult = calculationTypeMatcher.find();
			
			if(!calculationTypeResult){
				this.toResponseFunction(1, "计算类型发生错误 : 错误的计算类型为:" + calculationType + "错误原因:导入的格式不正确       正确格式:计算类型为1-2",
						errorMap, response);
				return;
			}
			// Maps the checked text back to the stored codes: MCR to 1 and TYREPLUS to 2.
			if(("MCR").equals(programType)) {
				serviceCostB.setProgramType(Byte.valueOf("1"));
			}else if(("TYREPLUS").equals(programType)) {
				serviceCostB.setProgramType(Byte.valueOf("2"));
			}
			serviceCostB.setSku(sku);
			// The regex allows any non-negative integer, but Byte.valueOf only takes -128..127. A value
			// such as "300" passes the check and then throws NumberFormatException here, which the
			// caller's catch turns into its generic error response.
			serviceCostB.setCityLevel(Byte.valueOf(cityLevel));
			serviceCostB.setLevel(Byte.valueOf(level));
			serviceCostB.setCalculationType(Byte.valueOf(calculationType));
			serviceCostB.setCost(new BigDecimal(cost));
			serviceCostB.setLastUpdateTime(new Date());
			serviceCostB.setCreateTime(new Date());
			serviceCostB.setCreateName(userName);
			serviceCostB.setLastUpdateName(userName);
			
			// A count of 0 or less inserts the row; otherwise the row the service counts as
			// existing is updated instead of inserted again.
			int selectCntByStoreCode = serviceCostExtendService.selectCntByStoreCode(serviceCostB);
			if(selectCntByStoreCode <= 0) {
				serviceCostExtendService.insertCntByStoreCode(serviceCostB);
			}else {
				serviceCostExtendService.updateCntByStoreCode(serviceCostB);
			}
		}
		// Success is reported only after every row has passed the checks and been saved.
		this.toResponseFunction(0, "导入成功!", errorMap, response);
	}
}
