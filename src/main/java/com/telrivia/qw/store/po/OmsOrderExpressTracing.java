/*
 * Holds one delivery's tracing state (status, sign time, order numbers and store type), read and
 * written through plain accessors. String setters trim their input and keep null as null; the
 * other setters store the value exactly as given.
 */
package com.telrivia.qw.store.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 物流跟踪 (table ssp_oms_order_express_tracing): logistics state of one delivery.
 */
public class OmsOrderExpressTracing implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Status is a nullable Float, so a missing status reads back as null rather than zero.
     */
    private Float expressStatus;

    private Date expressTimeSign;

    private String orderNo;

    private String orderSn;

    private Byte storeType;

    public Float getExpressStatus() {
        return expressStatus;
    }

    public void setExpressStatus(Float expressStatus) {
        this.expressStatus = expressStatus;
    }

    public Date getExpressTimeSign() {
        return expressTimeSign;
    }

    public void setExpressTimeSign(Date expressTimeSign) {
        this.expressTimeSign = expressTimeSign;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo == null ? null : orderNo.trim();
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn == null ? null : orderSn.trim();
    }

    public Byte getStoreType() {
        return storeType;
    }

    public void setStoreType(Byte storeType) {
        this.storeType = storeType;
    }
}
