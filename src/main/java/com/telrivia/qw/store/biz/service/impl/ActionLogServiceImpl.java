/*
 * Reads and writes action-log rows through two mappers. actionLogBeanMapper handles example-based
 * counts, selects, inserts and key updates, while actionLogBeanSynMapper runs the map-driven list
 * queries and the lookups by sample bean. The example-based searches build one criteria set in
 * getSearchData, count matches first and select only when the count is above zero, copying each
 * row into a result bean. The insertLog overloads and insertOrUpdateLog all build the row in
 * getActionLogBean, so their type, category, status and invoke-status strings must parse as bytes.
 * The paging methods clamp the caller's page fields in place before working out the offset.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.ActionLogService;
import com.telrivia.qw.store.dao.ssp.ActionLogBeanMapper;
import com.telrivia.qw.store.dao.ssp.ActionLogBeanSynMapper;
import com.telrivia.qw.store.po.ActionLogBean;
import com.telrivia.qw.store.po.ActionLogBeanExample;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.pojo.para.ParaSearchActionLog;
import com.telrivia.qw.store.pojo.result.ResultActionLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service("actionLogService")
public class ActionLogServiceImpl implements ActionLogService {

	@Resource
	ActionLogBeanMapper actionLogBeanMapper;
	@Resource
	ActionLogBeanSynMapper actionLogBeanSynMapper;

	@Override
	public List<ResultActionLog> getActionLogListByPara(ParaSearchActionLog paraBean) throws Exception {
		// Stays null, not an empty list, both for a null parameter and when nothing matches, so
		// callers must check for null.
		List<ResultActionLog> resultList = null;
		if (paraBean == null) {
			return resultList;
		}
		ResultActionLog resultBean = null;
		ActionLogBeanExample omsOrderExa = new ActionLogBeanExample();
		ActionLogBeanExample.Criteria criteria = omsOrderExa.createCriteria();
		this.getSearchData(criteria, paraBean);
		// The count runs first so the full select is skipped when nothing matches. The select has
		// no limit or order clause, so every matching row is loaded.
		long resultCountInt = actionLogBeanMapper.countByExample(omsOrderExa);
		if(resultCountInt > 0L) {
			List<ActionLogBean> dbListBean = actionLogBeanMapper.selectByExample(omsOrderExa);
			if(dbListBean != null && dbListBean.size() > 0) {
				resultList = new ArrayList<ResultActionLog>();
				for(ActionLogBean omsOrder : dbListBean) {
					resultBean = new ResultActionLog();
					// Copies the properties with matching names and compatible types from the row
					// onto the result bean.
					BeanUtils.copyProperties(omsOrder, resultBean);
					resultList.add(resultBean);
				}
			}
			
		}
		return resultList;
	}

	@Override
	public ResultActionLog getActionLogBeanByPara(ParaSearchActionLog paraBean) throws Exception {
		ResultActionLog resultBean = null;
		// Loads every match and keeps the first one. With no order clause, the database decides
		// which row comes first.
		List<ResultActionLog> resultList = this.getActionLogListByPara(paraBean);
		if(resultList != null && resultList.size() > 0) {
			resultBean = resultList.get(0);
		}
		return resultBean;
	}

	@Override
	public Pages<ResultActionLog> getActionLogByPara(ParaSearchActionLog paraBean) throws Exception {
		// Stays null when nothing matches, unlike selectStoreList, which returns an empty page
		// object.
		Pages<ResultActionLog> returnBean = null;
		ActionLogBeanExample storeExa = new ActionLogBeanExample();
		ActionLogBeanExample.Criteria criteria = storeExa.createCriteria();
		this.getSearchData(criteria, paraBean);
		List<ResultActionLog> resultList = null;
		ResultActionLog resultBean = null;
		List<ActionLogBean> dbListBean = null;
		long resultCountInt = actionLogBeanMapper.countByExample(storeExa);
		if (resultCountInt > 0) {
			// Clamps the caller's paging fields in place. A page below 1 becomes 1, and a size
			// outside 1 to 10 becomes 10, so a request for 25 rows per page gets 10.
			if(paraBean.getCurrent_page() <= 0) {
				paraBean.setCurrent_page(1);
			}
			if(paraBean.getPage_size() <= 0 || paraBean.getPage_size() > 10) {
				paraBean.setPage_size(10);
			}
			returnBean = new Pages<ResultActionLog>();
			returnBean.paging(paraBean.getCurrent_page(), paraBean.getPage_size(), resultCountInt);
			// The offset is the start position Pages computed from the clamped page and size, and
			// rows come newest first by action_id.
			storeExa.limit(returnBean.getStartPosition(), paraBean.getPage_size());
			storeExa.setOrderByClause("action_id desc");
			dbListBean = actionLogBeanMapper.selectByExample(storeExa);
			resultList = new ArrayList<ResultActionLog>();
			for(ActionLogBean omsOrder : dbListBean) {
				resultBean = new ResultActionLog();
				BeanUtils.copyProperties(omsOrder, resultBean);
				resultList.add(resultBean);
			}
			returnBean.setList(resultList);
		}
		return returnBean;
	}

	/**
	 * 组装搜索条件
	 * 
	 * @param criteria
	 * @param paraBean
	 */
	private void getSearchData(ActionLogBeanExample.Criteria criteria, ParaSearchActionLog paraBean) {
		// The order-number filter searches anywhere in the action note, so "A1" becomes "%A1%",
		// while the master order number matches only as a prefix. Blank strings and null fields
		// add no condition, and all added conditions must hold together.
		if(StringUtils.isNotBlank(paraBean.getOrderNo())) {
			criteria.andActionNoteLike("%" + paraBean.getOrderNo() + "%");
		}
		if(StringUtils.isNotBlank(paraBean.getMasterOrderSn())) {
			criteria.andMasterOrderSnLike(paraBean.getMasterOrderSn() + "%");
		}
		if(paraBean.getActionId() != null) {
			criteria.andActionIdEqualTo(paraBean.getActionId());
		}
		if(StringUtils.isNotBlank(paraBean.getActionName())) {
			criteria.andActionNameEqualTo(paraBean.getActionName());
		}
		if(paraBean.getType() != null) {
			criteria.andTypeEqualTo(paraBean.getType());
		}
		if(StringUtils.isNotBlank(paraBean.getMethod())) {
			criteria.andMethodEqualTo(paraBean.getMethod());
		}
		if(paraBean.getStatus() != null) {
			criteria.andStatusEqualTo(paraBean.getStatus());
		}
		if(paraBean.getInvokeStatus() != null) {
			criteria.andInvokeStatusEqualTo(paraBean.getInvokeStatus());
		}
	}

	@Override
	@Transactional(value = "local", propagation = Propagation.REQUIRES_NEW)
	public boolean insertLog(String user, String omsOrderSn, String name, String desc, String type,
			String method, String actionNote, String status, String invokeStatus, String category) {
		// The action response is stored as an empty string for this overload. The entry is
		// committed on its own, so it stays when a caller's transaction rolls back.
		ActionLogBean actionLogBean = this.getActionLogBean(user, omsOrderSn, name, desc, type, method, actionNote, "",
				status, invokeStatus, category);
		actionLogBeanMapper.insertSelective(actionLogBean);
		return true;
	}

	/**
	 * This overload has no transaction annotation of its own, so unlike the one above, its insert
	 * is not forced into a separate transaction. The given response is stored as passed.
	 */
	@Override
	public boolean insertLog(String user, String omsOrderSn, String name, String desc, String type,
			String method, String actionNote, String actionResponse, String status, String invokeStatus,
			String category) {
		ActionLogBean actionLogBean = this.getActionLogBean(user, omsOrderSn, name, desc, type, method, actionNote, actionResponse,
				status, invokeStatus, category);
		actionLogBeanMapper.insertSelective(actionLogBean);
		return true;
	}

	/**
	 * As insertLog without a response; the response column keeps the call's duration in
	 * milliseconds.
	 */
	@Override
	public boolean insertLog(String user, String omsOrderSn, String name, String desc, String type,
			String method, String actionNote, String status, String invokeStatus, String category, long time) {
		// A duration of 350 is stored as the response text "350".
		ActionLogBean actionLogBean = this.getActionLogBean(user, omsOrderSn, name, desc, type, method, actionNote,
				String.valueOf(time), status, invokeStatus, category);
		actionLogBeanMapper.insertSelective(actionLogBean);
		return true;
	}

	/**
	 * Log list page by the search map (the keys the log search page sets), newest first, 10 rows
	 * per page; an empty page when nothing matches.
	 */
	@Override
	public Pages<ActionLogBean> selectStoreList(ParaSearchActionLog paraBean, Map<String, Object> paramMap) {
		Pages<ActionLogBean> returnBean = new Pages<ActionLogBean>();
		// The count uses the caller's map before the paging keys are added. The same map, now
		// holding pageStart and pageSize, then drives the page query.
		int resultCountInt = actionLogBeanSynMapper.selectForStoreParamsResult(paramMap);
		if (resultCountInt > 0) {
			if (paraBean.getCurrent_page() < 1) {
				paraBean.setCurrent_page(1);
			}
			// The page size is always forced to 10, whatever the caller asked for. Page 3 gives
			// pageStart (3 - 1) * 10 = 20.
			paraBean.setPage_size(10);
			returnBean.paging(paraBean.getCurrent_page(), paraBean.getPage_size(), resultCountInt);
			paramMap.put("pageStart", (paraBean.getCurrent_page() - 1) * paraBean.getPage_size());
			paramMap.put("pageSize", paraBean.getPage_size());
			returnBean.setList(actionLogBeanSynMapper.selectForStoreByParams(paramMap));
		}
		return returnBean;
	}

	@Override
	public boolean insertOrUpdateLog(String user, String omsOrderSn, String name, String desc,
			String type, String method, String actionNote, String status, String invokeStatus, String category) {
		ActionLogBean actionLogBean = this.getActionLogBean(user, omsOrderSn, name, desc, type, method, actionNote, "",
				status, invokeStatus, category);
		// Inserts only when the lookup finds no row and never updates an existing one. It returns
		// true either way.
		ActionLogBean result = actionLogBeanSynMapper.selectByActionLogBean(actionLogBean);
		if (result == null) {
			actionLogBeanMapper.insertSelective(actionLogBean);
		}
		return true;
	}
	
	/**
	 * Byte.valueOf throws NumberFormatException when type, category, status or invokeStatus is
	 * null or is not a decimal from -128 to 127, so bad input fails before any insert.
	 */
	private ActionLogBean getActionLogBean(String user, String omsOrderSn, String name, String desc, String type,
			String method, String actionNote, String actionResponse, String status, String invokeStatus,
			String category) {
		ActionLogBean actionLogBean = new ActionLogBean();
		actionLogBean.setMasterOrderSn(omsOrderSn);
		actionLogBean.setActionName(name);
		actionLogBean.setActionDesc(desc);
		actionLogBean.setType(Byte.valueOf(type));
		actionLogBean.setCategory(Byte.valueOf(category));
		actionLogBean.setMethod(method);
		actionLogBean.setActionNote(actionNote);
		actionLogBean.setActionResponse(actionResponse);
		actionLogBean.setStatus(Byte.valueOf(status));
		actionLogBean.setInvokeStatus(Byte.valueOf(invokeStatus));
		actionLogBean.setCreateName(user);
		// Each timestamp comes from its own new Date(), so the three values can differ slightly.
		actionLogBean.setCreateTime(new Date());
		actionLogBean.setLastUpdateName(user);
		actionLogBean.setLastUpdateDate(new Date());
		actionLogBean.setLastUpdateTime(new Date());
		return actionLogBean;
	}

	@Override
	public List<ActionLogBean> selectAllFailLog() {
		return actionLogBeanSynMapper.selectAllFailLog();
	}

	@Override
	public boolean updateByPrimaryKeySelective(ActionLogBean record) {
		// Returns true whatever the mapper reports, including when no row has that key.
		actionLogBeanMapper.updateByPrimaryKeySelective(record);
		return true;
	}

	@Override
	public ActionLogBean selectByActionLogBean(ActionLogBean record) {
		return actionLogBeanSynMapper.selectByActionLogBean(record);
	}
}
