/*
 * Lists reads and writes on delivery order rows keyed by delivery order number or OMS order
 * number, each tagged @ReadOnly or @Writer. The status updates take a DeliveryOrderBean that
 * carries both the key and the new values, and the batch insert takes a list. List selects return
 * an empty list when nothing matches.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.DeliveryOrderBean;

import java.util.List;

public interface DeliveryOrderBeanSynMapper {

    /**
     * Null when no row has that number; several matches throw TooManyResultsException.
     */
    @ReadOnly
    DeliveryOrderBean selectDeliveryOrderByOrderNo(String orderNo);

    /**
     * The list is bound as "list" in the statement, and the result is the number of rows inserted.
     */
    @Writer
    int insertDeliveryOrderBatch(List<DeliveryOrderBean> deliveryOrderBeans);

    @Writer
    int updateOrderStatus(DeliveryOrderBean deliveryOrderBean);

    @Writer
    int updateOrderStatusByDeliveryOrderBean(DeliveryOrderBean deliveryOrderBean);

    @Writer
    int updateOrderStatusByDeliveryOrderBeanService(DeliveryOrderBean deliveryOrderBean);

    @ReadOnly
    List<DeliveryOrderBean> selectOrderNoByOmsOrderSn(DeliveryOrderBean deliveryOrderBean);

    @Writer
    int updateShipStatus(DeliveryOrderBean deliveryOrderBean);

    /**
     * selectDeliveryOrderByOmsOrderSn, selectDelivery and selectDeliverysOrderByOmsOrderSn all
     * take one OMS order number but run separate statements, so their results can differ.
     */
    @ReadOnly
    public List<DeliveryOrderBean> selectDeliveryOrderByOmsOrderSn(String omsOrderSn);

    @ReadOnly
    public List<DeliveryOrderBean> selectDelivery(String omsOrderSn);

    @Writer
    public int updateshipStatusByOmsOrder(DeliveryOrderBean deliveryOrderBean);

    @Writer
    public int updatewmsStatusByOmsOrder(DeliveryOrderBean deliveryOrderBean);

    @Writer
    public int updateWmsStatus(DeliveryOrderBean deliveryOrderBean);

    /**
     * Both int reads fail with BindingException if the statement returns null instead of a number.
     */
    @ReadOnly
    public int selectOrderNoByOmsOrderSnNN(String omsOrderSn);

    @ReadOnly
    public int selectOrderNoByOmsOrderSnC(String omsOrderSn);

    @ReadOnly
    public List<DeliveryOrderBean> selectDeliverysOrderByOmsOrderSn(String omsOrderSn);

}
