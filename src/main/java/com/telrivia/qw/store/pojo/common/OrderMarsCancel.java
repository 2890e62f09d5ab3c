/*
 * Serializable parameter sent back to the ESB when an appointment order is cancelled. It
 * identifies the order by fromTy and fromNo, together with a status and a store code. All fields
 * are plain strings, stored as given without checks.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 预约单取消回调ESB参数
 * 
 * @ClassName: OrderMarsCancel
 */
public class OrderMarsCancel implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 来源 */
	private String fromTy;
	/** 订单号 */
	private String fromNo;
	/** 状态 canceled */
	private String status;
	/** 门店编码 */
	private String dealerCode;

	public String getFromTy() {
		return fromTy;
	}

	public void setFromTy(String fromTy) {
		this.fromTy = fromTy;
	}

	public String getFromNo() {
		return fromNo;
	}

	public void setFromNo(String fromNo) {
		this.fromNo = fromNo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDealerCode() {
		return dealerCode;
	}

	public void setDealerCode(String dealerCode) {
		this.dealerCode = dealerCode;
	}
}
