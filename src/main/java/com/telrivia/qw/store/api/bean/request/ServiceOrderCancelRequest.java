/*
 * Request body for cancelling a service order, which names the order only by its order number; a
 * null number is stored without any check.
 */
package com.telrivia.qw.store.api.bean.request;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class ServiceOrderCancelRequest implements Serializable{

    /**
     * Fixed version ID, so serialized requests stay readable as long as the field set does not
     * change.
     */
    private static final long serialVersionUID = 4445818678970759007L;

    @ApiModelProperty(value = "订单号")
    private String omsOrderSn;

    public String getOmsOrderSn() {
        return omsOrderSn;
    }

    public void setOmsOrderSn(String omsOrderSn) {
        this.omsOrderSn = omsOrderSn;
    }
}
