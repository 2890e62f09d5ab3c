/*
 * Holds an operation's outcome as a success flag plus an exception message; the flag starts false
 * and the message null until set.
 */
package com.telrivia.qw.store.api.bean.common;

import java.io.Serializable;

public class TapResultBean implements Serializable {
	private String exceptionMsg;
	private boolean result;
	
	public String getExceptionMsg() {
		return exceptionMsg;
	}
	public void setExceptionMsg(String exceptionMsg) {
		this.exceptionMsg = exceptionMsg;
	}
	public boolean isResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
}
