/*
 * Serializable parameter for syncing a delivery sign-off: type decides whether tradeId holds a
 * picking-list number or an order number. All four fields are strings, including the status code
 * and the time, so none of them are checked or converted here.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 签收信息同步参数
 * 
 * @ClassName: OrderLogisticsInfo
 */
public class OrderLogisticsInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/** "1" 配货单号，"2" 订单号 */
	private String type;
	/** 配货单号或订单号，由type决定 */
	private String tradeId;
	/** 物流状态，"2" 已签收 */
	private String status;
	/** 签收时间 yyyy-MM-dd HH:mm:ss */
	private String delieveredTime;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTradeId() {
		return tradeId;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getDelieveredTime() {
		return delieveredTime;
	}

	public void setDelieveredTime(String delieveredTime) {
		this.delieveredTime = delieveredTime;
	}
}
