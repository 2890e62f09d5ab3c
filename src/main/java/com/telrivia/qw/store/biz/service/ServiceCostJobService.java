/*
 * Declares reads of ServiceCostJobBean records as a list, a single bean or a Pages wrapper, each
 * from an example bean and each declaring Exception, plus sku counting, batch inserts and a status
 * update without parameters.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.ServiceCostBean;
import com.telrivia.qw.store.po.ServiceCostJobBean;
import com.telrivia.qw.store.po.common.Pages;

import java.util.List;
import java.util.Map;

public interface ServiceCostJobService {

	List<ServiceCostJobBean> getServiceCostJobListByPara(
			ServiceCostJobBean serviceCostJobBean) throws Exception;

	ServiceCostJobBean getServiceCostJobBeanByPara(
			ServiceCostJobBean serviceCostJobBean) throws Exception;

	Pages<ServiceCostJobBean> getServiceCostJobByPara(
			ServiceCostJobBean serviceCostJobBean) throws Exception;

	int selectCntBySku(String sku);

	boolean insertSkuBatch(List<ServiceCostBean> notCatCost);

	boolean insertServiceCostBatch(List<ServiceCostJobBean> serviceCostJobList);

	boolean updateSkuStatus();

	List<ServiceCostJobBean> selectCostList();

	/**
	 * Filter values travel in an untyped String-to-Object map, so the compiler does not check
	 * which keys a caller supplies.
	 */
	List<ServiceCostJobBean> selectByListDownLoadCommonRate(Map<String, Object> params);

}
