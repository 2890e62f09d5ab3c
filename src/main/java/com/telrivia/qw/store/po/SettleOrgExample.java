/*
 * Builds conditions on settlement organisations: an exact match on orgId, and LIKE on orgCode or
 * orgName.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on ssp_settle_org (MyBatis Generator form, see BaseExample).
 */
public class SettleOrgExample extends BaseExample<SettleOrgExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {

        public Criteria andOrgCodeLike(String value) {
            // The value is bound as given, with no wildcard added, so a substring search passes
            // "%01%", while a bare "01" matches only "01" exactly.
            addCriterion("org_code like", value, "orgCode");
            return this;
        }

        public Criteria andOrgIdEqualTo(Integer value) {
            addCriterion("org_id =", value, "orgId");
            return this;
        }

        public Criteria andOrgNameLike(String value) {
            addCriterion("org_name like", value, "orgName");
            return this;
        }
    }
}
