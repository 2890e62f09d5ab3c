/*
 * Carries the reply to an order confirmation: a status code, a reference number, a reservation
 * number and an error text. Callers branch on the status value to decide between using the numbers
 * and reporting errorMsg.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 功能描述：Mars确认订单实体
 */
public class OrderMarsConfirm implements Serializable {
    /** Processing Status:S成功,E失败 */
    private String processingStatus;
    /** Reference No */
    private String referenceNo;
    /** 预约订单编号 */
    private String reserveNo;
    /** Error Msg */
    private String errorMsg;
    
	public String getProcessingStatus() {
		return processingStatus;
	}
	/**
	 * Any String is accepted; the S and E codes noted on the field are not enforced.
	 */
	public void setProcessingStatus(String processingStatus) {
		this.processingStatus = processingStatus;
	}
	public String getReferenceNo() {
		return referenceNo;
	}
	public void setReferenceNo(String referenceNo) {
		this.referenceNo = referenceNo;
	}
	public String getReserveNo() {
		return reserveNo;
	}
	public void setReserveNo(String reserveNo) {
		this.reserveNo = reserveNo;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

}
