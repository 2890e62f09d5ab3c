/*
 * Holds one tree node: its id, its parent id, and its data turned into a map by BeanUtil.java2Map.
 * setData is the only way mapData is filled.
 */
package com.telrivia.qw.store.po.util;

import java.util.Map;

/**
 * 树节点：id/pid 用于组装树，mapData 为节点数据转成的map（子节点挂在其 children 下）
 */
public class Node {

	private Object id;

	/** 根节点为null */
	private Object pid;

	/**
	 * Raw Map that stays null until setData is called.
	 */
	private Map mapData;

	public Object getId() {
		return id;
	}

	public void setId(Object id) {
		this.id = id;
	}

	public Object getPid() {
		return pid;
	}

	public void setPid(Object pid) {
		this.pid = pid;
	}

	public Map getMapData() {
		return mapData;
	}

	/**
	 * 节点数据按属性名转成map
	 */
	public void setData(Object data) {
		this.mapData = BeanUtil.java2Map(data);
	}
}
