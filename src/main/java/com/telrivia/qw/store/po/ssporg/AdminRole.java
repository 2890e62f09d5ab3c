/*
 * Holds one admin role row: numeric id, role code, display name, type, status, and the creation
 * and last-update stamps with their users. All access goes through getters and setters without
 * validation, and each String setter trims its argument and keeps null as null.
 */
package com.telrivia.qw.store.po.ssporg;

import com.telrivia.qw.store.po.base.BaseSearchBean;

import java.io.Serializable;
import java.util.Date;

/**
 * 角色 (table admin_role).
 */
public class AdminRole extends BaseSearchBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 角色ID */
    private Integer arid;

    /** 角色编码 */
    private String roleCode;

    /** 角色名称 */
    private String name;

    /** 类型 */
    private Byte type;

    /** 状态 */
    private Byte status;

    /** 创建时间 */
    private Date createDate;

    /** 创建人 */
    private String createUser;

    /** 最后修改时间 */
    private Date lastUpdateDate;

    /** 最后修改人 */
    private String lastUpdateUser;

    public Integer getArid() {
        return arid;
    }

    public void setArid(Integer arid) {
        this.arid = arid;
    }

    public String getRoleCode() {
        return roleCode;
    }

    /**
     * Edge whitespace is dropped, so " ADMIN " is stored as "ADMIN"; an all-space code becomes ""
     * rather than null, so emptiness checks must look for both.
     */
    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode == null ? null : roleCode.trim();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public Byte getType() {
        return type;
    }

    /**
     * type is stored as a Byte object with no range check, so any byte value or null is accepted;
     * status works the same way.
     */
    public void setType(Byte type) {
        this.type = type;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser == null ? null : createUser.trim();
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getLastUpdateUser() {
        return lastUpdateUser;
    }

    public void setLastUpdateUser(String lastUpdateUser) {
        this.lastUpdateUser = lastUpdateUser == null ? null : lastUpdateUser.trim();
    }
}
