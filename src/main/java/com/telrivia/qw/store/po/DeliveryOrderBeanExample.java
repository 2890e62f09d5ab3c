package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on ssp_delivery_order (MyBatis Generator form, see BaseExample).
 */
public class DeliveryOrderBeanExample extends BaseExample<DeliveryOrderBeanExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
