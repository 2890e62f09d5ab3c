/*
 * Binds the storeCode parameter for the store detail endpoint; the label calls it required, but a
 * missing parameter simply leaves it null.
 */
package com.telrivia.qw.store.api.bean.request;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class StoreDetailRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "门店编号，必填")
    private String storeCode;

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }
}
