/*
 * Declares one String-building method and several boolean send methods, parameterised by message
 * code, type, content, mobile prefix, feedback URI and recipients.
 */
package com.telrivia.qw.store.biz.service;

import java.util.List;
import java.util.Map;

public interface MsgService {
	String getMsg(String msgCode,String type,Map<String, String> params);
	/**
	 * mobiles and params are both List<String>, so passing them in swapped order compiles.
	 */
	boolean sendMsg(String msgCode,String type,String content,String mobilePrefix,String feedbackUri,List<String> mobiles,List<String> params);
	boolean sendCommonMsg(String msgType,String msgCode,String content,String mobilePrefix,String feedbackUri,String mobile,Map<String, String> params);
	/**
	 * The two sendSelectServiceTime overloads differ in shape: this one throws Exception and takes
	 * message fields, the next takes order and store fields and declares no exception.
	 */
	boolean sendSelectServiceTime(String msgType,String msgCode,String content,String mobilePrefix,String feedbackUri,String time,String mobile) throws Exception;
	boolean sendSelectServiceTime(String user,String omsOrderSn,String mobile,String storeNo,String shopName,String address,String programType,String installCode,String isDeliveryToStore,String receiveTel);
	boolean sendMsgToShop(String msgCode,String content,String mobilePrefix,String feedbackUri,String shopCode);
	boolean sendMsgToOperator(String msgCode,String content,List<String> mobiles,String feedbackUri,String operator);
}
