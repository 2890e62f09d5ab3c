/*
 * Filter bean for a service-order list: the optional token, the status codes and the required
 * mobile number sit on top of the fields inherited from CommonQueryBean.
 */
package com.telrivia.qw.store.api.bean.request;

import com.telrivia.qw.store.api.bean.common.CommonQueryBean;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class ServiceOrderRequest extends CommonQueryBean implements Serializable {

	private static final long serialVersionUID = 4445818678970759007L;

	@ApiModelProperty(value = "token，可选")
	private String token;

	/**
	 * One comma-separated string such as "0,3"; codes may be negative, so a parser must accept
	 * "-1" as well.
	 */
	@ApiModelProperty(value = "服务单状态(传递数组, eg:1,2  逗号分隔) ：-1为已作废， 0为待确认， 1为已拒绝， 2为待收货 ，3为待安装 ，4为待结算， 5为已完成")
	private String allotStatus;

	@ApiModelProperty(value = "手机号码，必填")
	private String mobile;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getAllotStatus() {
		return allotStatus;
	}

	public void setAllotStatus(String allotStatus) {
		this.allotStatus = allotStatus;
	}

}
