/*
 * Carries a settled quantity together with the shop code and settlement date it belongs to. The
 * getters and setters pass values through unchanged.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

public class SettleQtyBean implements Serializable{

    private String shopCode;//门店编号
    /**
     * A primitive double defaults to 0.0 and is binary floating point, so decimal quantities such
     * as 0.1 are not stored exactly and sums can drift; compare with a tolerance.
     */
    private double qty;     //数量
    /**
     * The date is a String with no format enforced here, so sorting or grouping by it depends on
     * the format the caller writes.
     */
    private String settlementDate;//结算日期

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public String getSettlementDate() {
        return settlementDate;
    }

    public void setSettlementDate(String settlementDate) {
        this.settlementDate = settlementDate;
    }
}
