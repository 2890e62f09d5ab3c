/*
 * Maps one product_lib_attr_key row, linking a numeric attribute id to its code. The id has the
 * same name and type as attrKeyId in ProductSellerGoodsAttrBean.
 */
package com.telrivia.qw.store.po.product;

import java.io.Serializable;

/**
 * 商品属性定义 (table product_lib_attr_key).
 */
public class ProductLibAttrKeyBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 属性ID */
    private Integer attrKeyId;

    /** 属性编码 */
    private String attrKeyCode;

    public Integer getAttrKeyId() {
        return attrKeyId;
    }

    public void setAttrKeyId(Integer attrKeyId) {
        this.attrKeyId = attrKeyId;
    }

    public String getAttrKeyCode() {
        return attrKeyCode;
    }

    public void setAttrKeyCode(String attrKeyCode) {
        this.attrKeyCode = attrKeyCode == null ? null : attrKeyCode.trim();
    }
}
