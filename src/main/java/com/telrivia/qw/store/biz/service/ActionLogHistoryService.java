/*
 * Declares lookups of action log history records by a search parameter object, returning either
 * one record or a page of records.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.ActionLogHistory;
import com.telrivia.qw.store.po.common.Pages;
import com.telrivia.qw.store.pojo.para.ParaSearchActionLogHistory;

import java.util.Map;

public interface ActionLogHistoryService {

    /**
     * 1.根据条件查询ActionLogHistory
     * 2.返回一个ActionLogHistory对象
     */
    ActionLogHistory getActionLogBeanByPara(ParaSearchActionLogHistory para) throws Exception;

    /**
     * 1.根据条件查询ActionLogHistory
     * 2.返回多个ActionLogHis结果
     */
    Pages<ActionLogHistory> getActionLogByPara(ParaSearchActionLogHistory para) throws Exception;
    /**
     * Unlike the methods above, takes an extra map of query parameters and declares no checked
     * exception.
     */
    Pages<ActionLogHistory> selectStoreList(ParaSearchActionLogHistory record, Map<String, Object> params);

}
