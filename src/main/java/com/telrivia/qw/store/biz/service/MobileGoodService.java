/*
 * Declares a count, a list query, a confirmed count and two boolean updates, each driven by one
 * ResultServiceOrder used as filter or value carrier.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.pojo.result.ResultMobileServiceOrder;
import com.telrivia.qw.store.pojo.result.ResultServiceOrder;

import java.util.List;

public interface MobileGoodService {

	int selectCountByStatus(ResultServiceOrder resultServiceOrder);

	/**
	 * Takes a ResultServiceOrder but returns ResultMobileServiceOrder rows, a different type.
	 */
	List<ResultMobileServiceOrder> selectForServiceOrderForParams(
			ResultServiceOrder resultServiceOrder);

	int selectConfirmedAudit(ResultServiceOrder resultServiceOrder);

	boolean updateServiceOrderInstallInfo(ResultServiceOrder resultServiceOrder);

	boolean updateServiceOrder(ResultServiceOrder resultServiceOrder);

}
