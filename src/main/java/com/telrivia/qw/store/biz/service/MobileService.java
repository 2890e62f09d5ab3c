/*
 * Declares a broad set of reads and writes over service orders, OMS orders, delivery orders, store
 * close records and stores, with inputs given as beans, single key strings, lists or params maps.
 * Writes report either an int (updateSnAndInCode, updateOrderStatus) or a boolean
 * (updatePlateNumber, modifyOrderStatus), so callers must check each result type on its own terms.
 * No method here declares a checked exception.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.DeliveryOrderBean;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.OmsOrderGoodsBean;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.StoreCloseBean;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.pojo.common.IndexCnt;
import com.telrivia.qw.store.pojo.common.OmsOrder;
import com.telrivia.qw.store.pojo.result.ResultMobileServiceOrder;
import com.telrivia.qw.store.pojo.result.ResultOmsOrder;
import com.telrivia.qw.store.pojo.result.ResultServiceOrder;

import java.util.List;
import java.util.Map;

public interface MobileService {

	int selectCountByStatus(ResultServiceOrder resultServiceOrder);

	List<ResultMobileServiceOrder> selectForServiceOrderForParams(
			ResultServiceOrder resultServiceOrder);

	boolean updateServiceOrder(ResultServiceOrder resultServiceOrder);

	boolean updateServiceOrderInstallInfo(ResultServiceOrder resultServiceOrder);

	boolean receiveServiceOrder(ResultServiceOrder resultServiceOrder);

	boolean cancelServiceOrder(ResultServiceOrder resultServiceOrder);

	boolean agreeServiceOrder(ResultServiceOrder resultServiceOrder);

	boolean generateSettleInfo(List<ResultServiceOrder> orderList);

	/**
	 * No-argument overload of generateSettleInfo; unlike the list form it receives no orders from
	 * the caller.
	 */
	boolean generateSettleInfo();

	List<ResultMobileServiceOrder> selectForServiceOrderByInstallCode(
			ResultServiceOrder resultServiceOrder);

	int selectCountByDocDate();

	boolean updateOmsOrder(ResultOmsOrder resultOmsOrder);

	/**
	 * 配送到家: puts the delivery-home store given in resultOmsOrder on the order, logged under user.
	 */
	boolean deliveryHome(ResultOmsOrder resultOmsOrder, String user);

	int selectCntByOmsOrderSn(String omsOrderSn);

	int selectCntByServiceOrderSn(String sn);

	List<OmsOrderGoodsBean> selectByOmsOrderGoods(OmsOrderGoodsBean omsOrderGoodsBean);

	List<OmsOrder> selectSeatchDateTime(String status);

	String selectBySnForMobile(String omsOrderSn);

	String selectMobileByOmsOrderSn(String omsOrderSn);

	/**
	 * Returns an int, not a boolean; updateSnAndInCodeNoStatus below takes the same
	 * ServiceOrderBean and also returns an int.
	 */
	int updateSnAndInCode(ServiceOrderBean serviceOrderBean);

	int updateSnAndInCodeNoStatus(ServiceOrderBean serviceOrderBean);

	boolean updatePlateNumber(ServiceOrderBean serviceOrderBean);

	String selectByForStatus(String status);

	String selectSnByShopCode(String storeCode);

	List<StoreCloseBean> selectShopCodeByDate(String docDate);

	/**
	 * The only paged query in this interface: a Pages wrapper built from a ServiceOrderBean
	 * filter.
	 */
	Pages<ServiceOrderBean> selectSnAndAmount(ServiceOrderBean serviceOrderBean);

	String selectShopCByQuantity(String storeCode);

	/**
	 * Filter values travel in an untyped String-to-Object map, so the compiler does not check
	 * which keys a caller supplies.
	 */
	List<ServiceOrderBean> selectByInstallLike(Map<String, Object> params);

	OmsOrder selectAllByOmsOrderSn(String omsOrderSn);

	/**
	 * Both arguments are plain Strings, so swapping them still compiles without warning.
	 */
	List<ServiceOrderBean> selectYearAndMonth(String storeCode, String storeCode2);

	/**
	 * Answers with a raw Map of Object values rather than a bean.
	 */
	Map<String, Object> selectByAppendDate(String status);

	String selectByQuantity(String docDate);

	List<StoreCloseBean> selectStoreCloseDate(String status, String docDate);

	int selectStoreCloseByDate(ServiceOrderBean serviceOrderBean);

	String selectStoreCodeBySn(String plateNumber);

	String selectDateAndShopCode(ServiceOrderBean serviceOrderBean);

	int updateOrderStatus(DeliveryOrderBean deliveryOrderBean);

	List<DeliveryOrderBean> selectOrderNoByOmsOrderSn(
			DeliveryOrderBean deliveryOrderBean);

	int updateShipStatus(DeliveryOrderBean deliveryOrderBean);

	OmsOrderBean selectMobileByOmsOrder(String omsOrderSn);

	/**
	 * Delivery order lists can be reached from several inputs: a DeliveryOrderBean filter, an
	 * OmsOrderGoodsBean, an orderNo, an omsOrderSn or a params map.
	 */
	List<DeliveryOrderBean> selectByOmsOrderGoodsList(
			OmsOrderGoodsBean omsOrderGoodsBean);

	List<DeliveryOrderBean> selectDelivery(String orderNo);

	List<DeliveryOrderBean> selectOmsOrderGoods(String omsOrderSn);

	/**
	 * Another untyped params map; key names are not checked at compile time.
	 */
	List<DeliveryOrderBean> selectOmsOrderGoodsMap(Map<String, Object> params);

	/**
	 * Same OmsOrderGoodsBean input as selectByOmsOrderGoodsList, but returns OmsOrderBean rows
	 * instead of DeliveryOrderBean rows.
	 */
	List<OmsOrderBean> selectByOmsOrderGoodsListT(
			OmsOrderGoodsBean omsOrderGoodsBean);

	int updateshipStatusByOmsOrder(DeliveryOrderBean deliveryOrderBean);

	int updatewmsStatusByOmsOrder(DeliveryOrderBean deliveryOrderBean);

	int updateWmsStatus(DeliveryOrderBean deliveryOrderBean);

	String selectByForDate(String orderSn);

	/**
	 * Single-status and list-of-status forms come in pairs: selectYearAndMonth with this one,
	 * selectByQuantity with selectByQuantityByList, selectStoreCloseDate with
	 * selectStoreCloseDateByList.
	 */
	List<ServiceOrderBean> selectYearAndMonthByList(String installationCode,
			List<String> status);

	String selectByQuantityByList(List<String> docDate);

	List<StoreCloseBean> selectStoreCloseDateByList(List<String> status,
			String docDate);

	/**
	 * This and selectOrderNoByOmsOrderSnC share the same omsOrderSn input and int result,
	 * differing only in name suffix.
	 */
	int selectOrderNoByOmsOrderSnNN(String omsOrderSn);

	int selectOrderNoByOmsOrderSnC(String omsOrderSn);

	/**
	 * Builds one IndexCnt from a params map.
	 */
	IndexCnt getIndexCnt(Map<String,Object> params);

	boolean updateExpressNoBySn(Map<String, Object> paramsMap);

	boolean modifyOrderStatus(String omsOrderSn);

	boolean modifyServiceCancelStatus(String serviceOrderSn);

	boolean updateOrderStatusByDeliveryOrderBean(
			DeliveryOrderBean deliveryOrderBean);

	ServiceOrderBean selectOmsOrderSnBySn(String sn);

	/**
	 * Filters come in a params map; the result is a list of ServiceOrderBean.
	 */
	List<ServiceOrderBean> selectServiceOrderByShopCodeAndInstallationTime(Map<String, Object> params);

	/**
	 * Takes a whole list of ServiceOrderBean in one call and returns one boolean for the batch.
	 */
	boolean updateBatchServiceOrder(List<ServiceOrderBean> serviceOrderList);

	List<DeliveryOrderBean> selectDeliverysOrderByOmsOrderSn(String omsOrderSn);

	/**
	 * Takes a carNumber string and returns an OmsOrderBean; OmsOrderBeanService declares a method
	 * of the same name and shape.
	 */
	OmsOrderBean selectPlateNumber(String carNumber);

	StoreBean selectByStoreCode(String storeCode);

	boolean modifyOrderRefundStatus(String omsOrderSn);

	boolean modifyServicRefundStatus(String serviceOrderSn);

}
