/*
 * Builds query conditions on ssp_store. Each Criteria method adds one column condition through
 * addCriterion from BaseExample and returns the same Criteria so calls chain; a group is obtained
 * from createCriteria or or().
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on ssp_store (MyBatis Generator form, see BaseExample).
 */
public class StoreBeanExample extends BaseExample<StoreBeanExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        // Called by createCriteria and or() in BaseExample, so each new group is this subclass
        // with the andXxx methods below.
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {

        public Criteria andCityEqualTo(String value) {
            // A null value throws RuntimeException with the message "Value for city cannot be
            // null"; the third argument is used only in that message.
            addCriterion("city =", value, "city");
            return this;
        }

        public Criteria andCityNameEqualTo(String value) {
            addCriterion("city_name =", value, "cityName");
            return this;
        }

        public Criteria andDistrictEqualTo(String value) {
            addCriterion("district =", value, "district");
            return this;
        }

        public Criteria andDistrictNameEqualTo(String value) {
            addCriterion("district_name =", value, "districtName");
            return this;
        }

        public Criteria andIdEqualTo(Integer value) {
            addCriterion("id =", value, "id");
            return this;
        }

        public Criteria andIsServiceEqualTo(Byte value) {
            addCriterion("is_service =", value, "isService");
            return this;
        }

        public Criteria andPersonLike(String value) {
            // The value is passed unchanged and this method adds no wildcard, so any % must
            // already be in it, e.g. "%abc%" to match the text anywhere.
            addCriterion("person like", value, "person");
            return this;
        }

        public Criteria andProvinceEqualTo(String value) {
            addCriterion("province =", value, "province");
            return this;
        }

        public Criteria andProvinceNameEqualTo(String value) {
            addCriterion("province_name =", value, "provinceName");
            return this;
        }

        public Criteria andStoreCodeLike(String value) {
            addCriterion("store_code like", value, "storeCode");
            return this;
        }

        public Criteria andStoreNameLike(String value) {
            addCriterion("store_name like", value, "storeName");
            return this;
        }
    }
}
