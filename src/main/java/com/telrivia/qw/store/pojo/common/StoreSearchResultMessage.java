/*
 * Holds one page of stores together with the total count of matching records; the list is kept by
 * reference and recordCount defaults to 0.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：门店搜索结果(message)
 */
public class StoreSearchResultMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 本页门店 */
	private List<Store> data;
	/** 符合条件的总条数 */
	private int recordCount;

	public List<Store> getData() {
		return data;
	}

	public void setData(List<Store> data) {
		this.data = data;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}
}
