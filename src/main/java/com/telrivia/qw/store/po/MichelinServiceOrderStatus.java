/*
 * Carries a service order number and its status as two Strings, each trimmed on set with null kept
 * as null; nothing here checks that the status is one of a known set.
 */
package com.telrivia.qw.store.po;

import java.io.Serializable;

/**
 * Service order status message sent to the order gateway (JSON).
 */
public class MichelinServiceOrderStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    private String orderNo;

    private String status;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo == null ? null : orderNo.trim();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status == null ? null : status.trim();
    }
}
