package com.telrivia.qw.store.po.org;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on site_attribute (MyBatis Generator form, see BaseExample).
 */
public class SiteAttributeExample extends BaseExample<SiteAttributeExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
