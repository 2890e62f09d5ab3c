/*
 * Declares four operations with one shape: an omsOrderSn and a second string in, a boolean out,
 * any Exception passed through.
 */
package com.telrivia.qw.store.biz.service;

public interface CommonApiService {

	boolean rejectServiceOrder(String omsOrderSn, String string)
			throws Exception;

	boolean confirmServiceOrder(String omsOrderSn, String string)
			throws Exception;

	boolean receiveServiceOrder(String omsOrderSn, String string)
			throws Exception;

	boolean installServiceOrder(String omsOrderSn, String string)
			throws Exception;

}
