/*
 * Holds one row of the action log history with the same trim-on-set String setters as the live log
 * bean; it carries nine of that bean's seventeen fields, so a history row built from a log row has
 * no place for the description, response, category, creator, update fields or validation code.
 */
package com.telrivia.qw.store.po;

import java.io.Serializable;
import java.util.Date;

/**
 * 操作日志历史 (table ssp_action_log_history): action log rows moved out of ssp_action_log.
 */
public class ActionLogHistory implements Serializable {
    /**
     * Fixed at 1L; changing it stops earlier serialized instances from deserializing.
     */
    private static final long serialVersionUID = 1L;

    private Integer actionId;

    private String actionName;

    private String actionNote;

    private Date createTime;

    /**
     * Same Byte range as in the live log, -128 to 127, and null when unset, so unboxing an unset
     * invokeStatus throws NullPointerException.
     */
    private Byte invokeStatus;

    private String masterOrderSn;

    private String method;

    private Byte status;

    private Byte type;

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

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Byte getInvokeStatus() {
        return invokeStatus;
    }

    public void setInvokeStatus(Byte invokeStatus) {
        this.invokeStatus = invokeStatus;
    }

    public String getMasterOrderSn() {
        return masterOrderSn;
    }

    /**
     * A master order number with surrounding spaces, such as " SO1 ", is stored as "SO1", so an
     * exact-match query should use the trimmed form.
     */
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
}
