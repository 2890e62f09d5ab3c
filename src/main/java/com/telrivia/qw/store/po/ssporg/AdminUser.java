/*
 * Holds one admin user row plus the role names that travel with it. Every String setter trims its
 * argument and passes null through, and the numeric and date fields are stored as given. Nothing
 * here encrypts or hashes: password and mobile keep exactly the text they were set to, minus edge
 * spaces.
 */
package com.telrivia.qw.store.po.ssporg;

import com.telrivia.qw.store.po.base.BaseSearchBean;

import java.io.Serializable;
import java.util.Date;

/**
 * 后台用户 (table admin_user). userId is the login id; mobile is stored DES
 * encrypted. roleName (the user's role names) is filled by a query, not a column.
 */
public class AdminUser extends BaseSearchBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 用户ID */
    private Integer uid;

    /** 登录账号 */
    private String userId;

    /** 用户名 */
    private String userName;

    /** 密码 */
    private String password;

    /** 手机 */
    private String mobile;

    /** 邮箱 */
    private String email;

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

    /** 角色名称 */
    private String roleName;

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * " admin " is stored as "admin", so the stored login id has no leading or trailing spaces; an
     * all-space id becomes "".
     */
    public void setUserId(String userId) {
        this.userId = userId == null ? null : userId.trim();
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName == null ? null : userName.trim();
    }

    public String getPassword() {
        return password;
    }

    /**
     * The trim also applies to the password text, so a password that begins or ends with a space
     * is stored without that space.
     */
    public void setPassword(String password) {
        this.password = password == null ? null : password.trim();
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The trim runs on whatever text is passed, encrypted or not, and removes only surrounding
     * whitespace.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile == null ? null : mobile.trim();
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email == null ? null : email.trim();
    }

    public Byte getStatus() {
        return status;
    }

    /**
     * status is a Byte with no range check, so any value or null is accepted.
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

    public String getRoleName() {
        return roleName;
    }

    /**
     * Only leading and trailing spaces go; anything between the role names is kept as passed.
     */
    public void setRoleName(String roleName) {
        this.roleName = roleName == null ? null : roleName.trim();
    }
}
