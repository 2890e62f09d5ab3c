/*
 * Pulls the whole product catalogue from a remote HTTP API page by page and upserts each product
 * into local brand, goods, barcode and attribute tables. work guards each run with the PRODUCT_JOB
 * monitor row. It skips when the status is "0", writes "0" before fetching, and writes "1" again
 * on every exit it reaches after that. Each response has its keys renamed by getJsonStr before
 * fastjson parses it into ProductSearchResult. Each Product then goes to insertProductInfo, which
 * resolves the brand and category, upserts the goods and barcode rows keyed by the manufacturer
 * code, and calls insertProductAttr once per non-blank attribute. The mappers named Syn serve
 * counts, lookups and updates here, the plain ones serve inserts.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.biz.service.ProductJobService;
import com.telrivia.qw.store.dao.product.ProductLibAttrKeyBeanMapper;
import com.telrivia.qw.store.dao.product.ProductLibAttrKeyBeanSynMapper;
import com.telrivia.qw.store.dao.product.ProductLibAttrValueBeanSynMapper;
import com.telrivia.qw.store.dao.product.ProductLibBrandBeanMapper;
import com.telrivia.qw.store.dao.product.ProductLibBrandBeanSynMapper;
import com.telrivia.qw.store.dao.product.ProductLibCategorySynMapper;
import com.telrivia.qw.store.dao.product.ProductSellerGoodsAttrBeanMapper;
import com.telrivia.qw.store.dao.product.ProductSellerGoodsAttrBeanSynMapper;
import com.telrivia.qw.store.dao.product.ProductSellerGoodsBarcodeMapper;
import com.telrivia.qw.store.dao.product.ProductSellerGoodsBarcodeSynMapper;
import com.telrivia.qw.store.dao.product.ProductSellerGoodsBeanMapper;
import com.telrivia.qw.store.dao.product.ProductSellerGoodsBeanSynMapper;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.common.CommonConfig;
import com.telrivia.qw.store.po.product.ProductLibAttrKeyBean;
import com.telrivia.qw.store.po.product.ProductLibBrandBean;
import com.telrivia.qw.store.po.product.ProductLibCategory;
import com.telrivia.qw.store.po.product.ProductSellerGoodsAttrBean;
import com.telrivia.qw.store.po.product.ProductSellerGoodsBarcode;
import com.telrivia.qw.store.po.product.ProductSellerGoodsBean;
import com.telrivia.qw.store.po.util.HttpsUtil;
import com.telrivia.qw.store.po.util.JsonUtil;
import com.telrivia.qw.store.po.util.Pinyin;
import com.telrivia.qw.store.pojo.common.CommonConstants;
import com.telrivia.qw.store.pojo.common.Product;
import com.telrivia.qw.store.pojo.common.ProductSearchParam;
import com.telrivia.qw.store.pojo.common.ProductSearchResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.ContextLoader;

/**
 * 拉取商品
 */
@Service("productJob")
public class ProductJob implements ProductJobService{	
	private Logger log = LoggerFactory.getLogger(ProductJob.class);
	/**
	 * Spring injects these fields, and work() also fetches each one by bean name from the current
	 * web application context while it is still null, so an instance that Spring did not wire can
	 * still run.
	 */
	@Autowired
	ProductLibAttrKeyBeanSynMapper productLibAttrKeyBeanSynMapper;
	@Autowired
	ProductLibAttrValueBeanSynMapper productLibAttrValueBeanSynMapper;
	@Autowired
	ProductLibAttrKeyBeanMapper productLibAttrKeyBeanMapper;
	@Autowired
	ProductLibBrandBeanMapper productLibBrandBeanMapper;
	@Autowired
	ProductLibBrandBeanSynMapper productLibBrandBeanSynMapper;
	@Autowired
	ProductSellerGoodsAttrBeanMapper productSellerGoodsAttrBeanMapper;
	@Autowired
	ProductSellerGoodsAttrBeanSynMapper productSellerGoodsAttrBeanSynMapper;
	@Autowired
	ProductSellerGoodsBeanMapper productSellerGoodsBeanMapper;
	@Autowired
	ProductSellerGoodsBeanSynMapper productSellerGoodsBeanSynMapper;
	@Autowired
	ProductSellerGoodsBarcodeMapper productSellerGoodsBarcodeMapper;
	@Autowired
	ProductSellerGoodsBarcodeSynMapper productSellerGoodsBarcodeSynMapper;
	@Autowired
	ProductLibCategorySynMapper productLibCategorySynMapper;

	@Autowired
	private ActionLogService actionLogService;

	@Autowired
	private JobMonitorService jobMonitorService;

	@Autowired
	CommonConfig config;
	
	
	
	@Override
	public void work() {
      //这里设置随机延时，撒开job请求的时间点
		try {
			// The random delay spreads out the times at which job requests reach the remote API.
			// An interrupt keeps its flag and ends the run.
			Thread.sleep(CommonConstants.getRandom());  
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return;
		}

		// Each lookup needs a running web application context and a bean registered under exactly
		// the name given here.
		if(jobMonitorService == null){
			jobMonitorService = (JobMonitorService)ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService");
		}

		if(actionLogService == null){
			actionLogService = (ActionLogService)ContextLoader.getCurrentWebApplicationContext().getBean("actionLogService");
		}


		if(config == null){
			config = (CommonConfig)ContextLoader.getCurrentWebApplicationContext().getBean("config");
		}
		if(productLibAttrKeyBeanSynMapper==null) {
			productLibAttrKeyBeanSynMapper=(ProductLibAttrKeyBeanSynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("productLibAttrKeyBeanSynMapper");
		}
		if(productLibAttrKeyBeanMapper==null) {
			productLibAttrKeyBeanMapper=(ProductLibAttrKeyBeanMapper)ContextLoader.getCurrentWebApplicationContext().getBean("productLibAttrKeyBeanMapper");
		}
		if(productLibAttrValueBeanSynMapper==null) {
			productLibAttrValueBeanSynMapper=(ProductLibAttrValueBeanSynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("productLibAttrValueBeanSynMapper");
		}
		if(productLibBrandBeanMapper==null) {
			productLibBrandBeanMapper=(ProductLibBrandBeanMapper)ContextLoader.getCurrentWebApplicationContext().getBean("productLibBrandBeanMapper");
		}
		if(productLibBrandBeanSynMapper==null) {
			productLibBrandBeanSynMapper=(ProductLibBrandBeanSynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("productLibBrandBeanSynMapper");
		}
		if(productSellerGoodsAttrBeanMapper==null) {
			productSellerGoodsAttrBeanMapper=(ProductSellerGoodsAttrBeanMapper)ContextLoader.getCurrentWebApplicationContext().getBean("productSellerGoodsAttrBeanMapper");
		}
		if(productSellerGoodsAttrBeanSynMapper==null) {
			productSellerGoodsAttrBeanSynMapper=(ProductSellerGoodsAttrBeanSynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("productSellerGoodsAttrBeanSynMapper");
		}
		if(productSellerGoodsBeanMapper==null) {
			productSellerGoodsBeanMapper=(ProductSellerGoodsBeanMapper)ContextLoader.getCurrentWebApplicationContext().getBean("productSellerGoodsBeanMapper");
		}
		if(productSellerGoodsBeanSynMapper==null) {
			productSellerGoodsBeanSynMapper=(ProductSellerGoodsBeanSynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("productSellerGoodsBeanSynMapper");
		}
		if(productSellerGoodsBarcodeMapper==null) {
			productSellerGoodsBarcodeMapper=(ProductSellerGoodsBarcodeMapper)ContextLoader.getCurrentWebApplicationContext().getBean("productSellerGoodsBarcodeMapper");
		}
		if(productSellerGoodsBarcodeSynMapper==null) {
			productSellerGoodsBarcodeSynMapper=(ProductSellerGoodsBarcodeSynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("productSellerGoodsBarcodeSynMapper");
		}
		if(productLibCategorySynMapper==null) {
			productLibCategorySynMapper=(ProductLibCategorySynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("productLibCategorySynMapper");
		}

		    // Status "0" is the value this method writes while a run is in progress, so a second
		    // run returns here without touching the row.
		    JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("PRODUCT_JOB");
		    
			if ("0".equals(String.valueOf(jobMonitor.getStatus()))) {
				   log.info("*************ProductJob->work**********jobMonitor.getStatus():"+jobMonitor.getStatus());
					return;
			}

			// The job is marked as running before any remote call, and every later exit in this
			// method sets the status back to "1".
			JobMonitor jobBegin = new JobMonitor();
			jobBegin.setJobCode("PRODUCT_JOB");
			jobBegin.setStatus(Byte.valueOf("0"));
			jobBegin.setLastUpdateName("SSP_JOB");
			jobMonitorService.updateStatusByJobMonitor(jobBegin);
		
			String v="1.0";
			String sign="";
			String url=config.getUrl();
			String method=config.getMethod();
			String message="";
			try {
				// The page size is used both in every request and in the page-count arithmetic
				// below, so the two stay consistent only while they share this variable.
				int pageSize= 500;
            Date now = new Date(); 
            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateStr = sdf.format(now);
            String dateBegin="1970-01-01 00:00:00";//拉所有商品数据时，此参数为1970-01-01 00:00:00
            String dateEnd=dateStr;
			ProductSearchParam param=new ProductSearchParam();
			param.setModifiedStarttime(dateBegin);
			param.setModifiedEndtime(dateEnd);
			param.setPagenum(1);
			param.setPagesize(pageSize);
			// message is also what insertLog records on failure, so the log always shows the last
			// request sent.
			message=JSON.toJSONString(param);
		
		String msg="";
		Map<String,String> map =new HashMap();
		map.put("v", "1.0");
		map.put("sign", "");
		map.put("message", message);
		// The endpoint is httpFlag, url and method joined with no separator, so any slash or
		// scheme separator has to be part of the config values; v is fixed at "1.0" and sign is
		// empty.
		msg=HttpsUtil.doPost(config.getHttpFlag()+url+method, map, "utf-8");
		// Keys are renamed to lower camel case so that fastjson can map them onto
		// ProductSearchResult and Product.
		msg=getJsonStr(msg);
		
		ProductSearchResult result=(ProductSearchResult)JSON.parseObject(msg,ProductSearchResult.class);
		// This first request is used only for recordCount; its data is discarded and page 1 is
		// fetched again inside the loop. The final "1" argument marks a failed or empty response,
		// as opposed to "2" for an exception.
		if(result==null || !result.isResult() || result.getMessage()==null) {
			actionLogService.insertLog("SSP_JOB", "","拉取商品调度","拉取商品调度执行失败","2",method,message,"0","0","1");
 			jobMonitorService.updateStatusByJobMonitor("PRODUCT_JOB", "1", "SSP_JOB");
		 	 return;
		}
		// The page count is ceil(total / 500) but never below 1: total 1200 gives 1200 / 500 = 2
		// with remainder 200, so 3 pages; 1000 gives exactly 2; 300 or 0 stays at 1.
		int pageNum=1;
		int total=result.getMessage().getRecordCount();
		
		log.info("*********ProductJob->total:"+total);
		if(total > pageSize) {
			if(total % pageSize==0) {
				pageNum=total/pageSize;
			}else {
				pageNum=(total/pageSize)+1;
			}
		}
		// Pages are requested in order, and the first failed response ends the run after resetting
		// the status.
		for(int i=1;i<=pageNum;i++) {
			param=new ProductSearchParam();
			param.setModifiedStarttime(dateBegin);
			param.setModifiedEndtime(dateEnd);
			param.setPagenum(i);
			param.setPagesize(pageSize);
			message=JSON.toJSONString(param);
			Map<String,String> map1 =new HashMap();
			map1.put("v", "1.0");
			map1.put("sign", "");
			map1.put("message", message);
			msg=HttpsUtil.doPost(config.getHttpFlag()+url+method, map1, "utf-8");
			msg=getJsonStr(msg);
			result=(ProductSearchResult)JSON.parseObject(msg,ProductSearchResult.class);
			if(result==null || !result.isResult() || result.getMessage()==null) {
				actionLogService.insertLog("SSP_JOB", "","拉取商品调度","拉取商品调度执行失败","2",method,message,"0","0","1");
 				JobMonitor jobEnd = new JobMonitor();
				jobEnd.setJobCode("PRODUCT_JOB");
				jobEnd.setStatus(Byte.valueOf("1"));
				jobEnd.setLastUpdateName("SSP_JOB");
				jobMonitorService.updateStatusByJobMonitor(jobEnd);
				    return;
			}
		List<Product> dataList=result.getMessage().getData();
			// An empty or missing data list ends the run early with the status reset; when total
			// is 0, the single page-1 request ends here.
			if(dataList!=null && dataList.size()>0) {
				for(Product product:dataList) {
					insertProductInfo(product);
				}
			}else {
				jobMonitorService.updateStatusByJobMonitor("PRODUCT_JOB", "1", "SSP_JOB");
				    return;
			}
		}
		
		} catch (Exception e) {
			// An exception from HTTP, parsing or insertProductInfo ends the paging. After this
			// block, execution continues to the final reset below.
			actionLogService.insertLog("SSP_JOB", "","拉取商品调度","拉取商品调度执行失败","2",method,message,"0","0","2");
			JobMonitor jobEnd = new JobMonitor();
			jobEnd.setJobCode("PRODUCT_JOB");
			jobEnd.setStatus(Byte.valueOf("1"));
			jobEnd.setLastUpdateName("SSP_JOB");
			jobMonitorService.updateStatusByJobMonitor(jobEnd);
			log.info("****************ProductJob no data");
		}
		// This reset runs both after the loop completes and after the catch block.
		JobMonitor jobEnd = new JobMonitor();
		jobEnd.setJobCode("PRODUCT_JOB");
		jobEnd.setStatus(Byte.valueOf("1"));
		jobEnd.setLastUpdateName("SSP_JOB");
		jobMonitorService.updateStatusByJobMonitor(jobEnd);
	}
	

	/**
	 * Returns false without writing anything when the manufacturer code is empty, because that
	 * code keys the goods, barcode and attribute rows. Otherwise it returns true after all writes,
	 * and exceptions from the mappers pass to the caller.
	 */
	@Override
	public boolean insertProductInfo(Product product)throws Exception {
		if (StringUtils.isEmpty(product.getMfgrCode())) {
			log.info("*********product.getMfgrCode() is null :"+product.getMfgrCode());
			return false;
		}
		// Brands are matched only by this uppercased pinyin code, so two Chinese names that give
		// the same code share one brand row.
		String brandCode=Pinyin.getPingYin(product.getBrandNameCN()).toUpperCase();
		
		ProductLibBrandBean productLibBrandBean=new ProductLibBrandBean();
		productLibBrandBean.setSiteCode(config.getSiteCode());
		productLibBrandBean.setBrandCode(brandCode);
		productLibBrandBean.setBrandName(product.getBrandNameCN());
		productLibBrandBean.setStatus(Byte.valueOf("1"));
		productLibBrandBean.setCreateDate(new Date());
		productLibBrandBean.setLastUpdateDate(new Date());
		productLibBrandBean.setCreateUser("OMS");
		productLibBrandBean.setLastUpdateUser("OMS");
		// A brand row is inserted only when none exists with this code and the Chinese name is
		// non-empty. In every other case the existing row, if any, supplies the ID.
		int brandCnt=productLibBrandBeanSynMapper.selectBrandByBrandCode(brandCode);
		if(brandCnt<=0 && StringUtils.isNotEmpty(product.getBrandNameCN())){
			productLibBrandBeanMapper.insertSelective(productLibBrandBean);
		}
		
		int brandId=0;
		// The row is read back after a possible insert to obtain its generated ID; brandId stays 0
		// when no row exists.
		ProductLibBrandBean brand=productLibBrandBeanSynMapper.selectByBrandCode(brandCode);
		if(brand!=null) {
 			brandId=brand.getBrandId();
		}
		
		//确定商品主类目ID
		Integer categoryId=0;
		// The category list is reloaded for each product. If two categories share a name, the
		// later one in the list wins.
		Map<String,Integer> categoryMap=new HashMap<String,Integer>();
		List<ProductLibCategory> categoryList=productLibCategorySynMapper.selectThreeCategory(config.getSiteCode());
		if(categoryList!=null && categoryList.size() > 0) {
			for(ProductLibCategory category:categoryList) {
				categoryMap.put(category.getCateName(),category.getCategoryId());
			}
			String productName=product.getNameCn();
			// A name containing 轮胎 takes the category named exactly 轮胎, and is checked before 机油.
			// Any other name must equal a category name exactly. A missing match gives 0, and so
			// does an empty category list.
			if(productName.indexOf("轮胎")>=0) {
				categoryId=categoryMap.get("轮胎");
	         }else if(productName.indexOf("机油")>=0) {
				categoryId=categoryMap.get("机油");
			}else {
				categoryId=categoryMap.get(productName);
			}
 
			if(categoryId==null) {
				categoryId=0;
			}
		}
 		
		ProductSellerGoodsBean productSellerGoods=new ProductSellerGoodsBean();
		productSellerGoods.setSiteCode(config.getSiteCode());
		productSellerGoods.setCategoryId(categoryId);
		productSellerGoods.setProductSysCode(product.getMfgrCode());
		productSellerGoods.setProductCode(product.getMfgrCode());
		productSellerGoods.setProductName(product.getNameCn());
		productSellerGoods.setBrandId(brandId);
		productSellerGoods.setStatus(Byte.valueOf("1"));
		productSellerGoods.setLastUpdateDate(new Date());
		productSellerGoods.setLastUpdateUser("OMS");
		// This is an upsert keyed by the manufacturer code; the create date and create user are
		// set only on the insert path.
		int productCnt=productSellerGoodsBeanSynMapper.selectCntByProductSysCode(product.getMfgrCode());
		if(productCnt<=0) {
			productSellerGoods.setCreateDate(new Date());
			productSellerGoods.setCreateUser("OMS");
			productSellerGoodsBeanMapper.insertSelective(productSellerGoods);
		}else{
			productSellerGoodsBeanSynMapper.updateByProductSysCodeSelective(productSellerGoods);
		}
		
		ProductSellerGoodsBarcode productSellerGoodsBarcode=new ProductSellerGoodsBarcode();
		productSellerGoodsBarcode.setSiteCode(config.getSiteCode());
		productSellerGoodsBarcode.setProductSysCode(product.getMfgrCode());
		// The manufacturer code serves as the product system code, the barcode system code and the
		// barcode itself, so each product has exactly one barcode row, upserted the same way as
		// the goods row.
		productSellerGoodsBarcode.setBarcodeSysCode(product.getMfgrCode());
		productSellerGoodsBarcode.setBarcodeCode(product.getMfgrCode());
		productSellerGoodsBarcode.setStatus(Byte.valueOf("1"));
		productSellerGoodsBarcode.setLastUpdateDate(new Date());
		productSellerGoodsBarcode.setLastUpdateUser("OMS");
		int barcodeCnt=productSellerGoodsBarcodeSynMapper.selectCntByBarcodeSysCode(product.getMfgrCode());
		if(barcodeCnt<=0) {
			productSellerGoodsBarcode.setCreateDate(new Date());
			productSellerGoodsBarcode.setCreateUser("OMS");
			productSellerGoodsBarcodeMapper.insertSelective(productSellerGoodsBarcode);
		}else{
			productSellerGoodsBarcodeSynMapper.updateByBarcodeSysCodeSelective(productSellerGoodsBarcode);
		}
		
		// sort advances only for attributes that are present, so the numbers have no gaps. For
		// example, a blank size with a diameter and a part type present gives AttrDimDiameter 1
		// and ServiceType 2.
		int sort=0;
		String size=product.getSize();
		if(StringUtils.isNotBlank(size)) {// 产品规格-产品属性
			sort++;
			insertProductAttr("Size",product, size, sort);
		}
		String attrDimDiameter=product.getAttrDimDiameter();
		if(StringUtils.isNotBlank(attrDimDiameter)) {
			sort++;
			insertProductAttr("AttrDimDiameter",product,attrDimDiameter, sort);
		}
		String partType=product.getPartType();
		if(StringUtils.isNotBlank(partType)) {
 			sort++;
 			// Only the exact, case-sensitive value "Service" maps to "service"; any other
 			// non-blank part type is stored as "physical".
 			if(partType.equals("Service")) {
 				partType="service";
 			}else {
 				partType="physical";
 			}
			insertProductAttr("ServiceType",product, partType, sort);
		}
		String attrRft=product.getAttrRft();
		if(StringUtils.isNotBlank(attrRft)) {
			sort++;
			insertProductAttr("AttrRft",product, attrRft, sort);
		}
		
		return  true;
	}
	
	/**
	 * attrCode must name an existing attribute key row, because that row's ID is read directly
	 * from the lookup result.
	 */
	private void insertProductAttr(String attrCode,Product product,String value,int sort) {
		ProductLibAttrKeyBean productLibAttrKeyBean=productLibAttrKeyBeanSynMapper.selectByAttrCode(attrCode);
		ProductSellerGoodsAttrBean attrBean=new ProductSellerGoodsAttrBean();
		attrBean.setSiteCode(config.getSiteCode());
		attrBean.setAttrKeyId(productLibAttrKeyBean.getAttrKeyId());
		attrBean.setProductSysCode(product.getMfgrCode());
		attrBean.setValue(value);
		// sort is at most 4 here, well within byte range.
		attrBean.setSort(Byte.valueOf(String.valueOf(sort)));
		attrBean.setCreateDate(new Date());
		attrBean.setLastUpdateDate(new Date());
		attrBean.setCreateUser("OMS");
		attrBean.setLastUpdateUser("OMS");
		// The existence check receives the whole bean: a match count above zero means update,
		// otherwise insert.
		int attrCnt=productSellerGoodsAttrBeanSynMapper.selectByProductSellerGoodsAttrBean(attrBean);
		if(attrCnt<=0) {
			productSellerGoodsAttrBeanMapper.insertSelective(attrBean);
		}else {
			productSellerGoodsAttrBeanSynMapper.updateByProductSellerGoodsAttrBean(attrBean);
		}	
	}
	
	
	//Json格式统一转换
	public String getJsonStr(String msg) {
		// Only the keys are renamed; values stay as they are. A null msg throws, which work's
		// catch block handles.
		return JsonUtil.renameKeys(msg, ProductJob::renameKey);
	}

	/** The lower-camel name of a key of the product API's answer. */
	static String renameKey(String msg) {
		// Each replace works on substrings, in this order, so any key that contains a listed name
		// changes as well. For example, a PageSize key first becomes Pagesize at the Size step.
		msg=msg.replace("Data", "data")
				.replace("AttrDimDiameter", "attrDimDiameter")
				.replace("AttrPattrn", "attrPattrn")
				.replace("AttrRft", "attrRft")
				.replace("BrandNameCN", "brandNameCN")
				.replace("MfgrCode", "mfgrCode")
				.replace("MfgrNo","mfgrNo")
				.replace("NameCn", "nameCn")
				.replace("PartType", "partType")
				.replace("SeriesNameCN","seriesNameCN")
				.replace("Size","size")
				.replace("VehicleType", "vehicleType")
				.replace("PageCount", "pageCount")
				.replace("PageNum","pageNum")
				.replace("RecordCount", "recordCount");
		// This runs after the chain so that Pagesize, whether it arrived that way or came from
		// PageSize at the Size step, ends as pageSize.
		msg=msg.replace("Pagesize", "pageSize");
 		return msg;
	}
	
	public static void main(String[] args) {
	}
	

}
