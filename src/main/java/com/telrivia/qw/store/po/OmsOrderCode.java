/*
 * Serializable record tying an order serial number to an install code, with a count and an invoice
 * flag.
 */
package com.telrivia.qw.store.po;

import java.io.Serializable;

public class OmsOrderCode implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    private String omsOrderSn;

    private String installCode;

    private Integer cnt; // 数量

    private Byte isInvoice; // 是否开支发票

    public Integer getCnt() {
        return cnt;
    }

    public void setCnt(Integer cnt) {
        this.cnt = cnt;
    }

    public Byte getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(Byte isInvoice) {
        this.isInvoice = isInvoice;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOmsOrderSn() {
        return omsOrderSn;
    }

    public void setOmsOrderSn(String omsOrderSn) {
        // Trims surrounding whitespace, so " SN01 " is stored as "SN01"; null is kept as null
        // rather than trimmed.
        this.omsOrderSn = omsOrderSn == null ? null : omsOrderSn.trim();
    }

    public String getInstallCode() {
        return installCode;
    }

    public void setInstallCode(String installCode) {
        // Same trim rule as the serial number: null stays null, and other values lose leading and
        // trailing whitespace.
        this.installCode = installCode == null ? null : installCode.trim();
    }
}
