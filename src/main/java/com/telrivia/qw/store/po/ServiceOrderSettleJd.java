/*
 * Carries one JD settlement record both as a table row and as a row read from an import file.
 * Typed fields (Date, BigDecimal, Byte) hold column values, while the matching *Str fields keep
 * raw text for addTime, settlePrice and validationTime. No method converts between the two fields
 * of a pair, so a typed field stays null until something sets it. Column strings are trimmed on
 * set, and raw *Str text is kept as given.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseSearchBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 京东服务结算 (table ssp_service_order_settle_jd): a settled JD validation code.
 * The *Str fields are not columns; they hold the values as read from an import file.
 */
public class ServiceOrderSettleJd extends BaseSearchBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Date values are stored by reference, not copied, so mutating the Date after setting it also
     * changes this bean.
     */
    private Date addTime;

    private String addTimeStr;

    private Date createDate;

    /**
     * Byte wrapper: values range from -128 to 127, and null is distinct from 0.
     */
    private Byte isInvoice;

    private Date lastUpdateDate;

    private String omsOrderSn;

    private String orgName;

    private String provider;

    private String remark;

    private String serviceItem;

    /**
     * settlePrice and settlePriceStr are independent: setting "12.50" as text leaves settlePrice
     * null. Use compareTo rather than equals on the BigDecimal, since 12.5 and 12.50 differ under
     * equals.
     */
    private BigDecimal settlePrice;

    private String settlePriceStr;

    private String sku;

    private String storeName;

    private String validationCode;

    private Date validationTime;

    private String validationTimeStr;

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public String getAddTimeStr() {
        return addTimeStr;
    }

    public void setAddTimeStr(String addTimeStr) {
        this.addTimeStr = addTimeStr;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Byte getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(Byte isInvoice) {
        this.isInvoice = isInvoice;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getOmsOrderSn() {
        return omsOrderSn;
    }

    public void setOmsOrderSn(String omsOrderSn) {
        this.omsOrderSn = omsOrderSn == null ? null : omsOrderSn.trim();
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName == null ? null : orgName.trim();
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider == null ? null : provider.trim();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }

    public String getServiceItem() {
        return serviceItem;
    }

    public void setServiceItem(String serviceItem) {
        this.serviceItem = serviceItem == null ? null : serviceItem.trim();
    }

    public BigDecimal getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(BigDecimal settlePrice) {
        this.settlePrice = settlePrice;
    }

    public String getSettlePriceStr() {
        return settlePriceStr;
    }

    public void setSettlePriceStr(String settlePriceStr) {
        // Raw text is kept exactly, surrounding spaces included: " 12.50 " stays " 12.50 ",
        // whereas setSku(" 12.50 ") would store "12.50".
        this.settlePriceStr = settlePriceStr;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku == null ? null : sku.trim();
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName == null ? null : storeName.trim();
    }

    public String getValidationCode() {
        return validationCode;
    }

    public void setValidationCode(String validationCode) {
        // validationCode is trimmed, so " AB12 " is held as "AB12"; a blank code becomes the empty
        // string, not null.
        this.validationCode = validationCode == null ? null : validationCode.trim();
    }

    public Date getValidationTime() {
        return validationTime;
    }

    public void setValidationTime(Date validationTime) {
        this.validationTime = validationTime;
    }

    public String getValidationTimeStr() {
        return validationTimeStr;
    }

    public void setValidationTimeStr(String validationTimeStr) {
        // Like the other *Str setters, this leaves validationTime untouched.
        this.validationTimeStr = validationTimeStr;
    }
}
