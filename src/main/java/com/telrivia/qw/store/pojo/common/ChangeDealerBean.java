/*
 * Parameter bean for moving an order to another dealer, carrying the order number, the last dealer
 * code and the new dealer code. It only stores and returns these strings, so checks such as
 * non-null values or the two codes differing are left to callers.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 修改订单经销商传入参数
 * 
 * @ClassName: ChangeDealerBean
 */
public class ChangeDealerBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after rebuilds, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -5454741362145565383L;

    /** 订单号 **/
    private String            fromNo;

    /** 最后一个经销商代码 **/
    private String            lastDealerCode;

    /** 新经销商代码 **/
    private String            newDealerCode;

    public String getFromNo() {
        return fromNo;
    }

    public void setFromNo(String fromNo) {
        this.fromNo = fromNo;
    }

    public String getLastDealerCode() {
        return lastDealerCode;
    }

    public void setLastDealerCode(String lastDealerCode) {
        this.lastDealerCode = lastDealerCode;
    }

    public String getNewDealerCode() {
        return newDealerCode;
    }

    public void setNewDealerCode(String newDealerCode) {
        this.newDealerCode = newDealerCode;
    }

}
