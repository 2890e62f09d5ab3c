package com.telrivia.qw.store.po.base;

import java.io.Serializable;
import java.util.Date;

/**
 * Base of the beans that also serve as search parameters. It carries the paging values of the
 * list pages (current_page from 1, page_size; 0 when the request gave none, which the services
 * correct) and the audit fields createTime/createName/lastUpdateTime/lastUpdateName.
 */
public class BaseSearchBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 当前页 */
    private int current_page;

    /** 每页条数 */
    private int page_size;

    private Date createTime;

    private String createName;

    private Date lastUpdateTime;

    private String lastUpdateName;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName == null ? null : createName.trim();
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getLastUpdateName() {
        return lastUpdateName;
    }

    public void setLastUpdateName(String lastUpdateName) {
        this.lastUpdateName = lastUpdateName == null ? null : lastUpdateName.trim();
    }
}
