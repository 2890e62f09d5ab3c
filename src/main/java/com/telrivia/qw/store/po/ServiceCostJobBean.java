/*
 * Holds the per-sku rule inputs: the beand and category strings, a weight string, the basic and
 * specificProof BigDecimal values, and level, city-level, type and calculation codes. String
 * setters trim and keep null, numbers are stored as given, and nothing here computes a fee.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseSearchBean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 服务费用规则 (table ssp_service_cost_job): inputs the sku job computes the service fee from.
 */
public class ServiceCostJobBean extends BaseSearchBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stored as given; a null basic means the value was never set, not that it is zero.
     */
    private BigDecimal basic;

    private String beand;

    private Byte calculationType;

    private String category;

    private Byte cityLevel;

    private Integer id;

    private Byte isDel;

    private Byte level;

    private Byte programType;

    private String sku;

    /**
     * Same storage rule as basic: no scale is applied, and the value is null when unset.
     */
    private BigDecimal specificProof;

    private Integer type;

    /**
     * Weight is kept as a trimmed string, not a number; nothing here parses it, so a caller doing
     * arithmetic must parse it and handle bad text.
     */
    private String weight;

    public BigDecimal getBasic() {
        return basic;
    }

    public void setBasic(BigDecimal basic) {
        this.basic = basic;
    }

    public String getBeand() {
        return beand;
    }

    public void setBeand(String beand) {
        // Trimmed so it compares cleanly with andBeandEqualTo in ServiceCostJobBeanExample, which
        // tests equality.
        this.beand = beand == null ? null : beand.trim();
    }

    public Byte getCalculationType() {
        return calculationType;
    }

    public void setCalculationType(Byte calculationType) {
        this.calculationType = calculationType;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category == null ? null : category.trim();
    }

    public Byte getCityLevel() {
        return cityLevel;
    }

    public void setCityLevel(Byte cityLevel) {
        this.cityLevel = cityLevel;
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

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku == null ? null : sku.trim();
    }

    public BigDecimal getSpecificProof() {
        return specificProof;
    }

    public void setSpecificProof(BigDecimal specificProof) {
        this.specificProof = specificProof;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight == null ? null : weight.trim();
    }
}
