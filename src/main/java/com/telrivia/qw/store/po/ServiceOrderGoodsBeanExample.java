/*
 * Filters service order goods rows by exact service order number, the only condition offered;
 * andServiceOrderSnEqualTo records that column comparison with its value and returns the same
 * Criteria for chaining.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on ssp_service_order_goods (MyBatis Generator form, see BaseExample).
 */
public class ServiceOrderGoodsBeanExample extends BaseExample<ServiceOrderGoodsBeanExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {

        public Criteria andServiceOrderSnEqualTo(String value) {
            addCriterion("service_order_sn =", value, "serviceOrderSn");
            return this;
        }
    }
}
