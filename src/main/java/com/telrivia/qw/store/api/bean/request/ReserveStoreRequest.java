/*
 * Pairs an order number with a shop code so a caller can name which store an order is reserved at;
 * both are plain strings stored unchecked.
 */
package com.telrivia.qw.store.api.bean.request;

import io.swagger.annotations.ApiModelProperty;

public class ReserveStoreRequest {
    @ApiModelProperty(value = "订单编号，必填")
    private String omsOrderSn;

    @ApiModelProperty(value = "门店编号，必填")
    private String shopCode;

    public String getOmsOrderSn() {
        return omsOrderSn;
    }

    public void setOmsOrderSn(String omsOrderSn) {
        this.omsOrderSn = omsOrderSn;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }
}
