/*
 * Builds equality filters on the allot_status, oms_order_sn and relating_service_sn columns of
 * ssp_oms_order. createCriteriaInternal supplies the Criteria type that BaseExample hands out, and
 * each Criteria method adds one "=" condition, naming both column and property, then returns
 * itself so calls can be chained.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on ssp_oms_order (MyBatis Generator form, see BaseExample).
 */
public class OmsOrderBeanExample extends BaseExample<OmsOrderBeanExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {

        public Criteria andAllotStatusEqualTo(Byte value) {
            addCriterion("allot_status =", value, "allotStatus");
            return this;
        }

        public Criteria andOmsOrderSnEqualTo(String value) {
            addCriterion("oms_order_sn =", value, "omsOrderSn");
            return this;
        }

        public Criteria andRelatingServiceSnEqualTo(String value) {
            addCriterion("relating_service_sn =", value, "relatingServiceSn");
            return this;
        }
    }
}
