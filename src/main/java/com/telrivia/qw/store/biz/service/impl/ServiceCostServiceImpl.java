/*
 * Reads and writes service cost records through a mapper and the Example/Criteria query objects it
 * takes. The list, single-record and paged reads all build their filter with getSearchData, count
 * the matching rows first and only select when the count is positive; otherwise they return null
 * rather than an empty result. The paged read also looks up display names for the page's SKUs
 * through ProductSellerGoodsService. Inserts and updates stamp the create or update time from
 * UtilDate before calling the mapper.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ProductSellerGoodsService;
import com.telrivia.qw.store.biz.service.ServiceCostService;
import com.telrivia.qw.store.dao.ssp.ServiceCostBeanMapper;
import com.telrivia.qw.store.dao.ssp.ServiceCostBeanSynMapper;
import com.telrivia.qw.store.po.ServiceCostBean;
import com.telrivia.qw.store.po.ServiceCostBeanExample;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.common.UtilDate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("serviceCostService")
public class ServiceCostServiceImpl implements ServiceCostService {
	@Resource
	private ServiceCostBeanMapper serviceCostBeanMapper;
    /**
     * Used only by selectServiceCost, for its existence count.
     */
    @Resource
    private ServiceCostBeanSynMapper serviceCostBeanSynMapper;
    /**
     * Used only by the paged read, to turn the page's SKUs into display names.
     */
    @Autowired
    private ProductSellerGoodsService productSellerGoodsService;

	@Override
	public List<ServiceCostBean> getServiceCostListByPara(
			ServiceCostBean paraBean) throws Exception {
		List<ServiceCostBean> resultList=null;
		// A null filter returns null, the same result as a filter that matches no rows.
		if(paraBean==null){
			return resultList;
		}
		ServiceCostBean resultBean=null;
		ServiceCostBeanExample omsOrderExa=new ServiceCostBeanExample();
		ServiceCostBeanExample.Criteria criteria=omsOrderExa.createCriteria();
		// With no id and a blank sku, no condition is added and every row matches.
		this.getSearchData(criteria, paraBean);
		// The count runs first so the select is skipped when nothing matches.
		long resultCountInt=serviceCostBeanMapper.countByExample(omsOrderExa);
		if(resultCountInt>0){
			List<ServiceCostBean> dbListBean=serviceCostBeanMapper.selectByExample(omsOrderExa);
			if(dbListBean!=null&&dbListBean.size()>0){
				resultList=new ArrayList<ServiceCostBean>();
				for(ServiceCostBean omsOrder:dbListBean){
					resultBean=new ServiceCostBean();
					// Each row is copied into a new bean property by property, so the caller gets
					// new objects rather than the mapper's.
					BeanUtils.copyProperties(omsOrder, resultBean);
					resultList.add(resultBean);
				}
			}
		}
		return resultList;
	}

	@Override
	public ServiceCostBean getServiceCostBeanByPara(ServiceCostBean paraBean)
			throws Exception {
		ServiceCostBean resultBean=null;
		List<ServiceCostBean> resultList=this.getServiceCostListByPara(paraBean);
		// No order clause is set, so which row counts as the first one is left to the database.
		if(resultList!=null&&resultList.size()>0){
			resultBean=resultList.get(0);
		}
		return resultBean;
	}

	@Override
	public Pages<ServiceCostBean> getServiceCostByPara(
			ServiceCostBean paraBean) throws Exception {
		Pages<ServiceCostBean> returnBean=null;
		ServiceCostBeanExample	storeExa=new ServiceCostBeanExample();
		ServiceCostBeanExample.Criteria criteria=storeExa.createCriteria();
		// paraBean is not null-checked here, so a null filter fails inside getSearchData.
		this.getSearchData(criteria, paraBean);
		List<ServiceCostBean> resultList=null;
		ServiceCostBean resultBean=null;
		List<ServiceCostBean> dbListBean=null;
		long resultCountInt=serviceCostBeanMapper.countByExample(storeExa);
		if(resultCountInt>0){
			// Paging values are clamped on the caller's own bean, which keeps the changed values.
			// For example, page 0 with size 25 becomes page 1 with size 10.
			if(paraBean.getCurrent_page()<=0){
				paraBean.setCurrent_page(1);
			}
			if(paraBean.getPage_size()<=0||paraBean.getPage_size()>10){
				paraBean.setPage_size(10);
			}
			returnBean=new Pages<ServiceCostBean>();
			returnBean.paging(paraBean.getCurrent_page(), paraBean.getPage_size(), resultCountInt);
			// The offset comes from Pages after paging, and the row count is the clamped page
			// size.
			storeExa.limit(returnBean.getStartPosition(), paraBean.getPage_size());
			storeExa.setOrderByClause("create_time desc");
			dbListBean=serviceCostBeanMapper.selectByExample(storeExa);
			resultList=new ArrayList<ServiceCostBean>();
			// The page's SKUs are collected without duplicates, so each one is looked up only
			// once.
			List<String> inputList = new ArrayList<>();
			for(ServiceCostBean bean : dbListBean) {
			    if(!inputList.contains(bean.getSku())) {
			        inputList.add(bean.getSku());
			    }
			}
			Map<String, String> map = productSellerGoodsService.getProductInfo(inputList);
			for(ServiceCostBean omsOrder:dbListBean){
                // The name is written onto the row before the copy so that the copy carries it.
                // For example, a stored value of "Name#rest" gives "Name", and SKUs with no map
                // entry keep their existing name.
                if(StringUtils.isNotEmpty(map.get(omsOrder.getSku()))) {
                    omsOrder.setSkuName(map.get(omsOrder.getSku()).split("#")[0]);
                }
				resultBean=new ServiceCostBean();
				BeanUtils.copyProperties(omsOrder, resultBean);
				resultList.add(resultBean);
			}
			returnBean.setList(resultList);
		}
		return returnBean;
	}
	/**
	 * Fills the criteria from the filter bean: an exact id match, plus a prefix match on sku. For
	 * example, sku "AB" becomes LIKE "AB%".
	 */
	private void getSearchData(ServiceCostBeanExample.Criteria criteria,
			ServiceCostBean paraBean) {
		if(paraBean.getId()!=null){
			criteria.andIdEqualTo(paraBean.getId());
		}
		if(StringUtils.isNotBlank(paraBean.getSku())){
			criteria.andSkuLike(paraBean.getSku()+"%");
		}

	}
	@Override
	public boolean updateServiceCostByPara(ServiceCostBean paraBean)
			throws Exception {
		// An update must target a positive id, so a missing, zero or negative id returns false
		// before any query runs.
		if(paraBean==null||paraBean.getId()==null||paraBean.getId().intValue()<=0){
			return false;
        }

		ServiceCostBeanExample constantDataExample =new ServiceCostBeanExample();

		constantDataExample.or().andIdEqualTo(paraBean.getId());
		ServiceCostBean record=new ServiceCostBean();
		BeanUtils.copyProperties(paraBean, record);
		record.setLastUpdateName(paraBean.getLastUpdateName());
		record.setLastUpdateTime(UtilDate.getDate());
		// The selective update writes only the non-null fields to the row with this id; true means
		// at least one row changed.
		if(serviceCostBeanMapper.updateByExampleSelective(record, constantDataExample)>0){
			return true;
		}
		return false;
	}

	@Override
	public boolean addServiceCost(ServiceCostBean paraBean) throws Exception {
		if(paraBean==null){
			return false;
		}
		ServiceCostBean record=new ServiceCostBean();
		BeanUtils.copyProperties(paraBean, record);
		record.setCreateName(paraBean.getCreateName());
		record.setCreateTime(UtilDate.getDate());
		// True only when exactly one row was inserted.
		if(serviceCostBeanMapper.insertSelective(record)==1){
			return true;
		}
		return false;
	}

	@Override
	public boolean delServiceCost(ServiceCostBean paraBean) throws Exception {
		if(paraBean==null){
			return false;
		}
		ServiceCostBean record=new ServiceCostBean();
		BeanUtils.copyProperties(paraBean, record);
		// This is an update by primary key, not a delete: only the bean's non-null fields are
		// written. True means exactly one row matched.
		if(serviceCostBeanMapper.updateByPrimaryKeySelective(record)==1){
			return true;
		}
		return false;
	}
	@Override
	public boolean selectServiceCost(ServiceCostBean paraBean) {
	    // The result is inverted: true means the count query found no matching row, and false
	    // means it found one. A null bean also gives false.
	    if(paraBean!=null ) {
	        int selectServiceCost = serviceCostBeanSynMapper.selectServiceCost(paraBean);
	        if(selectServiceCost>0) {
	            return false;
	        }
	        return true;
	    }
	    return false;
	}
	
    @Override
    public List<ServiceCostBean> selectByListDownLoadCostSy(ServiceCostBean serviceCb) {
        // Passes the bean straight to the mapper's download query, with no null check and no
        // paging.
        return serviceCostBeanMapper.selectByListDownLoadCostSyn(serviceCb);
    }
}
