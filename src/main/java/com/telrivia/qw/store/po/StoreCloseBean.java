/*
 * Holds one ssp_store_close row, linking a store code to a close date with the users who created
 * and last changed it; String setters trim and keep null, and paging and audit fields come from
 * BaseSearchBean.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseSearchBean;

import java.io.Serializable;
import java.util.Date;

/**
 * 门店停业 (table ssp_store_close): a day a store is closed.
 */
public class StoreCloseBean extends BaseSearchBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * closeDate is stored as the given Date object, time part included; nothing here reduces it to
     * a whole day.
     */
    private Date closeDate;

    private String createUser;

    private Integer id;

    private String lastUpdateUser;

    private String storeCode;

    public Date getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(Date closeDate) {
        this.closeDate = closeDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser == null ? null : createUser.trim();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLastUpdateUser() {
        return lastUpdateUser;
    }

    public void setLastUpdateUser(String lastUpdateUser) {
        this.lastUpdateUser = lastUpdateUser == null ? null : lastUpdateUser.trim();
    }

    public String getStoreCode() {
        return storeCode;
    }

    /**
     * Trimmed so " S001 " and "S001" store the same code.
     */
    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode == null ? null : storeCode.trim();
    }
}
