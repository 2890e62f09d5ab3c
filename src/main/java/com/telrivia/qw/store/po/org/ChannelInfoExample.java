package com.telrivia.qw.store.po.org;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on channel_info (MyBatis Generator form, see BaseExample).
 */
public class ChannelInfoExample extends BaseExample<ChannelInfoExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
