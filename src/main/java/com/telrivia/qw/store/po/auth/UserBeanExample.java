/*
 * Builds query conditions on the user table; its Criteria offers a single condition, an exact
 * match on user_name.
 */
package com.telrivia.qw.store.po.auth;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on user (MyBatis Generator form, see BaseExample).
 */
public class UserBeanExample extends BaseExample<UserBeanExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {

        public Criteria andUserNameEqualTo(String value) {
            // A null user name throws RuntimeException from addCriterion, so no condition is
            // added.
            addCriterion("user_name =", value, "userName");
            return this;
        }
    }
}
