/*
 * Declares two read queries over ActionLogHistory that take a free-form parameter map, one
 * returning an int and one a list.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.po.ActionLogHistory;

import java.util.List;
import java.util.Map;

public interface ActionLogHistorySynMapper {

	@ReadOnly
	int selectForStoreParamsResult(Map<String, Object> params);

	@ReadOnly
	List<ActionLogHistory> selectForStoreByParams(Map<String, Object> params);
}
