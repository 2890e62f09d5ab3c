/*
 * Holds one login account: name, stored password hash and its salt, lock status, and the login
 * bookkeeping fields. Unlike the store beans it does not extend BaseSearchBean, so it carries no
 * paging or audit fields. Every String setter trims and keeps null as null.
 */
package com.telrivia.qw.store.po.auth;

import java.io.Serializable;
import java.util.Date;

/**
 * 登录用户 (table user of the auth data source): login count, last login time and the
 * session of the last login are updated after each successful login.
 */
public class UserBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 登录名 */
    private String userName;

    /** MD5(盐+明文密码) */
    private String password;

    /** 密码盐 */
    private String userSalt;

    /** 状态：2 锁定 */
    private Integer status;

    /** 登录次数 */
    private Integer loginCount;

    /** 最后登录时间 */
    private Date lastLoginDate;

    /** 最后登录的SESSIONID */
    private String lastSessionId;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName == null ? null : userName.trim();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        // The password value and the salt are both trimmed on set, so whitespace at either end
        // never reaches the stored values and any comparison works on the trimmed forms.
        this.password = password == null ? null : password.trim();
    }

    public String getUserSalt() {
        return userSalt;
    }

    public void setUserSalt(String userSalt) {
        this.userSalt = userSalt == null ? null : userSalt.trim();
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        // status is an Integer with no range check; null means it was not set.
        this.status = status;
    }

    public Integer getLoginCount() {
        return loginCount;
    }

    public void setLoginCount(Integer loginCount) {
        // loginCount is null until set, so incrementing it needs a null check first.
        this.loginCount = loginCount;
    }

    public Date getLastLoginDate() {
        return lastLoginDate;
    }

    public void setLastLoginDate(Date lastLoginDate) {
        this.lastLoginDate = lastLoginDate;
    }

    public String getLastSessionId() {
        return lastSessionId;
    }

    public void setLastSessionId(String lastSessionId) {
        this.lastSessionId = lastSessionId == null ? null : lastSessionId.trim();
    }
}
