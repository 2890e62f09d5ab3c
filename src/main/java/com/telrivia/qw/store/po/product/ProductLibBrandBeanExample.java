package com.telrivia.qw.store.po.product;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on product_lib_brand (MyBatis Generator form, see BaseExample).
 */
public class ProductLibBrandBeanExample extends BaseExample<ProductLibBrandBeanExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
