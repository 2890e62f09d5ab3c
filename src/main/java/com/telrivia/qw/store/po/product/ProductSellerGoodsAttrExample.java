package com.telrivia.qw.store.po.product;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on product_seller_goods_attr (MyBatis Generator form, see BaseExample).
 */
public class ProductSellerGoodsAttrExample extends BaseExample<ProductSellerGoodsAttrExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {
    }
}
