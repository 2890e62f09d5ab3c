/*
 * Carries a store query window and paging: two modification-time bounds kept as plain strings,
 * plus a page size and page number.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 功能描述：门店搜索参数(message)
 */
public class ResultStoreParam implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 修改时间起 yyyy-MM-dd HH:mm:ss */
	private String modifiedStartTime;
	/** 修改时间止 yyyy-MM-dd HH:mm:ss */
	private String modifiedEndTime;
	/** 每页条数 */
	private int pagesize;
	/** 页码，从1开始 */
	private int pagenum;

	public String getModifiedStartTime() {
		return modifiedStartTime;
	}

	/**
	 * Unlike ProductSearchParam, which uses modifiedStarttime, the bean properties here are
	 * modifiedStartTime and modifiedEndTime, so the two classes cannot be filled from the same
	 * keys.
	 */
	public void setModifiedStartTime(String modifiedStartTime) {
		this.modifiedStartTime = modifiedStartTime;
	}

	public String getModifiedEndTime() {
		return modifiedEndTime;
	}

	public void setModifiedEndTime(String modifiedEndTime) {
		this.modifiedEndTime = modifiedEndTime;
	}

	public int getPagesize() {
		return pagesize;
	}

	public void setPagesize(int pagesize) {
		this.pagesize = pagesize;
	}

	public int getPagenum() {
		return pagenum;
	}

	/**
	 * An unset int reads as 0; nothing here moves it to 1.
	 */
	public void setPagenum(int pagenum) {
		this.pagenum = pagenum;
	}
}
