/*
 * Serializable holder for one store as listed or detailed by the store endpoints, whose Swagger
 * docs name it as the response model; every field is a string with plain accessors and no checks.
 */
package com.telrivia.qw.store.api.bean;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * Store as shown to partners (list and detail); filled from the store record by property name.
 */
public class StoreBean implements Serializable {

    /**
     * Fixed id, so adding fields keeps the serialization id unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Store key; StoreDetailRequest carries a field of the same name, labelled required.
     */
    @ApiModelProperty(value = "门店编码")
    private String storeCode;

    @ApiModelProperty(value = "门店名称")
    private String storeName;

    /**
     * Area codes and names come in pairs (province, city, district), each half set separately;
     * nothing keeps a code matched to its name.
     */
    @ApiModelProperty(value = "省编码")
    private String province;

    @ApiModelProperty(value = "省名称")
    private String provinceName;

    @ApiModelProperty(value = "市编码")
    private String city;

    @ApiModelProperty(value = "市名称")
    private String cityName;

    /**
     * Named district here but zoneCode in StoreRequest, as province and city become provinceCode
     * and cityCode there.
     */
    @ApiModelProperty(value = "区编码")
    private String district;

    @ApiModelProperty(value = "区名称")
    private String districtName;

    /**
     * Street address as free text, stored apart from the area fields.
     */
    @ApiModelProperty(value = "门店地址")
    private String address;

    /**
     * One string holds both coordinates; their order and separator are not fixed or parsed here.
     */
    @ApiModelProperty(value = "经纬度")
    private String longituduLatitude;

    /**
     * Opening hours are strings with no format checked, and nothing requires endTime to follow
     * startTime.
     */
    @ApiModelProperty(value = "营业开始时间")
    private String startTime;

    @ApiModelProperty(value = "营业结束时间")
    private String endTime;

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLongituduLatitude() {
        return longituduLatitude;
    }

    public void setLongituduLatitude(String longituduLatitude) {
        this.longituduLatitude = longituduLatitude;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
