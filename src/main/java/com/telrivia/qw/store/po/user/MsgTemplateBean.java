/*
 * Holds one SMS template row: id, code, name, the content text with its placeholders, status, and
 * the creation and update times. Access is only through getters and setters; the String setters
 * trim and keep null, and the rest store what they get.
 */
package com.telrivia.qw.store.po.user;

import com.telrivia.qw.store.po.base.BaseSearchBean;

import java.io.Serializable;
import java.util.Date;

/**
 * 短信模板 (table msg_template): msgContent holds placeholders that MsgServiceImpl
 * replaces. Besides lastUpdateDate the inherited lastUpdateTime is set on insert.
 */
public class MsgTemplateBean extends BaseSearchBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 模板ID */
    private Integer msgId;

    /** 模板编码 */
    private String msgCode;

    /** 模板名称 */
    private String msgName;

    /** 模板内容 */
    private String msgContent;

    /** 状态 */
    private Byte status;

    /** 创建时间 */
    private Date createDate;

    /** 最后修改时间 */
    private Date lastUpdateDate;

    public Integer getMsgId() {
        return msgId;
    }

    public void setMsgId(Integer msgId) {
        this.msgId = msgId;
    }

    public String getMsgCode() {
        return msgCode;
    }

    /**
     * msgCode is trimmed, so " REG " and "REG" set the same stored code.
     */
    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode == null ? null : msgCode.trim();
    }

    public String getMsgName() {
        return msgName;
    }

    public void setMsgName(String msgName) {
        this.msgName = msgName == null ? null : msgName.trim();
    }

    public String getMsgContent() {
        return msgContent;
    }

    /**
     * Trimming runs on the whole template, so leading or trailing spaces or newlines in the
     * content are lost, while the placeholders inside are left untouched.
     */
    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent == null ? null : msgContent.trim();
    }

    public Byte getStatus() {
        return status;
    }

    /**
     * status is a Byte with no range check.
     */
    public void setStatus(Byte status) {
        this.status = status;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }
}
