/*
 * Runs batch writes and filtered reads on ServiceOrderSettleJd rows, taking filters as a bean, a
 * Map, a single String or a list of Strings. Every method carries a ReadOnly or Writer tag.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.Writer;
import com.telrivia.qw.store.po.ServiceOrderSettleJd;

import java.util.List;
import java.util.Map;

public interface ServiceOrderSettleJdSynMapper {
	
	/**
	 * Batch writers here take unnamed lists, which the SQL reaches as list.
	 */
	@Writer
	int deleteBatch(List<ServiceOrderSettleJd> list);
	
	@Writer
	int deleteBatchList(List<ServiceOrderSettleJd> list);
	
	@Writer
	int updateBatchList(List<ServiceOrderSettleJd> list);
	
	@Writer
	int insertBatch(List<ServiceOrderSettleJd> list);
	
	/**
	 * Returns null on no match; more than one matching row makes MyBatis throw
	 * TooManyResultsException.
	 */
	@ReadOnly 
	ServiceOrderSettleJd selectServiceOrderSettleJd(ServiceOrderSettleJd bean);
	
	@ReadOnly 
	List<ServiceOrderSettleJd> selectServiceOrderSettleJdList(String bean);
	
	@ReadOnly 
	List<ServiceOrderSettleJd> selectServiceOrderSettleJdListByBean(ServiceOrderSettleJd bean);
	
	/**
	 * This list read and the count below take the same Map, so both statements must read the same
	 * key names.
	 */
	@ReadOnly 
	List<ServiceOrderSettleJd> selectServiceOrderSettleJdListByParams(Map<String, Object> map);
	
	/**
	 * The result is a primitive int, so a statement returning no row makes MyBatis throw a
	 * BindingException.
	 */
	@ReadOnly 
	int selectServiceOrderSettleJdCntByParams(Map<String, Object> map);

	@Writer
	int updateBatchSettleInvoice(List<ServiceOrderSettleJd> list);

	@ReadOnly
	List<ServiceOrderSettleJd> selectServiceOrderSettleJdListByListParams(List<String> list);

	@Writer
	int updateServiceOrderSettleJd(ServiceOrderSettleJd bean);

}
