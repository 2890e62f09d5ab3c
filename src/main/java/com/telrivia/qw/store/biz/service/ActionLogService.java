/*
 * Declares the operation-log contract: querying logs by ParaSearchActionLog as a list, a single
 * record or a page, and writing entries. The three insertLog overloads share the same leading
 * arguments. They differ only by an extra response text or a cost time in milliseconds, so callers
 * pick one by argument count and types. insertOrUpdateLog writes only when no matching log exists.
 * selectAllFailLog, updateByPrimaryKeySelective and selectByActionLogBean work on ActionLogBean
 * records, not result beans.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.ActionLogBean;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.pojo.para.ParaSearchActionLog;
import com.telrivia.qw.store.pojo.result.ResultActionLog;

import java.util.List;
import java.util.Map;

/**
 * 操作日志(接口调用日志)
 * type/status/invokeStatus/category are passed as small numeric strings ("0", "1", "2").
 */
public interface ActionLogService {

	/** 根据条件查询全部操作日志，无结果时返回null */
	List<ResultActionLog> getActionLogListByPara(ParaSearchActionLog paraBean) throws Exception;

	/** 根据条件查询一条操作日志，无结果时返回null */
	ResultActionLog getActionLogBeanByPara(ParaSearchActionLog paraBean) throws Exception;

	/** 根据条件分页查询操作日志，无结果时返回null */
	Pages<ResultActionLog> getActionLogByPara(ParaSearchActionLog paraBean) throws Exception;

	/** 操作日志列表分页查询，paramMap为页面的检索条件 */
	Pages<ActionLogBean> selectStoreList(ParaSearchActionLog paraBean, Map<String, Object> paramMap);

	/** 记录日志 */
	boolean insertLog(String user, String omsOrderSn, String name, String desc, String type,
			String method, String actionNote, String status, String invokeStatus, String category);

	/** 记录日志，带接口返回内容 */
	boolean insertLog(String user, String omsOrderSn, String name, String desc, String type,
			String method, String actionNote, String actionResponse, String status, String invokeStatus,
			String category);

	/** 记录日志，带接口调用耗时(毫秒) */
	boolean insertLog(String user, String omsOrderSn, String name, String desc, String type,
			String method, String actionNote, String status, String invokeStatus, String category,
			long costTime);

	/** 不存在相同日志时才记录 */
	boolean insertOrUpdateLog(String user, String omsOrderSn, String name, String desc,
			String type, String method, String actionNote, String status, String invokeStatus, String category);

	/** 查询发送失败的日志 */
	List<ActionLogBean> selectAllFailLog();

	/**
	 * Takes a whole ActionLogBean record and reports the outcome only as a boolean.
	 */
	boolean updateByPrimaryKeySelective(ActionLogBean record);

	/**
	 * The lookup is keyed by the fields set on the given bean, and it returns a single
	 * ActionLogBean.
	 */
	ActionLogBean selectByActionLogBean(ActionLogBean record);
}
