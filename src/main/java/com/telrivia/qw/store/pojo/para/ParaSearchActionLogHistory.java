/*
 * Gives the history action-log type the same search extras as ParaSearchActionLog: paging, a loose
 * order-number match and a creation-time window.
 */
package com.telrivia.qw.store.pojo.para;

import com.telrivia.qw.store.po.ActionLogHistory;

import java.io.Serializable;

/**
 * 功能描述：历史操作日志检索用参数
 */
public class ParaSearchActionLogHistory extends ActionLogHistory implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 当前页 */
	private int current_page;
	/** 每页条数 */
	private int page_size;
	/** 订单编号(在操作内容中模糊匹配) */
	private String orderNo;
	/** 创建时间起 */
	private String orderTimeFrom;
	/** 创建时间止 */
	private String orderTimeTo;

	public int getCurrent_page() {
		return current_page;
	}

	/**
	 * Bean properties are current_page and page_size, the same keys as ParaSearchActionLog, so one
	 * request shape fits both searches; unset ints read as 0.
	 */
	public void setCurrent_page(int current_page) {
		this.current_page = current_page;
	}

	public int getPage_size() {
		return page_size;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderTimeFrom() {
		return orderTimeFrom;
	}

	/**
	 * Kept as text with no parsing or check of order between the two bounds.
	 */
	public void setOrderTimeFrom(String orderTimeFrom) {
		this.orderTimeFrom = orderTimeFrom;
	}

	public String getOrderTimeTo() {
		return orderTimeTo;
	}

	public void setOrderTimeTo(String orderTimeTo) {
		this.orderTimeTo = orderTimeTo;
	}
}
