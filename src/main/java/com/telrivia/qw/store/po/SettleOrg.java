/*
 * Holds one settlement organisation row as a plain bean, with a getter and setter per column.
 * String setters trim surrounding whitespace and keep null as null, while orgId, status and the
 * two dates are stored as given. Rows are searched through SettleOrgExample by orgId equality or
 * by LIKE on orgCode and orgName.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseSearchBean;

import java.io.Serializable;
import java.util.Date;

/**
 * 结算机构 (table ssp_settle_org): organisation a store settles through.
 */
public class SettleOrg extends BaseSearchBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String address;

    /**
     * bankAcc and taxNo are trimmed like the other strings, so " 6222 0001 " keeps its inner space
     * but loses the outer ones, becoming "6222 0001".
     */
    private String bankAcc;

    private Date createDate;

    private Date lastUpdateDate;

    private String orgCode;

    /**
     * Integer wrapper: null means no id is set, and values above 2147483647 do not fit.
     */
    private Integer orgId;

    private String orgName;

    private String region;

    private Byte status;

    private String taxNo;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address == null ? null : address.trim();
    }

    public String getBankAcc() {
        return bankAcc;
    }

    public void setBankAcc(String bankAcc) {
        this.bankAcc = bankAcc == null ? null : bankAcc.trim();
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * Dates are held by reference, so mutating the Date passed in also changes this bean.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode == null ? null : orgCode.trim();
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName == null ? null : orgName.trim();
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region == null ? null : region.trim();
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public void setTaxNo(String taxNo) {
        this.taxNo = taxNo == null ? null : taxNo.trim();
    }
}
