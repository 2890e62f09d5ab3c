/*
 * Maps one product_lib_category row, a numeric category id with its name. The name setter trims
 * and keeps null, and the id may be null.
 */
package com.telrivia.qw.store.po.product;

import java.io.Serializable;

/**
 * 商品类目 (table product_lib_category).
 */
public class ProductLibCategory implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 类目ID */
    private Integer categoryId;

    /** 类目名称 */
    private String cateName;

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName == null ? null : cateName.trim();
    }
}
