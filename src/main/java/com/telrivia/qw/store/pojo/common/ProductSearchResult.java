/*
 * Wraps a product search reply: a success flag, an error text for failures, and a message object
 * holding the results.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 功能描述：搜索返回
 */

public class ProductSearchResult implements Serializable {

	/** 序列化用ID */
	private static final long serialVersionUID = -1900752985450380174L;
	/** 运行失败时的异常相关信息*/
	private String exceptionMsg;
	/** 搜索结果 */
	private ProductSearchResultMessage message;

	/*
	 * true 正常 false 报错。
	 */
	private boolean result;

	public String getExceptionMsg() {
		return exceptionMsg;
	}

	public void setExceptionMsg(String exceptionMsg) {
		this.exceptionMsg = exceptionMsg;
	}

	public ProductSearchResultMessage getMessage() {
		return message;
	}

	public void setMessage(ProductSearchResultMessage message) {
		this.message = message;
	}

	/**
	 * A new instance reads as failed, because the boolean field defaults to false until
	 * setResult(true) is called.
	 */
	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

}
