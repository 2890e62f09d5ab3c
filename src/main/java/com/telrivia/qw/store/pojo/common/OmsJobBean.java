/*
 * Front-end parameters for a job: a calculation type string and a BigDecimal cost, both null until
 * set.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * OMS JOB需要前端传入的参数
 * 
 * @ClassName: OmsJobBean
 */
public class OmsJobBean implements Serializable {

    private static final long serialVersionUID = -1965902868200603290L;

    private String            calculationType;
    /**
     * BigDecimal is immutable, so sharing the stored reference never lets another holder change
     * the amount.
     */
    private BigDecimal        cost;

    public String getCalculationType() {
        return calculationType;
    }

    public void setCalculationType(String calculationType) {
        this.calculationType = calculationType;
    }

    public BigDecimal getCost() {
        return cost;
    }

    public void setCost(BigDecimal cost) {
        this.cost = cost;
    }

}
