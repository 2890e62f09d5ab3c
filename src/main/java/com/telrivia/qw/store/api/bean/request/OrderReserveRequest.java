package com.telrivia.qw.store.api.bean.request;

import io.swagger.annotations.ApiModelProperty;

/**
 * Request body for a general booking. The annotations mark the customer name, receiver, mobile,
 * store code and booking time as required, and leave plate number, channel name, item description
 * and event optional. Unlike the other two reserve requests, this one shows channelName and event
 * in the API documentation, so clients can supply them directly.
 */
public class OrderReserveRequest {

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
	@ApiModelProperty(value = "车牌号")
	private String plateNumber;

	/**
	 * 渠道名称
	 */
	@ApiModelProperty(value = "渠道名称")
	private String channelName;

	/**
	 * 订单明细描述
	 */
	@ApiModelProperty(value = "订单明细描述")
	private String itemDescription;

	/**
	 * 事件名称
	 */
	@ApiModelProperty(value = "事件名称")
	private String event;

	/**
	 * Event name; unlike on the other reserve requests it is visible to API clients, but it is
	 * still unvalidated and may be null.
	 */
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

	/**
	 * Plate number may be null here, since this request does not mark it as required.
	 */
	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}
}
