/*
 * Serializable parameter for sending text messages for a store. It holds a template type and two
 * lists read in parallel: entry i of messageBody is the text sent to entry i of mobile. The two
 * lists therefore need the same length and order; this bean stores them as given without checking.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;
import java.util.List;

/**
 * 短信发送参数(message)
 * 
 * @ClassName: MsgSearchParam
 */
public class MsgSearchParam implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 门店编码 */
	private String storeCode;
	/** 短信模板类型 */
	private String smsTemplateType;
	/** 手机号码 */
	private List<String> mobile;
	/** 短信内容，与mobile一一对应 */
	private List<String> messageBody;

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public String getSmsTemplateType() {
		return smsTemplateType;
	}

	public void setSmsTemplateType(String smsTemplateType) {
		this.smsTemplateType = smsTemplateType;
	}

	public List<String> getMobile() {
		return mobile;
	}

	public void setMobile(List<String> mobile) {
		this.mobile = mobile;
	}

	public List<String> getMessageBody() {
		return messageBody;
	}

	public void setMessageBody(List<String> messageBody) {
		this.messageBody = messageBody;
	}
}
