/*
 * MyBatis mapper for service orders beyond the generated CRUD mapper, bound by this interface's
 * name plus each method name, so its selectByExample is a separate statement from the one in
 * ServiceOrderBeanMapper. Callers pass a ServiceOrderBean, a lone string key, a filter Map read by
 * key name, or a List for batch updates; reads are tagged @ReadOnly, writes @Writer, and write
 * results are affected-row counts.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderBeanExample;

import java.util.List;
import com.telrivia.qw.store.Writer;
import java.util.Map;

public interface ServiceOrderBeanSynMapper {
	
	@ReadOnly
	public List<ServiceOrderBean> selectByExample(ServiceOrderBeanExample example);
	
	public int updateByServiceOrderBean(ServiceOrderBean serviceOrderBean);

	@Writer
	int updateSnAndInCode(ServiceOrderBean serviceOrderBean);

	@Writer
	int updateSnAndInCodeNoStatus(ServiceOrderBean serviceOrderBean);

	@Writer
	int updatePlateNumber(ServiceOrderBean serviceOrderBean);

	/**
	 * String result: null when no order matches the sn, and MyBatis throws if more than one row
	 * comes back.
	 */
	@ReadOnly
	String selectByForStatus(String sn);

	@ReadOnly
    long countByExampleSn(ServiceOrderBeanExample example);

	@ReadOnly
    List<ServiceOrderBean> selectByExampleQuerySn(ServiceOrderBeanExample example);

	/**
	 * The statement reads the filter map's entries as named parameters; a key left out of the map
	 * reads as null.
	 */
	@ReadOnly
	List<ServiceOrderBean> selectByInstallLike(Map<String, Object> filterParamMap);

	/**
	 * Keys are typed Object here, but the statement still looks them up by name, so only string
	 * keys equal to those names reach it.
	 */
	@ReadOnly
	List<ServiceOrderBean> selectYearAndMonth(Map<Object, Object> filterParamMap);

	/**
	 * One row comes back as a map from column name to value, or null when the customer has no row.
	 */
	@ReadOnly
	Map<String,Object> selectByAppendDate(String customerId);

	@ReadOnly
	String selectStoreCodeBySn(String serviceOrderSn);

	@ReadOnly
	String selectDateAndShopCode(ServiceOrderBean serviceOrderBean);

	@ReadOnly
	String selectByForDate(String shopCode);

	/**
	 * Primitive int return: if the statement yields null, MyBatis throws a binding error instead
	 * of returning 0.
	 */
	@ReadOnly
	int selectsnOrderByShopCode(ServiceOrderBean effect); 

	@ReadOnly
	ServiceOrderBean selectDoubleSendDealer(String sn);

	@ReadOnly
	List<ServiceOrderBean> selectFinishTimeByOrderStatus(String ws_cs_sn);

	@ReadOnly
	List<ServiceOrderBean>  selectFinishTimeByOrderStatusCurrentMonth(String serviceOrderSn);

	@ReadOnly
	List<ServiceOrderBean> selectAllServiceOrderByOrderStatusCurrentMonth(Map<String, Object> filterParamMap);

	@ReadOnly
	List<ServiceOrderBean> selectFinishTimeByOrderStatusJd(Map<String, Object> filterParamMap);

	@ReadOnly
	int selectCntByInstallCode(String sn);

	@ReadOnly
	String selectInstallCodeByOmsOrderSn(String omsOrderSn);

	@Writer
	int updateAllotStatusByOmsOrderSn(Map<String, Object> params);

	@Writer
	int updateAllotStatusByOmsOrderSnPart(Map<String, Object> params);

	@Writer
	int updateAllotStatusByOmsOrderSnJd(Map<String, Object> params);

	@Writer
	int updateAllotStatusByOmsOrderSnMar(Map<String, Object> params);

	@ReadOnly
	String selectOrderNoByAllotStatus(String omsOrderSn);

	@ReadOnly
	List<ServiceOrderBean> selectYearAndMonthByList(Map<Object, Object> filterParamMap);

	@ReadOnly
	String selectWmsStatusByOmsOrder(String omsOrderSn);

	@ReadOnly
	String selectWsmStatusByOmsorder(String omsOrderSn);

	@Writer
	int updateServiceOrderStatus(ServiceOrderBean bean);

	@ReadOnly
	ServiceOrderBean selectOmsOrderSnBySn(String sn);

	@ReadOnly
	List<ServiceOrderBean> selectOmsOrderSnByInstallStatus();

	@ReadOnly
	List<ServiceOrderBean> selectServiceOrderByShopCodeAndInstallationTime(Map<String, Object> filterParamMap);

	/**
	 * The List is exposed to the statement as list; the int is whatever row count the driver
	 * reports for the whole statement.
	 */
	@Writer
	int updateBatchServiceOrder(List<ServiceOrderBean> list);

	@Writer
	int updateBatchServiceOrderSn(List<ServiceOrderBean> list);

	@Writer
	int updateByServiceOrderBeanJd(ServiceOrderBean serviceOrderBean);

	@Writer
	int updateBatchServiceOrderJd(List<ServiceOrderBean> list);

	@Writer
	int updateBatchServiceOrderBySnJd(List<ServiceOrderBean> list);

	@Writer
	int updateBatchServiceOrderInvoice(List<ServiceOrderBean> list);

	@Writer
	int insertServiceOrder(ServiceOrderBean serviceOrderBean);

	@ReadOnly
	List<ServiceOrderBean>  selectOrderByNoConfirmed();

	@ReadOnly
	List<ServiceOrderBean>  selectOrderByNoConfirmedOverDate();

	@Writer
	int updateServiceOrderCancelStatus(ServiceOrderBean serviceOrdelbean);

	@Writer
	int updateServiceOrderConfirmStatus(ServiceOrderBean serviceOrdelbean);

	@Writer
	int updateReverseSendStatus(ServiceOrderBean serviceOrdelbean);

	@Writer
	int updateCancelSendStatus(ServiceOrderBean serviceOrdelbean);

	@ReadOnly
	List<ServiceOrderBean> selectOrderConfirm(Map<String, Object> map);

	@Writer
	int updateMarsConfirm(ServiceOrderBean bean);

	@ReadOnly
	List<ServiceOrderBean> selectServiceOrderByParam(ServiceOrderBean serviceOrdelbean);

	/**
	 * Takes the same parameter map as selectSeatchListTap below, so one map built by the caller
	 * can drive both calls.
	 */
	@ReadOnly
	int selectSeatchListTapCount(Map<String, Object> paramMap);

	@ReadOnly
	List<ServiceOrderBean> selectSeatchListTap(Map<String, Object> paramMap);

	@Writer
	int updateServiceOrderRemark(ServiceOrderBean serviceOrderBean);

}
