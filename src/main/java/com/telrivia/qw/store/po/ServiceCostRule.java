/*
 * Pairs a rule code, trimmed on set with null kept, with a Byte sort value that fits -128 to 127;
 * nothing here orders rules, so sorting by sort falls to the caller.
 */
package com.telrivia.qw.store.po;

import java.io.Serializable;

/**
 * 服务费用计算规则 (table ssp_service_cost_rule): rule code and its order.
 */
public class ServiceCostRule implements Serializable {
    private static final long serialVersionUID = 1L;

    private String ruleCode;

    private Byte sort;

    public String getRuleCode() {
        return ruleCode;
    }

    public void setRuleCode(String ruleCode) {
        this.ruleCode = ruleCode == null ? null : ruleCode.trim();
    }

    public Byte getSort() {
        return sort;
    }

    public void setSort(Byte sort) {
        this.sort = sort;
    }
}
