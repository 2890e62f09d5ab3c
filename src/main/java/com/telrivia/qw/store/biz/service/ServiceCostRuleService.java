/*
 * Declares one query that takes no arguments and returns a list of ServiceCostRule records.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.ServiceCostRule;

import java.util.List;

public interface ServiceCostRuleService {
    /** 
     * @Description: TODO(根据状态找到所有的服务单规则) 
     */
    List<ServiceCostRule> selectServiceCostRuleByStatus();
}
