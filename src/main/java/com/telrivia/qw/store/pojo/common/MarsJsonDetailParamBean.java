/*
 * Describes one goods line in a change request, giving its item code, mfgrCode and quantity;
 * MarsJsonParamBean holds a list of these in its changes field.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so Java derives one from the class shape, and adding or renaming a
 * member changes it.
 */
public class MarsJsonDetailParamBean implements Serializable {
    private String    itemType;                 //产品code（货品）
    private String    mfgrCode;
    /**
     * A primitive int, so an unset quantity reads 0 rather than null, and a real zero cannot be
     * told apart from a missing value.
     */
    private int    quantity;                    //产品数量

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getMfgrCode() {
        return mfgrCode;
    }

    public void setMfgrCode(String mfgrCode) {
        this.mfgrCode = mfgrCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
