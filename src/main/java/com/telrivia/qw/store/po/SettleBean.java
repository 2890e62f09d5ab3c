/*
 * Holds one settlement row as a bean. Unlike the other beans here, none of its setters trims or
 * converts, so each value is stored exactly as passed. settlementDate and settlementDateStr are
 * separate fields that nothing keeps in step.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseSearchBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 结算单 (table ssp_settle): one row per store and month, written by the settlement jobs and listed
 * in the store staff's statements. Also the paging parameter of the settle queries.
 */
public class SettleBean extends BaseSearchBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long settleId;

    /**
     * shopCode is not trimmed: " S001 " is stored with its spaces, so comparing it with "S001"
     * through equals would not match.
     */
    private String shopCode;

    private Date settlementDate;

    /**
     * Setting this text does not fill settlementDate, and setting the Date does not refresh this
     * text, so callers that read both must set both.
     */
    private String settlementDateStr;

    /**
     * All amounts are BigDecimal, with no relation enforced between them; for example, settlePrice
     * is not computed here from the JD and Tp service amounts. Compare amounts with compareTo,
     * since equals treats 100.0 and 100.00 as different.
     */
    private BigDecimal serviceAmountJd;

    private BigDecimal serviceAmountTp;

    private BigDecimal settlePrice;

    private BigDecimal insureAmount;

    private BigDecimal invoiceAmount;

    private BigDecimal hedgeAmount;

    private String type;

    /**
     * Byte status holds -128 to 127, and null is a distinct state from 0.
     */
    private Byte status;

    private String expressNo;

    private String description;

    public Long getSettleId() {
        return settleId;
    }

    public void setSettleId(Long settleId) {
        this.settleId = settleId;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public Date getSettlementDate() {
        return settlementDate;
    }

    /**
     * The Date is kept by reference, so mutating it later changes this bean.
     */
    public void setSettlementDate(Date settlementDate) {
        this.settlementDate = settlementDate;
    }

    public String getSettlementDateStr() {
        return settlementDateStr;
    }

    public void setSettlementDateStr(String settlementDateStr) {
        this.settlementDateStr = settlementDateStr;
    }

    public BigDecimal getServiceAmountJd() {
        return serviceAmountJd;
    }

    public void setServiceAmountJd(BigDecimal serviceAmountJd) {
        this.serviceAmountJd = serviceAmountJd;
    }

    public BigDecimal getServiceAmountTp() {
        return serviceAmountTp;
    }

    public void setServiceAmountTp(BigDecimal serviceAmountTp) {
        this.serviceAmountTp = serviceAmountTp;
    }

    public BigDecimal getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(BigDecimal settlePrice) {
        this.settlePrice = settlePrice;
    }

    public BigDecimal getInsureAmount() {
        return insureAmount;
    }

    public void setInsureAmount(BigDecimal insureAmount) {
        this.insureAmount = insureAmount;
    }

    public BigDecimal getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(BigDecimal invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public BigDecimal getHedgeAmount() {
        return hedgeAmount;
    }

    public void setHedgeAmount(BigDecimal hedgeAmount) {
        this.hedgeAmount = hedgeAmount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
