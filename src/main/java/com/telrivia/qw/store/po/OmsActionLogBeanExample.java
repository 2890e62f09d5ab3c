package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on ssp_oms_action_log (MyBatis Generator form, see BaseExample).
 */
public class OmsActionLogBeanExample extends BaseExample<OmsActionLogBeanExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
