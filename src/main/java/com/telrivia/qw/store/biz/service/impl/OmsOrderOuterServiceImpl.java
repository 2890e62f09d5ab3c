/*
 * Receives batches of orders as JSON text from an outside order system and writes them into the
 * local order header, delivery order and order goods tables through the injected mappers. Each of
 * the three entry points parses its list, then rejects or skips bad input. For each order it looks
 * up an existing header by order number and either inserts a new row or, when the existing row is
 * flagged out of stock, overwrites it. batchSaveOrderOut creates those out-of-stock headers with
 * flag 1, and batchSaveOrder and batchSaveOrderJd later overwrite them with full data and reset
 * the flag to 0, so the order of arrival decides what a row holds. Exceptions raised while
 * processing are caught, logged with the raw input, and returned as an OrderResult whose result is
 * false.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.biz.service.OmsOrderOuterService;
import com.telrivia.qw.store.biz.service.ProductSellerGoodsService;
import com.telrivia.qw.store.dao.ssp.DeliveryOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.OmsOrderGoodsBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.StoreBeanSynMapper;
import com.telrivia.qw.store.po.DeliveryOrderBean;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.OmsOrderGoodsBean;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.util.JsonUtil;
import com.telrivia.qw.store.pojo.common.Order;
import com.telrivia.qw.store.pojo.common.OrderGoods;
import com.telrivia.qw.store.pojo.common.OrderGoodsJd;
import com.telrivia.qw.store.pojo.common.OrderJd;
import com.telrivia.qw.store.pojo.common.OrderOut;
import com.telrivia.qw.store.pojo.common.OrderResult;
import com.telrivia.qw.store.pojo.util.DES;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring registers this bean as omsOrderOuterService; apart from the injected references the class
 * holds no mutable state, so each call works only on its own locals.
 */
@Service("omsOrderOuterService")
public class OmsOrderOuterServiceImpl implements OmsOrderOuterService {
	private Logger log = LoggerFactory.getLogger(OmsOrderOuterServiceImpl.class);
    /**
     * Order header rows; selectOmsOrderByOmsOrderSn is the lookup every method uses to choose
     * between insert, overwrite and skip.
     */
    @Autowired
    OmsOrderBeanSynMapper omsOrderBeanSynMapper;
    
    /**
     * Delivery orders; an existing delivery order for an order number also keeps that order's
     * goods lines from being inserted again.
     */
    @Autowired
    DeliveryOrderBeanSynMapper deliveryOrderBeanSynMapper;
    
    /**
     * Goods lines, inserted only together with a new delivery order.
     */
    @Autowired
    OmsOrderGoodsBeanSynMapper omsOrderGoodsBeanSynMapper;
    
    /**
     * Supplies the product lookup maps whose values are '#'-separated strings that the code below
     * splits by position.
     */
    @Autowired
    private ProductSellerGoodsService productSellerGoodsService;
    
    /**
     * Receives the failure records written in every catch block and for skipped JD or out-of-stock
     * orders.
     */
    @Autowired
    private ActionLogService actionLogService;
    
    /**
     * Resolves a JD dealer id to a store row, which supplies the JD order's shop data and region
     * codes.
     */
    @Autowired
    private StoreBeanSynMapper storeBeanSynMapper;
    
    /* (non-Javadoc)
     * @see com.telrivia.qw.store.biz.service.OmsOrderOuterService#batchSaveOrder(java.lang.String)
     */
    @Override
    public OrderResult batchSaveOrder(String param) {
    	// Works in two phases: it first checks every order and collects product codes, returning
    	// before any write if something is missing, then writes each order in turn. Because the
    	// writes go order by order, a failure midway leaves the earlier orders' rows already
    	// passed to the mappers.
    	OrderResult result = new OrderResult();
    	try {
    		List<Order> orderList = JsonUtil.toList(param, Order.class);
    		// A new formatter is created per call; a crTime or paTime not in yyyy-MM-dd HH:mm:ss
    		// form makes parse throw ParseException, which lands in the catch below.
    		SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    		// A null or empty list, for example the text [], fails with the empty-parameter
    		// message.
    		if(orderList == null || orderList.size() <= 0) {
    			result.setResult(false);
    			result.setExceptionMsg("参数为空");
    			return result;
    		}
    		// Collects distinct manufacturer codes across all orders in first-seen order;
    		// contains() keeps code A, used in both order 1 and order 2, to one entry, so the
    		// product service is asked once per code.
    		List<String> inputList = new ArrayList<String>();
    		for (Order order : orderList) {
    			// One order without lines rejects the whole batch, not just that order.
    			if(order.getLines() == null || order.getLines().size() <= 0) {
        			result.setResult(false);
        			result.setExceptionMsg("商品参数为空");
        			return result;
        		}
    			List<OrderGoods> tmpGoodsList = order.getLines();
    			for (OrderGoods orderGoods : tmpGoodsList) {
    				if(!inputList.contains(orderGoods.getMfgrCode())) {
    					inputList.add(orderGoods.getMfgrCode());
    				}
				}
    		}
    		// If any collected code has no entry, the batch fails; past this loop every line's
    		// code is in map, which the later split calls rely on.
    		Map<String, String> map = productSellerGoodsService.getProductInfo(inputList);
    		for (String code : inputList) {
    			if(map.get(code) == null) {
    				result.setResult(false);
    				result.setExceptionMsg("商品信息不存在:" + code);
    				return result;
    			}
    		}
    		String mobile = "";
        	String shopMobile = "";
        	String shopTel = "";
    		for (Order order : orderList) {
    			
    			List<OmsOrderBean> omsOrderBeanList = new ArrayList<OmsOrderBean>();
        		// An existing header with this fromNo decides below whether the new bean is
        		// inserted, used to overwrite, or dropped.
        		OmsOrderBean omsOrder = omsOrderBeanSynMapper.selectOmsOrderByOmsOrderSn(order.getFromNo());
        		OmsOrderBean omsOrderBean = new OmsOrderBean();
        		omsOrderBean.setOrderFrom(order.getFromTy());
        		omsOrderBean.setOrderType(order.getOrderType());
				omsOrderBean.setOmsOrderSn(order.getFromNo());
				omsOrderBean.setChannelCode(order.getOpFrom());
				String crTime = order.getCrTime();
				if (StringUtils.isNotEmpty(crTime)) {
					omsOrderBean.setAddTime(sdf.parse(crTime));
				}
				String paTime = order.getPaTime();
				if (StringUtils.isNotEmpty(paTime)) {
					omsOrderBean.setClearTime(sdf.parse(paTime));
				}
				omsOrderBean.setStoreName(order.getShopName());;
				omsOrderBean.setStoreNo(order.getShopNo());
				omsOrderBean.setUserId(order.getCustNick());	
				omsOrderBean.setUserName(order.getCustName());
				omsOrderBean.setConsignee(order.getReceName());
				// A blank number is stored as an empty string; otherwise the DES.encryptIt result
				// is stored, as with the dealer mobile and telephone below.
				mobile = (StringUtils.isNotBlank(order.getMobile()) ? DES.encryptIt(order.getMobile()) : "");
				omsOrderBean.setMobile(mobile);
				omsOrderBean.setSellerRemark(order.getSeMemo());
				omsOrderBean.setPostscript(order.getCustMemo());
				omsOrderBean.setShopRemark(order.getShopMemo());
				String isInvoice = order.getIsInvoice();
				// Only the exact spellings TRUE and true give 1; True, yes or null give 0.
				if("TRUE".equals(isInvoice) || "true".equals(isInvoice)) {
					omsOrderBean.setIsInvoice(Byte.valueOf("1"));
				}else {
					omsOrderBean.setIsInvoice(Byte.valueOf("0"));
				}
				if(StringUtils.isNotEmpty(order.getQty())) {
					// qty may carry decimals: "3.0" becomes 3 and "2.7" is cut to 2. A value
					// beyond the short range, such as 40000, makes Short.valueOf throw and fails
					// the batch through the catch.
					int num = new Double(order.getQty()).intValue();
					omsOrderBean.setQty(Short.valueOf(String.valueOf(num)));
				}
				omsOrderBean.setProvinceCode(order.getProvcode());
				omsOrderBean.setCityCode(order.getCitycode());
				omsOrderBean.setZoneCode(order.getDistcode());
				omsOrderBean.setProvince(order.getProvna());
				omsOrderBean.setCity(order.getCityna());
				omsOrderBean.setZone(order.getDistna());
				omsOrderBean.setAddress(order.getAddress());
				omsOrderBean.setInvoiceDetail("");
				omsOrderBean.setShopCode(order.getDealerCode());
				omsOrderBean.setShopName(order.getDealerName());
				omsOrderBean.setShopContacts(order.getDealerContacts());
				shopMobile = (StringUtils.isNotBlank(order.getDealerMobile()) ? DES.encryptIt(order.getDealerMobile()) : "");
				omsOrderBean.setShopMobile(shopMobile);
				shopTel = (StringUtils.isNotBlank(order.getDealerTelephone()) ? DES.encryptIt(order.getDealerTelephone()) : "");
				omsOrderBean.setShopTel(shopTel);
				omsOrderBean.setShopProvince(order.getDealerProvince());
				omsOrderBean.setShopCity(order.getDealerCity());
				omsOrderBean.setShopZone(order.getDealerDistrict());
				omsOrderBean.setShopAddress(order.getDealerAddress());
				omsOrderBean.setGoodsAmount(order.getActuallyPaid());
				// storeFlag is 1 whenever a dealer code is present, and 0 for null or empty.
				if(StringUtils.isNotEmpty(order.getDealerCode())) {
					omsOrderBean.setStoreFlag(Byte.valueOf("1"));
				}else {
					omsOrderBean.setStoreFlag(Byte.valueOf("0"));
				}
				//CA类型
				if(order.isCaType()) {
					omsOrderBean.setCaType(Byte.valueOf("1"));
				}else {
					omsOrderBean.setCaType(Byte.valueOf("0"));
				}
				// A missing platform quantity is stored as 0 rather than left null.
				if(order.getPlatformQty() != null) {
					omsOrderBean.setPlatformQty(order.getPlatformQty().intValue());
				}else {
					omsOrderBean.setPlatformQty(0);
				}
				omsOrderBean.setAllotStatus(Byte.valueOf("0"));
				omsOrderBean.setIsDeliveryToStore(Byte.valueOf("1"));
				omsOrderBean.setVerificationCode("");
				omsOrderBean.setCreateName("OMS");
				omsOrderBean.setCreateTime(new Date());
				omsOrderBean.setLastUpdateName("OMS");
				omsOrderBean.setLastUpdateTime(new Date());
				omsOrderBeanList.add(omsOrderBean);
				
				// Insert only when no header exists; the one-element list just fits the batch
				// insert.
				if(omsOrder == null && omsOrderBeanList != null && omsOrderBeanList.size() > 0) {
		        	//插入oms订单表
		        	omsOrderBeanSynMapper.insertOmsOrderBatch(omsOrderBeanList);		        	
		        }
				// An existing header flagged out of stock (created by batchSaveOrderOut) is
				// overwritten with this order's full data and its flag cleared. An existing header
				// with any other flag is left untouched, and the new bean is dropped.
				if(omsOrder != null && omsOrder.getIsOutStock() == 1) {
					omsOrderBean.setIsOutStock((byte)0);
					//更新oms订单表
					omsOrderBeanSynMapper.updateByOmsOrderSn(omsOrderBean);
				}
				
				List<DeliveryOrderBean> deliveryOrderBeanList = new ArrayList<DeliveryOrderBean>();
				//配送单
				DeliveryOrderBean deliveryOrder = deliveryOrderBeanSynMapper.selectDeliveryOrderByOrderNo(order.getOrderNo());
				if(deliveryOrder == null) {
					DeliveryOrderBean deliveryOrderBean = new DeliveryOrderBean();
					deliveryOrderBean.setOrderNo(order.getOrderNo());
					deliveryOrderBean.setOmsOrderSn(order.getFromNo());
					deliveryOrderBean.setWarehouseCode(order.getWarehouseCode());
					deliveryOrderBean.setOrderAmount(order.getOrderAmount());
					deliveryOrderBean.setActuallyPaid(order.getActuallyPaid());
					deliveryOrderBean.setCreateName("OMS");
					deliveryOrderBean.setCreateTime(new Date());
					deliveryOrderBean.setLastUpdateName("OMS");
					deliveryOrderBean.setLastUpdateTime(new Date());					
					// The product value is split on '#': part 1 is brandName, part 2 is the part
					// type, and part 0 becomes the goods name below. With the value "X#Y#service",
					// partType is service. A value with fewer than three parts throws
					// ArrayIndexOutOfBoundsException, which is caught below.
					String brandName = map.get(order.getLines().get(0).getMfgrCode()).split("#")[1];
					String partType = map.get(order.getLines().get(0).getMfgrCode()).split("#")[2];
					// Only the first line decides for the whole delivery order: a service product
					// gives type 1 and status 1, anything else gives type 0 and status 0.
					if("service".equals(partType)) {
						deliveryOrderBean.setType(Byte.valueOf("1"));
						deliveryOrderBean.setOrderStatus(1);
					}else {
						deliveryOrderBean.setType(Byte.valueOf("0"));
						deliveryOrderBean.setOrderStatus(0);
					}
					deliveryOrderBean.setDeliveryDate(null);
					deliveryOrderBean.setDeliveryExpress("");
					deliveryOrderBean.setDeliveryExpressNo("");
					deliveryOrderBeanList.add(deliveryOrderBean);
				
					if(deliveryOrderBeanList != null && deliveryOrderBeanList.size() > 0) {
						//插入配送单
						deliveryOrderBeanSynMapper.insertDeliveryOrderBatch(deliveryOrderBeanList);					
					}
					// Each line becomes one goods row carrying the order's warehouse code and both
					// order numbers.
					List<OmsOrderGoodsBean> omsOrderGoodsBeanList = new ArrayList<OmsOrderGoodsBean>();
					List<OrderGoods> goodsList = order.getLines();
					for (OrderGoods orderGoods : goodsList) {
						OmsOrderGoodsBean omsOrderGoodsBean = new OmsOrderGoodsBean();
						omsOrderGoodsBean.setDepotCode(order.getWarehouseCode());
						omsOrderGoodsBean.setOmsOrderSn(order.getFromNo());
						omsOrderGoodsBean.setOrderNo(order.getOrderNo());
						omsOrderGoodsBean.setCustomCode(orderGoods.getMfgrCode());
						omsOrderGoodsBean.setGoodsName(map.get(orderGoods.getMfgrCode()).split("#")[0]);
						omsOrderGoodsBean.setCai(orderGoods.getCai());
						String quantity = orderGoods.getQuantity();
						if(StringUtils.isNotEmpty(quantity)) {
							// Same truncation as the header quantity: "1.5" gives 1, and an empty
							// quantity leaves goodsNumber unset.
							int num = new Double(quantity).intValue();
							omsOrderGoodsBean.setGoodsNumber(Short.valueOf(String.valueOf(num)));
						}
						omsOrderGoodsBean.setGoodsPrice(orderGoods.getUnitPrice());
						omsOrderGoodsBean.setMarketPrice(orderGoods.getAmount());
						omsOrderGoodsBean.setTransactionPrice(orderGoods.getPayAmount());
						omsOrderGoodsBean.setDisPrice(orderGoods.getDisAmount());
						omsOrderGoodsBean.setExtensionCode(orderGoods.getIsGift());
						omsOrderGoodsBean.setAttributes(orderGoods.getDiscount());
						omsOrderGoodsBeanList.add(omsOrderGoodsBean);
					}
					if(omsOrderGoodsBeanList != null && omsOrderGoodsBeanList.size() > 0) {
						//插入配送单商品
						omsOrderGoodsBeanSynMapper.insertOmsOrderGoodsBatch(omsOrderGoodsBeanList);					
					}	
				}
							
			}
    		// Reached once every order is handled; orders whose header or delivery order already
    		// existed still count as success.
    		result.setResult(true);
			result.setExceptionMsg("");
			return result;
    	}catch (Exception e) {
    		//添加异常
    		actionLogService.insertLog("OMS_USER", "OMS", "下发订单", "下发订单失败", "1", "",  (param + "******" + e.getMessage()), "0", "0", "2");
        	// The raw input and message were logged through actionLogService just above; if that
        	// insertLog call throws, the exception leaves this method. Callers see only the
        	// generic format-or-database message.
        	log.info("******OmsOrderOuterServiceImpl->error:" + e.getMessage());
			result.setResult(false);
			result.setExceptionMsg("数据格式或数据库异常");
			return result;
		}
    }
    
    
    /* (non-Javadoc)
     * @see com.telrivia.qw.store.biz.service.OmsOrderOuterService#batchSaveOrderJd(java.lang.String)
     */
    @Override
    public OrderResult batchSaveOrderJd(String param) {
    	// Same two-phase shape as batchSaveOrder, but an order whose dealer store is unknown is
    	// logged and skipped instead of failing the batch, and money fields are filled with zeros.
    	OrderResult result = new OrderResult();
    	try {
    		List<OrderJd> orderList = JsonUtil.toList(param, OrderJd.class);
    		SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    		if(orderList == null || orderList.size() <= 0) {
    			result.setResult(false);
    			result.setExceptionMsg("参数为空");
    			return result;
    		}

    		// Every order must have at least one goods entry before anything is written; one empty
    		// order rejects the batch.
    		for (OrderJd order : orderList) {
    			if(order.getGoods() == null || order.getGoods().size() <= 0) {
        			result.setResult(false);
        			result.setExceptionMsg("商品参数为空");
        			return result;
        		}
    		}
    		// The map is fetched without input and not checked per code; a service name missing
    		// from it keeps its raw value further down.
    		Map<String, String> map = productSellerGoodsService.getProductInfoJd();
    		String mobile = "";
        	String shopMobile = "";
        	String shopTel = "";
    		for (OrderJd order : orderList) {
    			// A missing store logs the dealer id and moves on; the method still returns true,
    			// so callers learn of skipped orders only from the action log.
    			StoreBean storeBean = storeBeanSynMapper.selectByStoreCode(order.getDealerId());
    			if(storeBean == null) {
    				//添加异常
            		actionLogService.insertLog("OMS_USER", "OMS", "下发JD订单", "下发JD订单失败", "1", "",  (("******门店不存在:" + order.getDealerId())), "0", "0", "2");
            		continue;
    			}
    			List<OmsOrderBean> omsOrderBeanList = new ArrayList<OmsOrderBean>();
        		OmsOrderBean omsOrder = omsOrderBeanSynMapper.selectOmsOrderByOmsOrderSn(order.getOrderId());
        		OmsOrderBean omsOrderBean = new OmsOrderBean();
        		// Origin, order type, channel, store name and store number are fixed literals for
        		// every JD order.
        		omsOrderBean.setOrderFrom("OMS");
        		omsOrderBean.setOrderType("销售");
				omsOrderBean.setOmsOrderSn(order.getOrderId());
				omsOrderBean.setChannelCode("JD");
				String crTime = order.getOrderDate();
				if (StringUtils.isNotEmpty(crTime)) {
					omsOrderBean.setAddTime(sdf.parse(crTime));
				}
				// addTime and clearTime both come from orderDate.
				String paTime = order.getOrderDate();
				if (StringUtils.isNotEmpty(paTime)) {
					omsOrderBean.setClearTime(sdf.parse(paTime));
				}
				omsOrderBean.setStoreName("示例门店");
				omsOrderBean.setStoreNo("JD003");
				omsOrderBean.setUserId(order.getConsName());	
				omsOrderBean.setUserName(order.getConsName());
				omsOrderBean.setConsignee(order.getConsName());
				mobile = (StringUtils.isNotBlank(order.getConsMobile()) ? DES.encryptIt(order.getConsMobile()) : "");
				omsOrderBean.setMobile(mobile);
				omsOrderBean.setSellerRemark("");
				omsOrderBean.setPostscript("");
				omsOrderBean.setShopRemark("");
				omsOrderBean.setIsInvoice(Byte.valueOf("0"));
				
				// Region codes come from the store row, while region names come from the order
				// itself.
				omsOrderBean.setProvinceCode(storeBean.getProvince());
				omsOrderBean.setCityCode(storeBean.getCity());
				omsOrderBean.setZoneCode(storeBean.getDistrict());
				omsOrderBean.setProvince(order.getProvinceName());
				omsOrderBean.setCity(order.getCityName());
				omsOrderBean.setZone(order.getCountyName());
				omsOrderBean.setAddress(order.getConsAddress());
				omsOrderBean.setInvoiceDetail("");
				omsOrderBean.setShopCode(storeBean.getStoreCode());
				omsOrderBean.setShopName(storeBean.getStoreName());
				omsOrderBean.setShopContacts(storeBean.getPerson());
				// Store phone fields are copied as read from the store row, without the
				// DES.encryptIt step applied to the consumer mobile above.
				omsOrderBean.setShopMobile(storeBean.getMobile());
				omsOrderBean.setShopTel(storeBean.getPhone());
				omsOrderBean.setShopProvince(storeBean.getProvinceName());
				omsOrderBean.setShopCity(storeBean.getCityName());
				omsOrderBean.setShopZone(storeBean.getDistrictName());
				omsOrderBean.setShopAddress(storeBean.getAddress());
				omsOrderBean.setGoodsAmount(new BigDecimal(0));
				omsOrderBean.setStoreFlag(Byte.valueOf("1"));

				//CA类型
				omsOrderBean.setCaType(Byte.valueOf("1"));
			
				if(order.isDeliveryToStore()) {
					omsOrderBean.setIsDeliveryToStore(Byte.valueOf("1"));
				}else {
					omsOrderBean.setIsDeliveryToStore(Byte.valueOf("0"));
				}
				//验证码
				omsOrderBean.setVerificationCode(order.getVerCodeList());
				//求每个商品的platform_qty总数。
				int platformQty = 0;
				int qty = 0;
				// platformQty sums serviceNum and qty sums goodCount: two goods with serviceNum 1
				// and 2 and goodCount 3 and 4 give 3 and 7. Integer.parseInt rejects decimal text
				// such as "2.0", and null, unlike the Double parse used for goods rows; the
				// exception fails the batch.
				List<OrderGoodsJd> goods = order.getGoods();
				for (OrderGoodsJd goodsJd : goods) {
					platformQty = platformQty + Integer.parseInt(goodsJd.getServiceNum());
					qty = qty + Integer.parseInt(goodsJd.getGoodCount());
				}
				
				omsOrderBean.setPlatformQty(platformQty);
				// A total above 32767 makes Short.valueOf throw.
				omsOrderBean.setQty(Short.valueOf(String.valueOf(qty)));
				
				omsOrderBean.setAllotStatus(Byte.valueOf("0"));
				omsOrderBean.setCreateName("OMS");
				omsOrderBean.setCreateTime(new Date());
				omsOrderBean.setLastUpdateName("OMS");
				omsOrderBean.setLastUpdateTime(new Date());
				omsOrderBeanList.add(omsOrderBean);

				if(omsOrder == null && omsOrderBeanList != null && omsOrderBeanList.size() > 0) {
		        	//插入oms订单表
		        	omsOrderBeanSynMapper.insertOmsOrderBatch(omsOrderBeanList);		        	
		        }
				// Same insert-or-overwrite rule as batchSaveOrder; an existing header without the
				// out-of-stock flag stays as it is.
				if(omsOrder != null && omsOrder.getIsOutStock() == 1) {
					omsOrderBean.setIsOutStock((byte)0);
					//更新oms订单表
					omsOrderBeanSynMapper.updateByOmsOrderSn(omsOrderBean);
				}
				//配送单
				List<DeliveryOrderBean> deliveryOrderBeanList = new ArrayList<DeliveryOrderBean>();
				//配送单
				DeliveryOrderBean deliveryOrder = deliveryOrderBeanSynMapper.selectDeliveryOrderByOrderNo(order.getOrderId());
				if(deliveryOrder == null) {
					DeliveryOrderBean deliveryOrderBean = new DeliveryOrderBean();
					deliveryOrderBean.setOrderNo(order.getOrderId());
					deliveryOrderBean.setOmsOrderSn(order.getOrderId());
					deliveryOrderBean.setWarehouseCode("");
					deliveryOrderBean.setOrderAmount(new BigDecimal(0));
					deliveryOrderBean.setActuallyPaid(new BigDecimal(0));
					deliveryOrderBean.setCreateName("OMS");
					deliveryOrderBean.setCreateTime(new Date());
					deliveryOrderBean.setLastUpdateName("OMS");
					deliveryOrderBean.setLastUpdateTime(new Date());
					
					if(StringUtils.isNotEmpty(order.getDeliveryDate())) {
						deliveryOrderBean.setDeliveryDate(sdf.parse(order.getDeliveryDate()));
					}
					deliveryOrderBean.setDeliveryExpress(order.getDeliveryExpress());
					deliveryOrderBean.setDeliveryExpressNo(order.getDeliveryExpressNo());
					deliveryOrderBean.setType(Byte.valueOf("0"));
				// Delivery to store gives status 0, otherwise 1; the type is always 0 on this
				// path.
				if(order.isDeliveryToStore()) {
					deliveryOrderBean.setOrderStatus(0);
				}else {
					deliveryOrderBean.setOrderStatus(1);
				}
					deliveryOrderBeanList.add(deliveryOrderBean);
			
			if(deliveryOrderBeanList != null && deliveryOrderBeanList.size() > 0) {
				//插入配送单
				deliveryOrderBeanSynMapper.insertDeliveryOrderBatch(deliveryOrderBeanList);					
			}
			List<OmsOrderGoodsBean> omsOrderGoodsBeanList = new ArrayList<OmsOrderGoodsBean>();
			List<OrderGoodsJd> goodsList = order.getGoods();
				for (OrderGoodsJd orderGoods : goodsList) {
					// The service name is looked up in the JD product map. When it is found, part
					// 0 of its '#'-separated value becomes the custom code ("P100#rest" gives
					// P100); otherwise the service name itself is stored as the code.
					String productInfo = map.get(orderGoods.getServiceName());
					String productSysCode = orderGoods.getServiceName();
					if(StringUtils.isNotEmpty(productInfo)) {
						productSysCode = map.get(orderGoods.getServiceName()).split("#")[0];
					}
					OmsOrderGoodsBean omsOrderGoodsBean = new OmsOrderGoodsBean();
					omsOrderGoodsBean.setDepotCode("");
					omsOrderGoodsBean.setOmsOrderSn(order.getOrderId());
					omsOrderGoodsBean.setOrderNo(order.getOrderId());
					omsOrderGoodsBean.setCustomCode(productSysCode);
					omsOrderGoodsBean.setGoodsName(orderGoods.getGoodName());
					omsOrderGoodsBean.setCai("");
					String quantity = orderGoods.getGoodCount();
					if(StringUtils.isNotEmpty(quantity)) {
						int num = new Double(quantity).intValue();
						omsOrderGoodsBean.setGoodsNumber(Short.valueOf(String.valueOf(num)));
					}
					omsOrderGoodsBean.setGoodsPrice(new BigDecimal(0));
					omsOrderGoodsBean.setMarketPrice(new BigDecimal(0));
					omsOrderGoodsBean.setTransactionPrice(new BigDecimal(0));
					omsOrderGoodsBean.setDisPrice(new BigDecimal(0));
					omsOrderGoodsBean.setExtensionCode("");
					omsOrderGoodsBean.setAttributes("");
					omsOrderGoodsBeanList.add(omsOrderGoodsBean);
			}
			if(omsOrderGoodsBeanList != null && omsOrderGoodsBeanList.size() > 0) {
				//插入配送单商品
				omsOrderGoodsBeanSynMapper.insertOmsOrderGoodsBatch(omsOrderGoodsBeanList);					
			}	
		}		
	}
	// Skipped orders do not change the outcome.
	result.setResult(true);
	result.setExceptionMsg("");
	return result;
}catch (Exception e) {
	//添加异常
	actionLogService.insertLog("OMS_USER", "OMS", "下发订单", "下发订单失败", "1", "",  (param + "******" + e.getMessage()), "0", "0", "2");
	log.info("******OmsOrderOuterServiceImpl->error:" + e.getMessage());
	result.setResult(false);
	result.setExceptionMsg("数据格式或数据库异常");
	return result;
}
}
    
    /* (non-Javadoc)
     * @see com.telrivia.qw.store.biz.service.OmsOrderOuterService#batchSaveOrderOut(java.lang.String)
     */
    @Override
    public OrderResult batchSaveOrderOut(String param) {
    	// Creates out-of-stock headers only, with no delivery orders or goods lines; a later full
    	// order with the same number overwrites the header.
    	OrderResult result = new OrderResult();
    	try {
    		// If toList returns null, the for-each throws NullPointerException, which the catch
    		// turns into a failure result.
    		List<OrderOut> orderList = JsonUtil.toList(param, OrderOut.class);
    		String mobile = "";
    		for (OrderOut order : orderList) {
    			// All nine fields must be non-empty. An order missing any of them is skipped after
    			// the whole input is logged, and the remaining orders are still processed.
    			if(StringUtils.isEmpty(order.getShopCode()) || StringUtils.isEmpty(order.getOrderId()) || StringUtils.isEmpty(order.getMobile())
    					|| StringUtils.isEmpty(order.getProvinceCode()) || StringUtils.isEmpty(order.getCityCode()) || StringUtils.isEmpty(order.getDistCode())
    					|| StringUtils.isEmpty(order.getProvinceName()) || StringUtils.isEmpty(order.getCityName()) || StringUtils.isEmpty(order.getDistName())) {
					//添加异常
            		actionLogService.insertLog("OMS_USER", "OMS", "下发缺货订单", "下发缺货订单失败", "1", "",  param, "0", "0", "2");
            		continue;
				}
    			
    			List<OmsOrderBean> omsOrderBeanList = new ArrayList<OmsOrderBean>();
        		OmsOrderBean omsOrder = omsOrderBeanSynMapper.selectOmsOrderByOmsOrderSn(order.getOrderId());
        		// An existing header of any kind is left alone, so resending this order, or
        		// sending it after the full order, changes nothing.
        		if(omsOrder == null) {
        			OmsOrderBean omsOrderBean = new OmsOrderBean();
        			omsOrderBean.setOmsOrderSn(order.getOrderId());
        			omsOrderBean.setStoreNo(order.getShopCode());
        			omsOrderBean.setUserName(order.getCustName());
        			mobile = (StringUtils.isNotBlank(order.getMobile()) ? DES.encryptIt(order.getMobile()) : "");
        			omsOrderBean.setMobile(mobile);
        			omsOrderBean.setProvinceCode(order.getProvinceCode());
        			omsOrderBean.setCityCode(order.getCityCode());
        			omsOrderBean.setZoneCode(order.getDistCode());
        			omsOrderBean.setProvince(order.getProvinceName());
        			omsOrderBean.setCity(order.getCityName());
        			omsOrderBean.setZone(order.getDistName());
        			omsOrderBean.setStoreFlag(Byte.valueOf("0"));
        			omsOrderBean.setAllotStatus(Byte.valueOf("0"));
        			omsOrderBean.setCaType((byte)0);
        			omsOrderBean.setQty(Short.valueOf("0"));
        			// Flag 1 is what batchSaveOrder and batchSaveOrderJd check before overwriting
        			// this row.
        			omsOrderBean.setIsOutStock((byte)1);
        			// OMS-OUT as creator sets these rows apart from the OMS rows written by the
        			// other two methods.
        			omsOrderBean.setCreateName("OMS-OUT");
					omsOrderBean.setCreateTime(new Date());
					omsOrderBean.setLastUpdateName("OMS-OUT");
					omsOrderBean.setLastUpdateTime(new Date());
					omsOrderBeanList.add(omsOrderBean);
					
					// Uses insertOmsOrderBatchOut, a separate statement from the full-order
					// insert.
					if(omsOrderBeanList != null && omsOrderBeanList.size() > 0) {
			        	//插入oms订单表
			        	omsOrderBeanSynMapper.insertOmsOrderBatchOut(omsOrderBeanList);		        	
			        }					
        		}
    		}		
    		// Skipped orders still yield true.
    		result.setResult(true);
			result.setExceptionMsg("");
			return result;
    	}catch (Exception e) {
    		//添加异常
    		actionLogService.insertLog("OMS_USER", "OMS", "下发缺货订单", "下发缺货订单失败", "1", "",  (param + "******" + e.getMessage()), "0", "0", "2");
        	// Same failure handling as the other two methods: the input is logged above and the
        	// generic message is returned.
        	log.info("******OmsOrderOuterServiceImpl->error:" + e.getMessage());
			result.setResult(false);
			result.setExceptionMsg("数据格式或数据库异常");
			return result;
		}
    }
}
