/*
 * Service-layer access to service-cost extension records and related sync tables. The query
 * methods build one criteria object from a search bean through getSearchData. They run a count
 * first and run the select only when the count is positive. Each row is copied into a result bean
 * by matching property names. The add, update and delete methods copy the search bean onto a
 * record and report success from the mapper's affected-row count. The remaining methods pass their
 * arguments straight to the sync mappers, with at most a null or empty guard.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ServiceCostExtendService;
import com.telrivia.qw.store.dao.ssp.ServiceCostBeanExtendMapper;
import com.telrivia.qw.store.dao.ssp.ServiceCostBeanExtendSynMapper;
import com.telrivia.qw.store.dao.ssp.ServiceCostBeanSynMapper;
import com.telrivia.qw.store.po.ServiceCostBean;
import com.telrivia.qw.store.po.ServiceCostBeanExtend;
import com.telrivia.qw.store.po.ServiceCostBeanExtendExample;
import com.telrivia.qw.store.po.ServiceCostJobBean;
import com.telrivia.qw.store.po.ServiceCostRule;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.common.UtilDate;
import com.telrivia.qw.store.pojo.para.ParaSearchServiceCostExtend;
import com.telrivia.qw.store.pojo.result.ResultServiceCostExtend;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
* service/Controller层通用实现
 */
@Service("serviceCostExtendService")
public class ServiceCostExtendServiceImpl implements ServiceCostExtendService {

	/**
	 * Mapper for the example-based count, select, insert and update on extension records, and for
	 * the per-SKU count in selectListByListSku.
	 */
	@Resource
	private ServiceCostBeanExtendMapper serviceCostBeanExtendMapper;
	
	
	/**
	 * Used only by selectSku.
	 */
	@Resource
 	private ServiceCostBeanExtendSynMapper serviceCostBeanExtendSynMapper;
	
	
	/**
	 * Target of the batch inserts, duplicate checks, rule lookups, sort and rule-code updates and
	 * store-code statements below.
	 */
	@Resource
	private ServiceCostBeanSynMapper serviceCostBeanSynMapper;

	/**
	 * 根据查询条件查询服务费扩展列表
	 * 
	 * @param paraBean
	 * @throws Exception
	 */
	@Override
	public List<ResultServiceCostExtend> getServiceCostListByPara(ParaSearchServiceCostExtend paraBean)
			throws Exception {

		// Stays null, not an empty list, when the bean is null or nothing matches, so callers must
		// null-check the result.
		List<ResultServiceCostExtend> resultList = null;

		if (paraBean == null) {
			return resultList;
		}

		ResultServiceCostExtend resultBean = null;
		ServiceCostBeanExtendExample omsOrderExa = new ServiceCostBeanExtendExample();
		ServiceCostBeanExtendExample.Criteria criteria = omsOrderExa.createCriteria();
		// 构造查询条件
		getSearchData(criteria, paraBean);

		// The count runs first so that an empty match skips the full query; the select that
		// follows has no limit or order clause, so every matching row is loaded.
		long resultCountInt = serviceCostBeanExtendMapper.countByExample(omsOrderExa);

		if (resultCountInt > 0) {
			List<ServiceCostBeanExtend> dbListBean = serviceCostBeanExtendMapper.selectByExample(omsOrderExa);
			if (dbListBean != null && dbListBean.size() > 0) {
				resultList = new ArrayList<ResultServiceCostExtend>();
				for (ServiceCostBeanExtend omsOrder : dbListBean) {
					resultBean = new ResultServiceCostExtend();
					// Copies properties with matching names and compatible types from the row to
					// the result bean; fields without a counterpart stay at their defaults.
					BeanUtils.copyProperties(omsOrder, resultBean);
					resultList.add(resultBean);
				}
			}
		}
		return resultList;
	}

	/**
	 * 根据查询条件查询第一条服务费扩展记录
	 * 
	 * @param paraBean
	 * @return
	 * @throws Exception
	 */
	@Override
	public ResultServiceCostExtend getServiceCostBeanByPara(ParaSearchServiceCostExtend paraBean) throws Exception {

		ResultServiceCostExtend resultBean = null;

		// Loads all matching rows and keeps only the first; the list query sets no order clause,
		// so which row comes first is whatever the database returns.
		List<ResultServiceCostExtend> resultList = getServiceCostListByPara(paraBean);
		if (resultList != null && resultList.size() > 0) {
			resultBean = resultList.get(0);
		}

		return resultBean;
	}

	/**
	 * 根据查询条件分页查询服务费扩展记录
	 * 
	 * @param paraBean
	 */
	@Override
	public Pages<ResultServiceCostExtend> getServiceCostByPara(ParaSearchServiceCostExtend paraBean) throws Exception {

		Pages<ResultServiceCostExtend> returnBean = null;

		ServiceCostBeanExtendExample storeExa = new ServiceCostBeanExtendExample();
		ServiceCostBeanExtendExample.Criteria criteria = storeExa.createCriteria();

		// 构造查询条件
		getSearchData(criteria, paraBean);

		List<ResultServiceCostExtend> resultList = null;
		ResultServiceCostExtend resultBean = null;
		List<ServiceCostBeanExtend> dbListBean = null;
		// 计算总条数
		long resultCountInt = serviceCostBeanExtendMapper.countByExample(storeExa);

		// With zero matches the method returns null instead of an empty page.
		if (resultCountInt > 0) {
			// These clamps write back into the caller's bean, so the adjusted page and size remain
			// visible after the call.
			if (paraBean.getCurrent_page() <= 0) {
				paraBean.setCurrent_page(1);
			}

			// Any size outside 1 to 10 becomes 10; for example, a request for 25 rows or for 0
			// rows is served 10.
			if (paraBean.getPage_size() <= 0 || paraBean.getPage_size() > 10) {
				paraBean.setPage_size(10);
			}
			returnBean = new Pages<ResultServiceCostExtend>();

			// 计算开始位置
			returnBean.paging(paraBean.getCurrent_page(), paraBean.getPage_size(), resultCountInt);

			// The offset comes from Pages.paging computed on the clamped values, and the limit
			// reuses the clamped page size so the two agree.
			storeExa.limit(returnBean.getStartPosition(), paraBean.getPage_size());

			// Set after the count has already run, so the ordering affects only the paged select,
			// newest created first.
			storeExa.setOrderByClause("create_time desc");

			dbListBean = serviceCostBeanExtendMapper.selectByExample(storeExa);
			resultList = new ArrayList<ResultServiceCostExtend>();
			for (ServiceCostBeanExtend omsOrder : dbListBean) {
				resultBean = new ResultServiceCostExtend();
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
	private void getSearchData(ServiceCostBeanExtendExample.Criteria criteria, ParaSearchServiceCostExtend paraBean) {
		// 查询条件
		if (paraBean.getId() != null) {
			// A filter is added only when its value is present, and strings count only when not
			// blank, so "" or whitespace adds no condition; all added conditions join the same
			// criteria and must all match.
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

		if (StringUtils.isNotBlank(paraBean.getProvince())) {
			criteria.andProvinceEqualTo(paraBean.getProvince());
		}

		if (StringUtils.isNotBlank(paraBean.getCity())) {
			criteria.andCityEqualTo(paraBean.getCity());
		}
		if (StringUtils.isNotBlank(paraBean.getDistrict())) {
			criteria.andDistrictEqualTo(paraBean.getDistrict());
		}
		if (paraBean.getLevel() != null) {
			criteria.andLevelEqualTo(paraBean.getLevel());
		}
	}

	/**
	 * 运营管理系统修改
	 * 
	 * @param paraBean
	 * @return
	 * @throws Exception
	 */
	@Override
	public boolean updateServiceCostByPara(ParaSearchServiceCostExtend paraBean) throws Exception {
		// Ids that are null, zero or negative are rejected before any query.
		if (paraBean != null && paraBean.getId() != null && paraBean.getId() > 0) {
			ServiceCostBeanExtendExample constantDataExample = new ServiceCostBeanExtendExample();
			// The where clause matches only the given id.
			constantDataExample.or().andIdEqualTo(paraBean.getId());
			ServiceCostBeanExtend record = new ServiceCostBeanExtend();

			// The selective update writes only non-null fields of the record, so properties left
			// null on the search bean keep their stored values.
			BeanUtils.copyProperties(paraBean, record);

			// 设置修改人、修改时间
			record.setLastUpdateName(paraBean.getLastUpdateName());
			// The update time always comes from UtilDate.getDate() and replaces any value copied
			// from the bean.
			record.setLastUpdateTime(UtilDate.getDate());
			// 更新
			if (serviceCostBeanExtendMapper.updateByExampleSelective(record, constantDataExample) > 0) {
				return true;
			}
		} else {
			return false;
		}
		return false;
	}

	/**
	 * 运营管理系统新增
	 * 
	 * @param paraBean
	 * @return
	 * @throws Exception
	 */
	@Override
	public boolean addServiceCost(ParaSearchServiceCostExtend paraBean) throws Exception {
		if (paraBean == null) {
			return false;
		}

		ServiceCostBeanExtend record = new ServiceCostBeanExtend();

		BeanUtils.copyProperties(paraBean, record);
		// 设置创建人、创建时间
		record.setCreateName(paraBean.getCreateName());
		// The creation time is set here rather than taken from the caller.
		record.setCreateTime(UtilDate.getDate());
		// 新增
		if (serviceCostBeanExtendMapper.insertSelective(record) == 1) {
			return true;
		}
		return false;
	}


	/**
	 * 运营管理系统删除
	 * 
	 * @param paraBean
	 * @return
	 * @throws Exception
	 */
	@Override
	public boolean delServiceCost(ParaSearchServiceCostExtend paraBean) throws Exception {
		if (paraBean == null) {
			return false;
		}

		ServiceCostBeanExtend record = new ServiceCostBeanExtend();

		// The row is updated, not removed: the non-null copied fields, for example isDel, are
		// written to the row chosen by the primary key.
		BeanUtils.copyProperties(paraBean, record);

		// 更新
		if (serviceCostBeanExtendMapper.updateByPrimaryKeySelective(record) == 1) {
			return true;
		}
		return false;
	}

	@Override
	public int selectSku(String sku) {
		// A null or empty sku returns 0 without a query; a whitespace-only sku is still queried.
		if(StringUtils.isNotEmpty(sku)){
			int cnt = serviceCostBeanExtendSynMapper.selectBySku(sku);
			return cnt;
		}
			return 0;
	}

	/**
	 * This and the next four batch methods ignore the mapper's result and always return true, so a
	 * failed statement shows up only as an exception.
	 */
	@Override
	public boolean insertSkuTable(List<ServiceCostBean> costList) {
		serviceCostBeanSynMapper.insertSkuTable(costList);
		return true;
	}

	@Override
	public boolean addCostExtend(List<ResultServiceCostExtend> costBeanExtend) {
		serviceCostBeanSynMapper.addCostBeanTable(costBeanExtend);
		return true;
	}

	@Override
	public boolean addCostExtendtwo(List<ResultServiceCostExtend> costBeanExtend) {
		serviceCostBeanSynMapper.addCostBeanTableTwo(costBeanExtend);
		return true;
	}

	@Override
	public boolean addExtendTable(List<ResultServiceCostExtend> costBeanExtend) {
		serviceCostBeanSynMapper.addCostBeanTableZhu(costBeanExtend);
		return true;
	}

	@Override
	public boolean addExtendTabletwo(List<ResultServiceCostExtend> costBeanExtend) {
		serviceCostBeanSynMapper.addCostBeanTableZhutwo(costBeanExtend);
		return true;
	}
	
	@Override
	public int selectSkuQD(String sku){
		return serviceCostBeanSynMapper.selectSkuQD(sku);
	}

	@Override
	public int selectSkuChongYn(List<ResultServiceCostExtend> zhu1) {
		return serviceCostBeanSynMapper.selectSkuChongYn(zhu1);
	}

	@Override
	public int selectSkuChongDengYn(List<ResultServiceCostExtend> dengji1) {
		return serviceCostBeanSynMapper.selectSkuChongDengYn(dengji1);
	}

	@Override
	public int selectListByListCost(List<String> list) {
		return serviceCostBeanSynMapper.selectListByListCost(list);
	}
	@Override
	public int selectListByListCostY(List<String> list) {
		return serviceCostBeanSynMapper.selectListByListCosty(list);
	}
	/**
	 * Returns true when the mapper count is zero or less, meaning no matching row exists, and
	 * false when at least one does or when the bean is null.
	 */
	@Override
	public boolean selectRegionSku(ParaSearchServiceCostExtend paraBean) {
		if(paraBean!=null){
			int selectRegionSku = serviceCostBeanSynMapper.selectRegionSku(paraBean);
			if(selectRegionSku<=0){
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
		
	}

	@Override
	public List<String> selectListByListCostList(List<String> zhu) {
		return serviceCostBeanSynMapper.selectListByListCostList(zhu);
	}

	@Override
	public List<String> selectListByListCostListT(List<String> dengji) {
		return serviceCostBeanSynMapper.selectSkuChongDengYnT(dengji);
	}

	@Override
	public List<ServiceCostRule> selectListRule() {
		return serviceCostBeanSynMapper.selectListRule();
	}

	/**
	 * The two overloads send the sort update to the mapper either as an array or as two separate
	 * strings, returning its int result unchanged.
	 */
	@Override
	public int updateServiceCostBySort(String[] para) {
		return serviceCostBeanSynMapper.updateServiceCostBySort(para);
	}

	@Override
	public int updateServiceCostBySort(String rstring, String cString) {
		return serviceCostBeanSynMapper.updateServiceCostBySort(rstring, cString);
	}	
	
	@Override
	public boolean updateServiceCostByRuleCode(String parameter) {
		return serviceCostBeanSynMapper.updateServiceCostByRuleCode(parameter);
	}

	@Override
	public boolean updateServiceCostByRuleCodeClose(String ruleCode) {
		return serviceCostBeanSynMapper.updateServiceCostByRuleCodeClose(ruleCode);
	}

	@Override
	public int selectListByListSku(String sku) {
		// Only null is guarded here; an empty string still reaches the mapper.
		if(sku==null){
			return 0;
		}
		return serviceCostBeanExtendMapper.selectListByListSku(sku);
	}

	@Override
	public int insertCostJob(List<ServiceCostJobBean> costList) {
		return serviceCostBeanSynMapper.insertCostJob(costList);
	}

	/**
	 * Takes no filter, so which job rows are removed is fixed by the mapper statement.
	 */
	@Override
	public int deleteCostJob() {
		return serviceCostBeanSynMapper.deleteCostJob();
	}

	/**
	 * The count, insert and update by store code all take the same bean and return the mapper's
	 * int result unchanged.
	 */
	@Override
	public int selectCntByStoreCode(ServiceCostBean costList) {
		return serviceCostBeanSynMapper.selectCntByStoreCode(costList);
	}

	@Override
	public int insertCntByStoreCode(ServiceCostBean costList) {
		return serviceCostBeanSynMapper.insertCntByStoreCode(costList);
	}

	@Override
	public int updateCntByStoreCode(ServiceCostBean costList) {
		return serviceCostBeanSynMapper.updateCntByStoreCode(costList);
	}
	

}
