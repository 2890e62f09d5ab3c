/*
 * Builds query conditions for the history table in the same chained form as the live log example,
 * but matches the master order number exactly instead of with like and adds a create-time range.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseExample;

import java.util.Date;

/**
 * Query conditions on ssp_action_log_history (MyBatis Generator form, see BaseExample).
 */
public class ActionLogHistoryExample extends BaseExample<ActionLogHistoryExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {

        public Criteria andActionIdEqualTo(Integer value) {
            addCriterion("action_id =", value, "actionId");
            return this;
        }

        public Criteria andActionNameEqualTo(String value) {
            addCriterion("action_name =", value, "actionName");
            return this;
        }

        /**
         * No wildcards are added, so "%fail%" matches notes containing fail while "fail" matches
         * only a note that is exactly that.
         */
        public Criteria andActionNoteLike(String value) {
            addCriterion("action_note like", value, "actionNote");
            return this;
        }

        /**
         * Both bounds are inclusive, so pairing this with andCreateTimeLessThanOrEqualTo on the
         * same Criteria, using 00:00:00 and 23:59:59 of one day, selects that day's rows.
         */
        public Criteria andCreateTimeGreaterThanOrEqualTo(Date value) {
            addCriterion("create_time >=", value, "createTime");
            return this;
        }

        public Criteria andCreateTimeLessThanOrEqualTo(Date value) {
            addCriterion("create_time <=", value, "createTime");
            return this;
        }

        public Criteria andInvokeStatusEqualTo(Byte value) {
            addCriterion("invoke_status =", value, "invokeStatus");
            return this;
        }

        /**
         * Exact match on the stored value; since ActionLogHistory trims on set, the argument
         * should be the trimmed order number.
         */
        public Criteria andMasterOrderSnEqualTo(String value) {
            addCriterion("master_order_sn =", value, "masterOrderSn");
            return this;
        }

        public Criteria andMethodEqualTo(String value) {
            addCriterion("method =", value, "method");
            return this;
        }

        public Criteria andStatusEqualTo(Byte value) {
            addCriterion("status =", value, "status");
            return this;
        }

        public Criteria andTypeEqualTo(Byte value) {
            addCriterion("type =", value, "type");
            return this;
        }
    }
}
