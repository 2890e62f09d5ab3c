/*
 * Builds like-conditions on job code and name in the chained BaseExample form; neither method adds
 * wildcards, so "%sync%" matches values containing sync while "sync" matches only a value that is
 * exactly that.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on ssp_job_monitor (MyBatis Generator form, see BaseExample).
 */
public class JobMonitorExample extends BaseExample<JobMonitorExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {

        public Criteria andJobCodeLike(String value) {
            addCriterion("job_code like", value, "jobCode");
            return this;
        }

        public Criteria andJobNameLike(String value) {
            addCriterion("job_name like", value, "jobName");
            return this;
        }
    }
}
