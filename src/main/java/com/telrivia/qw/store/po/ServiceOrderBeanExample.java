/*
 * Builds WHERE conditions for service order queries: a caller obtains a Criteria through the base
 * class and chains and* calls on it, each recording one column comparison with its value. There
 * are five equality filters, on two Byte status columns and three String columns.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on ssp_service_order (MyBatis Generator form, see BaseExample).
 */
public class ServiceOrderBeanExample extends BaseExample<ServiceOrderBeanExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        // Returning this subclass's Criteria means the criteria handed out carry the typed and*
        // methods below.
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {

        public Criteria andAllotStatusEqualTo(Byte value) {
            addCriterion("allot_status =", value, "allotStatus");
            return this;
        }

        public Criteria andFinanceStatusEqualTo(Byte value) {
            addCriterion("finance_status =", value, "financeStatus");
            return this;
        }

        public Criteria andOmsOrderSnEqualTo(String value) {
            addCriterion("oms_order_sn =", value, "omsOrderSn");
            return this;
        }

        public Criteria andServiceOrderSnEqualTo(String value) {
            addCriterion("service_order_sn =", value, "serviceOrderSn");
            return this;
        }

        public Criteria andShopNameEqualTo(String value) {
            addCriterion("shop_name =", value, "shopName");
            return this;
        }
    }
}
