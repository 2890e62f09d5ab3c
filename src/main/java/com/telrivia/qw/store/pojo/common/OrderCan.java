/*
 * Serializable parameter naming an order by number and whether it is to be cancelled or returned.
 * Both fields are plain strings stored as given, so an unexpected type value passes through
 * unchanged.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 订单取消/退货参数
 * 
 * @ClassName: OrderCan
 */
public class OrderCan implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 订单号 */
	private String fromNo;
	/** 类型：传入"取消"/"退货"，处理后为"1"(取消)/"2"(退货) */
	private String type;

	public String getFromNo() {
		return fromNo;
	}

	public void setFromNo(String fromNo) {
		this.fromNo = fromNo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
