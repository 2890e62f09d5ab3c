/*
 * Declares searches and updates over OMS orders: list, single and paged reads driven by a
 * ParaSearchOmsOrder, paged reads driven by an OmsOrderBean plus a params map, single-key lookups,
 * and boolean updates for one bean or a list. Besides these it offers a receipt call returning a
 * Map and TAP-side service order calls.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.pojo.para.ParaSearchOmsOrder;
import com.telrivia.qw.store.pojo.result.ResultOmsOrder;

import java.util.List;
import java.util.Map;

public interface OmsOrderBeanService {

	/**
	 * These three share one ParaSearchOmsOrder input and differ only in returning a list, one
	 * ResultOmsOrder or a Pages wrapper; all may throw Exception.
	 */
	List<ResultOmsOrder> getOmsOrderListByPara(ParaSearchOmsOrder paraSearchOmsOrder) throws Exception;

	ResultOmsOrder getOmsOrderBeanByPara(ParaSearchOmsOrder paraSearchOmsOrder) throws Exception;

	Pages<ResultOmsOrder> getOmsOrderByPara(ParaSearchOmsOrder paraSearchOmsOrder) throws Exception;

	boolean updateByPrimaryKeySelective(OmsOrderBean omsOrderBean);

	boolean updateBatchOmsOrderStatus(List<OmsOrderBean> omsOrderList);

	/**
	 * Declares Exception, unlike the other write-style methods in this interface.
	 */
	boolean sendMsgDouble(String omsOrderSn,String mobile) throws Exception;

	Pages<OmsOrderBean> selectSeatchList(OmsOrderBean omsOrderBean,
			Map<String, Object> params);

	Pages<OmsOrderBean> selectAllByOmsOrder(OmsOrderBean omsOrderBean,
			Map<String, Object> params);

	OmsOrderBean selectOmsOrderByOmsOrderSn(String omsOrderSn);

	String selectshopCodeBySn(String omsSn);

	boolean updateOrderStatusByOmsOrderSn(OmsOrderBean omsOrderBean);

	/**
	 * Takes the same kind of params map as the paged queries but returns an int.
	 */
	int selectAllByOmsOrderCount(Map<String, Object> params);

	int selectCntByOmsOrderSn(String omsOrderSn);

	List<OmsOrderBean> selectAllByOmsOrderAndMap(Map<String, Object> params);

	Pages<OmsOrderBean> selectInstallList(OmsOrderBean omsOrderBean, Map<String, Object> params);

	OmsOrderBean selectPlateNumber(String plateNumber);

	/**
	 * Takes a ServiceOrderBean although the interface is otherwise built around OmsOrderBean.
	 */
	boolean updatePlateNumber(ServiceOrderBean serviceOrderBean);

	/**
	 * 签收: the delivery order orderNo of order omsOrderSn is received by the dealer; answers isOk/msg.
	 */
	Map<String, Object> toReceipt(String omsOrderSn, String orderNo, String user);

	/**
	 * 预约平台(TAP)服务单列表, paged like selectSeatchList.
	 */
	Pages<ServiceOrderBean> selectSeatchListTap(OmsOrderBean omsOrderBean, Map<String, Object> params);

	/**
	 * 预约平台(TAP)服务单验收: the service order is completed.
	 */
	boolean installationServiceOrder(String omsOrderSn);

}
