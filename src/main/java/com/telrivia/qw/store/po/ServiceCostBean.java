/*
 * Carries one service-fee row for a sku, with its province, city and district, a store code, level
 * and type codes and the cost, added to the search fields inherited from BaseSearchBean. String
 * setters trim and keep null, and all other setters store the value as given.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseSearchBean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 服务费用 (table ssp_service_cost): service fee of a sku.
 */
public class ServiceCostBean extends BaseSearchBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Byte code whose values are not defined here; as a Byte it holds only -128 to 127.
     */
    private Byte calculationType;

    private String city;

    private Byte cityLevel;

    /**
     * Stored as given with no scale or rounding, so 12.5 and 12.50 remain unequal under
     * BigDecimal.equals.
     */
    private BigDecimal cost;

    private String district;

    private Integer id;

    private Byte isDel;

    private Byte level;

    private Byte programType;

    private String province;

    private String sku;

    private String skuName;

    private String storeCode;

    /**
     * Integer, unlike the Byte code fields beside it, so it can take values above 127.
     */
    private Integer type;

    public Byte getCalculationType() {
        return calculationType;
    }

    public void setCalculationType(Byte calculationType) {
        this.calculationType = calculationType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        // Trims surrounding whitespace, so "  A  " becomes "A", but a blank string becomes "" and
        // not null.
        this.city = city == null ? null : city.trim();
    }

    public Byte getCityLevel() {
        return cityLevel;
    }

    public void setCityLevel(Byte cityLevel) {
        this.cityLevel = cityLevel;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district == null ? null : district.trim();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Byte getIsDel() {
        return isDel;
    }

    public void setIsDel(Byte isDel) {
        this.isDel = isDel;
    }

    public Byte getLevel() {
        return level;
    }

    public void setLevel(Byte level) {
        this.level = level;
    }

    public Byte getProgramType() {
        return programType;
    }

    public void setProgramType(Byte programType) {
        this.programType = programType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province == null ? null : province.trim();
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        // A sku set through here has no edge spaces, so prefix patterns such as "ABC%" used with
        // andSkuLike in ServiceCostBeanExample line up with it.
        this.sku = sku == null ? null : sku.trim();
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName == null ? null : skuName.trim();
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode == null ? null : storeCode.trim();
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
