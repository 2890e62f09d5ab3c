package com.telrivia.qw.store.po.product;

import java.io.Serializable;

/**
 * Second class over product_seller_goods_attr; it appears only in the signatures of the
 * ProductSellerGoodsAttr mappers, which nothing calls.
 */
public class ProductSellerGoodsAttr implements Serializable {
    private static final long serialVersionUID = 1L;
}
