/*
 * Store list filter: paging, channel and event come from CommonQueryBean, and three optional area
 * codes are added here.
 */
package com.telrivia.qw.store.api.bean.request;

import com.telrivia.qw.store.api.bean.common.CommonQueryBean;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class StoreRequest extends CommonQueryBean implements Serializable {
    /**
     * Own id, separate from the one CommonQueryBean declares.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each code is bound from the request parameter of the same name and stays null when that
     * parameter is absent.
     */
    @ApiModelProperty(value = "省编码，可选")
    private String provinceCode;

    @ApiModelProperty(value = "市编码，可选")
    private String cityCode;

    @ApiModelProperty(value = "区编码，可选")
    private String zoneCode;

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }
}
