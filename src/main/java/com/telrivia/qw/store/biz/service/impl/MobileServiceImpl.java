/*
 * Spring service that serves the mobile order screens. It passes each request to one of several
 * injected mapper interfaces and returns that mapper's result, so most filtering and row logic
 * lives in the mapper SQL. A few methods do more than one step: a service-order update followed by
 * a second mapper call, an OMS order update paired with an action-log entry, a counted and paged
 * search built from a criteria example, an eight-query dashboard count, and a month-level
 * settlement insert. The class keeps no per-request state; the only shared state is the injected
 * mappers. Most boolean methods return true once their mapper call returns, without checking how
 * many rows changed, and mapper exceptions reach the caller unchanged.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.MobileService;
import com.telrivia.qw.store.dao.ssp.DeliveryOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.MobileMapper;
import com.telrivia.qw.store.dao.ssp.MobileSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderCommonMapper;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.SettleBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.SspCommonMapper;
import com.telrivia.qw.store.dao.ssp.StoreBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.StoreCloseBeanSynMapper;
import com.telrivia.qw.store.po.DeliveryOrderBean;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.OmsOrderGoodsBean;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderBeanExample;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.StoreCloseBean;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.pojo.common.IndexCnt;
import com.telrivia.qw.store.pojo.common.OmsOrder;
import com.telrivia.qw.store.pojo.result.ResultMobileServiceOrder;
import com.telrivia.qw.store.pojo.result.ResultOmsOrder;
import com.telrivia.qw.store.pojo.result.ResultServiceOrder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("mobileService")
public class MobileServiceImpl implements MobileService  {
	private Logger log = LoggerFactory.getLogger(MobileServiceImpl.class);

	/**
	 * Serves the service-order counts, the parameterized selects and both kinds of service-order
	 * update.
	 */
	@Resource
	MobileMapper mobileMapper;

	
	@Resource 
	SspCommonMapper sspCommonMapper;
    
    /**
     * Serves OMS order reads and the OMS order update issued when a service order is cancelled.
     */
    @Resource 
	private OmsOrderCommonMapper omsOrderCommonMapper;
    
    @Resource
    private ActionLogService actionLogService;
    
    /**
     * Serves OMS order updates, the dashboard counts in getIndexCnt and the sn-keyed status
     * changes.
     */
    @Resource
	private MobileSynMapper mobileSynMapper; 
    
    /**
     * Serves the service-order table: sn and install-code updates, the paged search, and the month
     * and store queries.
     */
    @Resource
	private ServiceOrderBeanSynMapper serviceOrderBeanSynMapper;

	/**
	 * Written only by generateSettleInfo(), which inserts the month's settlement rows in one call.
	 */
	@Resource
	private SettleBeanSynMapper settleBeanSynMapper;
    
    /**
     * Serves store lookups by shop code or store code, including the list-based quantity query.
     */
    @Resource
	private StoreBeanSynMapper storeBeanSynMapper;
    
    @Resource
	private StoreCloseBeanSynMapper storeCloseBeanSynMapper;
    
    /**
     * Serves delivery-order status updates and delivery lookups by OMS order sn or order number.
     */
    @Resource
	private DeliveryOrderBeanSynMapper  deliveryOrderBeanSynMapper;
    
	@Override
	public int selectCountByStatus(ResultServiceOrder resultServiceOrder) {
		return mobileMapper.selectCountByStatus(resultServiceOrder);
	}



	@Override
	public List<ResultMobileServiceOrder> selectForServiceOrderForParams(ResultServiceOrder resultServiceOrder) {
		return mobileMapper.selectForServiceOrderForParams(resultServiceOrder);
	}


	@Override
	public boolean updateServiceOrder(ResultServiceOrder serviceOrder) {
		mobileMapper.updateServiceOrder(serviceOrder);
		return true;
	}


	@Override
	public boolean receiveServiceOrder(ResultServiceOrder serviceOrder) {
		mobileMapper.updateServiceOrder(serviceOrder);
		mobileSynMapper.selectOmsOrderSnByServiceOrderSn(serviceOrder.getServiceOrderSn());
		return true;
	}


	@Override
	public boolean agreeServiceOrder(ResultServiceOrder serviceOrder) {
		mobileMapper.updateServiceOrder(serviceOrder);
		
		mobileMapper.selectForServiceOrderForParams(serviceOrder);
		
		return true;
	}


	@Override
	public boolean cancelServiceOrder(ResultServiceOrder serviceOrder) {
		mobileMapper.updateServiceOrder(serviceOrder);
		omsOrderCommonMapper.updateOmsOrderByOmsOrderSn(serviceOrder.getOmsOrderSn());
		return true;
	}


	@Override
	public boolean updateServiceOrderInstallInfo(ResultServiceOrder serviceOrder) {
		mobileMapper.updateServiceOrderInstallInfo(serviceOrder);
		mobileSynMapper.selectOmsOrderSnByServiceOrderSn(serviceOrder.getServiceOrderSn());
		return true;
	}


	@Override
	public List<ResultMobileServiceOrder> selectForServiceOrderByInstallCode(ResultServiceOrder resultServiceOrder) {
		return mobileMapper.selectForServiceOrderByInstallCode(resultServiceOrder);
	}


	@Override
	public int selectCountByDocDate() {
		
		return mobileMapper.selectCountByDocDate();
	}


	@Override
	public boolean updateOmsOrder(ResultOmsOrder resultOmsOrder) {
		mobileSynMapper.updateOmsOrderByResultOmsOrder(resultOmsOrder);
		
		//主要用于收集消费者选择门店日志
		String status="1";
		String invokeStatus="0";
		// insertLog takes its arguments by position, so this order must match its parameter list;
		// the user is fixed to SSP_USER, with status "1" and invoke status "0".
		actionLogService.insertLog(
					"SSP_USER", 
					resultOmsOrder.getOmsOrderSn(), 
					"\u6d88\u8d39\u8005\u9009\u62e9\u95e8\u5e97", 
					"\u6d88\u8d39\u8005\u9009\u62e9\u95e8\u5e97\u6210\u529f", 
					"1", 
					"", 
					"", 
					status, 
					invokeStatus, 
					"0");
		return true;
	}


	@Override
	public boolean deliveryHome(ResultOmsOrder resultOmsOrder, String user) {
		// Server clock at the moment of the call; it goes out with the update in the next line.
		resultOmsOrder.setDeliveryHomeConfirmTime(new Date());
		mobileSynMapper.updateOmsOrderByResultOmsOrder(resultOmsOrder);
		actionLogService.insertLog(user, resultOmsOrder.getOmsOrderSn(), "新增配送到家", "新增配送到家成功", "1", "", "",
				"1", "0", "0");
		return true;
	}


	@Override
	public int selectCntByOmsOrderSn(String omsOrderSn) {
		return mobileSynMapper.selectCntByOmsOrderSn(omsOrderSn);
	}


	@Override
	public int selectCntByServiceOrderSn(String serviceOrderSn) {
		return mobileSynMapper.selectCntByServiceOrderSn(serviceOrderSn);
	}

	@Override
	public List<OmsOrderGoodsBean> selectByOmsOrderGoods(OmsOrderGoodsBean omsOrderGoodsBean) {
		return omsOrderCommonMapper.selectByOmsOrderGoods(omsOrderGoodsBean);
	}


	@Override
	public List<OmsOrder> selectSeatchDateTime(String dateTime) {
		return omsOrderCommonMapper.selectSeatchDateTime(dateTime);
	}


	@Override
	public String selectBySnForMobile(String sn) {
		return omsOrderCommonMapper.selectBySnForMobile(sn);
	}


	@Override
	public String selectMobileByOmsOrderSn(String omsOrderSn) {
		return mobileSynMapper.selectMobileByOmsOrderSn(omsOrderSn);
	}

	@Override
	public int updateSnAndInCode(ServiceOrderBean serviceOrderBean) {
		return serviceOrderBeanSynMapper.updateSnAndInCode(serviceOrderBean);
	}


	@Override
	public int updateSnAndInCodeNoStatus(ServiceOrderBean serviceOrderBean) {
		return serviceOrderBeanSynMapper.updateSnAndInCodeNoStatus(serviceOrderBean);
	}


	@Override
	public boolean updatePlateNumber(ServiceOrderBean serviceOrderBean) {
		serviceOrderBeanSynMapper.updatePlateNumber(serviceOrderBean);
		return true;
	}


	@Override
	public String selectByForStatus(String sn) {
		return serviceOrderBeanSynMapper.selectByForStatus(sn);
	}


	@Override
	public String selectSnByShopCode(String sn) {
		return storeBeanSynMapper.selectSnByShopCode(sn);
	}


	@Override
	public List<StoreCloseBean> selectShopCodeByDate(String shopCode) {
		return storeBeanSynMapper.selectShopCodeByDate(shopCode);
	}


	@Override
	public Pages<ServiceOrderBean> selectSnAndAmount(ServiceOrderBean serviceOrderBean) {
		Pages<ServiceOrderBean> returnBean = null;
		// One example object backs both the count and the page query, so the total and the listed
		// rows use the same filter.
		ServiceOrderBeanExample storeExa = new ServiceOrderBeanExample();
		ServiceOrderBeanExample.Criteria criteria = storeExa.createCriteria();
		getSearchData(criteria,serviceOrderBean);
		
		List<ServiceOrderBean> dbListBean=null;
		// Counted before limit() is applied, so the total covers every matching row and not just
		// one page.
		long resultCountInt=serviceOrderBeanSynMapper.countByExampleSn(storeExa);//依条件查询的订单笔数的合计
		if(resultCountInt>0){
			// Clamps the paging inputs on the caller's own bean. For example, current_page 0 with
			// page_size 25 becomes page 1 with size 10, and any size from 1 to 10 is kept.
			if(serviceOrderBean.getCurrent_page()<=0){
				serviceOrderBean.setCurrent_page(1);
			}
			if(serviceOrderBean.getPage_size()<=0 || serviceOrderBean.getPage_size()>10){
				serviceOrderBean.setPage_size(10);
			}
			returnBean = new Pages<ServiceOrderBean>();
			// Pages.paging works out the start position from the page, the size and the total; the
			// limit in the next line reads that start position back.
			returnBean.paging(serviceOrderBean.getCurrent_page(), serviceOrderBean.getPage_size(), resultCountInt);  
			storeExa.limit(returnBean.getStartPosition(), serviceOrderBean.getPage_size());//分页
			dbListBean= serviceOrderBeanSynMapper.selectByExampleQuerySn(storeExa);
			returnBean.setList(dbListBean);
		}
		return returnBean;
	}
	/**
	 * Adds only an omsOrderSn equality filter. A null or blank sn adds nothing, so the count and
	 * the page then cover every row the query sees.
	 */
	private void getSearchData(ServiceOrderBeanExample.Criteria criteria, ServiceOrderBean serviceOrderBean){
		if(StringUtils.isNotBlank(serviceOrderBean.getOmsOrderSn())){
			criteria.andOmsOrderSnEqualTo(serviceOrderBean.getOmsOrderSn());
		}
	}


	@Override
	public String selectShopCByQuantity(String shopCode) {
		return storeBeanSynMapper.selectShopCByQuantity(shopCode);
	}


	@Override
	public List<ServiceOrderBean> selectByInstallLike(Map<String,Object> sMap) {
		return serviceOrderBeanSynMapper.selectByInstallLike(sMap);
	}


	@Override
	public OmsOrder selectAllByOmsOrderSn(String omsOrderSn) {
		return omsOrderCommonMapper.selectAllByOmsOrderSn(omsOrderSn);
	}


	@Override
	public Map<String, Object> selectByAppendDate(String appendDate) {
		return serviceOrderBeanSynMapper.selectByAppendDate(appendDate);
	}


	@Override
	public String selectByQuantity(String storeCode) {
		return storeBeanSynMapper.selectByQuantity(storeCode);
	}


	@Override
	public List<StoreCloseBean> selectStoreCloseDate(String storeCode, String yAndM) {
		// The map keys "storeCode" and "yAndM" are the names the mapper statement reads, so they
		// must not be renamed on one side only.
		Map<String,String> sMap=new HashMap<String, String>();
		sMap.put("storeCode", storeCode);
		sMap.put("yAndM", yAndM);
		return storeCloseBeanSynMapper.selectStoreCloseDate(sMap);
	}


	@Override
	public int selectStoreCloseByDate(ServiceOrderBean serviceOrderBean) {
		return storeCloseBeanSynMapper.selectStoreCloseByDate(serviceOrderBean);
	}


	@Override
	public String selectStoreCodeBySn(String sn) {
		return serviceOrderBeanSynMapper.selectStoreCodeBySn(sn);
	}


	@Override
	public String selectDateAndShopCode(ServiceOrderBean serviceOrderBean) {
		return serviceOrderBeanSynMapper.selectDateAndShopCode(serviceOrderBean);
	}


	@Override
	public int updateOrderStatus(DeliveryOrderBean deliveryOrderBean) {
		return deliveryOrderBeanSynMapper.updateOrderStatus(deliveryOrderBean);
	}


	@Override
	public List<DeliveryOrderBean> selectOrderNoByOmsOrderSn(DeliveryOrderBean deliveryOrderBean) {
		return deliveryOrderBeanSynMapper.selectOrderNoByOmsOrderSn(deliveryOrderBean);
	}


	@Override
	public int updateShipStatus(DeliveryOrderBean deliveryOrderBean) {
		return deliveryOrderBeanSynMapper.updateShipStatus(deliveryOrderBean);
	}


	@Override
	public OmsOrderBean selectMobileByOmsOrder(String omsOrderSn) {
		return omsOrderCommonMapper.selectMobileByOmsOrder(omsOrderSn);
	}


	@Override
	public List<DeliveryOrderBean> selectByOmsOrderGoodsList(OmsOrderGoodsBean omsOrderGoodsBean) {
		return omsOrderCommonMapper.selectByOmsOrderGoodsList(omsOrderGoodsBean);
	}


	@Override
	public List<DeliveryOrderBean> selectDelivery(String omsOrderSn) {
		return deliveryOrderBeanSynMapper.selectDelivery(omsOrderSn);
	}

	@Override
	public List<DeliveryOrderBean> selectOmsOrderGoods(String orderNo) {
		return omsOrderCommonMapper.selectOmsOrderGoods(orderNo);
	}


	@Override
	public List<DeliveryOrderBean> selectOmsOrderGoodsMap(Map<String, Object> sMap) {
		return omsOrderCommonMapper.selectOmsOrderGoodsMap(sMap);
	}


	@Override
	public List<OmsOrderBean> selectByOmsOrderGoodsListT(OmsOrderGoodsBean omsOrderGoodsBean) {
		return omsOrderCommonMapper.selectByOmsOrderGoodsListT(omsOrderGoodsBean);
	}


	@Override
	public List<ServiceOrderBean> selectYearAndMonth(String yAndM, String storeCode) {
		// Same two keys as selectStoreCloseDate, but in a map typed Object to Object.
		Map<Object, Object> sMap = new HashMap<Object, Object>();
		sMap.put("yAndM", yAndM);
		sMap.put("storeCode", storeCode);
		return serviceOrderBeanSynMapper.selectYearAndMonth(sMap);
	}


	@Override
	public int updateshipStatusByOmsOrder(DeliveryOrderBean deliveryOrderBean) {
		return deliveryOrderBeanSynMapper.updateshipStatusByOmsOrder(deliveryOrderBean);
	}


	@Override
	public int updatewmsStatusByOmsOrder(DeliveryOrderBean deliveryOrderBean) {
		return deliveryOrderBeanSynMapper.updatewmsStatusByOmsOrder(deliveryOrderBean);
	}


	@Override
	public int updateWmsStatus(DeliveryOrderBean deliveryOrderBean) {
		return deliveryOrderBeanSynMapper.updateWmsStatus(deliveryOrderBean);
	}


	@Override
	public String selectByForDate(String sn) {
		return serviceOrderBeanSynMapper.selectByForDate(sn);
	}
	@Override
	public List<ServiceOrderBean> selectYearAndMonthByList(String yAndM, List<String> storeCode) {
		// Here "storeCode" holds a list of codes rather than one string; the mapper statement has
		// to iterate over it.
		Map<Object, Object> sMap = new HashMap<Object, Object>();
		sMap.put("yAndM", yAndM);
		sMap.put("storeCode", storeCode);
		return serviceOrderBeanSynMapper.selectYearAndMonthByList(sMap);
	}


	@Override
	public String selectByQuantityByList(List<String> storeCode) {
		return storeBeanSynMapper.selectByQuantityByList(storeCode);
	}


	@Override
	public List<StoreCloseBean> selectStoreCloseDateByList(List<String> storeCode, String yAndM) {
		// Same keys as selectStoreCloseDate, with a list of store codes under "storeCode".
		Map<String,Object> sMap=new HashMap<String, Object>();
		sMap.put("storeCode", storeCode);
		sMap.put("yAndM", yAndM);
		return storeCloseBeanSynMapper.selectStoreCloseDateByList(sMap);
	}


	@Override
	public int selectOrderNoByOmsOrderSnNN(String omsOrderSn) {
		return deliveryOrderBeanSynMapper.selectOrderNoByOmsOrderSnNN(omsOrderSn);
	}


	@Override
	public int selectOrderNoByOmsOrderSnC(String omsOrderSn) {
		return deliveryOrderBeanSynMapper.selectOrderNoByOmsOrderSnC(omsOrderSn);
	}


	@Override
	public boolean generateSettleInfo(List<ResultServiceOrder> list) {
		return false;
	}


	/**
	 * This month's statements: one ssp_settle row a store with the service fees of the orders
	 * installed this month (as the monthly settlement job sums them); false when there are none.
	 */
	@Override
	public boolean generateSettleInfo() {
		// A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe.
		// The result is a year-month string taken from the server clock and default time zone.
		String month = new SimpleDateFormat("yyyy-MM").format(new Date());
		List<ServiceOrderBean> list = serviceOrderBeanSynMapper.selectFinishTimeByOrderStatusCurrentMonth(month);
		// With nothing to settle, nothing is inserted and false is returned.
		if (list == null || list.isEmpty()) {
			return false;
		}
		for (ServiceOrderBean bean : list) {
			// Overwrites each row's installationTime with the first day of the month, for example
			// year-month plus "-01". The creator and updater names are fixed to MOBILE_USER.
			bean.setInstallationTime(month + "-01");
			bean.setCreateName("MOBILE_USER");
			bean.setLastUpdateName("MOBILE_USER");
		}
		// The whole list goes to the mapper in one call.
		settleBeanSynMapper.insertSettle(list);
		return true;
	}


	@Override
	public IndexCnt getIndexCnt(Map<String, Object> paramMap) {
		//总订单--查询某个经销商订单总数跟配送状态为空
		int cnt1=mobileSynMapper.selectCntByDeliveryOrder(paramMap);
		//预约安装(总订单--订单来源、接口回传状态、配送状态)
		int cnt22=mobileSynMapper.selectCntByOrderInstallTime(paramMap);
		//待发货(云服务订单--订单来源、接口回传状态、经销商）
		int cnt2=mobileSynMapper.selectCntByOrder(paramMap);
		//待结算(经销商+结算开始时间+数据状态+结算状态
		int cnt3=mobileSynMapper.selectCntBySettle(paramMap);
		//订单取消择(总订单--订单来源、接口回传状态、配送状态、支付状态、中台状态=4,配送方式）
		int cnt4=mobileSynMapper.selectCntByOrderCancel(paramMap);
		//上门安装(云服务订单--订单来源、接口回传状态、配送状态、收货人预约时间=当天）
		int cnt5=mobileSynMapper.selectCntByInstallationTime(paramMap);
		//已发货(总订单--订单来源、接口回传状态、物流状态、配送状态、支付方式+经销商+经销商主键）
		int cnt6=mobileSynMapper.selectCntByJdOrder(paramMap);
		//待核销(云服务订单--订单来源、接口回传状态、配送状态、支付方式+经销商+经销商主键）
		int cnt9=mobileSynMapper.selectCntByVerify(paramMap);
		// Each count goes to the setter with the same suffix, including cnt22.
		IndexCnt indexCnt = new IndexCnt();
		indexCnt.setCnt1(cnt1);
		indexCnt.setCnt2(cnt2);
		indexCnt.setCnt22(cnt22);
		indexCnt.setCnt3(cnt3);
		indexCnt.setCnt4(cnt4);
		indexCnt.setCnt5(cnt5);
		indexCnt.setCnt6(cnt6);
		indexCnt.setCnt9(cnt9);
		return indexCnt;
	}


	@Override
	public boolean updateExpressNoBySn(Map<String, Object> sMap) {
		 mobileSynMapper.updateExpressNoBySn(sMap);
		 return true;
	}


	@Override
	public boolean modifyOrderStatus(String sn) {
		mobileSynMapper.modifyOrderStatus(sn);
		 return true;
	}


	@Override
	public boolean modifyServiceCancelStatus(String sn) {
		mobileSynMapper.modifyServiceCancelStatus(sn);
		 return true;
	}


	@Override
	public boolean modifyOrderRefundStatus(String sn) {
		mobileSynMapper.modifyOrderRefundStatus(sn);
		 return true;
	}


	@Override
	public boolean modifyServicRefundStatus(String sn) {
		mobileSynMapper.modifyServiceRefundStatus(sn);
		return true;
	}


	@Override
	public boolean updateOrderStatusByDeliveryOrderBean(DeliveryOrderBean deliveryOrderBean) {
		deliveryOrderBeanSynMapper.updateOrderStatusByDeliveryOrderBean(deliveryOrderBean);
		return true;
	}


	@Override
	public ServiceOrderBean selectOmsOrderSnBySn(String omsOrderSn) {
		return serviceOrderBeanSynMapper.selectOmsOrderSnBySn(omsOrderSn);
	}


	@Override
	public List<ServiceOrderBean> selectServiceOrderByShopCodeAndInstallationTime(Map<String, Object> sMap) {
		return serviceOrderBeanSynMapper.selectServiceOrderByShopCodeAndInstallationTime(sMap);
	}


	@Override
	public boolean updateBatchServiceOrder(List<ServiceOrderBean> list) {
		 serviceOrderBeanSynMapper.updateBatchServiceOrder(list);
		return true;
	}


	@Override
	public List<DeliveryOrderBean> selectDeliverysOrderByOmsOrderSn(String omsOrderSn) {
		// Returns the mapper's list as is, with no null check or copy.
		List<DeliveryOrderBean> deliveryOrderList=deliveryOrderBeanSynMapper.selectDeliverysOrderByOmsOrderSn(omsOrderSn);
		return deliveryOrderList;
	}


	@Override
	public OmsOrderBean selectPlateNumber(String omsOrderSn) {
		return omsOrderCommonMapper.selectPlateNumber(omsOrderSn);
	}


	@Override
	public StoreBean selectByStoreCode(String shopCode) {
		return storeBeanSynMapper.selectByStoreCode(shopCode);
	}

}
