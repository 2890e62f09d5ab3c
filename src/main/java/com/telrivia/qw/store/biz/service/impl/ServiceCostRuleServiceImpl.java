/*
 * Exposes one read of service-cost rules by delegating to the sync mapper; which rules come back
 * is decided by the mapper statement alone, since no arguments are passed.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ServiceCostRuleService;
import com.telrivia.qw.store.dao.ssp.ServiceCostRuleSynMapper;
import com.telrivia.qw.store.po.ServiceCostRule;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
* service/Controller层通用实现
 */
@Service("serviceCostRuleService")
public class ServiceCostRuleServiceImpl implements ServiceCostRuleService {

	@Resource
	private ServiceCostRuleSynMapper serviceCostRuleSynMapper;
	

	/**
	 * Returns the mapper's list unchanged.
	 */
	@Override
	public List<ServiceCostRule> selectServiceCostRuleByStatus() {
		return serviceCostRuleSynMapper.selectServiceCostRuleByStatus();
	}

}
