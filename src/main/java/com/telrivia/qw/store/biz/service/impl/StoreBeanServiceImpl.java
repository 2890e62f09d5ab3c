/*
 * Implements the store service over mapper interfaces: storeBeanMapper runs example/criteria
 * queries, counts and single-row writes, while the Syn mappers run parameter-map and custom
 * statements. The two paged listings share one flow: count matching rows, skip the page query when
 * the count is zero, settle the page number and size, then fetch one page. Store rows have their
 * contact-number fields passed through DES.decryptIt. Store-close rows have their id overwritten
 * by a per-row service-order lookup. Most remaining methods hand their argument straight to a
 * mapper and return its result.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.AreaService;
import com.telrivia.qw.store.biz.service.StoreBeanService;
import com.telrivia.qw.store.dao.ssp.ServiceOrderBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.StoreBeanMapper;
import com.telrivia.qw.store.dao.ssp.StoreBeanSynMapper;
import com.telrivia.qw.store.dao.ssp.StoreCloseBeanSynMapper;
import com.telrivia.qw.store.po.ServiceOrderBean;
import com.telrivia.qw.store.po.StoreBean;
import com.telrivia.qw.store.po.StoreBeanExample;
import com.telrivia.qw.store.po.StoreCloseBean;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.po.common.UtilDate;
import com.telrivia.qw.store.pojo.util.DES;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("storeBeanService")
public class StoreBeanServiceImpl implements StoreBeanService {
	private Logger log = LoggerFactory.getLogger(StoreBeanServiceImpl.class);

	@Resource
	StoreBeanMapper storeBeanMapper;
	
	@Resource
	StoreBeanSynMapper storeBeanSynMapper;
	
	@Autowired private AreaService areaService;
	
	@Autowired private ServiceOrderBeanSynMapper serviceOrderBeanSynMapper;
	
	@Autowired private StoreCloseBeanSynMapper storeCloseBeanSynMapper;
	
	@Override
	public Pages<StoreBean> selectStoreList(StoreBean storeBean, Map<String, Object> paramMap) {
		Pages<StoreBean> returnBean = new Pages<StoreBean>();
		List<StoreBean> dbList = null;
		// The count uses the same paramMap that later drives the page query, so its filters apply
		// to both statements; a zero count returns an empty Pages with no list set.
		int resultCountInt = storeBeanSynMapper.selectForStoreParamsResult(paramMap);
		if(resultCountInt > 0){
			returnBean = new Pages<StoreBean>();
			// Page numbers below 1 become 1, and the page size is forced to 10 whatever the caller
			// sent; both changes are written back into the caller's storeBean.
			if(storeBean.getCurrent_page() < 1){
				storeBean.setCurrent_page(1);
			}
			storeBean.setPage_size(10);
			returnBean.paging(storeBean.getCurrent_page(), storeBean.getPage_size(), resultCountInt);
			// Offset for the page query: page 3 gives (3 - 1) * 10 = 20, so rows 21 to 30. These
			// keys are put into the caller's map, so a reused map carries them into later calls.
			paramMap.put("pageStart", (storeBean.getCurrent_page()-1) * storeBean.getPage_size());
			paramMap.put("pageSize", (storeBean.getPage_size()));
			dbList = storeBeanSynMapper.selectForStoreByParams(paramMap);
			if(dbList != null && dbList.size() > 0){
				// Only non-blank contact fields are passed to DES.decryptIt; blank or null values
				// stay as they are. Rows are changed in place before the list is attached.
				for(StoreBean storeBean1 : dbList){
					if(StringUtils.isNotBlank(storeBean1.getMobile())){
						storeBean1.setMobile(DES.decryptIt(storeBean1.getMobile()));
					}
					if(StringUtils.isNotBlank(storeBean1.getPhone())){
						storeBean1.setPhone(DES.decryptIt(storeBean1.getPhone()));
					}
					if(StringUtils.isNotBlank(storeBean1.getConsultantMobile())){
						storeBean1.setConsultantMobile(DES.decryptIt(storeBean1.getConsultantMobile()));
					}
					if(StringUtils.isNotBlank(storeBean1.getLawpersonMobile())){
						storeBean1.setLawpersonMobile(DES.decryptIt(storeBean1.getLawpersonMobile()));
					}
					if(StringUtils.isNotBlank(storeBean1.getReceiveTel())){
						storeBean1.setReceiveTel(DES.decryptIt(storeBean1.getReceiveTel()));
					}
				}
			}
			returnBean.setList(dbList);
		}
		return returnBean;
	}
	
	@Override
	public Pages<StoreBean> getStoreByPara(StoreBean paraBean) throws Exception {
		long start = System.currentTimeMillis();
		Pages<StoreBean> returnBean = null;
		StoreBeanExample storeExa = new StoreBeanExample();
		StoreBeanExample.Criteria criteria = storeExa.createCriteria();
		getSearchData(criteria, paraBean);
		List<StoreBean> dbListBean = null;
		// Unlike selectStoreList, a zero count here returns null rather than an empty Pages, so
		// callers must check for null.
		long resultCountInt=storeBeanMapper.countByExample(storeExa);
		if(resultCountInt>0){
			if(paraBean.getCurrent_page() <= 0){
				paraBean.setCurrent_page(1);
			}
			// Page size is kept within 1 to 10; 0, a negative value or 25 all become 10.
			if(paraBean.getPage_size() <= 0 || paraBean.getPage_size() > 10){
				paraBean.setPage_size(10);
			}
			returnBean=new Pages<StoreBean>();
			returnBean.paging(paraBean.getCurrent_page(), paraBean.getPage_size(), resultCountInt);
			// The offset is read from the Pages object, so paging() must run before the limit is
			// applied.
			storeExa.limit(returnBean.getStartPosition(),paraBean.getPage_size());
			dbListBean=storeBeanMapper.selectByExample(storeExa);
			returnBean.setList(dbListBean);
			// An empty page is returned without running the decrypt loop.
			if(dbListBean == null || dbListBean.size() == 0){
				return returnBean;
			}
			int len = 15;
			for(StoreBean storeBean : dbListBean){
				if(StringUtils.isNotBlank(storeBean.getPhone())){
					storeBean.setPhone(DES.decryptIt(storeBean.getPhone()));
				}
				if(StringUtils.isNotBlank(storeBean.getMobile())){
					storeBean.setMobile(DES.decryptIt(storeBean.getMobile()));
				}
				if(StringUtils.isNotBlank(storeBean.getConsultantMobile())){
					storeBean.setConsultantMobile(DES.decryptIt(storeBean.getConsultantMobile()));
				}
				if(StringUtils.isNotBlank(storeBean.getReceiveTel())){
					storeBean.setReceiveTel(DES.decryptIt(storeBean.getReceiveTel()));
				}
				if(StringUtils.isNotBlank(storeBean.getLawpersonMobile())){
					storeBean.setLawpersonMobile(DES.decryptIt(storeBean.getLawpersonMobile()));
				}
			}
		}
		long end = System.currentTimeMillis();
		// Elapsed time is integer-divided into whole seconds, so a 1500 ms run logs 1 and anything
		// under a second logs 0.
		log.info("******************运行时间:"+(end - start) / 1000);
		return returnBean;
	}

	@Override
	public List<StoreBean> getStoreListByPara(StoreBean paraBean) throws Exception {
		// Returns null for a null argument or when nothing matches, never an empty list; rows are
		// not paged and their contact fields are not passed through DES.decryptIt.
		List<StoreBean> resultList=null;
		if(paraBean==null){
			return resultList;
		}
		StoreBeanExample storeExa=new StoreBeanExample();
		StoreBeanExample.Criteria criteria=storeExa.createCriteria();
		getSearchData(criteria, paraBean);
		long resultCountInt=storeBeanMapper.countByExample(storeExa);
		if(resultCountInt>0){
			resultList=storeBeanMapper.selectByExample(storeExa);
		}
		return resultList;
	}
	
	public StoreBean getStoreByPrimaryKey(int id) throws Exception {
		StoreBean dbBean = storeBeanMapper.selectByPrimaryKey(id);
		return dbBean;
	}

	@Override
	public StoreBean getStoreBeanByPara(StoreBean paraBean) throws Exception {
		StoreBean resultBean=null;
		// No ordering is set on the example, so with several matches the database decides which
		// row comes first.
		List<StoreBean> resultList=getStoreListByPara(paraBean);
		if(resultList!=null&&resultList.size()>0){
			resultBean=resultList.get(0);
		}
		return resultBean;
	}

	@Override
	public boolean updateStoreByPara(StoreBean paraBean) throws Exception {
		// Rejects a null bean, a null id, or an id of 0 or below before any database call.
		if(paraBean==null||paraBean.getId()==null||paraBean.getId()<=0){
			return false;
		}
		StoreBeanExample constantDataExample = new StoreBeanExample();
		constantDataExample.or().andIdEqualTo(paraBean.getId());
		StoreBean record = new StoreBean();
		// Properties are copied into a fresh record before the timestamp is set, so the caller's
		// bean is not modified.
		BeanUtils.copyProperties(paraBean, record);
		record.setLastUpdateName(paraBean.getLastUpdateName());
		record.setLastUpdateTime(UtilDate.getDate());
		//只对非空属性进行更新
		if(storeBeanMapper.updateByExampleSelective(record, constantDataExample)>0){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public boolean addStore(StoreBean paraBean) throws Exception {
		// A non-blank store code is required; the insert counts as success only when exactly one
		// row is written.
		if(paraBean==null||StringUtils.isBlank((paraBean.getStoreCode()))){
			return false;
		}
		if(storeBeanMapper.insertSelective(paraBean)==1){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public boolean delStore(StoreBean paraBean) throws Exception {
		if(paraBean==null){
			return false;
		}
		StoreBean record = new StoreBean();
		BeanUtils.copyProperties(paraBean, record);
		// Deletes by the id copied from the caller's bean; any result other than one deleted row
		// returns false.
		if(storeBeanMapper.deleteByPrimaryKey(record.getId())==1){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Adds one AND condition per filled field: id, province, city, district, their names and
	 * isService must match exactly, while store name, code and person match as substrings, e.g.
	 * name "abc" becomes LIKE "%abc%". Blank strings count as absent, so an empty bean matches
	 * every row.
	 */
	private void getSearchData(StoreBeanExample.Criteria criteria,StoreBean paraBean){
		if(paraBean.getId()!=null){
			criteria.andIdEqualTo(paraBean.getId());
		}
		if(StringUtils.isNotBlank(paraBean.getStoreName())){
			criteria.andStoreNameLike("%"+paraBean.getStoreName()+"%");
		}
		if(StringUtils.isNotBlank(paraBean.getStoreCode())){
			criteria.andStoreCodeLike("%"+paraBean.getStoreCode()+"%");
		}
		if(StringUtils.isNotBlank(paraBean.getPerson())){
			criteria.andPersonLike("%"+paraBean.getPerson()+"%");
		}
		if(StringUtils.isNotBlank(paraBean.getProvince())){
			criteria.andProvinceEqualTo(paraBean.getProvince());
		}
		if(StringUtils.isNotBlank(paraBean.getCity())){
			criteria.andCityEqualTo(paraBean.getCity());
		}
		if(StringUtils.isNotBlank(paraBean.getDistrict())){
			criteria.andDistrictEqualTo(paraBean.getDistrict());
		}
		if(StringUtils.isNotBlank(paraBean.getProvinceName())){
			criteria.andProvinceNameEqualTo(paraBean.getProvinceName());
		}
		if(StringUtils.isNotBlank(paraBean.getCityName())){
			criteria.andCityNameEqualTo(paraBean.getCityName());
		}
		if(StringUtils.isNotBlank(paraBean.getDistrictName())){
			criteria.andDistrictNameEqualTo(paraBean.getDistrictName());
		}
		if(paraBean.getIsService()!=null){
			criteria.andIsServiceEqualTo(paraBean.getIsService());
		}
	}

	
	

	
	@Override
	public StoreBean selectByPrimaryKey(Integer id) {
		return storeBeanMapper.selectByPrimaryKey(id);
	}

	@Override
	public boolean updateByStoreCode(StoreBean storeBean) {
		// Returns true regardless of how many rows the statement touched.
		storeBeanSynMapper.updateByStoreCode(storeBean);
		return true;
	}

	@Override
	public List<StoreBean> selectByListDownLoadNumAndLevel(StoreBean store) {
		return storeBeanSynMapper.selectByListDownLoadNumAndLevel(store);
	}

	@Override
	public int selectCntByStoreCode(String storeCode) {
		return storeBeanSynMapper.selectCntByStoreCode(storeCode);
	}

	@Override
	public int updateLevel(List<StoreBean> costList) {
		return storeBeanSynMapper.updateLevelByList(costList);
	}

	@Override
	public int selectCntByStoreName(String storeName) {
		return storeBeanSynMapper.selectCntByStoreName(storeName);
	}

	@Override
	public List<StoreBean> selectByList(List<StoreBean> list) {
		return storeBeanSynMapper.selectByList(list);
	}

	@Override
	public boolean delStoreClose(StoreCloseBean storeCloseBean) {
		return storeBeanSynMapper.delStoreClose(storeCloseBean);
	}

	@Override
	public boolean insertStoreByClose(StoreCloseBean storeCloseBean) {
		return storeBeanSynMapper.insertStoreByClose(storeCloseBean);
	}

	@Override
	public int selectByStoreCloseDate(StoreCloseBean storeCloseBean) {
		return storeBeanSynMapper.selectByStoreCloseDate(storeCloseBean);
	}

	@Override
	public Pages<StoreCloseBean> selectByStoreClose(StoreCloseBean storeCloseBean, Map<String, Object> paramMap) {
		Pages<StoreCloseBean> returnBean = new Pages<StoreCloseBean>();
		List<StoreCloseBean> dbList = null;
		// Same count-then-page flow as selectStoreList, with page size fixed at 10 and the offset
		// written into the caller's map.
		int resultCountInt = storeBeanSynMapper.selectForStoreCloseDate(paramMap);
		if(resultCountInt > 0){
			returnBean = new Pages<StoreCloseBean>();
			if(storeCloseBean.getCurrent_page() < 1){
				storeCloseBean.setCurrent_page(1);
			}
			storeCloseBean.setPage_size(10);
			returnBean.paging(storeCloseBean.getCurrent_page(), storeCloseBean.getPage_size(), resultCountInt);
			paramMap.put("pageStart", (storeCloseBean.getCurrent_page()-1) * storeCloseBean.getPage_size());
			paramMap.put("pageSize", (storeCloseBean.getPage_size()));
			dbList = storeBeanSynMapper.selectForStoreCloseDateT(paramMap);
			// Each row's id is replaced before the page is returned.
			dbList = setId(dbList);
			returnBean.setList(dbList);
		}
		return returnBean;
	}
	/**
	 * Runs one selectsnOrderByShopCode query per row, keyed by the row's store code as shop code
	 * and its close date as install time, and stores the int result in the row's id. The list is
	 * changed in place and the same reference returned; a null list comes back as null.
	 */
	public List<StoreCloseBean> setId(List<StoreCloseBean> dbList){
		if(dbList != null){
			List<ServiceOrderBean> serviceOrderBeans = null;
			ServiceOrderBean serviceOrderBean = null;
			for(StoreCloseBean storeCloseBean : dbList){
				serviceOrderBeans = new ArrayList<ServiceOrderBean>();
				serviceOrderBean = new ServiceOrderBean();
				serviceOrderBean.setShopCode(storeCloseBean.getStoreCode());
				serviceOrderBean.setInstallTime(storeCloseBean.getCloseDate());
				int snOrder = serviceOrderBeanSynMapper.selectsnOrderByShopCode(serviceOrderBean);
				storeCloseBean.setId(snOrder);
			}
		}
		return dbList;
	}

	@Override
	public StoreBean selectStoreNameByCost(String cost) {
		return storeBeanSynMapper.selectStoreNameByCost(cost);
	}

	@Override
	public StoreBean selectByStoreCode(String shopCode) {
		return storeBeanSynMapper.selectByStoreCode(shopCode);
	}

	@Override
	public StoreBean selectByProvinceCityZoneCode(StoreBean storeBean) {
		return storeBeanSynMapper.selectByProvinceCityZoneCode(storeBean);
	}

	@Override
	public StoreBean selectByStoreCodeList(List<String> shopCode) {
		return storeBeanSynMapper.selectByStoreCodeList(shopCode);
	}

	@Override
	public int selectCloseDateByStoreCodeAndSadate(StoreCloseBean storeCloseBean) {
		return storeCloseBeanSynMapper.selectCloseDateByStoreCodeAndSadate(storeCloseBean);
	}
}
