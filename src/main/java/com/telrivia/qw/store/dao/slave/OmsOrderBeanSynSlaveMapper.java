/*
 * Declares database statements for order records, all marked either @ReadOnly or @Writer. Reads
 * take an OmsOrderBeanExample, a bare order number, an OrderCan or a Map<String, Object> of
 * filters. Writes take an OmsOrderBean, a list of them, or an order number. No SQL appears here;
 * each method stands for an externally mapped statement, so a method's name, parameter type and
 * return type must stay in step with that statement.
 */
package com.telrivia.qw.store.dao.slave;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.api.bean.OmsOrderGoodsBean;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.OmsOrderBeanExample;
import com.telrivia.qw.store.pojo.common.OrderCan;

import java.util.List;
import java.util.Map;

public interface OmsOrderBeanSynSlaveMapper {
	
	
    /**
     * 根据条件查询
     *
     * @param example
     * @return
     */
    @ReadOnly
    List<OmsOrderBean> selectByExample(OmsOrderBeanExample example);

    /**
     * Returns one bean rather than a list, so the mapped query must match at most one row; no
     * match gives null.
     */
    @ReadOnly
    OmsOrderBean selectOmsOrderByOmsOrderSn(String OmsOrderSn);

    /**
     * The whole list is the single parameter, so the statement iterates it as its collection; the
     * int is the inserted row count.
     */
    @Writer
    int insertOmsOrderBatch(List<OmsOrderBean> omsOrders);
    @Writer
    int insertOmsOrderBatchOut(List<OmsOrderBean> omsOrders);
    
    @Writer
    int updateSendFlagByOmsOrderSn(String OmsOrderSn);

    /**
     * 根据条件查询COunt
     *
     * @param example
     * @return
     */
    @ReadOnly
    long countByExample(OmsOrderBeanExample example);
    
    /**
     * The primitive int return needs the statement to yield exactly one value; it takes the same
     * Map type as the list query below.
     */
    @ReadOnly
    int selectSeatchListCount(Map<String, Object> params);
    
    @ReadOnly
    List<OmsOrderBean> selectSeatchListSn(Map<String, Object> params);
    @ReadOnly
    List<OmsOrderBean> selectCodeByOmsOrderSn(Map<String, Object> params);
    
    @ReadOnly
    List<OmsOrderBean> selectReturnQtyByOmsOrderSn(Map<String, Object> params);
    
    @ReadOnly
    List<OmsOrderBean> selectQty1ByOmsOrderSn(Map<String, Object> params);
    
    @ReadOnly
    List<OmsOrderBean> selectQty2ByOmsOrderSn(Map<String, Object> params);
    
    @ReadOnly
    int selectAllByOmsOrderCount(Map<String, Object> item);

    @ReadOnly
    int selectAllByOmsOrderCountNew(Map<String, Object> item);
    
    @ReadOnly
    List<OmsOrderBean> selectAllByOmsOrderAndMap(Map<String, Object> item);


    @ReadOnly
    List<OmsOrderBean> selectAllByOmsOrderAndMapNew(Map<String, Object> item);
    
    @ReadOnly
    List<OmsOrderBean> selectFinishTimeByOrderStatus(String OmsOrderSn);
    
    /**
     * Returns a single column as a String, null when no row matches.
     */
    @ReadOnly
    String selectshopCodeBySn(String OmsOrderSn);
    
    
    /**
     * OrderCan is the parameter object for both cancel updates and for the info query further
     * down.
     */
    @Writer
    int updateCancelStatusByOrderList(OrderCan orderCan);
    
    @Writer
    int updateServiceCancelStatusByOrderList(OrderCan orderCan);
    
    @ReadOnly
    List<OmsOrderBean> selectOmsOrderInfoByOmsOrderSn(OrderCan orderCan);
    

    @ReadOnly
    List<OmsOrderBean> selectOrderByOmsOrderSn(String sn);
    
    @Writer
    int updateOrderStatusByOmsOrderSn(OmsOrderBean omsOrder);

    @Writer
    int updateOrderStatusBySn(String sn);

    @Writer
    int updateServiceOrderStatusBySn(String sn);


    @Writer
    int updateDeliveryOrder(OmsOrderBean omsOrder);
    
    @Writer
    int updateOmsOrderGoods(OmsOrderBean omsOrder);
    @Writer
    int updateOmsOrder(OmsOrderBean omsOrder);

    @Writer
    int updateServiceOrder(OmsOrderBean omsOrder);

    @Writer
    int updateReserveFlagByOmsOrderSn(String omsOrder);
    
    @ReadOnly
    int selectInstallListCount(Map<String, Object> item);
    
    @ReadOnly
    List<OmsOrderBean> selectInstallList(Map<String, Object> item);
    
    /**
     * Returns api.bean.OmsOrderGoodsBean rather than a po type, with the list of order numbers as
     * its only parameter.
     */
    @ReadOnly
    List<OmsOrderGoodsBean> selectOmsOrderDetail(List<String> item);

    @Writer
    int updateRejectReturnOrder(OmsOrderBean omsOrder);
    
    @Writer
    int updateByOmsOrderSn(OmsOrderBean additionalBean);
}
