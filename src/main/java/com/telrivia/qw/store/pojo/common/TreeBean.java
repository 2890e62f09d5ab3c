/*
 * Describes one node of a menu tree that links to its parent through the parentId string, with
 * flags for whether it has children and whether it is checked. The tree itself is not built here.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 菜单树节点
 * 
 * @ClassName: TreeBean
 */
public class TreeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 节点ID */
	private String id;
	/** 父节点ID */
	private String parentId;
	/** 节点名称 */
	private String name;
	/** 是否有子节点 */
	private boolean parent;
	/** 是否选中 */
	private boolean checked;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The boolean field parent gives the bean property parent through isParent and setParent; both
	 * flags default to false.
	 */
	public boolean isParent() {
		return parent;
	}

	public void setParent(boolean parent) {
		this.parent = parent;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
