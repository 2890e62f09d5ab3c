/*
 * Moves service cost data between ServiceCostBean SKU rows and ServiceCostJobBean cost rows: batch
 * inserts take whole lists, updateSkuStatus runs with no arguments, and the download query takes
 * its filter values by key from a Map.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ServiceCostBean;
import com.telrivia.qw.store.po.ServiceCostJobBean;

import java.util.List;
import java.util.Map;

public interface ServiceCostJobBeanSynMapper {
	
	@ReadOnly
	int selectCntBySku(String sku);
	

	@Writer
	int insertSkuBatch(List<ServiceCostBean> serviceCostBeanList);
	
	@Writer
	int updateSkuStatus();
	
	@ReadOnly
	List<ServiceCostJobBean> selectCostList();
	
	@Writer
	int insertServiceCostBatch(List<ServiceCostJobBean> serviceCostJobBeanList);
	
	@ReadOnly
	List<ServiceCostJobBean> selectByListDownLoadCommonRate(Map<String, Object> whereParam);
	
	@ReadOnly
	List<ServiceCostJobBean> selectServiceCost();
	
}
