/*
 * Holds one row of deal figures for a store, product type and report date: month and running
 * amounts and counts, plus the names and times of who created and last updated the row. Strings
 * are trimmed on set, while amounts, counts and dates pass through untouched, so any summing or
 * averaging happens outside this class.
 */
package com.telrivia.qw.store.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 成交报表 (table ssp_order_report): one report line per store, product type and report date.
 */
public class OrderReportBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String createName;

    /**
     * Getters return the very Date object the bean holds, so a caller that changes it also changes
     * this row's time.
     */
    private Date createTime;

    private String lastUpdateName;

    private Date lastUpdateTime;

    private BigDecimal monthAmount;

    /**
     * Only stored here: nothing in this class derives monthAvgAmount from monthAmount and
     * monthQty, so the three can disagree if they are set separately.
     */
    private BigDecimal monthAvgAmount;

    private Integer monthQty;

    /**
     * productType and reportType are nullable Byte codes, stored as given with no range check.
     */
    private Byte productType;

    /**
     * reportDate is a String, not a Date, so its format is whatever the caller writes; trimming is
     * the only normalisation.
     */
    private String reportDate;

    private Byte reportType;

    private String storeNo;

    private BigDecimal totalAmount;

    /**
     * Counts are Integer and may be null; unboxing a null count throws NullPointerException.
     */
    private Integer totalQty;

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName == null ? null : createName.trim();
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getLastUpdateName() {
        return lastUpdateName;
    }

    public void setLastUpdateName(String lastUpdateName) {
        this.lastUpdateName = lastUpdateName == null ? null : lastUpdateName.trim();
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public BigDecimal getMonthAmount() {
        return monthAmount;
    }

    public void setMonthAmount(BigDecimal monthAmount) {
        this.monthAmount = monthAmount;
    }

    public BigDecimal getMonthAvgAmount() {
        return monthAvgAmount;
    }

    public void setMonthAvgAmount(BigDecimal monthAvgAmount) {
        this.monthAvgAmount = monthAvgAmount;
    }

    public Integer getMonthQty() {
        return monthQty;
    }

    public void setMonthQty(Integer monthQty) {
        this.monthQty = monthQty;
    }

    public Byte getProductType() {
        return productType;
    }

    public void setProductType(Byte productType) {
        this.productType = productType;
    }

    public String getReportDate() {
        return reportDate;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate == null ? null : reportDate.trim();
    }

    public Byte getReportType() {
        return reportType;
    }

    public void setReportType(Byte reportType) {
        this.reportType = reportType;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo == null ? null : storeNo.trim();
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public Integer getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(Integer totalQty) {
        this.totalQty = totalQty;
    }
}
