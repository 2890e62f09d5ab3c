/*
 * Holds two stock counts, a total available and a verification-code stock, as plain int values.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

public class ResultInstallCodeResultMessage implements Serializable {
	/** serialVersionUID */
	private static final long serialVersionUID = 1741029960232112707L;
	// 库存合计
	private int avalibleAmt;
	// 核销码库存
	private int verCodeAmt;

	/**
	 * Unset counts read as 0, so a missing value cannot be told apart from empty stock.
	 */
	public int getAvalibleAmt() {
		return avalibleAmt;
	}

	public void setAvalibleAmt(int avalibleAmt) {
		this.avalibleAmt = avalibleAmt;
	}

	public int getVerCodeAmt() {
		return verCodeAmt;
	}

	public void setVerCodeAmt(int verCodeAmt) {
		this.verCodeAmt = verCodeAmt;
	}

}
