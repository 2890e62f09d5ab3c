/*
 * Builds where conditions for the rule rows; each Criteria method adds one equality test on beand,
 * id, is_del, sku or type and returns the same Criteria for chaining.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on ssp_service_cost_job (MyBatis Generator form, see BaseExample).
 */
public class ServiceCostJobBeanExample extends BaseExample<ServiceCostJobBeanExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {

        public Criteria andBeandEqualTo(String value) {
            addCriterion("beand =", value, "beand");
            return this;
        }

        public Criteria andIdEqualTo(Integer value) {
            addCriterion("id =", value, "id");
            return this;
        }

        public Criteria andIsDelEqualTo(Byte value) {
            // The column is_del differs from the property isDel; the first argument carries the
            // column text.
            addCriterion("is_del =", value, "isDel");
            return this;
        }

        public Criteria andSkuEqualTo(String value) {
            addCriterion("sku =", value, "sku");
            return this;
        }

        public Criteria andTypeEqualTo(Integer value) {
            addCriterion("type =", value, "type");
            return this;
        }
    }
}
