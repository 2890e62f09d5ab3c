/*
 * Serializable bean for the response node returned by the ESB, carrying a result code and a dealer
 * service address.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * ESB返回的response节点：{"code":"001","RGSUrl":"..."}
 * 
 * @ClassName: MarsRgsResponseBean
 */
public class MarsRgsResponseBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 返回码，"001"为成功 */
	private String code;
	/** 经销商MARS服务地址 */
	private String RGSUrl;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Under the JavaBeans naming rule, a name that starts with two capitals is not lower-cased, so
	 * the property derived from this getter is RGSUrl.
	 */
	public String getRGSUrl() {
		return RGSUrl;
	}

	public void setRGSUrl(String RGSUrl) {
		this.RGSUrl = RGSUrl;
	}
}
