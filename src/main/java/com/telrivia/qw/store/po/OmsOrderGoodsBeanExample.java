package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on ssp_oms_order_goods (MyBatis Generator form, see BaseExample).
 */
public class OmsOrderGoodsBeanExample extends BaseExample<OmsOrderGoodsBeanExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
