/*
 * Filters JD settlement rows by exact OMS order number, its single condition; andOmsOrderSnEqualTo
 * records the column comparison with the value and returns the same Criteria for chaining.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on ssp_service_order_settle_jd (MyBatis Generator form, see BaseExample).
 */
public class ServiceOrderSettleJdExample extends BaseExample<ServiceOrderSettleJdExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {

        public Criteria andOmsOrderSnEqualTo(String value) {
            addCriterion("oms_order_sn =", value, "omsOrderSn");
            return this;
        }
    }
}
