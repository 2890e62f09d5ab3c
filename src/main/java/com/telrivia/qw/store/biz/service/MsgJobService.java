/*
 * Declares a single work() method with no arguments and no result.
 */
package com.telrivia.qw.store.biz.service;

public interface MsgJobService {
	void work();
}
