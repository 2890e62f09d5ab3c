/*
 * Serializable holder passing a single order number, fromNo, between layers.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 功能描述：订单相关参数
 */
public class OrderParamBean implements Serializable {

	private String fromNo;

	public String getFromNo() {
		return fromNo;
	}

	public void setFromNo(String fromNo) {
		this.fromNo = fromNo;
	}
	
}
