/*
 * Wraps an install-code stock reply in the same shape as the other result wrappers: flag, error
 * text and a message with the counts.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

// 返回值(Head属性值)
public class ResultInstallCodeResult implements Serializable {
	/** serialVersionUID */
	private static final long serialVersionUID = 8220882362286417927L;
	// 执行错误时的错误信息
	private String exceptionMsg;
	// 返回对象
	private ResultInstallCodeResultMessage message;
	// 成功：true；失败：false
	private boolean result;

	public String getExceptionMsg() {
		return exceptionMsg;
	}

	public void setExceptionMsg(String exceptionMsg) {
		this.exceptionMsg = exceptionMsg;
	}

	public ResultInstallCodeResultMessage getMessage() {
		return message;
	}

	public void setMessage(ResultInstallCodeResultMessage message) {
		this.message = message;
	}

	/**
	 * Defaults to false, so an instance whose flag was never set reports failure even if message
	 * is filled.
	 */
	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

}
