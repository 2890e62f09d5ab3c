/*
 * Declares MyBatis statements over settlements and orders: settlement lists (whole, and paged with
 * a matching count), order-number lookups between service and oms orders, a family of Map-filtered
 * counts, and status writes keyed by a single order number. The paged and counted settlement
 * queries take the same raw Map, so one filter map can feed both.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.pojo.result.ResultOmsOrder;
import com.telrivia.qw.store.pojo.result.ResultSettle;

import java.util.List;
import java.util.Map;

public interface MobileSynMapper {
    public List<ResultSettle> selectForSettleForParams(ResultSettle para);
    @Writer
    public int updateOmsOrderByResultOmsOrder(ResultOmsOrder para);
    /**
     * Returns null when no service order has this number.
     */
    public String selectOmsOrderSnByServiceOrderSn(String serviceOrderSn);
    /**
     * Because the result is a primitive int, a statement that yields no row makes MyBatis throw
     * instead of returning null.
     */
    public int selectCntByOmsOrderSn(String omsOrderSn);
    public int selectCntByServiceOrderSn(String serviceOrderSn);

    public List<ResultSettle> selectForSettleForParamsByPage(Map map);
    public int selectForSettleForParamsByCnt(Map map);

    @ReadOnly
    String selectMobileByOmsOrderSn(String sn);

    @ReadOnly
    int selectCntByDeliveryOrder(Map<String, Object> dataMap);

    @ReadOnly
    int selectCntByOrder(Map<String, Object> dataMap);

    @ReadOnly
    int selectCntByJdOrder(Map<String, Object> dataMap);

    @ReadOnly
    int selectCntByVerify(Map<String, Object> dataMap);

    @ReadOnly
    int selectCntByOrderInstallTime(Map<String, Object> dataMap);

    @ReadOnly
    int selectCntBySettle(Map<String, Object> dataMap);

    @ReadOnly
    int selectCntByOrderCancel(Map<String, Object> dataMap);

    @ReadOnly
    int selectCntByInstallationTime(Map<String, Object> dataMap);

    @Writer
    int updateExpressNoBySn(Map<String, Object> dataMap);

    @Writer
    int modifyOrderStatus(String omsOrderSn);

    @Writer
    int modifyServiceCancelStatus(String serviceOrderSn);

    @Writer
    int modifyOrderRefundStatus(String omsOrderSn);

    @Writer
    int modifyServiceRefundStatus(String serviceOrderSn);

}
