package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.OmsOrderCode;
import com.telrivia.qw.store.po.ServiceOrderSettleJd;

import java.util.List;
import java.util.Map;

public interface OmsOrderCodeSynMapper {

    /**
     * The int return is primitive, so a query that yields no value makes MyBatis throw rather than
     * return 0.
     */
    @ReadOnly
    int selectCntByOmsOrderSn(String omsOrderSn);

    @ReadOnly
    int selectPlatformQtyByOmsOrderSn(String omsOrderSn);

    /**
     * Map keys must match the names the mapped statement reads.
     */
    @ReadOnly
    int selectOmsOrderCodeCntByParams(Map<String, Object> dataMap);

    @ReadOnly
    List<OmsOrderCode> selectOmsOrderCodeListByParams(Map<String, Object> dataMap);

    @Writer
    int updateBatchInvoice(List<ServiceOrderSettleJd> list);

    /**
     * Install codes used per order for the orders in params "list": one row per order with
     * omsOrderSn and cnt.
     */
    @ReadOnly
    List<OmsOrderCode> selectCodeCntByOmsOrderSn(Map<String, Object> params);

}
