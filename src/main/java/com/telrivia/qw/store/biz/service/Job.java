/*
 * Pairs a no-argument, no-result work() with a cancelOrder call that returns a Result.
 */
package com.telrivia.qw.store.biz.service;

import com.telrivia.qw.store.po.common.Result;

public interface Job {
	void work();

	Result cancelOrder(String orderSn);
}
