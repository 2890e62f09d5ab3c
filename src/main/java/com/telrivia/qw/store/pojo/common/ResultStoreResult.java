/*
 * Wraps a store search reply: success flag, error text and a StoreSearchResultMessage with the
 * results.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 功能描述：门店搜索结果(总)
 */
public class ResultStoreResult implements Serializable {
	private static final long serialVersionUID = -1447706662717374524L;
	// 运行异常时错误信息
	private String exceptionMsg;
	private StoreSearchResultMessage message;
	// true 正常 false 报错。
	private boolean result;
	public String getExceptionMsg() {
		return exceptionMsg;
	}
	public void setExceptionMsg(String exceptionMsg) {
		this.exceptionMsg = exceptionMsg;
	}
	public StoreSearchResultMessage getMessage() {
		return message;
	}
	public void setMessage(StoreSearchResultMessage message) {
		this.message = message;
	}
	/**
	 * Starts as false, the error state, until setResult(true) is called on a successful search.
	 */
	public boolean isResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	
}
