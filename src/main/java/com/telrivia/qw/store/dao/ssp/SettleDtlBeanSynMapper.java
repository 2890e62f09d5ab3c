/*
 * MyBatis mapper: one read, taking and returning ResultSettleDtl objects.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.pojo.result.ResultSettleDtl;

import java.util.List;

public interface SettleDtlBeanSynMapper {

	public List<ResultSettleDtl> selectByExample(ResultSettleDtl resultSettleDtl);
	
}
