package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on ssp_link_mapping (MyBatis Generator form, see BaseExample).
 */
public class LinkMappingBeanExample extends BaseExample<LinkMappingBeanExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
