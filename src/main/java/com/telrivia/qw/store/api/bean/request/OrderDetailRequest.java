/*
 * Carries the single order number a caller sends to look up one order's detail; the bean holds it
 * as given, with no checking or trimming.
 */
package com.telrivia.qw.store.api.bean.request;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class OrderDetailRequest implements Serializable {
    private static final long serialVersionUID = 8046381134223069749L;

    @ApiModelProperty(value = "订单号，必填")
    private String omsOrderSn;

    public String getOmsOrderSn() {
        return omsOrderSn;
    }

    public void setOmsOrderSn(String omsOrderSn) {
        this.omsOrderSn = omsOrderSn;
    }
}
