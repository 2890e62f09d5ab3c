package com.telrivia.qw.store.po.ssporg;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on admin_role (MyBatis Generator form, see BaseExample).
 */
public class AdminRoleExample extends BaseExample<AdminRoleExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
