/*
 * Result holder with a success flag and an exception message, extended by several result classes
 * in this package.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 基础Result
 * 
 * @ClassName: BaseResult
 */
public class BaseResult implements Serializable {
    private static final long serialVersionUID = -5144810791876444731L;
    private String            exceptionMsg;
    /**
     * Primitive, so a new result reads false until setResult(true) is called.
     */
    private boolean                result;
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
