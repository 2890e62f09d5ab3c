/*
 * Turns pending OMS orders into service orders, and for orders with no store yet sends the
 * customer a store-selection link instead. work() guards each run with the SERVICE_ORDER_GEN job
 * monitor status, reads the pending orders and passes each one to dbOperation. dbOperation checks
 * quantities, finds the store, prices every goods line through the getCost rule cascade, takes an
 * install code from getInstallCode, and stores the service order and its lines. It then updates
 * the OMS order, sends SMS messages and calls back OMS through invokeStoreConfirm. cancelOrder
 * removes an OMS order and voids its service order.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.alibaba.fastjson.JSON;
import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.AreaService;
import com.telrivia.qw.store.biz.service.Job;
import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.biz.service.MsgService;
import com.telrivia.qw.store.biz.service.OmsOrderCommonService;
import com.telrivia.qw.store.biz.service.OrderMarsService;
import com.telrivia.qw.store.biz.service.ServiceCostRuleService;
import com.telrivia.qw.store.biz.service.ServiceOrderService;
import com.telrivia.qw.store.dao.org.SiteAttributeSynMapper;
import com.telrivia.qw.store.dao.product.ProductLibAttrKeyBeanSynMapper;
import com.telrivia.qw.store.dao.product.ProductSellerGoodsAttrBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.DeliveryOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderBeanMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderCommonMapper;
import com.telrivia.qw.store.dao.ssp.ServiceCostBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.SspCommonMapper;
import com.telrivia.qw.store.dao.ssp.StoreBeanSynMapper;
import com.telrivia.qw.store.po.DeliveryOrderBean;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.ServiceCostBean;
import com.telrivia.qw.store.po.ServiceCostRule;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderGoodsBean;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.common.CommonConfig;
import com.telrivia.qw.store.po.common.Result;
import com.telrivia.qw.store.po.org.SiteAttribute;
import com.telrivia.qw.store.po.product.ProductLibAttrKeyBean;
import com.telrivia.qw.store.po.user.AreaBean;
import com.telrivia.qw.store.po.util.HttpsUtil;
import com.telrivia.qw.store.po.util.MD5Util;
import com.telrivia.qw.store.po.util.MsgUtils;
import com.telrivia.qw.store.pojo.common.CommonConstants;
import com.telrivia.qw.store.pojo.common.OmsJobBean;
import com.telrivia.qw.store.pojo.common.OmsOrder;
import com.telrivia.qw.store.pojo.common.OmsOrderGoods;
import com.telrivia.qw.store.pojo.common.Order;
import com.telrivia.qw.store.pojo.common.OrderGoods;
import com.telrivia.qw.store.pojo.common.StoreConfirmResult;
import com.telrivia.qw.store.pojo.util.DES;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.ContextLoader;

/**
 * Registered as the Spring bean omsJob. Apart from the logger and the collaborators below it keeps
 * no fields, so every run of work and dbOperation keeps its data in locals.
 */
@Service("omsJob")
public class OmsJob implements Job{

	private Logger log = LoggerFactory.getLogger(OmsJob.class);
	/**
	 * Collaborators are injected when Spring builds the bean. work() looks up any that are still
	 * null by the same bean names from the current web application context, so it also runs on an
	 * instance the container did not wire.
	 */
	@Autowired
	private OmsOrderCommonService omsOrderCommonService;
	@Autowired
	private StoreBeanSynMapper storeBeanSynMapper;
	@Autowired
	private OmsOrderBeanMapper omsOrderBeanMapper;
	@Autowired
	private OmsOrderBeanSynMapper omsOrderBeanSynMapper;
	@Autowired
	private SspCommonMapper sspCommonMapper;
	@Autowired
	private OmsOrderCommonMapper omsOrderCommonMapper;
	@Autowired
	private ServiceOrderService serviceOrderService;
	@Autowired
	private ServiceCostRuleService serviceCostRuleService;
	@Autowired
	private ServiceCostBeanSynMapper serviceCostBeanSynMapper;
	@Autowired
	private DeliveryOrderBeanSynMapper deliveryOrderBeanSynMapper;

	@Autowired
	private JobMonitorService jobMonitorService;
	@Autowired
	private AreaService areaService;

	@Autowired
	private ActionLogService actionLogService;

	@Autowired
	private MsgService msgService;

	/**
	 * Supplies the URL prefix (getHttpFlag), the store-selection page action, and the OMS endpoint
	 * and method that invokeStoreConfirm posts to.
	 */
	@Autowired
	CommonConfig config;


	/**
	 * Together with ProductSellerGoodsAttrBeanSynMapper this resolves the reserveLimitStart and
	 * reserveLimitEnd attributes that dbOperation copies onto the service order.
	 */
	@Autowired
	ProductLibAttrKeyBeanSynMapper productLibAttrKeyBeanSynMapper;

	@Autowired
	ProductSellerGoodsAttrBeanSynMapper productSellerGoodsAttrBeanSynMapper;


	/**
	 * Read for the tyreplus site's serviceFeeAbnormalSmsGroup attribute, the comma-separated
	 * mobile list alerted when a goods line has no service fee.
	 */
	@Autowired
	SiteAttributeSynMapper siteAttributeSynMapper;

	@Autowired
	OrderMarsService orderMarsService;

	/**
	 * Runs one pass: waits a random delay, takes the SERVICE_ORDER_GEN monitor, feeds every
	 * pending OMS order to dbOperation, and releases the monitor.
	 */
	@Override
	public void work() {
		log.info("*************OmsJob->work**********");
		try {
			// The random pause spreads out instances that fire at the same moment, so they do not
			// all read the monitor status at once.
			Thread.sleep(CommonConstants.getRandom());
		} catch (InterruptedException e) {
			// Restores the interrupt flag and leaves before the monitor is touched, so an
			// interrupted run leaves the status as it found it.
			Thread.currentThread().interrupt();
			return;
		}

		if(omsOrderCommonService == null) omsOrderCommonService = ((OmsOrderCommonService)ContextLoader.getCurrentWebApplicationContext().getBean("omsOrderCommonService"));
		if(storeBeanSynMapper == null) storeBeanSynMapper = ((StoreBeanSynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("storeBeanSynMapper"));
		if(omsOrderBeanMapper == null) omsOrderBeanMapper = ((OmsOrderBeanMapper)ContextLoader.getCurrentWebApplicationContext().getBean("omsOrderBeanMapper"));
		if(omsOrderBeanSynMapper == null) omsOrderBeanSynMapper = ((OmsOrderBeanSynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("omsOrderBeanSynMapper"));
		if(sspCommonMapper == null) sspCommonMapper = ((SspCommonMapper)ContextLoader.getCurrentWebApplicationContext().getBean("sspCommonMapper"));
		if(omsOrderCommonMapper == null) omsOrderCommonMapper = ((OmsOrderCommonMapper)ContextLoader.getCurrentWebApplicationContext().getBean("omsOrderCommonMapper"));
		if(serviceOrderService == null) serviceOrderService = ((ServiceOrderService)ContextLoader.getCurrentWebApplicationContext().getBean("serviceOrderService"));
		if(serviceCostRuleService == null) serviceCostRuleService = ((ServiceCostRuleService)ContextLoader.getCurrentWebApplicationContext().getBean("serviceCostRuleService"));
		if(serviceCostBeanSynMapper == null) serviceCostBeanSynMapper = ((ServiceCostBeanSynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("serviceCostBeanSynMapper"));
		if(deliveryOrderBeanSynMapper == null) deliveryOrderBeanSynMapper = ((DeliveryOrderBeanSynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("deliveryOrderBeanSynMapper"));
		if(productLibAttrKeyBeanSynMapper == null) productLibAttrKeyBeanSynMapper = ((ProductLibAttrKeyBeanSynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("productLibAttrKeyBeanSynMapper"));
		if(productSellerGoodsAttrBeanSynMapper == null) productSellerGoodsAttrBeanSynMapper = ((ProductSellerGoodsAttrBeanSynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("productSellerGoodsAttrBeanSynMapper"));
		if(siteAttributeSynMapper == null) siteAttributeSynMapper = ((SiteAttributeSynMapper)ContextLoader.getCurrentWebApplicationContext().getBean("siteAttributeSynMapper"));
		if(jobMonitorService == null) jobMonitorService = ((JobMonitorService)ContextLoader.getCurrentWebApplicationContext().getBean("jobMonitorService"));
		if(areaService == null) areaService = ((AreaService)ContextLoader.getCurrentWebApplicationContext().getBean("areaService"));
		if(actionLogService == null) actionLogService = ((ActionLogService)ContextLoader.getCurrentWebApplicationContext().getBean("actionLogService"));
		if(msgService == null) msgService = ((MsgService)ContextLoader.getCurrentWebApplicationContext().getBean("msgService"));
		if(config == null) config = ((CommonConfig)ContextLoader.getCurrentWebApplicationContext().getBean("config"));
		if(orderMarsService == null) orderMarsService = ((OrderMarsService)ContextLoader.getCurrentWebApplicationContext().getBean("orderMarsService"));

		// Status 0 on SERVICE_ORDER_GEN means another run holds the job, so this run returns
		// without changing the status; any other value lets it go on.
		JobMonitor jobMonitor = jobMonitorService.selectJobMonitorStatusByCode("SERVICE_ORDER_GEN");
		if("0".equals(String.valueOf(jobMonitor.getStatus()))){
			log.info("*************OmsJob->work**********jobMonitor.getStatus():"+jobMonitor.getStatus());
			return;
		}
		// Writes status 0 before reading orders so a concurrent run sees the job as busy; each
		// path below that ends the try, including the exception path, writes 1 back.
		JobMonitor jobBegin = new JobMonitor();
		jobBegin.setJobCode("SERVICE_ORDER_GEN");
		jobBegin.setStatus(Byte.valueOf("0"));
		jobBegin.setLastUpdateName("SSP_JOB");
		jobMonitorService.updateStatusByJobMonitor(jobBegin);
		try{
			List<OmsOrder> orderList = omsOrderCommonService.selectForOmsOrderForList();
			// A null or empty list ends the run early, releasing the monitor first.
			if(orderList == null || orderList.size() <= 0){
				jobMonitorService.updateStatusByJobMonitor("SERVICE_ORDER_GEN", "1", "SSP_JOB");
				return;
			}
			if(orderList != null && orderList.size() > 0){
				for(OmsOrder omsOrder:orderList){
					// Each order is handled in its own try, so an exception in one is logged with
					// its order number and the loop moves on to the next order.
					try{
						dbOperation(omsOrder);
					}catch (Exception e) {
						log.error("*************OmsJob->dbOperation error, omsOrderSn:"+omsOrder.getOmsOrderSn(), e);
					}
				}
			}
		}catch (Exception e) {
			// An exception outside the per-order handling, such as from selectForOmsOrderForList,
			// is recorded as a data error in the action log and the monitor is released.
			actionLogService.insertLog("SSP_JOB","SSP","生成服务单","数据异常","1","","",
				"0","0","2");
			jobMonitorService.updateStatusByJobMonitor("SERVICE_ORDER_GEN", "1", "SSP_JOB");
		}
		// Reached both after the loop and after the catch block, so the monitor returns to 1 in
		// both cases.
		jobMonitorService.updateStatusByJobMonitor("SERVICE_ORDER_GEN", "1", "SSP_JOB");
	}

	/**
	 * Builds one service order for an OMS order and returns true when it is stored, or when the
	 * order has no store and the store-selection link was built. Returns false when quantities
	 * differ, there are no goods lines, the shop code names an unknown store, a line has no
	 * service fee, or the short link fails. Other exceptions propagate to work.
	 */
	public boolean dbOperation(OmsOrder omsOrder) throws Exception{
		String omsOrderSn = omsOrder.getOmsOrderSn();
		//按订单循环,以订单号为单位生成服务单
		String shopName = "";
		List<OmsOrderGoods> omsOrderGoodsList = omsOrderCommonService.selectForOmsOrderDtl(omsOrderSn);
		if(omsOrderGoodsList != null && omsOrderGoodsList.size() > 0){
			// Sums goodsNumber over the lines; for lines of 2 and 3 the total is 5, so an order
			// qty of 5 passes while 4 is logged as a quantity mismatch and rejected.
			int total = 0;
			for(OmsOrderGoods omsOrderGoods:omsOrderGoodsList){
				Short number = omsOrderGoods.getGoodsNumber();
				int numberInt = Integer.valueOf(number);
				total = total+numberInt;
			}
			if(Integer.valueOf(omsOrder.getQty()) != total){
				actionLogService.insertOrUpdateLog("SSP_JOB",omsOrderSn,
						"生成服务单","订单与配货单的数量不一致","1","","",
						"0","0","1");
				return false;
			}
		}else {
			// An order without goods lines is skipped without an action-log entry.
			return false;
		}

		ServiceOrderBean serviceOrderBean = new ServiceOrderBean();
		//生成服务单流水号
		String serviceOrderSn = "SW"+System.currentTimeMillis();
		// The serial number is SW followed by the current time in milliseconds; the same value
		// goes on the header, on every goods line and into the OMS order's relatingServiceSn.
		serviceOrderBean.setServiceOrderSn(serviceOrderSn);
		serviceOrderBean.setOmsOrderSn(omsOrderSn);
		//门店信息
		StoreBean storeBean = storeBeanSynMapper.selectByStoreCode(omsOrder.getShopCode());
		// A shop code that names no store is rejected; a blank shop code with no store falls
		// through to the store-selection SMS at the end of the method.
		if(StringUtils.isNotEmpty(omsOrder.getShopCode()) && storeBean == null){
			actionLogService.insertOrUpdateLog("SSP_JOB",omsOrderSn,
					"生成服务单","门店信息没有维护","1","","",
					"0","0","1");
			return false;
		}
		// Everything from here to return true is the path for an order whose store is known.
		if(storeBean != null){
			serviceOrderBean.setShopCode(storeBean.getStoreCode());
			serviceOrderBean.setShopName(storeBean.getStoreName());
			String installCode = "";
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			sdf.format(new Date());
			// Default statuses for the new service order; the delivery check further down may
			// change the WMS status and sets the same allot status again.
			serviceOrderBean.setAllotStatus(Byte.valueOf("2"));
			serviceOrderBean.setFinanceStatus(Byte.valueOf("0"));
			serviceOrderBean.setWmsStatus(Byte.valueOf("0"));
			serviceOrderBean.setAssignTime(new Date());
			serviceOrderBean.setCreateName("SSP_JOB");
			serviceOrderBean.setCreateTime(new Date());
			serviceOrderBean.setLastUpdateName("SSP_JOB");
			serviceOrderBean.setLastUpdateTime(new Date());

			List<ServiceOrderGoodsBean> serviceOrderGoodsList = new ArrayList<ServiceOrderGoodsBean>();
			OmsJobBean sspJobBean = null;
			// costFlag turns false at the first line that cannot be priced, which ends the loop
			// and makes the method return before any service order is inserted, so an order never
			// gets a service order with only some lines priced.
			boolean costFlag = true;
			BigDecimal totalCost = new BigDecimal("0");
			if(omsOrderGoodsList != null && omsOrderGoodsList.size() > 0){
				for(OmsOrderGoods omsOrderGoods:omsOrderGoodsList){
					BigDecimal cost = new BigDecimal("0");
					// Store level and program type 0 become empty strings, so the rule keys built
					// in getCost get nothing appended for them.
					String  level= String.valueOf(storeBean.getLevel());
					if(StringUtils.isEmpty(level) || "0".equals(level)) level = "";//当level为空或0时要显示成""
					String  dealerType= String.valueOf(storeBean.getProgramType());
					if(StringUtils.isEmpty(dealerType) || "0".equals(dealerType)) dealerType = "";//为空或0时要显示成""
					String cityLevel = "";
					// The city name is required: it selects the area whose city level feeds the
					// rules, and when it is empty the line is logged as incomplete store data and
					// pricing stops.
					if(StringUtils.isNotEmpty(storeBean.getCityName())){
						AreaBean areaBean = areaService.selectByAreaName(storeBean.getCityName());
						if(areaBean != null && areaBean.getCityLevel() != null){
							cityLevel = String.valueOf(areaBean.getCityLevel());
							if(StringUtils.isEmpty(cityLevel)) cityLevel = "";//当为null时要显示成""
						}
						//查询服务费用表
						sspJobBean = getCost(omsOrderGoods.getCustomCode(), storeBean.getProvinceName(), storeBean.getCityName(), storeBean.getDistrictName(),
								level, storeBean.getStoreCode(), cityLevel,dealerType);
						// getCost returns null only when no active rule has a sort between 1 and
						// 23; otherwise it returns the last rule's result, whose cost is null when
						// no row matched.
						if(sspJobBean != null){
							cost = sspJobBean.getCost();
						}
						// Null, zero and negative costs all count as missing: the order is logged,
						// operators are alerted and the loop stops.
						if(sspJobBean == null || cost == null || cost.compareTo(BigDecimal.ZERO) <= 0){
							costFlag = false;
							actionLogService.insertOrUpdateLog("SSP_JOB",omsOrderSn,
									"生成服务单",omsOrderGoods.getCustomCode()+",服务费规则没有维护","1","","",
									"0","0","1");
							// The alert is best effort; its own try keeps a missing site attribute
							// or a failed send from changing the outcome, which is still return
							// false.
							try{
								SiteAttribute param = new SiteAttribute();
								param.setSiteCode("tyreplus");
								param.setAttrKeyCode("serviceFeeAbnormalSmsGroup");
								List<SiteAttribute> siteAttributeList = siteAttributeSynMapper.selectBySiteAttribute(param);
								// Takes the first matching attribute row and splits its value on
								// commas, so a value of a,b alerts two numbers.
								String mobile = siteAttributeList.get(0).getAttrValue();
								List<String> mobileList = new ArrayList<String>();
								String[] tmpMobile = mobile.split(",");
								for(String tmp:tmpMobile){
									mobileList.add(tmp);
								}
								msgService.sendMsgToOperator("SSP_JOB",omsOrderSn,mobileList,omsOrder.getStoreNo(),storeBean.getStoreCode()+":"+storeBean.getStoreName());
							}catch (Exception e) {

							}
							break;//只要有1条记录不存在服务费,则结束循环,不再记录日志
						}
					}else{
						actionLogService.insertOrUpdateLog("SSP_JOB",omsOrderSn,
								"生成服务单",omsOrderGoods.getCustomCode()+",门店信息不全","1","","",
								"0","0","1");
						costFlag = false;
						break;//只要有1条记录不存在服务费,则结束循环,不再记录日志
					}
					// Calculation type 2 charges the fee once for the line and any other value
					// charges per unit: a fee of 30 on 4 units adds 30 under type 2 and 120
					// otherwise.
					if(sspJobBean != null && cost != null && cost.compareTo(BigDecimal.ZERO) > 0){
						if("2".equals(sspJobBean.getCalculationType())){//服务费计算方式 1:按商品  2：按配货单
							totalCost = totalCost.add(cost);
						}else{//默认按商品
							BigDecimal tmpTotalCost = cost.multiply(new BigDecimal(omsOrderGoods.getGoodsNumber().shortValue()));
							totalCost = totalCost.add(tmpTotalCost);
						}
						// Each priced line becomes one service-order line that keeps the unit fee
						// in servicePrice; the multiplied amount only goes into totalCost.
						ServiceOrderGoodsBean serviceOrderGoodsBean = new ServiceOrderGoodsBean();
						serviceOrderGoodsBean.setOrderNo(omsOrderGoods.getOrderNo());
						serviceOrderGoodsBean.setServiceOrderSn(serviceOrderSn);
						serviceOrderGoodsBean.setOmsOrderSn(omsOrderSn);
						serviceOrderGoodsBean.setServicePrice(cost);//服务费自己算的
						serviceOrderGoodsBean.setTransactionPrice(omsOrderGoods.getTransactionPrice());
						serviceOrderGoodsBean.setCustomCode(omsOrderGoods.getCustomCode());
						serviceOrderGoodsBean.setDepotCode(omsOrderGoods.getDepotCode());
						serviceOrderGoodsBean.setExtensionCode(omsOrderGoods.getExtensionCode());
						serviceOrderGoodsBean.setGoodsName(omsOrderGoods.getGoodsName());
						serviceOrderGoodsBean.setGoodsNumber(omsOrderGoods.getGoodsNumber());
						serviceOrderGoodsBean.setGoodsPrice(omsOrderGoods.getGoodsPrice());
						serviceOrderGoodsBean.setGoodsThumb(omsOrderGoods.getGoodsThumb());
						serviceOrderGoodsBean.setMarketPrice(omsOrderGoods.getMarketPrice());
						serviceOrderGoodsBean.setAttributes(omsOrderGoods.getAttributes());
						serviceOrderGoodsBean.setIsDel(Byte.valueOf("0"));
						serviceOrderGoodsList.add(serviceOrderGoodsBean);
					}
				}
			}

			// Returns before the install code is drawn, so an unpriced order does not use up a
			// sequence value.
			if(!costFlag) return false;
			// The install code is taken only after all lines are priced, and totalCost becomes the
			// order's serviceAmount.
			installCode = getInstallCode();
			serviceOrderBean.setInstallCode(installCode);
			serviceOrderBean.setServiceAmount(totalCost);
			//更新OMS状态
			OmsOrderBean omsOrderBean = new OmsOrderBean();

			boolean serviceFlag = false;
			boolean flag = true;
			// flag stays true only when no delivery order has type 0, which includes an empty
			// list.
			List<DeliveryOrderBean> deliveryOrderList = deliveryOrderBeanSynMapper.selectDeliverysOrderByOmsOrderSn(omsOrderSn);
			for(DeliveryOrderBean delivery : deliveryOrderList) {
				if("0".equals(String.valueOf(delivery.getType()))) {
					flag = false;
				}
				if("1".equals(String.valueOf(delivery.getType()))) {
					serviceFlag = true;
				}
			}

			//如果所有配货单都是快递配送,或者是快递&门店自提,则服务单的分配状态直接为已分配
			if(flag || "0".equals(String.valueOf(omsOrder.getIsDeliveryToStore()))){
				// When all deliveries are non-type-0, or the order is not delivered to the store,
				// the service order gets WMS status 5 and the OMS order ship status 5. The same
				// condition later drives the booking SMS and the stock-centre call.
				serviceOrderBean.setAllotStatus(Byte.valueOf("2"));
				serviceOrderBean.setWmsStatus(Byte.valueOf("5"));
				//订单为快递配送的时候，订单的配送状态为已经收货
				omsOrderBean.setShipStatus(Byte.valueOf("5"));
			}

			// The custom codes of all lines feed both reserve-limit queries.
			List<String> goodsList = new ArrayList<String>();
			for(OmsOrderGoods omsOrderGoods:omsOrderGoodsList){
				goodsList.add(omsOrderGoods.getCustomCode());
			}

			Map reserveLimitStartMap = new HashMap<String,Object>();
			Map reserveLimitEndMap = new HashMap<String,Object>();
			// Attribute key codes come from the attribute library; each map pairs one key code
			// with the goods codes, and the mappers return one int each for the start and end
			// carried onto the service order.
			ProductLibAttrKeyBean reserveLimitStartBean =   productLibAttrKeyBeanSynMapper.selectByAttrCode("reserveLimitStart");
			reserveLimitStartMap.put("attrKeyCode",reserveLimitStartBean.getAttrKeyCode());
			reserveLimitStartMap.put("list",goodsList);

			ProductLibAttrKeyBean reserveLimitEndBean =   productLibAttrKeyBeanSynMapper.selectByAttrCode("reserveLimitEnd");
			reserveLimitEndMap.put("attrKeyCode",reserveLimitEndBean.getAttrKeyCode());
			reserveLimitEndMap.put("list",goodsList);
			int reserveLimitStart = productSellerGoodsAttrBeanSynMapper.selectReserveLimitStart(reserveLimitStartMap);
			int reserveLimitEnd = productSellerGoodsAttrBeanSynMapper.selectReserveLimitEnd(reserveLimitEndMap);
			serviceOrderBean.setReserveLimitStart(reserveLimitStart);
			serviceOrderBean.setReserveLimitEnd(reserveLimitEnd);

			// The header is inserted before its lines; both share serviceOrderSn.
			omsOrderCommonService.insertServiceOrder(serviceOrderBean);
			omsOrderCommonService.insertServiceOrderGoodsBatch(serviceOrderGoodsList);

			//更新OMS状态为已生成服务单
			omsOrderBean.setOrderId(omsOrder.getOrderId());
			omsOrderBean.setRelatingServiceSn(serviceOrderSn);
			omsOrderBean.setAllotStatus(Byte.valueOf("1"));
			omsOrderBean.setLastUpdateTime(new Date());
			omsOrderBean.setLastUpdateName("SSP_JOB");
			// Links the OMS order to the new service order by primary key with allot status 1,
			// together with ship status 5 when the delivery condition above held.
			omsOrderBeanMapper.updateByPrimaryKeySelective(omsOrderBean);
			actionLogService.insertLog("SSP_JOB",omsOrderSn,"生成服务单","生成服务单成功","1","","","1","0","0");

			/**
			 * 针对快递配送或者自提的订单，发送预约安装短信给终端用户
			 */
			try{
				// Each notification and callback below has its own empty catch, so a failure in
				// one does not skip the others or change the true result once the service order is
				// stored.
				if(flag || "0".equals(String.valueOf(omsOrder.getIsDeliveryToStore()))){//如果是所有配货单都是快递或者配送方式是快递&自提,发送选择预约时间短信
					msgService.sendSelectServiceTime("SSP_JOB",omsOrderSn,omsOrder.getMobile(),omsOrder.getStoreNo(),storeBean.getStoreCode()+":"+storeBean.getStoreName(),storeBean.getAddress(),String.valueOf(storeBean.getProgramType()));
				}
			}catch (Exception e) {

			}

			/**
			 * 服务单生成时发短信通知经销商
			 */
			try{
				// The shop message goes to the store's stored mobile, with the order's store
				// number and a code:name label for the store.
				msgService.sendMsgToShop("SSP_JOB",omsOrderSn,storeBean.getMobile(),omsOrder.getStoreNo(),storeBean.getStoreCode()+":"+storeBean.getStoreName());
			}catch (Exception e) {

			}

			/**
			 * 门店信息回传OMS，京东的订单不回传
			 */
			try {
				String storeNo = omsOrder.getStoreNo();
				// Only orders with at least one type-0 delivery are confirmed back to OMS, and
				// never those with store number JD003.
				if(!"JD003".equals(storeNo) && !flag){
					//快递的情况不回传门店信息
					invokeStoreConfirm(omsOrderSn, storeBean);
				}
			}catch (Exception e) {

			}

			//快递配送/自提,同步oms-对接存货中心
			try{
				if(flag || "0".equals(String.valueOf(omsOrder.getIsDeliveryToStore()))){
					// Stores with program type 2 also report the order as received through
					// OrderMarsService.
					if("2".equals(String.valueOf(storeBean.getProgramType()))){
						orderMarsService.invokeGetOrder(omsOrderSn,"received");
					}
				}

			}catch(Exception e){

			}

			return true;
		}

		//未指定门店时，发送选择门店短信 (the link key hashes the decrypted mobile, as the page checks it)
		String key = omsOrderSn + "-" + DES.decryptIt(omsOrder.getMobile());
		// The MD5 of order number, dash and decrypted mobile becomes the link's key parameter next
		// to sn.
		String newKey = MD5Util.MD5(key);
		String url = config.getHttpFlag() + config.getStoreMsgAction() + "?sn=" + omsOrderSn + "&key=" + newKey;
		String newUrl = "";
		try{
			// A failed shortening logs the pieces and returns false before any SMS is sent or
			// sendFlag is touched.
			newUrl = MsgUtils.sinaShortUrl(url);
		}catch (Exception e) {
			log.info("******key:"+key+",newKey:"+newKey+",url:"+url+",newUrl:"+newUrl);
			return false;
		}
		Map<String, String> mapParam = new HashMap<String, String>();
		// The placeholders {$url} and {$order} are filled into the selectDealer template.
		mapParam.put("{$url}", newUrl);
		mapParam.put("{$order}", omsOrderSn);
		// The SMS is sent only while sendFlag is 0, and the flag is updated right after; a later
		// run over the same order returns true without resending once that update has changed the
		// flag.
		if("0".equals(String.valueOf(omsOrder.getSendFlag()))){
			msgService.sendCommonMsg("SSP_USER",omsOrderSn,"发送选择门店短信","selectDealer",omsOrder.getStoreNo(),omsOrder.getMobile(),mapParam);
			omsOrderBeanSynMapper.updateSendFlagByOmsOrderSn(omsOrderSn);
		}
		return true;
	}

	/**
	 * Returns the sequence's current value plus one as the install code, after asking the mapper
	 * to advance sspInstallCodeSeq. When the code reaches 999999 the sequence is reset: a stored
	 * 999998 gives the code 999999 and then a reset through updateCurrentValueForResetBySeqName.
	 */
	public String getInstallCode() {
		//从序列生成安装码，到999999时重置序列
		int installCode = sspCommonMapper.selectMaxDocCode("sspInstallCodeSeq");
		installCode = installCode+1;
		sspCommonMapper.updateCurrentValueBySeqName("sspInstallCodeSeq");
		if(installCode == 999999){
			sspCommonMapper.updateCurrentValueForResetBySeqName("sspInstallCodeSeq");
		}
		return String.valueOf(installCode);
	}

	/**
	 * 门店信息回传OMS: the dealer fields are those of storeBean (the order's store) when given,
	 * otherwise the shop fields stored on the order.
	 */
	public boolean invokeStoreConfirm(String omsOrderSn, StoreBean storeBean) {
		// Returns false only when an exception is thrown; a reply whose result is false is logged
		// as a failure but still returns true.
		boolean flag = true;
		String message = ""; //oms门店填充信息回传json

		String msg = ""; //回传oms的返回信息
		// Version 1.0 and an empty sign are posted together with the message.
		String v = "1.0";
		String sign = "";
		String url = config.getUrl();
		String method = config.getMethodOrderRetailStoreConfirm();
		try {
			// Reloads the order by number, so its goods list and shop fields come from the service
			// rather than from the caller.
			OmsOrder omsOrderBean = omsOrderCommonService.selectForOmsOrder(omsOrderSn);
			// Unpadded month and day with 24-hour time, used for the create and pay times.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/d HH:mm:ss");
			List<Order> orderList = new ArrayList<Order>();
			Order order = null;
			List<DeliveryOrderBean> deliveryOrderList = deliveryOrderBeanSynMapper.selectDeliveryOrderByOmsOrderSn(omsOrderBean.getOmsOrderSn());
			// One Order per delivery order; each gets only the goods lines whose orderNo equals
			// that delivery order's number.
			for(DeliveryOrderBean deliveryOrderBean:deliveryOrderList){
				order = new Order();
				order.setOrderNo(deliveryOrderBean.getOrderNo());
				order.setFromTy(omsOrderBean.getOrderFrom());
				order.setOrderType(omsOrderBean.getOrderType());
				order.setFromNo(omsOrderBean.getOmsOrderSn());
				order.setOpFrom(omsOrderBean.getChannelCode());
				Date addTime = omsOrderBean.getAddTime();
				if(addTime != null){
					order.setCrTime(sdf.format(addTime));
				}
				Date clearTime = omsOrderBean.getClearTime();
				if(clearTime != null){
					order.setPaTime(sdf.format(clearTime));
				}
				order.setWarehouseCode(deliveryOrderBean.getWarehouseCode());
				order.setShopName(omsOrderBean.getStoreName());
				order.setShopNo(omsOrderBean.getStoreNo());
				order.setCustNick(omsOrderBean.getUserId());
				order.setCustName(omsOrderBean.getUserName());
				order.setReceName(omsOrderBean.getConsignee());
				order.setProvcode(omsOrderBean.getProvinceCode());
				order.setCitycode(omsOrderBean.getCityCode());
				order.setDistcode(omsOrderBean.getZoneCode());
				order.setProvna(omsOrderBean.getProvince());
				order.setCityna(omsOrderBean.getCity());
				order.setDistna(omsOrderBean.getZone());
				order.setAddress(omsOrderBean.getAddress());
				order.setMobile(omsOrderBean.getMobile());
				order.setSeMemo(omsOrderBean.getSellerRemark());
				order.setCustMemo(omsOrderBean.getPostscript());
				order.setShopMemo(omsOrderBean.getShopRemark());
				// isInvoice goes out as the text true or false and caType as a boolean; only the
				// value 1 maps to true, and a null value becomes false.
				String isInvoice = String.valueOf(omsOrderBean.getIsInvoice());
				if("1".equals(isInvoice)){
					order.setIsInvoice("true");
				}else{
					order.setIsInvoice("false");
				}
				String caType = String.valueOf(omsOrderBean.getCaType());
				if("1".equals(caType)){
					order.setCaType(true);
				}else{
					order.setCaType(false);
				}
				order.setOrderAmount(deliveryOrderBean.getOrderAmount());
				order.setActuallyPaid(deliveryOrderBean.getActuallyPaid());
				order.setDealerCode(omsOrderBean.getShopCode());
				order.setDealerName(omsOrderBean.getShopName());
				order.setDealerContacts(omsOrderBean.getShopContacts());
				order.setDealerMobile(omsOrderBean.getShopMobile());
				order.setDealerTelephone(omsOrderBean.getShopTel());
				order.setDealerProvince(omsOrderBean.getShopProvince());
				order.setDealerCity(omsOrderBean.getShopCity());
				order.setDealerDistrict(omsOrderBean.getShopZone());
				order.setDealerAddress(omsOrderBean.getShopAddress());
				// The store's mobile and phone are decrypted before sending, while the order's own
				// shop fields above are sent as stored.
				if(storeBean != null){
					order.setDealerCode(storeBean.getStoreCode());
					order.setDealerName(storeBean.getStoreName());
					order.setDealerContacts(storeBean.getPerson());
					order.setDealerMobile(DES.decryptIt(storeBean.getMobile()));
					order.setDealerTelephone(DES.decryptIt(storeBean.getPhone()));
					order.setDealerProvince(storeBean.getProvinceName());
					order.setDealerCity(storeBean.getCityName());
					order.setDealerDistrict(storeBean.getDistrictName());
					order.setDealerAddress(storeBean.getAddress());
				}
				order.setQty(omsOrderBean.getQty().toString());
				order.setDealerModified("1");
				List<OrderGoods> lines = new ArrayList<OrderGoods>();
				List<OmsOrderGoods> goodsList = omsOrderBean.getGoodsList();
				OrderGoods orderGoods = null;
				for(OmsOrderGoods omsOrderGoods : goodsList){
					if(omsOrderGoods.getOrderNo().equals(deliveryOrderBean.getOrderNo())){
						orderGoods = new OrderGoods();
						orderGoods.setMfgrCode(omsOrderGoods.getCustomCode());
						orderGoods.setCai(omsOrderGoods.getCai());
						orderGoods.setQuantity(String.valueOf(omsOrderGoods.getGoodsNumber()));
						orderGoods.setUnitPrice(omsOrderGoods.getGoodsPrice());
						orderGoods.setAmount(omsOrderGoods.getMarketPrice());
						orderGoods.setPayAmount(omsOrderGoods.getTransactionPrice());
						orderGoods.setDisAmount(omsOrderGoods.getDisPrice());
						orderGoods.setIsGift(omsOrderGoods.getExtensionCode());
						orderGoods.setDiscount(omsOrderGoods.getAttributes());
						lines.add(orderGoods);
					}
				}
				order.setLines(lines);
				orderList.add(order);
			}
			// The whole list is serialized with fastjson into the single message parameter.
			message = JSON.toJSONString(orderList);
			Map<String, String> map = new HashMap<String, String>();
			map.put("v", v);
			map.put("sign", sign);
			map.put("message", message);
			// Posted to httpFlag plus url plus method in UTF-8, and the reply text is parsed as a
			// StoreConfirmResult.
			msg = HttpsUtil.doPost(config.getHttpFlag()+url+method, map, "utf-8");
			StoreConfirmResult result = JSON.parseObject(msg, StoreConfirmResult.class);

			// A null reply object counts as a failure.
			if(result != null && result.isResult()){
				actionLogService.insertLog("SSP_JOB",omsOrderSn,"门店信息回传OMS","门店信息回传OMS成功","2",method,message,"1","0","0");
			}else{
				actionLogService.insertLog("SSP_JOB",omsOrderSn,"门店信息回传OMS","门店信息回传OMS失败","2",method,message,"0","1","1");
			}
		} catch (Exception e) {
			actionLogService.insertLog("SSP_JOB",omsOrderSn,"门店信息回传OMS","门店信息回传OMS失败","2",method,message,"0","1","2");
			flag = false;
		}
		return flag;
	}

	//按规则顺序匹配服务费，取第一个大于0的费用
	private OmsJobBean getCost(String customCodePara,String provincePara,String cityPara,String zonePara,String levelPara,
							   String storeCodePara,String cityLevelPara,String dealerTypePara){
		// Loads the fee rows returned for the SKU and indexes them by an eight-part key, then
		// tries the active rules in sort order 1 to 23 and returns the first result with a
		// positive cost.
		List<ServiceCostBean> serviceCostList = serviceCostBeanSynMapper.selectServiceCostListBySku(customCodePara);
		Map<String,BigDecimal> mapCost = new HashMap<String, BigDecimal>();
		Map<String,String> mapCalculationType = new HashMap<String, String>();
		if(serviceCostList != null && serviceCostList.size() > 0){
			for (ServiceCostBean serviceCost : serviceCostList) {
				String sku = serviceCost.getSku();
				// Blank parts become an underscore, so a row's key has one character per unset
				// field; a row with only sku A1 set keys as A1 followed by six underscores, the
				// S001 form.
				if(StringUtils.isEmpty(sku)) sku = "_";
				String province = serviceCost.getProvince();
				if(StringUtils.isEmpty(province)) province = "_";
				String city = serviceCost.getCity();
				if(StringUtils.isEmpty(city)) city = "_";
				String district = serviceCost.getDistrict();
				if(StringUtils.isEmpty(district)) district = "_";
				// Level 0 counts as unset, just like an empty level.
				String level = Objects.toString(serviceCost.getLevel(), "");
				if(StringUtils.isEmpty(level) || "0".equals(level)) level = "_";
				String storeCode = serviceCost.getStoreCode();
				if(StringUtils.isEmpty(storeCode)) storeCode = "_";
				String cityLevel = Objects.toString(serviceCost.getCityLevel(), "");
				if(StringUtils.isEmpty(cityLevel)) cityLevel = "_";
				// The program type is appended without underscore padding, so a row that has one
				// gains its value as a suffix, which only S023 appends through its dealer type.
				String programType = Objects.toString(serviceCost.getProgramType(), "");//无项目类型时键同规则S001-S022
				// Rows with the same key overwrite earlier ones, so the last row in query order
				// wins for both cost and calculation type.
				mapCost.put(new StringBuilder().append(sku).append(province).append(city).append(district)
						.append(level).append(storeCode).append(cityLevel).append(programType).toString(),serviceCost.getCost());
				// A null calculation type is stored as the text null, which dbOperation treats
				// like type 1.
				mapCalculationType.put(new StringBuilder().append(sku).append(province).append(city).append(district)
						.append(level).append(storeCode).append(cityLevel).append(programType).toString(), String.valueOf(serviceCost.getCalculationType()));
			}
		}

		// Rules are keyed by their sort number; two rules with the same sort keep only the later
		// one.
		Map<String,ServiceCostRule> rules = new HashMap<String, ServiceCostRule>();
		List<ServiceCostRule> list = serviceCostRuleService.selectServiceCostRuleByStatus();
		if(list != null && list.size() > 0){
			for (ServiceCostRule serviceCostRule : list) {
				rules.put(String.valueOf(serviceCostRule.getSort()), serviceCostRule);
			}
		}

		BigDecimal cost = new BigDecimal(0);
		OmsJobBean sspJobBean = null;
		// Sort numbers outside 1 to 23 are never tried, and the loop stops at the first positive
		// cost, so a rule with a lower sort wins over any later one.
		for (int i = 1; i<=23; i++) {
			String key = String.valueOf(i);
			if(rules.containsKey(key)){
				ServiceCostRule rule = rules.get(key);
				sspJobBean = getCost(mapCost,mapCalculationType,rule,customCodePara,provincePara,cityPara,zonePara,levelPara,storeCodePara,
						cityLevelPara,dealerTypePara);
				cost = sspJobBean.getCost();
				log.info(i+"******:"+cost);
				// compareTo returning 1 means the cost is greater than zero.
				if(cost != null && cost.compareTo(BigDecimal.ZERO) == 1) break;
			}
		}
		return sspJobBean;
	}

	/**
	 * Builds the lookup key for one rule code from the store's values, with underscores for the
	 * fields the rule ignores. An unknown rule code leaves cost 0 and type 1; a key with no
	 * matching row yields null for both.
	 */
	private OmsJobBean getCost(Map<String,BigDecimal> mapCost,Map<String,String> mapCalculationType,ServiceCostRule rule,String customCodePara,String provincePara,String cityPara,
							   String zonePara,String levelPara,String storeCodePara,String cityLevelPara,String dealerTypePara){
		OmsJobBean sspJobBean = new OmsJobBean();
		BigDecimal cost = new BigDecimal(0);
		String calculationType = "1";//默认按商品计算
		if("S001".equals(rule.getRuleCode())){//1
			// S001 matches the SKU with every other field unset: custom code A1 gives the key
			// A1______.
			String key = new StringBuilder().append(customCodePara).append("______").toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S002".equals(rule.getRuleCode())){//2
			String key = new StringBuilder().append(customCodePara).append(provincePara).append("_____").toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S003".equals(rule.getRuleCode())){//3
			String key = new StringBuilder().append(customCodePara).append(provincePara).append(cityPara).append("____").toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S004".equals(rule.getRuleCode())){//4
			String key = new StringBuilder().append(customCodePara).append(provincePara).append("__").append(levelPara).append("__").toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S005".equals(rule.getRuleCode())){//5
			String key = new StringBuilder().append(customCodePara).append(provincePara).append(cityPara).append("_").append(levelPara).append("__").toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S006".equals(rule.getRuleCode())){//6
			String key = new StringBuilder().append(customCodePara).append(provincePara).append(cityPara).append(zonePara).append(levelPara).append("__").toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S007".equals(rule.getRuleCode())){//7
			String key = new StringBuilder().append(customCodePara).append(provincePara).append(cityPara).append(zonePara).append(levelPara).append(storeCodePara).append("_").toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S008".equals(rule.getRuleCode())){//8
			String key = new StringBuilder().append(customCodePara).append("____").append(storeCodePara).append("_").toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S009".equals(rule.getRuleCode())){//9
			// S009 to S015 and S017 start with an underscore and so match only rows whose SKU is
			// blank.
			String key = new StringBuilder().append("_").append(provincePara).append("_____").toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S010".equals(rule.getRuleCode())){//10
			String key = new StringBuilder().append("_").append(provincePara).append(cityPara).append("____").toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S011".equals(rule.getRuleCode())){//11
			String key = new StringBuilder().append("_").append(provincePara).append(cityPara).append(zonePara).append("___").toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S012".equals(rule.getRuleCode())){//12
			String key = new StringBuilder().append("_").append(provincePara).append("__").append(levelPara).append("__").toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S013".equals(rule.getRuleCode())){//13
			String key = new StringBuilder().append("_").append(provincePara).append(cityPara).append("_").append(levelPara).append("__").toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S014".equals(rule.getRuleCode())){//14
			String key = new StringBuilder().append("_").append(provincePara).append(cityPara).append(zonePara).append(levelPara).append("__").toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S015".equals(rule.getRuleCode())){//15
			String key = new StringBuilder().append("____").append(levelPara).append("__").toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S016".equals(rule.getRuleCode())){//16
			String key = new StringBuilder().append(customCodePara).append("___").append(levelPara).append("__").toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S017".equals(rule.getRuleCode())){//17
			// S017 is the catch-all row with all seven padded fields blank.
			String key = new StringBuilder().append("_______").toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S018".equals(rule.getRuleCode())){//18
			String key = new StringBuilder().append(customCodePara).append(provincePara).append(cityPara).append(zonePara).append("___").toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S019".equals(rule.getRuleCode())){//19
			// S019 to S023 add the city level; S023 also appends the dealer type, which is empty
			// when the program type is 0.
			String key = new StringBuilder().append(customCodePara).append(provincePara).append(cityPara).append("_").append(levelPara).append("_").append(cityLevelPara).toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S020".equals(rule.getRuleCode())){//20
			String key = new StringBuilder().append(customCodePara).append(provincePara).append("__").append(levelPara).append("_").append(cityLevelPara).toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S021".equals(rule.getRuleCode())){//21
			String key = new StringBuilder().append(customCodePara).append("_").append(cityPara).append("_").append(levelPara).append("_").append(cityLevelPara).toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S022".equals(rule.getRuleCode())){//22
			String key = new StringBuilder().append(customCodePara).append("___").append(levelPara).append("_").append(cityLevelPara).toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}else if("S023".equals(rule.getRuleCode())){//23
			String key = new StringBuilder().append(customCodePara).append("___").append(levelPara).append("_").append(cityLevelPara).append(dealerTypePara).toString();
			cost = mapCost.get(key);
			calculationType = mapCalculationType.get(key);
		}
		sspJobBean.setCost(cost);
		sspJobBean.setCalculationType(calculationType);
		return sspJobBean;
	}

	public static void main(String[] args) {
		System.out.println("test");
	}

	/**
	 * Deletes the OMS order row by order number, then passes a bean with that number and allot
	 * status -1 to updateByServiceOrderBean. The result is true whenever both calls return, and
	 * exceptions reach the caller.
	 */
	@Override
	public Result cancelOrder(String omsOrderSn) {
		Result result=new Result();
		omsOrderCommonMapper.deleteOmsOrderByOmsOrderSn(omsOrderSn);
		//服务单作废
		ServiceOrderBean serviceOrderBean = new ServiceOrderBean();
		serviceOrderBean.setOmsOrderSn(omsOrderSn);
		serviceOrderBean.setAllotStatus(Byte.valueOf("-1"));
		serviceOrderBean.setLastUpdateTime(new Date());
		serviceOrderBean.setLastUpdateName("SSP_JOB");
		serviceOrderService.updateByServiceOrderBean(serviceOrderBean);
		result.setResult(true);
		return result;
	}
}
