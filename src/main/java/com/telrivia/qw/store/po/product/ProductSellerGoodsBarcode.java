/*
 * Maps one product_seller_goods_barcode row, a barcode tied to a product on a site, with status
 * and audit fields. String setters trim and keep null; status and dates are kept as given.
 */
package com.telrivia.qw.store.po.product;

import java.io.Serializable;
import java.util.Date;

/**
 * 商品条码 (table product_seller_goods_barcode).
 */
public class ProductSellerGoodsBarcode implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 站点编码 */
    private String siteCode;

    /** 商品编码 */
    private String productSysCode;

    /** 条码系统编码 */
    private String barcodeSysCode;

    /** 条码 */
    private String barcodeCode;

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

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode == null ? null : siteCode.trim();
    }

    public String getProductSysCode() {
        return productSysCode;
    }

    public void setProductSysCode(String productSysCode) {
        this.productSysCode = productSysCode == null ? null : productSysCode.trim();
    }

    public String getBarcodeSysCode() {
        return barcodeSysCode;
    }

    public void setBarcodeSysCode(String barcodeSysCode) {
        // barcodeSysCode is separate from barcodeCode, and it is the field ProductSellerGoodsBean
        // also carries.
        this.barcodeSysCode = barcodeSysCode == null ? null : barcodeSysCode.trim();
    }

    public String getBarcodeCode() {
        return barcodeCode;
    }

    public void setBarcodeCode(String barcodeCode) {
        // Trimming means a scanned code with a trailing space or newline is stored and compared
        // without it.
        this.barcodeCode = barcodeCode == null ? null : barcodeCode.trim();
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
        // Same rule as createDate: the reference is stored, not a copy.
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getLastUpdateUser() {
        return lastUpdateUser;
    }

    public void setLastUpdateUser(String lastUpdateUser) {
        this.lastUpdateUser = lastUpdateUser == null ? null : lastUpdateUser.trim();
    }
}
