/*
 * Serializable result for cancel or return-style calls: a success flag plus a text whose meaning
 * depends on the outcome. result defaults to false until it is set.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 作废/回传类接口的基础返回
 * 
 * @ClassName: BaseCancel
 */
public class BaseCancel implements Serializable {
	private static final long serialVersionUID = 1L;
	/** true 成功 false 失败 */
	private boolean result;
	/** 失败时的错误信息；订单取消成功时为新单号 */
	private String errMsg;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
}
