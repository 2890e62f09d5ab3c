package com.telrivia.qw.store.po.product;

import java.io.Serializable;

/**
 * Row of product_lib_attr_value; it appears only in the signatures of the
 * ProductLibAttrValueBean mappers, which nothing calls.
 */
public class ProductLibAttrValueBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
