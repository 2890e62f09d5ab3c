/*
 * Offers primary-key CRUD on ScheduleJob records keyed by a Long jobId, plus getAll, which takes
 * no filter; none of its methods carry ReadOnly or Writer tags.
 */
package com.telrivia.qw.store.dao.ssp;

import com.telrivia.qw.store.po.job.ScheduleJob;

import java.util.List;

public interface ScheduleJobMapper {

	int deleteByPrimaryKey(Long jobId);
	
	int insert(ScheduleJob record);
	
	int insertSelective(ScheduleJob record);

	ScheduleJob selectByPrimaryKey(Long jobId);

	int updateByPrimaryKeySelective(ScheduleJob record);
	
	int updateByPrimaryKey(ScheduleJob record);
	
	List<ScheduleJob> getAll();
	
}
