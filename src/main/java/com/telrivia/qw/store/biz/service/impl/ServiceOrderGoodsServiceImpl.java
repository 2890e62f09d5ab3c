/*
 * Queries service order goods rows and service order views through a single mapper. The list,
 * single-record and paged reads filter by an exact service order number, count first and copy each
 * row into a ResultServiceOrderGoods bean; they return null when nothing matches.
 * selectAllByServiceOrderBeanr pages a map-driven service order query by writing pageStart and
 * pageSize into the caller's map. The remaining methods pass a parameter map or record straight to
 * mapper queries and updates.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ServiceOrderGoodsService;
import com.telrivia.qw.store.dao.ssp.ServiceOrderGoodsBeanMapper;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.ServiceOrderGoodsBean;
import com.telrivia.qw.store.po.ServiceOrderGoodsBeanExample;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.pojo.para.ParaSearchServiceOrderGoods;
import com.telrivia.qw.store.pojo.result.ResultServiceOrderGoods;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service("serviceOrderGoodsService")
public class ServiceOrderGoodsServiceImpl implements ServiceOrderGoodsService {
	@Resource
	private ServiceOrderGoodsBeanMapper serviceOrderGoodsBeanMapper;

	@Override
	public List<ResultServiceOrderGoods> getServiceOrderGoodsListByPara(
			ParaSearchServiceOrderGoods paraBean) throws Exception {
		List<ResultServiceOrderGoods> resultList=null;
		// A null filter returns null, the same as a filter that matches no rows.
		if(paraBean==null){
			return resultList;
		}
		ResultServiceOrderGoods resultBean=null;
		ServiceOrderGoodsBeanExample omsOrderExa=new ServiceOrderGoodsBeanExample();
		ServiceOrderGoodsBeanExample.Criteria criteria=omsOrderExa.createCriteria();
		this.getSearchData(criteria, paraBean);
		long resultCountInt=serviceOrderGoodsBeanMapper.countByExample(omsOrderExa);
		if(resultCountInt>0){
			List<ServiceOrderGoodsBean> dbListBean=serviceOrderGoodsBeanMapper.selectByExample(omsOrderExa);
			if(dbListBean!=null&&dbListBean.size()>0){
				resultList=new ArrayList<ResultServiceOrderGoods>();
				for(ServiceOrderGoodsBean omsOrder:dbListBean){
					resultBean=new ResultServiceOrderGoods();
					// Copies the matching properties of each goods row into a new result bean.
					BeanUtils.copyProperties(omsOrder, resultBean);
					resultList.add(resultBean);
				}
			}
		}
		return resultList;
	}

	@Override
	public ResultServiceOrderGoods getServiceOrderGoodsBeanByPara(
			ParaSearchServiceOrderGoods paraBean) throws Exception {
		ResultServiceOrderGoods resultBean=null;
		List<ResultServiceOrderGoods> resultList=this.getServiceOrderGoodsListByPara(paraBean);
		// Returns the first row or null. With no order clause, the first row is whatever the
		// database returns first.
		if(resultList!=null&&resultList.size()>0){
			resultBean=resultList.get(0);
		}
		return resultBean;
	}

	@Override
	public Pages<ResultServiceOrderGoods> getServiceOrderGoodsByPara(
			ParaSearchServiceOrderGoods paraBean) throws Exception {
		Pages<ResultServiceOrderGoods> returnBean=null;
		ServiceOrderGoodsBeanExample	storeExa=new ServiceOrderGoodsBeanExample();
		ServiceOrderGoodsBeanExample.Criteria criteria=storeExa.createCriteria();
		// paraBean is not null-checked on this path, so a null filter fails in getSearchData.
		this.getSearchData(criteria, paraBean);
		List<ResultServiceOrderGoods> resultList=null;
		ResultServiceOrderGoods resultBean=null;
		List<ServiceOrderGoodsBean> dbListBean=null;
		long resultCountInt=serviceOrderGoodsBeanMapper.countByExample(storeExa);
		if(resultCountInt>0){
			// The clamp is applied to the caller's bean. For example, page -2 with size 50 becomes
			// page 1 with size 10.
			if(paraBean.getCurrent_page()<=0){
				paraBean.setCurrent_page(1);
			}
			if(paraBean.getPage_size()<=0||paraBean.getPage_size()>10){
				paraBean.setPage_size(10);
			}
			returnBean=new Pages<ResultServiceOrderGoods>();
			returnBean.paging(paraBean.getCurrent_page(), paraBean.getPage_size(), resultCountInt);
			storeExa.limit(returnBean.getStartPosition(), paraBean.getPage_size());
			// No order clause is set, so the order of rows within and across pages is not fixed by
			// this code.
			dbListBean=serviceOrderGoodsBeanMapper.selectByExample(storeExa);
			resultList=new ArrayList<ResultServiceOrderGoods>();
			for(ServiceOrderGoodsBean omsOrder:dbListBean){
				resultBean=new ResultServiceOrderGoods();
				BeanUtils.copyProperties(omsOrder, resultBean);
				resultList.add(resultBean);
			}
			returnBean.setList(resultList);
		}
		return returnBean;
	}
	private void getSearchData(ServiceOrderGoodsBeanExample.Criteria criteria,
			ParaSearchServiceOrderGoods paraBean) {
		// A blank service order number adds no condition, so every row matches.
		if(StringUtils.isNotBlank(paraBean.getServiceOrderSn())){
			criteria.andServiceOrderSnEqualTo(paraBean.getServiceOrderSn());
		}

	}

	@Override
	public Pages<ServiceOrderBean> selectAllByServiceOrderBeanr(
			ServiceOrderBean serviceOrderBean,Map<String ,Object> paramMap) {
		// Unlike the other paged read, this one returns an empty Pages object, not null, when the
		// count is zero.
		Pages<ServiceOrderBean> returnBean = new Pages<ServiceOrderBean>();
		List<ServiceOrderBean> dbList = null;
		// The count and the page query share paramMap, so the caller's filter keys must suit both
		// queries.
		int resultCountInt=serviceOrderGoodsBeanMapper.selectAllByServiceOrderCount(paramMap);
		if(resultCountInt>0){
			returnBean=new Pages<ServiceOrderBean>();
			if(serviceOrderBean.getCurrent_page()<1){
				serviceOrderBean.setCurrent_page(1);
			}
			// The page size is always forced to 10, whatever the caller asked for.
			serviceOrderBean.setPage_size(10);
			returnBean.paging(serviceOrderBean.getCurrent_page(), serviceOrderBean.getPage_size(), resultCountInt);
			// The offset is computed here instead of taken from Pages. For example, page 3 gives
			// (3-1)*10 = 20.
			int pageStart=(serviceOrderBean.getCurrent_page()-1)*serviceOrderBean.getPage_size();
			// These keys are added to the caller's own map, so they are still present after this
			// method returns.
			paramMap.put("pageStart", pageStart);
			paramMap.put("pageSize", serviceOrderBean.getPage_size());
			dbList=serviceOrderGoodsBeanMapper.selectAllByServiceOrderAndMap(paramMap);
			returnBean.setList(dbList);
		}
		return returnBean;
	}

	/**
	 * Passes the map through unchanged, adding no paging keys, so any limits have to come from the
	 * caller's map.
	 */
	@Override
	public List<ServiceOrderBean> selectAllByServiceOrderAndMap(
			Map<String, Object> paramMap) {
		return serviceOrderGoodsBeanMapper.selectAllByServiceOrderAndMap(paramMap);
	}

    /**
     * The report, detail, Jd and invoice variants below are plain pass-throughs; the map's keys
     * must match what each mapper query reads.
     */
    @Override
    public List<ServiceOrderBean> selectAllByServiceOrderAndMapReport(
            Map<String, Object> paramMap) {
        return serviceOrderGoodsBeanMapper.selectAllByServiceOrderAndMapReport(paramMap);
    }

    @Override
    public List<ServiceOrderBean> selectAllByServiceOrderAndMapReportDetail(
            Map<String, Object> paramMap) {
        return serviceOrderGoodsBeanMapper.selectAllByServiceOrderAndMapReportDetail(paramMap);
    }

    @Override
    public List<ServiceOrderBean> selectAllByServiceOrderAndMapJd(Map<String, Object> paramMap)
    {
        return serviceOrderGoodsBeanMapper.selectAllByServiceOrderAndMapJd(paramMap);
    }

    @Override
    public List<ServiceOrderBean> selectAllByServiceOrderAndMapJdDetail(Map<String, Object> paramMap)
    {
        return serviceOrderGoodsBeanMapper.selectAllByServiceOrderAndMapJdDetail(paramMap);
    }
    

    @Override
    public List<ServiceOrderBean> selectAllByServiceOrderAndMapJdInvoice(Map<String, Object> paramMap)
    {
        return serviceOrderGoodsBeanMapper.selectAllByServiceOrderAndMapJdInvoice(paramMap);
    }

    /**
     * Passes the caller's map straight to the mapper and returns its rows unchanged.
     */
    @Override
    public List<ServiceOrderBean> selectServiceOrder(Map<String, Object> paramMap) {
        return serviceOrderGoodsBeanMapper.selectServiceOrder(paramMap);
    }

    @Override
    public List<ServiceOrderBean> selectServiceOrderDetail(Map<String, Object> paramMap) {
        return serviceOrderGoodsBeanMapper.selectServiceOrderDetail(paramMap);
    }

    @Override
    public boolean updateReturnByServiceOrderGoodsJd(ServiceOrderGoodsBean record) {
        // Returns true when at least one row is updated, so several matched rows also give true.
        return serviceOrderGoodsBeanMapper.updateReturnByServiceOrderGoodsJd(record) > 0;
    }
}
