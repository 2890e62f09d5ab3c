package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.api.bean.OmsOrderGoodsBean;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.OmsOrderBeanExample;
import com.telrivia.qw.store.pojo.common.OrderCan;

import java.util.List;
import java.util.Map;

public interface OmsOrderBeanSynMapper {
    /**
     * Returns an empty list, not null, when no row matches.
     */
    @ReadOnly
    List<OmsOrderBean> selectByExample(OmsOrderBeanExample example);

    /**
     * Returns null when the order number is unknown; duplicate rows make MyBatis throw.
     */
    @ReadOnly
    OmsOrderBean selectOmsOrderByOmsOrderSn(String omsOrderSn);

    /**
     * The list is one parameter, exposed to the statement as list; the result is the count the
     * driver reports.
     */
    @Writer
    int insertOmsOrderBatch(List<OmsOrderBean> omsOrderBeans);

    /**
     * Inserts the out-of-stock placeholder orders (only the customer and area fields are known).
     */
    @Writer
    int insertOmsOrderBatchOut(List<OmsOrderBean> omsOrders);

    /**
     * Rewrites the order header of an existing order from a re-sent order.
     */
    @Writer
    int updateByOmsOrderSn(OmsOrderBean additionalBean);

    @Writer
    int updateSendFlagByOmsOrderSn(String omsOrderSn);

    /**
     * Keys in dataMap must match the names the mapped statement reads; the int return is
     * primitive, so a null result throws.
     */
    @ReadOnly
    int selectSeatchListCount(Map<String, Object> dataMap);

    @ReadOnly
    List<OmsOrderBean> selectSeatchListSn(Map<String, Object> dataMap);

    @ReadOnly
    int selectAllByOmsOrderCount(Map<String, Object> dataMap);

    /**
     * The count and list methods ending in New should get the same map, so that the counts line up
     * with the rows listed.
     */
    @ReadOnly
    int selectAllByOmsOrderCountNew(Map<String, Object> dataMap);

    @ReadOnly
    List<OmsOrderBean> selectAllByOmsOrderAndMap(Map<String, Object> dataMap);

    @ReadOnly
    List<OmsOrderBean> selectAllByOmsOrderAndMapNew(Map<String, Object> dataMap);

    @ReadOnly
    String selectshopCodeBySn(String sn);

    /**
     * Returns the number of rows changed; 0 means nothing in the OrderCan matched.
     */
    @Writer
    int updateCancelStatusByOrderList(OrderCan orderCan);

    @Writer
    int updateServiceCancelStatusByOrderList(OrderCan orderCan);

    @ReadOnly
    List<OmsOrderBean> selectOmsOrderInfoByOmsOrderSn(OrderCan orderCan);

    /**
     * The order of orderCan.fromNo whatever its cancel state.
     */
    @ReadOnly
    List<OmsOrderBean> selectOmsOrderInfoCancelStatusByOmsOrderSn(OrderCan orderCan);

    @ReadOnly
    List<OmsOrderBean> selectOrderByOmsOrderSn(String omsOrderSn);

    @Writer
    int updateOrderStatusByOmsOrderSn(OmsOrderBean omsOrderBean);

    @Writer
    int updateOrderStatusBySn(String orderSn);

    @Writer
    int updateServiceOrderStatusBySn(String sn);

    @Writer
    int updateDeliveryOrder(OmsOrderBean omsOrderBean);

    @Writer
    int updateOmsOrderGoods(OmsOrderBean omsOrderBean);

    @Writer
    int updateOmsOrder(OmsOrderBean omsOrderBean);

    @Writer
    int updateServiceOrder(OmsOrderBean omsOrderBean);

    @Writer
    int updateReserveFlagByOmsOrderSn(String omsOrderSn);

    @Writer
    int updatePlatformQty(OmsOrderBean omsOrderBean);

    @Writer
    int updateRejectReturnOrder(OmsOrderBean omsOrder);

    @ReadOnly
    int selectInstallListCount(Map<String, Object> dataMap);

    @ReadOnly
    List<OmsOrderBean> selectInstallList(Map<String, Object> dataMap);

    /**
     * A single List argument is exposed to the mapped SQL as list.
     */
    @ReadOnly
    List<OmsOrderGoodsBean> selectOmsOrderDetail(List<String> list);

    /**
     * Count and page (pageStart, pageSize) over all orders, for the phone-number encryption job.
     */
    @ReadOnly
    int selectAllCount();

    @ReadOnly
    List<OmsOrderBean> selectAllByPage(Map<String, Object> params);

    /**
     * Writes the phone fields of each order back by its id; the list is bound as list.
     */
    @Writer
    int updateBatch(List<OmsOrderBean> list);
}
