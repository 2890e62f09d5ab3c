/*
 * Holds one page of products together with the total count of matching records, so a caller can
 * set the page it got against the whole result.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：商品搜索结果(message)
 */
public class ProductSearchResultMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 本页商品 */
	private List<Product> data;
	/** 符合条件的总条数 */
	private int recordCount;

	public List<Product> getData() {
		return data;
	}

	/**
	 * The list is held by reference and may be null if never set; recordCount defaults to 0.
	 */
	public void setData(List<Product> data) {
		this.data = data;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}
}
