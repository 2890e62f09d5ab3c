/*
 * Wraps a single order status name as a serializable bean; the text is stored as given, with no
 * mapping to status codes.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 功能描述：销售订单状态
 */
public class SalesOrderBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 订单状态名称，如 已全部发货 */
	private String statusName;

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}
}
