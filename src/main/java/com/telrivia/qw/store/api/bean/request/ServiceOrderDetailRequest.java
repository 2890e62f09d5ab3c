/*
 * Holds just the order number for a service-order detail lookup, without the inherited query
 * fields that ServiceDetailRequest carries.
 */
package com.telrivia.qw.store.api.bean.request;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class ServiceOrderDetailRequest implements Serializable {

    private static final long serialVersionUID = 4445818678970759007L;

    @ApiModelProperty(value = "订单号，必填")
    private String omsOrderSn;

    public String getOmsOrderSn() {
        return omsOrderSn;
    }

    public void setOmsOrderSn(String omsOrderSn) {
        this.omsOrderSn = omsOrderSn;
    }

}
