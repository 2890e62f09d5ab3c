/*
 * A mutable record for one order validation code. It holds store and order identifiers, goods and
 * quantities, validation, return and settlement figures, invoice and status flags, and audit names
 * and times, and many values also have a separate text copy. Each getter returns its field as
 * stored. Each setter either stores its argument directly or trims it first. No method reads or
 * writes any field other than its own, so calls can come in any order and nothing is kept in sync
 * automatically.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseSearchBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Only these String setters trim: storeNo, omsOrderSn, serviceOrderSn, customCode, goodsName,
 * validationCode, createName, lastUpdateName and remark. All other fields, the Str ones included,
 * store exactly what is passed. Null always stays null.
 */
public class OmsOrderValidationCode extends BaseSearchBean implements Serializable {
    /**
     * Java serialization compares this value with the one in a serialized form, so changing it
     * makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so it stays null until setId is called, and setId accepts null as well.
     */
    private Long id;

    private String storeNo;;

    private String omsOrderSn;

    private String serviceOrderSn;

    private String customCode;

    private String goodsName;

    /**
     * Nothing here ties validationQty, returnQty or settleQty to qty. Any value, including null or
     * a negative, is accepted.
     */
    private Integer qty;

    private String validationCode;

    private Integer validationQty;

    private Date validationTime;

    private Integer returnQty;

    /**
     * BigDecimal equals also compares scale, so 1.0 and 1.00 are unequal here while compareTo
     * reports them as equal. Use compareTo when checking amounts.
     */
    private BigDecimal serviceAmount;

    /**
     * Any Byte value or null is accepted. No code here gives meaning to particular values or keeps
     * isConsistentStr in step with it.
     */
    private Byte isConsistent;

    private Byte invoiceStatus;

    private Date invoiceDate;

    private Byte status;

    private Date createTime;

    private String createName;

    private Date lastUpdateTime;

    private String lastUpdateName;

    /**
     * Held apart from lastUpdateTime. Neither setter writes the other, so the two can hold
     * different moments.
     */
    private Date lastUpdateDate;

    private String remark;

    /**
     * Free text with no length or content check. It is kept as passed, including null.
     */
    private String error;

    private String shopCode;

    private String shopName;

    private Date orderCreateTime;

    private String orgName;

    private Integer settleQty;

    /**
     * Kept exactly as given, like serviceAmount, with no scale set. A price of 2.5 stays 2.5 and
     * is not turned into 2.50.
     */
    private BigDecimal settlePrice;

    private Date settleCreateTime;

    /**
     * allotStatus and allotStatusStr are set separately, and neither setter updates the other.
     */
    private String allotStatusStr;

    private Byte allotStatus;

	private Byte wmsStatus;
	
    private Byte cancelStatus;
	
	/**
	 * This is a String, unlike the Byte status fields around it.
	 */
	private String jdStatus;

    /**
     * Each Str field below mirrors a typed field as text. No code converts between them, so
     * setting qty leaves qtyStr unchanged and the reverse holds too.
     */
    private String orderCreateTimeStr;

    private String validationTimeStr;

    private String statusStr;

    private String qtyStr;

    private String validationQtyStr;

    private String returnQtyStr;

    private String serviceAmountStr;

    private String settleQtyStr;

    private String settlePriceStr;

    private String settleCreateTimeStr;

    private String isConsistentStr;

    private String invoiceStatusStr;

    private String invoiceDateStr;

    /**
     * Returns the text as last set. It is not derived from invoiceDate, so it can be null while
     * invoiceDate holds a value.
     */
    public String getInvoiceDateStr() {
        return invoiceDateStr;
    }

    public void setInvoiceDateStr(String invoiceDateStr) {
        this.invoiceDateStr = invoiceDateStr;
    }

    public String getOrderCreateTimeStr() {
        return orderCreateTimeStr;
    }

    public void setOrderCreateTimeStr(String orderCreateTimeStr) {
        this.orderCreateTimeStr = orderCreateTimeStr;
    }

    public String getValidationTimeStr() {
        return validationTimeStr;
    }

    public void setValidationTimeStr(String validationTimeStr) {
        this.validationTimeStr = validationTimeStr;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getQtyStr() {
        return qtyStr;
    }

    public void setQtyStr(String qtyStr) {
        this.qtyStr = qtyStr;
    }

    public String getValidationQtyStr() {
        return validationQtyStr;
    }

    public void setValidationQtyStr(String validationQtyStr) {
        this.validationQtyStr = validationQtyStr;
    }

    public String getReturnQtyStr() {
        return returnQtyStr;
    }

    public void setReturnQtyStr(String returnQtyStr) {
        this.returnQtyStr = returnQtyStr;
    }

    public String getServiceAmountStr() {
        return serviceAmountStr;
    }

    public void setServiceAmountStr(String serviceAmountStr) {
        this.serviceAmountStr = serviceAmountStr;
    }

    public String getSettleQtyStr() {
        return settleQtyStr;
    }

    public void setSettleQtyStr(String settleQtyStr) {
        this.settleQtyStr = settleQtyStr;
    }

    public String getSettlePriceStr() {
        return settlePriceStr;
    }

    public void setSettlePriceStr(String settlePriceStr) {
        this.settlePriceStr = settlePriceStr;
    }

    public String getSettleCreateTimeStr() {
        return settleCreateTimeStr;
    }

    public void setSettleCreateTimeStr(String settleCreateTimeStr) {
        this.settleCreateTimeStr = settleCreateTimeStr;
    }

    public String getIsConsistentStr() {
        return isConsistentStr;
    }

    public void setIsConsistentStr(String isConsistentStr) {
        this.isConsistentStr = isConsistentStr;
    }

    public String getInvoiceStatusStr() {
        return invoiceStatusStr;
    }

    public void setInvoiceStatusStr(String invoiceStatusStr) {
        this.invoiceStatusStr = invoiceStatusStr;
    }

    public String getJdStatus() {
        // Returns the stored String as passed to setJdStatus, with no trimming and no conversion
        // to a Byte.
        return jdStatus;
    }

    public void setJdStatus(String jdStatus) {
        this.jdStatus = jdStatus;
    }

    public String getAllotStatusStr() {
        return allotStatusStr;
    }

    public void setAllotStatusStr(String allotStatusStr) {
        this.allotStatusStr = allotStatusStr;
    }

    public Byte getWmsStatus() {
        return wmsStatus;
    }

    public void setWmsStatus(Byte wmsStatus) {
        this.wmsStatus = wmsStatus;
    }

    public Byte getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(Byte cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    /**
     * Returns only the Byte form. allotStatusStr must be read through its own getter.
     */
    public Byte getAllotStatus() {
        return allotStatus;
    }

    public void setAllotStatus(Byte allotStatus) {
        this.allotStatus = allotStatus;
    }

    public String getError() {
        return error;
    }

    /**
     * Stored untrimmed, unlike the order and code fields.
     */
    public void setError(String error) {
        this.error = error;
    }

    public String getShopCode() {
        return shopCode;
    }

    /**
     * Stored untrimmed, so " S1" and "S1" stay different values.
     */
    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Returns the stored Date object itself. Because Date is mutable, a caller that changes it
     * also changes this bean's value.
     */
    public Date getOrderCreateTime() {
        return orderCreateTime;
    }

    /**
     * Stores the caller's Date reference. Changing that Date later through the caller also changes
     * the value seen here.
     */
    public void setOrderCreateTime(Date orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Integer getSettleQty() {
        return settleQty;
    }

    /**
     * Any Integer is accepted, including null. Callers that unbox the result with int arithmetic
     * get a NullPointerException when it was never set.
     */
    public void setSettleQty(Integer settleQty) {
        this.settleQty = settleQty;
    }

    public BigDecimal getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(BigDecimal settlePrice) {
        this.settlePrice = settlePrice;
    }

    public Date getSettleCreateTime() {
        return settleCreateTime;
    }

    public void setSettleCreateTime(Date settleCreateTime) {
        this.settleCreateTime = settleCreateTime;
    }

    public Long getId() {
        return id;
    }

    /**
     * Stored as given with no check, so zero or a negative id is kept unchanged.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        // For example, " 0012 " becomes "0012", and input of only spaces becomes an empty string.
        this.storeNo = storeNo == null ? null : storeNo.trim();
    }

    public String getOmsOrderSn() {
        return omsOrderSn;
    }

    public void setOmsOrderSn(String omsOrderSn) {
        this.omsOrderSn = omsOrderSn == null ? null : omsOrderSn.trim();
    }

    public String getServiceOrderSn() {
        return serviceOrderSn;
    }

    /**
     * Null stays null. A value of only spaces becomes an empty string, so callers that need to
     * tell "absent" from "blank" must check for both.
     */
    public void setServiceOrderSn(String serviceOrderSn) {
        this.serviceOrderSn = serviceOrderSn == null ? null : serviceOrderSn.trim();
    }

    public String getCustomCode() {
        return customCode;
    }

    /**
     * Trimmed with the same rule as the order numbers, so "C9 " and "C9" end up as the same stored
     * code.
     */
    public void setCustomCode(String customCode) {
        this.customCode = customCode == null ? null : customCode.trim();
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Only the ends are trimmed. Inner spaces, as in "Blue  Cup", are kept.
     */
    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName == null ? null : goodsName.trim();
    }

    public Integer getQty() {
        return qty;
    }

    public void setQty(Integer qty) {
        // qtyStr is not updated here.
        this.qty = qty;
    }

    public String getValidationCode() {
        return validationCode;
    }

    public void setValidationCode(String validationCode) {
        // Trimmed, so surrounding spaces from input never reach the stored code.
        this.validationCode = validationCode == null ? null : validationCode.trim();
    }

    public Integer getValidationQty() {
        return validationQty;
    }

    /**
     * There is no check that the value stays within qty. Setting 5 when qty is 3 is accepted.
     */
    public void setValidationQty(Integer validationQty) {
        this.validationQty = validationQty;
    }

    public Date getValidationTime() {
        return validationTime;
    }

    /**
     * Stores the Date reference without changing validationTimeStr, which a caller sets separately
     * if a text form is needed.
     */
    public void setValidationTime(Date validationTime) {
        this.validationTime = validationTime;
    }

    public Integer getReturnQty() {
        return returnQty;
    }

    /**
     * Any Integer is accepted, including null and negatives, with no link to qty or validationQty.
     */
    public void setReturnQty(Integer returnQty) {
        this.returnQty = returnQty;
    }

    public BigDecimal getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(BigDecimal serviceAmount) {
        // Stored as given, with no scale or rounding applied, and serviceAmountStr is not updated.
        this.serviceAmount = serviceAmount;
    }

    public Byte getIsConsistent() {
        return isConsistent;
    }

    public void setIsConsistent(Byte isConsistent) {
        this.isConsistent = isConsistent;
    }

    public Byte getInvoiceStatus() {
        return invoiceStatus;
    }

    /**
     * Only invoiceStatus is stored. invoiceStatusStr and invoiceDate keep whatever they held
     * before.
     */
    public void setInvoiceStatus(Byte invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public Date getInvoiceDate() {
        return invoiceDate;
    }

    /**
     * invoiceDateStr is not updated. A caller that shows dates as text must set both.
     */
    public void setInvoiceDate(Date invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        // statusStr is not updated here.
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Nothing here fills in the creation time, so it stays null unless a caller sets it.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCreateName() {
        return createName;
    }

    /**
     * Trimmed like the other name and code fields, so " admin " is stored as "admin".
     */
    public void setCreateName(String createName) {
        this.createName = createName == null ? null : createName.trim();
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Not updated by any other setter. Changing fields through this class never refreshes the
     * update time on its own.
     */
    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getLastUpdateName() {
        return lastUpdateName;
    }

    /**
     * Trimmed, unlike shopName and orgName, which keep surrounding spaces.
     */
    public void setLastUpdateName(String lastUpdateName) {
        this.lastUpdateName = lastUpdateName == null ? null : lastUpdateName.trim();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        // Trimmed, so a remark of only spaces is stored as an empty string, not null.
        this.remark = remark == null ? null : remark.trim();
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    /**
     * Stored independently of lastUpdateTime. Setting one leaves the other as it was.
     */
    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
}
