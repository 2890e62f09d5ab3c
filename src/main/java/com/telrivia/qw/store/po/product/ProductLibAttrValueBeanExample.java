package com.telrivia.qw.store.po.product;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on product_lib_attr_value (MyBatis Generator form, see BaseExample).
 */
public class ProductLibAttrValueBeanExample extends BaseExample<ProductLibAttrValueBeanExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
