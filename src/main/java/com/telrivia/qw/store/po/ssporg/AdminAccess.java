/*
 * Holds one role-to-node grant row: a role id, a node id and the creation and update times. Each
 * field is reached only through its own getter and setter, with no checks, so any field stays null
 * until it is set.
 */
package com.telrivia.qw.store.po.ssporg;

import java.io.Serializable;
import java.util.Date;

/**
 * 角色权限 (table admin_access): role arid may use node anid.
 */
public class AdminAccess implements Serializable {
    /**
     * Fixed at 1 so that serialized copies stay readable after rebuilds, as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /** 角色ID */
    private Integer arid;

    /** 节点ID */
    private Integer anid;

    /** 创建时间 */
    private Date createTime;

    /** 修改时间 */
    private Date updateTime;

    public Integer getArid() {
        return arid;
    }

    public void setArid(Integer arid) {
        this.arid = arid;
    }

    public Integer getAnid() {
        return anid;
    }

    public void setAnid(Integer anid) {
        this.anid = anid;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
