/*
 * Spring MVC endpoints for the service-cost pages: a page view that carries the user's button
 * permissions, a paged search, an Excel import of cost rows, an Excel download of rates and a
 * brand list. The search and brand lookups write a JSON map whose isOk is 0 when the service
 * returns a non-null result and 1 otherwise. The import reads and checks every row before it
 * touches storage, stops with an error response at the first bad row, and calls updateSkuStatus
 * and then insertSkuBatch only once all rows have passed.
 */
package com.telrivia.qw.store.controller;

import com.telrivia.qw.store.auth.pojo.UserStore;
import com.telrivia.qw.store.auth.pojo.bean.AuthUserBean;
import com.telrivia.qw.store.biz.service.AccountService;
import com.telrivia.qw.store.biz.service.ProductSellerGoodsService;
import com.telrivia.qw.store.biz.service.ServiceCostJobService;
import com.telrivia.qw.store.po.ServiceCostBean;
import com.telrivia.qw.store.po.ServiceCostJobBean;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.product.ProductLibBrandBean;
import com.telrivia.qw.store.po.util.AjaxUtil;
import com.telrivia.qw.store.po.util.BaseController;
import com.telrivia.qw.store.po.util.ExcelUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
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
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class ServiceCostJobController extends BaseController {

	@Autowired
	private ServiceCostJobService serviceCostJobService;
	
	@Autowired
	private ProductSellerGoodsService productSellerGoodsService;
	
	@Autowired
	private AccountService accountService;
	/**
	 * 服务费率页面，附带当前用户的按钮权限
	 */
	@RequestMapping(value = "/page/toServiceCostJobPage.do")
	public ModelAndView toServiceCostJobPage(HttpServletRequest request,
			HttpServletResponse response) {
		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(BaseController.getCostJobView("serviceCostJob"));
		// With no user in the store, the permission lookup runs with an empty user id rather than
		// failing.
		AuthUserBean user_data=(AuthUserBean) UserStore.get(request);
	    String userId = "";
	    if(user_data != null){
			userId = user_data.getUserName();
		}
		Map<String, Object> result=accountService.getBtnPermissionList(userId);
		returnView.addObject("DATA_BTN", result);
		return returnView;
	}
	
	
	@RequestMapping(value = "/page/doSearchServiceCostJob.do")
	public void doSearchServiceCostJob(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Map<String, Object> resultBean = new HashMap<String, Object>();
		ServiceCostJobBean paraBean = new ServiceCostJobBean();
		String typeParam = request.getParameter("type");
		String skuParam = request.getParameter("sku");
		String beand = request.getParameter("beand");
		// Paging values are trimmed, and NumberUtils.toInt turns a blank or non-numeric value into
		// 0.
		String curPage = StringUtils.trim(request.getParameter("cur_page"));
		String pageSize = StringUtils.trim(request.getParameter("page_size"));
		paraBean.setCurrent_page(NumberUtils.toInt(curPage));
		paraBean.setPage_size(NumberUtils.toInt(pageSize));
		paraBean.setSku(skuParam);
		if(StringUtils.isNotBlank(typeParam)){
			// A non-blank type that is not an integer throws NumberFormatException from
			// Integer.valueOf, so the type filter is only set for a numeric value.
			paraBean.setType(Integer.valueOf(typeParam));
		}
		if(StringUtils.isNotBlank(beand)){
			paraBean.setBeand(beand);
		}
		Pages<ServiceCostJobBean> result = serviceCostJobService
				.getServiceCostJobByPara(paraBean);
		if (result != null) {
			resultBean.put("isOk", 0);
			resultBean.put("msg", "查询信息成功");
			resultBean.put("result", result);
		}else {
			resultBean.put("isOk", 1);
			resultBean.put("msg", "查询信息为空");
		}
		AjaxUtil.writeStringDateFormat2Front(response, resultBean,"yyyy-MM-dd HH:mm:ss");
	}  
	
	
	/**
	 * 费率导入弹框
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = "/page/toAddServiceCostJobImport.do")
	public ModelAndView toAddServiceCostJobImport(HttpServletRequest request, HttpServletResponse response){
		ModelAndView returnView = new ModelAndView();
		returnView.setViewName(BaseController.getCostJobView("addImport"));
		return returnView;
	}
	@RequestMapping(value = "/page//doImportQuickStarOrderExcelJob.do", method = RequestMethod.POST)
	public void doImportQuickStarOrderExcelJob(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		Map<String, String> errorMap = new HashMap<String, String>();
		// The cast needs a multipart request, and the uploaded workbook must be in the part named
		// infoExcel. The same errorMap goes to the multipart step and then to the row import.
		MultipartHttpServletRequest multipartRequest = (MultipartHttpServletRequest) request;
		this.doMultipartHttpServletRequest(multipartRequest, errorMap, request, response);
		MultipartFile multipartFile = multipartRequest.getFile("infoExcel");
		this.doImportQuickStarOrderExcelJobChild(errorMap, multipartFile, request, response);
	}
	
	
	/**
	 * Turns each spreadsheet row into a ServiceCostBean and answers with code 1 and a message for
	 * the first failing row, or with code 0 when every row is accepted. No bean is saved until the
	 * loop has finished, so a rejected file leaves the stored rows as they were through this
	 * method.
	 */
	public void doImportQuickStarOrderExcelJobChild(Map<String, String> errorMap, MultipartFile multipartFile, HttpServletRequest request,
			HttpServletResponse response)throws Exception{
	ServiceCostBean costBean=null;
	List<Object[]> modelsList =new ArrayList<Object[]>();
	modelsList = ExcelUtils.resolveExcelFile(multipartFile);
	List<ServiceCostBean> costList=new ArrayList<ServiceCostBean>();
	Object[] models = null;
	// Cost must be digits with an optional decimal part: "100" and "99.5" pass, while "-1", ".5"
	// and "1e3" fail.
	String s="^\\d+(\\.\\d+)?$";
	Pattern patter = Pattern.compile(s);
	// Store level must be exactly one digit from 1 to 5.
	String cityLevel1="^[1-5]$";
	Pattern patt = Pattern.compile(cityLevel1);
	String cityLevel2="^\\d+$";
	Pattern pattern= Pattern.compile(cityLevel2);
	for(int i =0;i<modelsList.size();i++){
		costBean=new ServiceCostBean();
		models = modelsList.get(i);
		// Each row must hold at least five cells. Column 0 is the SKU, 1 the city level, 2 the
		// store level and 4 the cost, and a null cell becomes an empty string.
		String sku = models[0]==null?"":models[0].toString().trim();
		String cityLevel = models[1]==null?"":models[1].toString().trim();
		String level = models[2]==null?"":models[2].toString().trim();
		String cost = models[4]==null?"":models[4].toString().trim();
		//非空校验
		if (!(StringUtils.isNotEmpty(sku) && StringUtils.isNotEmpty(cityLevel)
				&& StringUtils.isNotEmpty(level) && StringUtils.isNotEmpty(cost)
				)) {
			toResponseFunction(1,"导入失败,"+"导入信息不完成,"+"红色字符为必输项",errorMap, response);
			return;
		}
		//判断sku是否重复
		int selectSku=serviceCostJobService.selectCntBySku(sku);
		if(selectSku>0){
			toResponseFunction(1,"SKU号发生错误"+"  :  "+"错误的sku号为:"+sku+"错误原因:导入的sku已重复",errorMap, response);
			return;
		}
		
		// City level must be digits only, e.g. "3", and no greater than Byte.MAX_VALUE, so a
		// value such as "200" is rejected here.
		Matcher matcher = pattern.matcher(cityLevel); 
		// The Integer.MAX_VALUE default makes a value that is too large for int fail the bound
		// instead of parsing to 0.
		boolean flag1=matcher.find() && NumberUtils.toInt(cityLevel, Integer.MAX_VALUE) <= Byte.MAX_VALUE;
		if(!flag1){
			toResponseFunction(1,"城市等级发生错误"+" : "+"错误的sku为:"+sku+"错误原因:导入的格式不正确 "+"      正确格式"+":城市等级非负整数",errorMap, response);
			return;
		}
		Matcher match = patt.matcher(level); 
		boolean flag2=match.find(); 
		if(!flag2){
			toResponseFunction(1,"门店星级发生错误"+" :错误的sku为:"+sku+"错误原因:导入的格式不正确 "+"      正确格式"+":门店星级为1-5的数字",errorMap, response);
			return;
		}
		Matcher ma = patter.matcher(cost); 
		boolean flag3=ma.find(); 
		if(!flag3){
			toResponseFunction(1,"服务费发生错误:"+"错误的sku为:"+sku+"错误原因:导入的格式不正确 "+"      正确格式"+":服务费用为非负浮点数 ，如100",errorMap, response);
			return;
		}
		costBean.setSku(sku);
		// The earlier checks ensure both values are in byte range, so Byte.valueOf does not throw
		// here.
		costBean.setCityLevel(Byte.valueOf(cityLevel));
		costBean.setLevel(Byte.valueOf(level));
		costBean.setCost(new BigDecimal(cost));
		Date date=new Date();
		costBean.setCreateTime(date);
		costList.add(costBean);
	}
	// The status update runs before the batch insert, and both are skipped when the file has no
	// rows. An empty file still gets the success response.
	if(costList!=null&&costList.size()!=0){
		serviceCostJobService.updateSkuStatus();
		serviceCostJobService.insertSkuBatch(costList);
		
	}
	toResponseFunction(0,"导入成功!",errorMap, response);
}
	
	
	
	/**
	 * 下载费率
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = "/page/downloadRate.do")
	public String downloadRate(HttpServletRequest request, HttpServletResponse response){
		ServiceCostJobBean paraBean = new ServiceCostJobBean();
		String beand = request.getParameter("beand");
		Map<String,Object> paramMap = new HashMap<>();
		if(StringUtils.isNotBlank(beand)){
			paramMap.put("beand", beand);
		}
		List<List<String>> data0 = new ArrayList<List<String>>();
		List<ServiceCostJobBean>  resultStores = serviceCostJobService.selectByListDownLoadCommonRate(paramMap);
		if(resultStores != null){
			for(ServiceCostJobBean bean:resultStores){
				List<String> rowData = new ArrayList<String>();
				String programType ="";
				// A program type of 1 is shown as MCR, 2 as TYREPLUS, and any other value or null
				// as an empty cell.
				if(bean.getProgramType() != null && "1".equals(String.valueOf(bean.getProgramType()))){
					programType = "MCR";
				}else if(bean.getProgramType() != null && "2".equals(String.valueOf(bean.getProgramType()))){
					programType = "TYREPLUS";
				}
				rowData.add(programType);
				rowData.add(bean.getBeand());
				rowData.add(bean.getCategory());
				rowData.add(bean.getSku());
				// The basic cost, special cost, level and city level are written through toString,
				// so each of them must be non-null.
				rowData.add(bean.getBasic().toString());
				rowData.add(bean.getSpecificProof().toString());
				rowData.add(bean.getLevel().toString());
				rowData.add(bean.getCityLevel().toString());
				// The weight becomes a percentage. For example, 0.15 times 100 gives
				// 15.000000000000002, and the default DecimalFormat keeps at most three fraction
				// digits, so the cell shows 15%.
				Double weight =(Double.valueOf(bean.getWeight()))*100;
				DecimalFormat d = new DecimalFormat();
				String format = d.format(weight);
				rowData.add(format+"%");
				data0.add(rowData);
				
			}
			// The header order must match the order in which each row's cells are added above.
			String[] headers = { "门店类型", "品牌", "规格", "商品编码", "普通服务费", "特殊服务费", "门店星级", "城市等级", "服务费率" };
			try {
				ExcelUtils.downloadExcelfile("cost_job_", "费率列表", data0, headers,
						request, response);
			} catch (IOException e) {
				// The write failure is rethrown unchecked because the method does not declare
				// IOException.
				throw new IllegalStateException("Failed to write rate workbook", e);
			}
		}
        return null;
	}
	
	@RequestMapping(value = "/page/getAllBrand.do")
	public void getAllBrand(HttpServletRequest request, HttpServletResponse response) throws Exception {
	        Map<String,Object> resultBean = new HashMap<String,Object>();
	        // Returns every brand from the goods service for the page's brand selector, using the
	        // same isOk convention as the search.
	        List<ProductLibBrandBean> brandList= productSellerGoodsService.selectAllBrand();
	        if (brandList != null) {
	            resultBean.put("isOk", 0);
	            resultBean.put("msg", "查询信息成功");
	            resultBean.put("result", brandList);
	        } else {
	            resultBean.put("isOk", 1);
	            resultBean.put("msg", "查询信息为空");
	        }
	        AjaxUtil.writeStringDateFormat2Front(response, resultBean,"yyyy-MM-dd HH:mm:ss");
	    }


}
