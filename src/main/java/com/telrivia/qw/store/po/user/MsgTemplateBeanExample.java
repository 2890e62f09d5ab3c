/*
 * Builds where-conditions on msg_template column by column. Each and-method adds one condition to
 * the same Criteria and returns it, so calls chain and combine with AND.
 */
package com.telrivia.qw.store.po.user;

import com.telrivia.qw.store.po.base.BaseExample;

/**
 * Query conditions on msg_template (MyBatis Generator form, see BaseExample).
 */
public class MsgTemplateBeanExample extends BaseExample<MsgTemplateBeanExample.Criteria> {

    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends GeneratedCriteria {

        public Criteria andMsgIdEqualTo(Integer value) {
            addCriterion("msg_id =", value, "msgId");
            return this;
        }

        public Criteria andStatusEqualTo(Byte value) {
            addCriterion("status =", value, "status");
            return this;
        }

        /**
         * The value goes to LIKE unchanged, so the caller adds the wildcards: "%REG%" matches any
         * code containing REG, while plain "REG" matches only that exact code.
         */
        public Criteria andMsgCodeLike(String value) {
            addCriterion("msg_code like", value, "msgCode");
            return this;
        }

        public Criteria andMsgNameLike(String value) {
            addCriterion("msg_name like", value, "msgName");
            return this;
        }
    }
}
