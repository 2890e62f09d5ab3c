package com.telrivia.qw.store.po.common;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list result. paging(...) works out the page count and the offset of the first
 * row of the page (startPosition, used as the limit start of the query); the rows are then put in
 * with setList.
 */
public class Pages<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 当前页, from 1 */
    private int currentPage = 1;

    /** 每页条数 */
    private int pageSize;

    /** 总条数 */
    private long totalCount;

    /** 总页数 */
    private int totalPage;

    /** 本页第一条的偏移 (0-based) */
    private int startPosition;

    private List<T> list;

    /**
     * A page number below 1 counts as page 1. A page past the last one is kept as asked (its list
     * is then empty), matching the callers that compute their own offset from the same numbers.
     */
    public void paging(int currentPage, int pageSize, long totalCount) {
        this.currentPage = currentPage < 1 ? 1 : currentPage;
        this.pageSize = pageSize;
        this.totalCount = totalCount;
        this.totalPage = pageSize > 0 ? (int) ((totalCount + pageSize - 1) / pageSize) : 0;
        this.startPosition = (this.currentPage - 1) * pageSize;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
