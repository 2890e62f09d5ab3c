/*
 * Holds one row of the action log as a plain bean: each String setter trims surrounding whitespace
 * and keeps null as null, while the Integer, Byte and Date setters store the value unchanged. No
 * method reads another field, so fields can be set in any order, and any field never set stays
 * null.
 */
package com.telrivia.qw.store.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 操作日志 (table ssp_action_log): one logged call or action on an order.
 */
public class ActionLogBean implements Serializable {
    /**
     * Kept fixed so that instances serialized before a compatible field change still deserialize;
     * changing it makes older serialized forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String actionDesc;

    /**
     * Boxed, so null means not yet assigned; unboxing a null actionId into an int throws
     * NullPointerException.
     */
    private Integer actionId;

    private String actionName;

    private String actionNote;

    private String actionResponse;

    /**
     * category, invokeStatus, status and type are Byte, so only -128 to 127 fit; a value held as
     * an int must be cast back, and (byte) 200 becomes -56.
     */
    private Byte category;

    private String createName;

    private Date createTime;

    private Byte invokeStatus;

    /**
     * lastUpdateDate and lastUpdateTime are separate fields; no setter fills one from the other,
     * so setting one leaves the other as it was.
     */
    private Date lastUpdateDate;

    private String lastUpdateName;

    private Date lastUpdateTime;

    private String masterOrderSn;

    private String method;

    private Byte status;

    private Byte type;

    private String validationCode;

    public String getActionDesc() {
        return actionDesc;
    }

    /**
     * Trims with String.trim, so " sent " is stored as "sent", and a string of only spaces becomes
     * the empty string rather than null.
     */
    public void setActionDesc(String actionDesc) {
        this.actionDesc = actionDesc == null ? null : actionDesc.trim();
    }

    public Integer getActionId() {
        return actionId;
    }

    public void setActionId(Integer actionId) {
        this.actionId = actionId;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName == null ? null : actionName.trim();
    }

    public String getActionNote() {
        return actionNote;
    }

    public void setActionNote(String actionNote) {
        this.actionNote = actionNote == null ? null : actionNote.trim();
    }

    public String getActionResponse() {
        return actionResponse;
    }

    public void setActionResponse(String actionResponse) {
        this.actionResponse = actionResponse == null ? null : actionResponse.trim();
    }

    public Byte getCategory() {
        return category;
    }

    public void setCategory(Byte category) {
        this.category = category;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName == null ? null : createName.trim();
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * The Date is stored by reference; changing the caller's Date object afterwards also changes
     * this bean's createTime.
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Byte getInvokeStatus() {
        return invokeStatus;
    }

    public void setInvokeStatus(Byte invokeStatus) {
        this.invokeStatus = invokeStatus;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getLastUpdateName() {
        return lastUpdateName;
    }

    public void setLastUpdateName(String lastUpdateName) {
        this.lastUpdateName = lastUpdateName == null ? null : lastUpdateName.trim();
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getMasterOrderSn() {
        return masterOrderSn;
    }

    public void setMasterOrderSn(String masterOrderSn) {
        this.masterOrderSn = masterOrderSn == null ? null : masterOrderSn.trim();
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method == null ? null : method.trim();
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public String getValidationCode() {
        return validationCode;
    }

    public void setValidationCode(String validationCode) {
        this.validationCode = validationCode == null ? null : validationCode.trim();
    }
}
