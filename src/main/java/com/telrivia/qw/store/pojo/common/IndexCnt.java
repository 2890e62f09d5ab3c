/*
 * Serializable holder of order counts per status for the mobile home page, one field for each
 * status. Every count is a primitive int, so a status that is never set reads as 0 rather than
 * null. The numbering has gaps and an extra cnt22, so getter and setter names follow the field
 * names exactly, such as getCnt22 and getCnt9.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 移动端首页各状态订单数量
 * 
 * @ClassName: IndexCnt
 */
public class IndexCnt implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 总订单 */
	private int cnt1;
	/** 待发货 */
	private int cnt2;
	/** 预约安装 */
	private int cnt22;
	/** 待结算 */
	private int cnt3;
	/** 订单取消 */
	private int cnt4;
	/** 上门安装 */
	private int cnt5;
	/** 已发货 */
	private int cnt6;
	/** 待核销 */
	private int cnt9;

	public int getCnt1() {
		return cnt1;
	}

	public void setCnt1(int cnt1) {
		this.cnt1 = cnt1;
	}

	public int getCnt2() {
		return cnt2;
	}

	public void setCnt2(int cnt2) {
		this.cnt2 = cnt2;
	}

	public int getCnt22() {
		return cnt22;
	}

	public void setCnt22(int cnt22) {
		this.cnt22 = cnt22;
	}

	public int getCnt3() {
		return cnt3;
	}

	public void setCnt3(int cnt3) {
		this.cnt3 = cnt3;
	}

	public int getCnt4() {
		return cnt4;
	}

	public void setCnt4(int cnt4) {
		this.cnt4 = cnt4;
	}

	public int getCnt5() {
		return cnt5;
	}

	public void setCnt5(int cnt5) {
		this.cnt5 = cnt5;
	}

	public int getCnt6() {
		return cnt6;
	}

	public void setCnt6(int cnt6) {
		this.cnt6 = cnt6;
	}

	public int getCnt9() {
		return cnt9;
	}

	public void setCnt9(int cnt9) {
		this.cnt9 = cnt9;
	}
}
