package com.telrivia.qw.store.po.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared part of the MyBatis Generator style XxxExample classes: orderByClause, distinct, the
 * OR-ed criteria and the MySQL limit (limitStart rows skipped, limitEnd rows returned). Each
 * Example declares its own Criteria with the andXxx conditions its callers use; a condition holds
 * the snake_case column and operator, e.g. "msg_code like".
 */
public abstract class BaseExample<C extends BaseExample.GeneratedCriteria> {
    protected String orderByClause;

    protected boolean distinct;

    protected List<C> oredCriteria = new ArrayList<C>();

    protected Integer limitStart;

    protected Integer limitEnd;

    protected abstract C createCriteriaInternal();

    public void setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
    }

    public String getOrderByClause() {
        return orderByClause;
    }

    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }

    public boolean isDistinct() {
        return distinct;
    }

    public List<C> getOredCriteria() {
        return oredCriteria;
    }

    /** A new criteria group OR-ed with the groups already present. */
    public C or() {
        C criteria = createCriteriaInternal();
        oredCriteria.add(criteria);
        return criteria;
    }

    /** The first criteria group; later calls return a new group that is only added by or(). */
    public C createCriteria() {
        C criteria = createCriteriaInternal();
        if (oredCriteria.size() == 0) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    /** LIMIT limitStart, limitEnd: skip limitStart rows, return at most limitEnd rows. */
    public void limit(Integer limitStart, Integer limitEnd) {
        this.limitStart = limitStart;
        this.limitEnd = limitEnd;
    }

    public Integer getLimitStart() {
        return limitStart;
    }

    public Integer getLimitEnd() {
        return limitEnd;
    }

    public abstract static class GeneratedCriteria {
        protected List<Criterion> criteria = new ArrayList<Criterion>();

        public boolean isValid() {
            return criteria.size() > 0;
        }

        public List<Criterion> getCriteria() {
            return criteria;
        }

        protected void addCriterion(String condition, Object value, String property) {
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value));
        }
    }

    /**
     * One condition: "column operator" plus its value (a List for an IN list). The flags are
     * derived from the value, as the Example_Where_Clause of the mapper XML reads them.
     */
    public static class Criterion {
        private String condition;

        private Object value;

        protected Criterion(String condition, Object value) {
            this.condition = condition;
            this.value = value;
        }

        public String getCondition() {
            return condition;
        }

        public Object getValue() {
            return value;
        }

        public boolean isNoValue() {
            return value == null;
        }

        public boolean isSingleValue() {
            return value != null && !(value instanceof List<?>);
        }

        public boolean isListValue() {
            return value instanceof List<?>;
        }
    }
}
