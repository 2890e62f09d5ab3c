/*
 * Names the order whose service detail is queried, adding the order number to the fields inherited
 * from CommonQueryBean; the value is stored as given.
 */
package com.telrivia.qw.store.api.bean.request;

import com.telrivia.qw.store.api.bean.common.CommonQueryBean;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class ServiceDetailRequest extends CommonQueryBean implements Serializable {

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
