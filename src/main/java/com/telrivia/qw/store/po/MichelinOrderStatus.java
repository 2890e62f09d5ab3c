/*
 * Carries three String values, the status, the order number and the dealer code, each trimmed on
 * set with null kept as null, so the message holds no surrounding spaces.
 */
package com.telrivia.qw.store.po;

import java.io.Serializable;

/**
 * Order status message sent to the order gateway (JSON).
 */
public class MichelinOrderStatus implements Serializable {
    /**
     * Fixed so serialized instances stay readable after compatible changes to the fields.
     */
    private static final long serialVersionUID = 1L;

    private String michelinOrderStatus;

    private String orderNo;

    private String dealerCode;

    public String getMichelinOrderStatus() {
        return michelinOrderStatus;
    }

    /**
     * A status made only of spaces is stored as the empty string, not null.
     */
    public void setMichelinOrderStatus(String michelinOrderStatus) {
        this.michelinOrderStatus = michelinOrderStatus == null ? null : michelinOrderStatus.trim();
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo == null ? null : orderNo.trim();
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode == null ? null : dealerCode.trim();
    }
}
