/*
 * Carries an order number, a requested install date and an optional plate number for booking an
 * install time.
 */
package com.telrivia.qw.store.api.bean.request;

import io.swagger.annotations.ApiModelProperty;

public class ReserveTimeRequest{
    @ApiModelProperty(value = "订单号，必填")
    private String omsOrderSn;

    /**
     * Kept as text in yyyy-MM-dd form; nothing here parses or validates it, so a malformed date
     * reaches whatever code reads it.
     */
    @ApiModelProperty(value = "预约时间，格式如下 yyyy-MM-dd，必填")
    private String installDate;

    @ApiModelProperty(value = "车牌号")
    private String plateNumber;

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getOmsOrderSn() {
        return omsOrderSn;
    }

    public void setOmsOrderSn(String omsOrderSn) {
        this.omsOrderSn = omsOrderSn;
    }

    public String getInstallDate() {
        return installDate;
    }

    public void setInstallDate(String installDate) {
        this.installDate = installDate;
    }
}
