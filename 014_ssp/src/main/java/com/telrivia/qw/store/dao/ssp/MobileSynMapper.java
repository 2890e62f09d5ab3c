/*
 * Declares MyBatis mapper methods that are bound by name to mapped statements defined outside this
 * interface, and every method is tagged @ReadOnly or @Writer. The reads take an order number
 * string or a parameter map and return a string, a count or a ResultSettle list. The writes return
 * the number of rows the statement changed.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.pojo.result.ResultOmsOrder;
import com.telrivia.qw.store.pojo.result.ResultSettle;

import java.util.List;
import java.util.Map;

public interface MobileSynMapper {
    @ReadOnly
    List<ResultSettle> selectForSettleForParams(ResultSettle resultSettle);

    /**
     * Returns the affected row count; 0 means no row changed and raises no exception, so callers
     * have to test it.
     */
    @Writer
    int updateOmsOrderByResultOmsOrder(ResultOmsOrder resultOmsOrder);

    /**
     * Returns null when no row matches; more than one row raises MyBatis's
     * TooManyResultsException.
     */
    @ReadOnly
    String selectOmsOrderSnByServiceOrderSn(String serviceOrderSn);

    @ReadOnly
    int selectCntByOmsOrderSn(String omsOrderSn);

    @ReadOnly
    int selectCntByServiceOrderSn(String serviceOrderSn);

    /**
     * Pairs with selectForSettleForParamsByCnt; pass the same map to both so the total counts the
     * same filter the page applies.
     */
    @ReadOnly
    List<ResultSettle> selectForSettleForParamsByPage(Map map);

    @ReadOnly
    int selectForSettleForParamsByCnt(Map map);

    @ReadOnly
    String selectMobileByOmsOrderSn(String sn);

    @Writer
    int updateSnAndInCode(ServiceOrderBean sob);

    /**
     * The primitive int return makes MyBatis throw a BindingException if the statement yields null
     * instead of a number.
     */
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
