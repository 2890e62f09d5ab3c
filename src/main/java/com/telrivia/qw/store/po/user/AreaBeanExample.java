package com.telrivia.qw.store.po.user;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on area (MyBatis Generator form, see BaseExample).
 */
public class AreaBeanExample extends BaseExample<AreaBeanExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
