/*
 * Goods line with six String fields: two codes, a service order number, a part type, a description
 * and a quantity. Every value, qty included, is text, so numeric checks and parsing are left to
 * callers.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * Serializable, like the other beans here, so it can sit inside a serialized object
 * graph.
 */
public class OrderGoodsMars implements Serializable {

    /**
     * SSP服务编码
     */
    private String mfgrCode;

    /**
     * 服务单号
     */
    private String mfgrNo;

    /**
     * 类型
     */
    private String partType;

    /**
     * 描述
     */
    private String description;

    /**
     * 服务编码
     */
    private String serviceCode;

    /**
     * 数量
     */
    private String qty;

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMfgrCode() {
        return mfgrCode;
    }

    public void setMfgrCode(String mfgrCode) {
        this.mfgrCode = mfgrCode;
    }

    /**
     * mfgrNo is stored apart from serviceCode and mfgrCode, and setting one never updates the
     * others.
     */
    public String getMfgrNo() {
        return mfgrNo;
    }

    public void setMfgrNo(String mfgrNo) {
        this.mfgrNo = mfgrNo;
    }

    public String getPartType() {
        return partType;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }

    /**
     * Returns qty as text; Integer.parseInt("2") gives 2, and parsing a blank or non-numeric value
     * throws NumberFormatException.
     */
    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

}
