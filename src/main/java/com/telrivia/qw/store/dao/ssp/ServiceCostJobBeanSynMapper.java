/*
 * MyBatis mapper adding batch list writes and parameterless reads and updates for service-cost job
 * data.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ServiceCostJobBean;
import com.telrivia.qw.store.po.ServiceCostBean;

import java.util.List;
import com.telrivia.qw.store.ReadOnly;
import java.util.Map;

public interface ServiceCostJobBeanSynMapper {

	public int selectCntBySku(String sku);
	
	/**
	 * A lone List argument is visible to the statement as list; the int returned is the row count.
	 */
	@Writer
	public int insertSkuBatch(List<ServiceCostBean> resultServiceCostList);
	
	@Writer
	public int updateSkuStatus();

	public List<ServiceCostJobBean> selectCostList();

	public int insertServiceCostBatch(List<ServiceCostJobBean> jobBeanList);

	@ReadOnly
	List<ServiceCostJobBean> selectByListDownLoadCommonRate(Map<String, Object> whereParam);

	@ReadOnly
	List<ServiceCostJobBean> selectServiceCost();

}
