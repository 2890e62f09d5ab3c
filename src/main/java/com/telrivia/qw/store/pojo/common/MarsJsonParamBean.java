/*
 * Wraps one order number with a list of MarsJsonDetailParamBean lines, so a single request can
 * carry several goods changes for that order.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;
import java.util.List;

public class MarsJsonParamBean implements Serializable{
    /**
     * Under JavaBeans naming, getOMSOrderNo maps to the property OMSOrderNo, because a name
     * starting with two capitals keeps its case.
     */
    private String   OMSOrderNo;                //混合订单专用，存订单号
    private List<MarsJsonDetailParamBean> changes;                    //明细表（货品）集合

    public String getOMSOrderNo() {
        return OMSOrderNo;
    }

    public void setOMSOrderNo(String OMSOrderNo) {
        this.OMSOrderNo = OMSOrderNo;
    }

    public List<MarsJsonDetailParamBean> getChanges() {
        return changes;
    }

    /**
     * Stores the caller's list itself, so edits made through either reference affect both.
     */
    public void setChanges(List<MarsJsonDetailParamBean> changes) {
        this.changes = changes;
    }
}
