/*
 * Builds where conditions for service-fee queries; each Criteria method adds one condition and
 * returns the same Criteria, so calls chain and combine with AND.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on ssp_service_cost (MyBatis Generator form, see BaseExample).
 */
public class ServiceCostBeanExample extends BaseExample<ServiceCostBeanExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {

        public Criteria andIdEqualTo(Integer value) {
            addCriterion("id =", value, "id");
            return this;
        }

        public Criteria andSkuLike(String value) {
            // The value is passed unchanged, so a substring match needs its own wildcards, such as
            // "%123%".
            addCriterion("sku like", value, "sku");
            return this;
        }
    }
}
