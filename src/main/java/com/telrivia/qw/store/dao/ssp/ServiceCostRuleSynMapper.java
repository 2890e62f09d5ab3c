/*
 * MyBatis mapper with one parameterless read returning ServiceCostRule rows.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.po.ServiceCostRule;

import java.util.List;

public interface ServiceCostRuleSynMapper {

	public List<ServiceCostRule> selectServiceCostRuleByStatus();
	
}
