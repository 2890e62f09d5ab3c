/*
 * Service-layer access to service-cost job records. The list lookup, first-row lookup and paged
 * lookup build criteria through getSearchData. They count first and select only when the count is
 * positive, copying each row into a new bean. The other methods pass through to the sync mapper.
 * The two batch inserts skip the mapper when the list is null or empty but report true in every
 * case.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ServiceCostJobService;
import com.telrivia.qw.store.dao.ssp.ServiceCostJobBeanMapper;
import com.telrivia.qw.store.dao.ssp.ServiceCostJobBeanSynMapper;
import com.telrivia.qw.store.po.ServiceCostBean;
import com.telrivia.qw.store.po.ServiceCostJobBean;
import com.telrivia.qw.store.po.ServiceCostJobBeanExample;
import com.telrivia.qw.store.po.common.Pages;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
* service/Controller层通用实现
 */
@Service("serviceCostJobService")
public class ServiceCostJobServiceImpl implements ServiceCostJobService {

	/**
	 * Mapper for the criteria-based count and select.
	 */
	@Resource
	private ServiceCostJobBeanMapper serviceCostJobBeanMapper;
	
	/**
	 * Mapper for the SKU count, batch inserts, status update, cost list and download query.
	 */
	@Resource
	private ServiceCostJobBeanSynMapper serviceCostJobBeanSynMapper;	

	/**
	 * 根据查询条件查询服务费任务列表
	 * 
	 * @param paraBean
	 * @throws Exception
	 */
	@Override
	public List<ServiceCostJobBean> getServiceCostJobListByPara(ServiceCostJobBean paraBean)
			throws Exception {

		// Null, not an empty list, when the bean is null or no row matches.
		List<ServiceCostJobBean> resultList = null;

		if (paraBean == null) {
			return resultList;
		}

		ServiceCostJobBean resultBean = null;
		ServiceCostJobBeanExample omsOrderExa = new ServiceCostJobBeanExample();
		ServiceCostJobBeanExample.Criteria criteria = omsOrderExa.createCriteria();
		// 构造查询条件
		getSearchData(criteria, paraBean);

		long resultCountInt = serviceCostJobBeanMapper.countByExample(omsOrderExa);

		if (resultCountInt > 0) {
			List<ServiceCostJobBean> dbListBean = serviceCostJobBeanMapper.selectByExample(omsOrderExa);
			if (dbListBean != null && dbListBean.size() > 0) {
				resultList = new ArrayList<ServiceCostJobBean>();
				for (ServiceCostJobBean omsOrder : dbListBean) {
					// Each row is copied into a fresh bean, so the returned list holds new objects
					// rather than those from the mapper.
					resultBean = new ServiceCostJobBean();
					BeanUtils.copyProperties(omsOrder, resultBean);
					resultList.add(resultBean);
				}
			}
		}
		return resultList;
	}

	/**
	 * 根据查询条件查询第一条服务费任务记录
	 * 
	 * @param paraBean
	 * @return
	 * @throws Exception
	 */
	@Override
	public ServiceCostJobBean getServiceCostJobBeanByPara(ServiceCostJobBean paraBean) throws Exception {

		ServiceCostJobBean resultBean = null;

		// Returns the first row of a query with no order clause, or null when none matches.
		List<ServiceCostJobBean> resultList = getServiceCostJobListByPara(paraBean);
		if (resultList != null && resultList.size() > 0) {
			resultBean = resultList.get(0);
		}

		return resultBean;
	}

	/**
	 * 根据查询条件分页查询服务费任务记录
	 * 
	 * @param paraBean
	 */
	@Override
	public Pages<ServiceCostJobBean> getServiceCostJobByPara(ServiceCostJobBean paraBean) throws Exception {

		Pages<ServiceCostJobBean> returnBean = null;

		ServiceCostJobBeanExample storeExa = new ServiceCostJobBeanExample();
		ServiceCostJobBeanExample.Criteria criteria = storeExa.createCriteria();

		// 构造查询条件
		getSearchData(criteria, paraBean);

		List<ServiceCostJobBean> resultList = null;
		ServiceCostJobBean resultBean = null;
		List<ServiceCostJobBean> dbListBean = null;
		// 计算总条数
		long resultCountInt = serviceCostJobBeanMapper.countByExample(storeExa);

		// A zero count returns null rather than an empty page.
		if (resultCountInt > 0) {
			if (paraBean.getCurrent_page() <= 0) {
				paraBean.setCurrent_page(1);
			}

			// Sizes outside 1 to 10 become 10, and a page of 0 or less becomes 1; both changes are
			// written back into the caller's bean.
			if (paraBean.getPage_size() <= 0 || paraBean.getPage_size() > 10) {
				paraBean.setPage_size(10);
			}
			returnBean = new Pages<ServiceCostJobBean>();

			// 计算开始位置
			returnBean.paging(paraBean.getCurrent_page(), paraBean.getPage_size(), resultCountInt);

			// The offset comes from Pages.paging on the clamped values; ordering by create_time
			// descending applies only to this select, after the count.
			storeExa.limit(returnBean.getStartPosition(), paraBean.getPage_size());

			storeExa.setOrderByClause("create_time desc");

			dbListBean = serviceCostJobBeanMapper.selectByExample(storeExa);
			resultList = new ArrayList<ServiceCostJobBean>();
			for (ServiceCostJobBean omsOrder : dbListBean) {
				resultBean = new ServiceCostJobBean();
				BeanUtils.copyProperties(omsOrder, resultBean);
				resultList.add(resultBean);
			}
			returnBean.setList(resultList);
		}
		return returnBean;
	}

	/**
	 * 构造查询条件
	 * 
	 * @param criteria
	 * @param paraBean
	 */
	private void getSearchData(ServiceCostJobBeanExample.Criteria criteria, ServiceCostJobBean paraBean) {
		// 查询条件
		if (paraBean.getId() != null) {
			// Only present values become conditions; blank sku or beand strings are skipped, and
			// all added conditions must match.
			criteria.andIdEqualTo(paraBean.getId());
		}
		if (StringUtils.isNotBlank(paraBean.getSku())) {
			criteria.andSkuEqualTo(paraBean.getSku());
		}
		if (paraBean.getIsDel() != null) {
			criteria.andIsDelEqualTo(paraBean.getIsDel());
		}
		if (paraBean.getType() != null) {
			criteria.andTypeEqualTo(paraBean.getType());
		}

		if (StringUtils.isNotBlank(paraBean.getBeand())) {
			criteria.andBeandEqualTo(paraBean.getBeand());
		}
	}

	@Override
	public int selectCntBySku(String sku){
		return serviceCostJobBeanSynMapper.selectCntBySku(sku);
	} 

	@Override
	public boolean insertSkuBatch(List<ServiceCostBean> costList) {
		// Skips the mapper call for a null or empty list; the result is true either way.
		if(costList!=null&&costList.size()>0){
			serviceCostJobBeanSynMapper.insertSkuBatch(costList);
		}
		return true;
	}

	@Override
	public boolean updateSkuStatus() {
		// Takes no arguments, so which rows change is fixed by the mapper statement; returns true
		// regardless of the outcome.
		serviceCostJobBeanSynMapper.updateSkuStatus();
		return true;
	}

	@Override
	public List<ServiceCostJobBean> selectCostList() {
		return serviceCostJobBeanSynMapper.selectCostList();
	}

	@Override
	public boolean insertServiceCostBatch(List<ServiceCostJobBean> costList) {
		if(costList!=null&&costList.size()>0){
			serviceCostJobBeanSynMapper.insertServiceCostBatch(costList);
		}
		return true;
	}

	@Override
	public List<ServiceCostJobBean> selectByListDownLoadCommonRate(Map<String, Object> paramMap) {
		// The map is handed to the mapper unchanged as the query parameters.
		return serviceCostJobBeanSynMapper.selectByListDownLoadCommonRate(paramMap);
	}
}
