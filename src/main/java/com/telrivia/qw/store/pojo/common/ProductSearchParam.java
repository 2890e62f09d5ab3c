/*
 * Carries a product query window and paging for a search message: two modification-time bounds
 * kept as plain strings, plus a page number and a page size.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 功能描述：商品搜索参数(message)
 */
public class ProductSearchParam implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 修改时间起 yyyy-MM-dd HH:mm:ss */
	private String modifiedStarttime;
	/** 修改时间止 yyyy-MM-dd HH:mm:ss */
	private String modifiedEndtime;
	/** 页码，从1开始 */
	private int pagenum;
	/** 每页条数 */
	private int pagesize;

	public String getModifiedStarttime() {
		return modifiedStarttime;
	}

	public void setModifiedStarttime(String modifiedStarttime) {
		this.modifiedStarttime = modifiedStarttime;
	}

	public String getModifiedEndtime() {
		return modifiedEndtime;
	}

	public void setModifiedEndtime(String modifiedEndtime) {
		this.modifiedEndtime = modifiedEndtime;
	}

	public int getPagenum() {
		return pagenum;
	}

	/**
	 * No range check is made, and as an int field an unset page number reads as 0, not the 1 the
	 * field note starts counting from.
	 */
	public void setPagenum(int pagenum) {
		this.pagenum = pagenum;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}
}
