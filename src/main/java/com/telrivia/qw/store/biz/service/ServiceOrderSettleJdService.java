/*
 * Declares the data operations on ServiceOrderSettleJd records. Batch delete, update and insert
 * each take a list and report success as a boolean. Single and list lookups are keyed by a
 * settlement number string, by an example bean or by a parameter map. A count and a paged query
 * wrapped in Pages are also declared. The map-based list and count methods take the same Map type,
 * so one map can drive both. Only the paged query declares a checked Exception.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.ServiceOrderSettleJd;
import com.telrivia.qw.store.po.common.Pages;

import java.util.List;
import java.util.Map;

/**
 * The interface leaves the handling of empty or null lists to the implementations, so callers
 * should check each returned boolean before assuming a batch was applied.
 */
public interface ServiceOrderSettleJdService {
	/**
	 * @Description: (按条件,根据id批量删除)
	 */
	boolean deleteBatch(List<ServiceOrderSettleJd> serviceOrderSettleJdList);
	/**
     * @Description: (按条件，批量删除)
     */
	boolean deleteBatchList(List<ServiceOrderSettleJd> list);
	/**
     * @Description: (按条件，批量修改)
     */
	boolean updateBatchList(List<ServiceOrderSettleJd> list);
    /**
     * @Description: (按条件，批量添加)
     */
	boolean insertBatch(List<ServiceOrderSettleJd> serviceOrderSettleJdList);
    
	/**
     * @Description: (按条件查询数据)
     */
	ServiceOrderSettleJd selectServiceOrderSettleJd(ServiceOrderSettleJd serviceOrderSettleJd);
    /**
     * @Description: (按条查询集合)
     */
	List<ServiceOrderSettleJd> selectServiceOrderSettleJdList(String settleNo);
    /**
     * @Description: (按条查询集合)
     */
	List<ServiceOrderSettleJd> selectServiceOrderSettleJdListByBean(ServiceOrderSettleJd serviceOrderSettleJd);
	
	/**
     * @Description: 根据to_type查询全部的子结算
     */
	List<ServiceOrderSettleJd> selectServiceOrderSettleJdListByParams(Map<String, Object> map);
	
	/**
     * @Description: 根据to_type查询全部的子结算条数
     */
	int selectServiceOrderSettleJdCntByParams(Map<String, Object> map);
    
    /**
     * @Description: TODO(根据带条件查询 结算单列表)
     * @return
     */
    public Pages<ServiceOrderSettleJd> getServiceOrderSettleByPara(ServiceOrderSettleJd serviceOrderSettleJd) throws Exception;
}
