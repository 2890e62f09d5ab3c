package com.telrivia.qw.store.po.ssporg;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on admin_role_user (MyBatis Generator form, see BaseExample).
 */
public class AdminRoleUserExample extends BaseExample<AdminRoleUserExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
