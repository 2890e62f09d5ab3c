/*
 * Request bean naming the order whose goods are listed, adding the order number to the query
 * fields it inherits from CommonQueryBean.
 */
package com.telrivia.qw.store.api.bean.request;

import com.telrivia.qw.store.api.bean.common.CommonQueryBean;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class OrderGoodsRequest extends CommonQueryBean implements Serializable {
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
