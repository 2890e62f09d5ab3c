/*
 * Carries one admin menu or button node row, plus the fields used to assemble nodes into a tree.
 * The column fields have plain getters and setters, and the String setters trim their input and
 * pass null through. The child list stays null until initChild or haveChild creates it, and it
 * then grows in the order haveChild is called. id is a field separate from anid and changes only
 * through setId.
 */
package com.telrivia.qw.store.po.ssporg;

import com.telrivia.qw.store.po.base.BaseSearchBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 菜单/按钮节点 (table admin_node). crumb is the chain of anids from the top node ("1-5-12").
 * id (the tree id, set from anid) and childList are filled when the menu tree is built.
 */
public class AdminNode extends BaseSearchBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 节点ID */
    private Integer anid;

    /** 树节点ID */
    private Integer id;

    /** 上级节点ID (0 = 顶级) */
    private Integer parentId;

    /** 节点编码 */
    private String code;

    /** 节点名称 */
    private String name;

    /** 类型 */
    private Byte type;

    /** 是否菜单显示 */
    private Byte menuShow;

    /** 图标 */
    private String logoPicture;

    /** 排序 */
    private Byte sort;

    /** 层级 (1-3) */
    private Byte level;

    /** 节点路径 */
    private String crumb;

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

    /** 子节点 */
    private List<AdminNode> childList;

    public Integer getAnid() {
        return anid;
    }

    public void setAnid(Integer anid) {
        this.anid = anid;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Changes only id and leaves anid as it is, so a tree built from these nodes needs both fields
     * set explicitly.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public String getCode() {
        return code;
    }

    /**
     * Trimming strips only the ends: " sys:user " becomes "sys:user", while an all-space code
     * becomes the empty string, not null.
     */
    public void setCode(String code) {
        this.code = code == null ? null : code.trim();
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

    public void setType(Byte type) {
        this.type = type;
    }

    public Byte getMenuShow() {
        return menuShow;
    }

    public void setMenuShow(Byte menuShow) {
        this.menuShow = menuShow;
    }

    public String getLogoPicture() {
        return logoPicture;
    }

    public void setLogoPicture(String logoPicture) {
        this.logoPicture = logoPicture == null ? null : logoPicture.trim();
    }

    public Byte getSort() {
        return sort;
    }

    public void setSort(Byte sort) {
        this.sort = sort;
    }

    public Byte getLevel() {
        return level;
    }

    public void setLevel(Byte level) {
        this.level = level;
    }

    public String getCrumb() {
        return crumb;
    }

    /**
     * Only edge whitespace goes, so " 1-5-12 " is stored as "1-5-12" and the dash separators
     * inside are kept.
     */
    public void setCrumb(String crumb) {
        this.crumb = crumb == null ? null : crumb.trim();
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

    /**
     * Returns the list object held by the node, not a copy, so changes made through it show up in
     * the node; it is null until initChild or haveChild runs, since there is no setter.
     */
    public List<AdminNode> getChildList() {
        return childList;
    }

    /** Starts the child list of this menu node, keeping the children already added. */
    public void initChild() {
        // The null check makes repeated calls harmless, and after any call the getter yields an
        // empty list instead of null for a node without children.
        if (childList == null) {
            childList = new ArrayList<AdminNode>();
        }
    }

    /** Adds a child menu node. */
    public void haveChild(AdminNode child) {
        // Calling initChild first lets haveChild work on a node whose list was never created.
        initChild();
        // There is no duplicate check: adding the same node twice lists it twice, and children
        // keep the order in which they were added.
        childList.add(child);
    }
}
