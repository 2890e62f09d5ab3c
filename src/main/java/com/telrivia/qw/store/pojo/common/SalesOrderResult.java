/*
 * Extends BaseResult with a list of SalesOrderBean as its message; setMessage keeps the given list
 * reference, which is null until set.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：返回List SalesOrderBean
 */
public class SalesOrderResult extends BaseResult implements Serializable {
	private static final long serialVersionUID = 3566232500094833366L;
	private List<SalesOrderBean> message;

	public List<SalesOrderBean> getMessage() {
		return message;
	}

	public void setMessage(List<SalesOrderBean> message) {
		this.message = message;
	}
}
