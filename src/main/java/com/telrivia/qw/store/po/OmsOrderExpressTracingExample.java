package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on ssp_oms_order_express_tracing (MyBatis Generator form, see BaseExample).
 */
public class OmsOrderExpressTracingExample extends BaseExample<OmsOrderExpressTracingExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
