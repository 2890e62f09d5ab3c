/*
 * Serves job monitor records. Status reads and writes by code, the bulk status update and the full
 * list go through JobMonitorSynMapper, while the paged search builds a JobMonitorExample for
 * JobMonitorMapper. Scheduled jobs such as EsbServiceImpl read a record by code, then claim and
 * release the job through the three-argument status update.
 */
package com.telrivia.qw.store.biz.service.impl;

import com.telrivia.qw.store.biz.service.JobMonitorService;
import com.telrivia.qw.store.dao.ssp.JobMonitorMapper;
import com.telrivia.qw.store.dao.ssp.JobMonitorSynMapper;
import com.telrivia.qw.store.po.JobMonitor;
import com.telrivia.qw.store.po.JobMonitorExample;
import com.telrivia.qw.store.po.common.Pages;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "jobMonitorService")
public class JobMonitorServiceImpl implements JobMonitorService{

  @Autowired
  private JobMonitorMapper jobMonitorMapper;

  @Autowired
  private JobMonitorSynMapper jobMonitorSynMapper;

  @Override
  public JobMonitor selectJobMonitorStatusByCode(String jobCode) {
    return jobMonitorSynMapper.selectJobMonitorStatusByCode(jobCode);
  }

  @Override
  public boolean updateStatusByJobMonitor(JobMonitor jobMonitor) {
    jobMonitorSynMapper.updateStatusByJobMonitor(jobMonitor);
    // Returns true without checking how many rows the mapper changed.
    return true;
  }
  @Override
  public boolean updateStatusByJobMonitor(String jobCode,String status,String lastUpdateName) {
    JobMonitor jobMonitor = new JobMonitor();
    jobMonitor.setJobCode(jobCode);
    // Byte.valueOf throws NumberFormatException for text that is not a whole number from -128 to
    // 127, so callers pass codes such as "0" or "1".
    jobMonitor.setStatus(Byte.valueOf(status));
    jobMonitor.setLastUpdateName(lastUpdateName);
    jobMonitorSynMapper.updateStatusByJobMonitor(jobMonitor);
    return true;
  }

  @Override
  public Pages<JobMonitor> getJobMonitorByPara(JobMonitor paraBean) throws Exception {
    // Stays null when no row matches, so callers get null rather than an empty page.
    Pages<JobMonitor> returnBean = null;
    JobMonitorExample storeExa = new JobMonitorExample();
    JobMonitorExample.Criteria criteria = storeExa.createCriteria();
    this.getSearchData(criteria, paraBean);
    List<JobMonitor> dbListBean = null;
    // 1.检索记录数
    long resultCountInt = this.jobMonitorMapper.countByExample(storeExa);
    if (resultCountInt > 0) {
      // 2.分页控制
      if (paraBean.getCurrent_page() <= 0) {
        paraBean.setCurrent_page(1);
      }
      if (paraBean.getPage_size() <= 0 || paraBean.getPage_size() > 10) {
        paraBean.setPage_size(10);
      }
      returnBean = new Pages<JobMonitor>();
      // paging derives the start position from the page, the size and the total count; limit then
      // applies that offset with the clamped page size.
      returnBean.paging(paraBean.getCurrent_page(), paraBean.getPage_size(),
          resultCountInt);

      storeExa.limit(returnBean.getStartPosition(),paraBean.getPage_size());

      // 3.执行数据检索
      dbListBean = this.jobMonitorMapper.selectByExample(storeExa);

      // 4.数据Pages
      returnBean.setList(dbListBean);

    }

    return returnBean;
  }

  private void getSearchData(JobMonitorExample.Criteria criteria, JobMonitor paraBean) {
    // Each non-blank field adds a LIKE match on any substring, and the two fields are combined in
    // one criteria; blank fields add nothing, so an empty bean counts and lists every row.
    if (StringUtils.isNotBlank(paraBean.getJobName())) {
      criteria.andJobNameLike("%" + paraBean.getJobName() + "%");
    }
    if (StringUtils.isNotBlank(paraBean.getJobCode())) {
      criteria.andJobCodeLike("%" + paraBean.getJobCode() + "%");
    }

  }

  @Override
  public boolean updateMonitorStatus() {
    // Returns true without checking the mapper's result.
    jobMonitorSynMapper.updateMonitorStatus();
    return true;
  }

  @Override
  public List<JobMonitor> selectAllJobMonitor() {
    return jobMonitorSynMapper.selectAllJobMonitor();
  }
}
