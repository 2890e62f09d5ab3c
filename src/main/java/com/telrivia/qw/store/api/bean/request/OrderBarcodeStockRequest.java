/*
 * Request holding two reservation-date bounds as strings, with nothing here parsing or validating
 * them.
 */
package com.telrivia.qw.store.api.bean.request;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class OrderBarcodeStockRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * In the labelled yyyy-MM-dd form, string order matches date order, so the bounds compare
     * correctly as text; each is null when its parameter is absent.
     */
    @ApiModelProperty(value = "预约日期起(yyyy-MM-dd)，必填")
    private String installDateStart;

    @ApiModelProperty(value = "预约日期止(yyyy-MM-dd)，必填")
    private String installDateEnd;

    public String getInstallDateStart() {
        return installDateStart;
    }

    public void setInstallDateStart(String installDateStart) {
        this.installDateStart = installDateStart;
    }

    public String getInstallDateEnd() {
        return installDateEnd;
    }

    public void setInstallDateEnd(String installDateEnd) {
        this.installDateEnd = installDateEnd;
    }
}
