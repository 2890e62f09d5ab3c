/*
 * Request body for booking an installation through a named channel: customer name, receiver,
 * mobile, store code, booking time, plate number and channel code. Fields marked required in the
 * Swagger text are not checked here. Each getter returns the stored value and each setter replaces
 * it, so unset fields stay null.
 */
package com.telrivia.qw.store.api.bean.request;

import io.swagger.annotations.ApiModelProperty;

public class B2bOrderReserveRequest {

	/**
	 * 渠道编码
	 */
	@ApiModelProperty(value = "渠道编码，必填")
	private String channelCode;

	/**
	 *  用户名
	 */
	@ApiModelProperty(value = "用户名，必填")
	private String custNick;
	/**
	 * 收货人
	 */
	@ApiModelProperty(value = "收货人，必填")
	private String receName;
	/**
	 * 手机号码
	 */
	@ApiModelProperty(value = "手机号码，必填")
	private String mobile;

	/**
	 * 门店编码
	 */
	@ApiModelProperty(value = "门店编码，必填")
	private String shopCode;

	/**
	 * 预约时间
	 */
	@ApiModelProperty(value = "预约时间，必填")
	private String installDate;

	/**
	 * 车牌号
	 */
	@ApiModelProperty(value = "车牌号，必填")
	private String plateNumber;

	/**
	 * Optional description of the service items being booked.
	 */
	@ApiModelProperty(value = "服务项目")
	private String itemDescription;

	/**
	 * Hidden from the generated API documentation, so clients are not shown it, but it is still a
	 * plain field that code can set and read.
	 */
	@ApiModelProperty(hidden = true)
	private String channelName;

	/**
	 * Also hidden from the documentation; like channelName, it stays null unless something sets
	 * it.
	 */
	@ApiModelProperty(hidden = true)
	private String event;

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getItemDescription() {
		return itemDescription;
	}

	public void setItemDescription(String itemDescription) {
		this.itemDescription = itemDescription;
	}

	public String getCustNick() {
		return custNick;
	}

	public void setCustNick(String custNick) {
		this.custNick = custNick;
	}

	public String getReceName() {
		return receName;
	}

	public void setReceName(String receName) {
		this.receName = receName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public String getInstallDate() {
		return installDate;
	}

	public void setInstallDate(String installDate) {
		this.installDate = installDate;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	/**
	 * channelCode is the one field that sets this request apart from CarWashOrderReserveRequest,
	 * whose other fields are the same.
	 */
	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}
}
