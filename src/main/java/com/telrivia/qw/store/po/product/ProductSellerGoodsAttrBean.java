/*
 * Maps one product_seller_goods_attr row: the value a product has for one attribute on one site,
 * with a sort order and audit fields. String setters trim and keep null, and numeric and date
 * fields are kept as given.
 */
package com.telrivia.qw.store.po.product;

import java.io.Serializable;
import java.util.Date;

/**
 * 商品属性值 (table product_seller_goods_attr): value of attribute attrKeyId for a product.
 */
public class ProductSellerGoodsAttrBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 站点编码 */
    private String siteCode;

    /** 属性ID */
    private Integer attrKeyId;

    /** 商品编码 */
    private String productSysCode;

    /** 属性值 */
    private String value;

    /** 排序 */
    private Byte sort;

    /** 创建时间 */
    private Date createDate;

    /** 创建人 */
    private String createUser;

    /** 最后修改时间 */
    private Date lastUpdateDate;

    /** 最后修改人 */
    private String lastUpdateUser;

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode == null ? null : siteCode.trim();
    }

    public Integer getAttrKeyId() {
        return attrKeyId;
    }

    public void setAttrKeyId(Integer attrKeyId) {
        // attrKeyId has the same name and type as the id in ProductLibAttrKeyBean.
        this.attrKeyId = attrKeyId;
    }

    public String getProductSysCode() {
        return productSysCode;
    }

    public void setProductSysCode(String productSysCode) {
        this.productSysCode = productSysCode == null ? null : productSysCode.trim();
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        // The value is trimmed, so " Y " is stored as "Y" and an all-blank value becomes "".
        this.value = value == null ? null : value.trim();
    }

    public Byte getSort() {
        return sort;
    }

    public void setSort(Byte sort) {
        // sort is a Byte, so only -128 to 127 fit, and null means no order was set.
        this.sort = sort;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        // The caller's Date object is kept, not copied, so later changes to it show here.
        this.createDate = createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser == null ? null : createUser.trim();
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getLastUpdateUser() {
        return lastUpdateUser;
    }

    public void setLastUpdateUser(String lastUpdateUser) {
        this.lastUpdateUser = lastUpdateUser == null ? null : lastUpdateUser.trim();
    }
}
