/*
 * Reads settlement detail rows through MyBatis, using one ResultSettleDtl both as filter and as
 * result row type.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.ReadOnly;
import com.telrivia.qw.store.pojo.result.ResultSettleDtl;

import java.util.List;

public interface SettleDtlBeanSynMapper {

	@ReadOnly
	List<ResultSettleDtl> selectByExample(ResultSettleDtl resultSettleDtl);
}
