/*
 * Declares hand-written express tracing queries and updates: int and list reads over a Map<String,
 * Object> whose keys only the mapped SQL defines, reads that take an OmsOrderExpressTracing as the
 * probe, and updates that take lists of OmsOrderBean or ServiceOrderBean or a single tracing
 * record.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.OmsOrderBean;
import com.telrivia.qw.store.po.OmsOrderExpressTracing;
import com.telrivia.qw.store.po.ServiceOrderBean;

import java.util.List;
import java.util.Map;

public interface OmsOrderExpressTracingSynMapper {

    @ReadOnly
    int selectAllExpressTracingCount(Map<String, Object> cntMap);

    @ReadOnly
    List<OmsOrderExpressTracing> selectAllExpressTracingByPage(Map<String, Object> cntMap);

    /**
     * Returns one record, so MyBatis throws if the probe matches several rows;
     * selectOmsOrderExpressTracingAll takes the same probe and returns every match.
     */
    @ReadOnly
    OmsOrderExpressTracing selectOmsOrderExpressTracing(
            OmsOrderExpressTracing omsOrderExpressTracing);

    @ReadOnly
    List<OmsOrderExpressTracing> selectOmsOrderExpressTracingAll(
            OmsOrderExpressTracing omsOrderExpressTracing);

    @ReadOnly
    int selectAllDeliveryHomeCount(Map<String, Object> cntMap);

    @ReadOnly
    List<OmsOrderExpressTracing> selectAllDeliveryHomeByPage(Map<String, Object> cntMap);

    @Writer
    int updateBatchOmsOrderBean(List<OmsOrderBean> omsOrderList);

    @Writer
    int updateBatchServiceOrderBean(List<ServiceOrderBean> serviceOrderBeans);

    @Writer
    int updateOmsOrderBean(OmsOrderExpressTracing omsOrderExpressTracing);

    @Writer
    int updateServiceOrderBean(OmsOrderExpressTracing omsOrderExpressTracing);



}
