/*
 * Service order entity that adds one field, rejectTime, to ServiceOrderBean.
 */
package com.telrivia.qw.store.pojo.base;

import com.telrivia.qw.store.po.ServiceOrderBean;

import java.io.Serializable;
import java.util.Date;

/**
 * SSP服务对应的订单实体
 * 
 * @ClassName: BaseServiceOrder
 */
public class BaseServiceOrder extends ServiceOrderBean implements Serializable {
    private static final long serialVersionUID = 7774762930897546791L;
    /**
     * Stored and returned by reference, and Date is mutable, so later changes to the passed object
     * show up here; null until set.
     */
    private Date rejectTime;

    public Date getRejectTime() {
        return rejectTime;
    }

    public void setRejectTime(Date rejectTime) {
        this.rejectTime = rejectTime;
    }

}
