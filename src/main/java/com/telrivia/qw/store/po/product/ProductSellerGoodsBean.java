/*
 * Maps one product_seller_goods row and also holds extra fields read from related rows. Every
 * String setter trims and keeps null, and numeric and date fields are kept as given, so the bean
 * can carry partial rows. The extra fields are null whenever a query fills only the product's own
 * columns.
 */
package com.telrivia.qw.store.po.product;

import java.io.Serializable;
import java.util.Date;

/**
 * 商品 (table product_seller_goods). brandName, barcodeSysCode, size, attrDimDiameter, attrRft
 * and partType are read from the brand, barcode and attribute rows joined to the product.
 */
public class ProductSellerGoodsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 站点编码 */
    private String siteCode;

    /** 类目ID */
    private Integer categoryId;

    /** 商品系统编码 */
    private String productSysCode;

    /** 商品编码 */
    private String productCode;

    /** 商品名称 */
    private String productName;

    /** 品牌ID */
    private Integer brandId;

    /** 状态 */
    private Byte status;

    /** 创建时间 */
    private Date createDate;

    /** 创建人 */
    private String createUser;

    /** 最后修改时间 */
    private Date lastUpdateDate;

    /** 最后修改人 */
    private String lastUpdateUser;

    /** 品牌名称 */
    private String brandName;

    /** 条码系统编码 */
    private String barcodeSysCode;

    /** 规格 */
    private String size;

    /** 直径 */
    private String attrDimDiameter;

    /** 是否防爆 (Y/N) */
    private String attrRft;

    /** 商品类型 (service/physical) */
    private String partType;

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode == null ? null : siteCode.trim();
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        // categoryId has the same name and type as the id in ProductLibCategory.
        this.categoryId = categoryId;
    }

    public String getProductSysCode() {
        return productSysCode;
    }

    public void setProductSysCode(String productSysCode) {
        // productSysCode is the code the attribute and barcode beans also carry. Trimming keeps
        // values from different tables comparable.
        this.productSysCode = productSysCode == null ? null : productSysCode.trim();
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        // productCode is a separate field from productSysCode. Both are trimmed the same way.
        this.productCode = productCode == null ? null : productCode.trim();
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName == null ? null : productName.trim();
    }

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        // brandId has the same name and type as the id in ProductLibBrandBean, while brandName
        // below holds the name directly.
        this.brandId = brandId;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        // A Byte that may be null; no status values are defined here.
        this.status = status;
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

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        // brandName belongs to the brand rather than to this table's own columns, so it stays null
        // unless a query fills it.
        this.brandName = brandName == null ? null : brandName.trim();
    }

    public String getBarcodeSysCode() {
        return barcodeSysCode;
    }

    public void setBarcodeSysCode(String barcodeSysCode) {
        // Holds one barcode code. A product with several barcodes would need several beans or a
        // query that picks one.
        this.barcodeSysCode = barcodeSysCode == null ? null : barcodeSysCode.trim();
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        // size, attrDimDiameter and attrRft are plain strings, so no number or format check is
        // made when they are set.
        this.size = size == null ? null : size.trim();
    }

    public String getAttrDimDiameter() {
        return attrDimDiameter;
    }

    public void setAttrDimDiameter(String attrDimDiameter) {
        this.attrDimDiameter = attrDimDiameter == null ? null : attrDimDiameter.trim();
    }

    public String getAttrRft() {
        return attrRft;
    }

    public void setAttrRft(String attrRft) {
        // attrRft is trimmed but its case is not changed, so "y" stays "y" and does not become
        // "Y".
        this.attrRft = attrRft == null ? null : attrRft.trim();
    }

    public String getPartType() {
        return partType;
    }

    public void setPartType(String partType) {
        // partType is kept exactly as trimmed; nothing here limits it to the values named in its
        // field comment.
        this.partType = partType == null ? null : partType.trim();
    }
}
