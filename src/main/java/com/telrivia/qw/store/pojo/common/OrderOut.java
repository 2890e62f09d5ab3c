/*
 * Serializable bean for an out-of-stock order pushed down to a store. It carries the buyer's name
 * and mobile, and the region as codes and as names. Codes and names are independent fields, so
 * nothing here keeps a code consistent with its name. Every field is a String, so codes keep any
 * leading zeros, and unset fields stay null.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 缺货订单下发
 * 
 * @ClassName: OrderOut
 */
public class OrderOut implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 订单号 */
	private String orderId;
	/** 店铺编号 */
	private String shopCode;
	/** 买家 */
	private String custName;
	/** 手机号码 */
	private String mobile;
	/**
	 * Province, city and district codes; the three name fields below hold the matching text, set
	 * separately.
	 */
	private String provinceCode;
	private String cityCode;
	private String distCode;
	private String provinceName;
	private String cityName;
	private String distName;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getShopCode() {
		return shopCode;
	}

	public void setShopCode(String shopCode) {
		this.shopCode = shopCode;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getDistCode() {
		return distCode;
	}

	public void setDistCode(String distCode) {
		this.distCode = distCode;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDistName() {
		return distName;
	}

	public void setDistName(String distName) {
		this.distName = distName;
	}
}
