/*
 * Pairs a display text with a submitted value for one store option in a drop-down; both are plain
 * strings stored as given.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 门店下拉选项
 * 
 * @ClassName: ShopCode
 */
public class ShopCode implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 显示文字 */
	private String title;
	/** 选项值 */
	private String value;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
