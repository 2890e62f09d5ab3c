/*
 * Builds where conditions for regional service-fee queries. Every Criteria method adds one
 * equality test and returns the same Criteria, so a lookup by sku, province, city and district
 * chains into one condition set.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on ssp_service_cost_extend (MyBatis Generator form, see BaseExample).
 */
public class ServiceCostBeanExtendExample extends BaseExample<ServiceCostBeanExtendExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {

        public Criteria andCityEqualTo(String value) {
            addCriterion("city =", value, "city");
            return this;
        }

        public Criteria andDistrictEqualTo(String value) {
            addCriterion("district =", value, "district");
            return this;
        }

        public Criteria andIdEqualTo(Integer value) {
            addCriterion("id =", value, "id");
            return this;
        }

        public Criteria andIsDelEqualTo(Byte value) {
            // Here the column text is_del differs from the Java name isDel; the first argument
            // must stay the database column.
            addCriterion("is_del =", value, "isDel");
            return this;
        }

        public Criteria andLevelEqualTo(Byte value) {
            addCriterion("level =", value, "level");
            return this;
        }

        public Criteria andProvinceEqualTo(String value) {
            addCriterion("province =", value, "province");
            return this;
        }

        public Criteria andSkuEqualTo(String value) {
            addCriterion("sku =", value, "sku");
            return this;
        }

        /**
         * Takes Integer to match the Integer type field of ServiceCostBeanExtend, while level and
         * isDel take Byte.
         */
        public Criteria andTypeEqualTo(Integer value) {
            addCriterion("type =", value, "type");
            return this;
        }
    }
}
