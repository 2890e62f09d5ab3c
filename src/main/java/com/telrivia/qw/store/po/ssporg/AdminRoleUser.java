/*
 * Pairs one user id with one role id, one instance per assignment, through plain getters and
 * setters with no checks, so either id is null until set.
 */
package com.telrivia.qw.store.po.ssporg;

import java.io.Serializable;

/**
 * 用户角色 (table admin_role_user): user uid has role arid.
 */
public class AdminRoleUser implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 用户ID */
    private Integer uid;

    /** 角色ID */
    private Integer arid;

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }

    public Integer getArid() {
        return arid;
    }

    public void setArid(Integer arid) {
        this.arid = arid;
    }
}
