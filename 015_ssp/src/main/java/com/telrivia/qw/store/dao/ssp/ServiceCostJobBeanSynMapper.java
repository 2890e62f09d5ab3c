package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ServiceCostJobBean;
import com.telrivia.qw.store.pojo.result.ResultServiceCost;

import java.util.List;

public interface ServiceCostJobBeanSynMapper {

	public int selectCntBySku(String sku);
	
	@Writer
	public int insertSkuBatch(List<ResultServiceCost> resultServiceCostList);
	
	/**
	 * Takes no arguments, so which rows change is fixed entirely inside the mapped statement,
	 * never by the caller.
	 */
	@Writer
	public int updateSkuStatus();

	public List<ServiceCostJobBean> selectCostList();

	public int insertServiceCostBatch(List<ServiceCostJobBean> jobBeanList);
	
}
