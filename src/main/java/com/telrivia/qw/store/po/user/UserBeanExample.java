package com.telrivia.qw.store.po.user;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on user (pbuser) (MyBatis Generator form, see BaseExample).
 */
public class UserBeanExample extends BaseExample<UserBeanExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
