/*
 * Declares one boolean call driven by a single String argument named nowStr.
 */
package com.telrivia.qw.store.biz.service;

public interface OrderRefundService {

	boolean invokeOrderRefundStatus(String nowStr);

}
