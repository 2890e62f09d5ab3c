/*
 * Maps one product_lib_brand row: brand id and code per site, name, status and who created or last
 * changed it and when. String setters trim and keep null, while the numeric and date fields are
 * stored as given.
 */
package com.telrivia.qw.store.po.product;

import java.io.Serializable;
import java.util.Date;

/**
 * 品牌 (table product_lib_brand).
 */
public class ProductLibBrandBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 品牌ID */
    private Integer brandId;

    /** 站点编码 */
    private String siteCode;

    /** 品牌编码 */
    private String brandCode;

    /** 品牌名称 */
    private String brandName;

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

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        // Integer rather than int, so a new brand can carry null until the table assigns an id.
        this.brandId = brandId;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode == null ? null : siteCode.trim();
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode == null ? null : brandCode.trim();
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName == null ? null : brandName.trim();
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        // Byte allows only -128 to 127 and may be null. No status values are defined here.
        this.status = status;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        // The caller's Date object is kept, not copied, so changing it later also changes this
        // bean.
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
