/*
 * Serializable bean for an order pushed down from JD. It holds the consignee and delivery address,
 * store code, verification codes, shipping data and a list of goods entries. Dates are plain
 * strings in yyyy-MM-dd HH:mm:ss form and are neither parsed nor checked here. deliveryToStore is
 * a primitive boolean, so it reads false unless set. The goods setter stores the list it is given,
 * and the getter returns that same list.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;
import java.util.List;

/**
 * 京东下发订单
 * 
 * @ClassName: OrderJd
 */
public class OrderJd implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 订单号 */
	private String orderId;
	/** 下单时间 yyyy-MM-dd HH:mm:ss */
	private String orderDate;
	/** 门店编码 */
	private String dealerId;
	/** 收货人 */
	private String consName;
	/** 收货人手机 */
	private String consMobile;
	/** 收货地址 */
	private String consAddress;
	/**
	 * Province, city and county names, stored as separate text fields next to consAddress.
	 */
	private String provinceName;
	private String cityName;
	private String countyName;
	/** 是否配送到店 */
	private boolean deliveryToStore;
	/** 核销码 */
	private String verCodeList;
	/** 发货时间 yyyy-MM-dd HH:mm:ss */
	private String deliveryDate;
	/** 快递公司 */
	private String deliveryExpress;
	/** 快递单号 */
	private String deliveryExpressNo;
	/** 商品 */
	private List<OrderGoodsJd> goods;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getDealerId() {
		return dealerId;
	}

	public void setDealerId(String dealerId) {
		this.dealerId = dealerId;
	}

	public String getConsName() {
		return consName;
	}

	public void setConsName(String consName) {
		this.consName = consName;
	}

	public String getConsMobile() {
		return consMobile;
	}

	public void setConsMobile(String consMobile) {
		this.consMobile = consMobile;
	}

	public String getConsAddress() {
		return consAddress;
	}

	public void setConsAddress(String consAddress) {
		this.consAddress = consAddress;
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

	public String getCountyName() {
		return countyName;
	}

	public void setCountyName(String countyName) {
		this.countyName = countyName;
	}

	public boolean isDeliveryToStore() {
		return deliveryToStore;
	}

	public void setDeliveryToStore(boolean deliveryToStore) {
		this.deliveryToStore = deliveryToStore;
	}

	public String getVerCodeList() {
		return verCodeList;
	}

	public void setVerCodeList(String verCodeList) {
		this.verCodeList = verCodeList;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getDeliveryExpress() {
		return deliveryExpress;
	}

	public void setDeliveryExpress(String deliveryExpress) {
		this.deliveryExpress = deliveryExpress;
	}

	public String getDeliveryExpressNo() {
		return deliveryExpressNo;
	}

	public void setDeliveryExpressNo(String deliveryExpressNo) {
		this.deliveryExpressNo = deliveryExpressNo;
	}

	/**
	 * Returns the stored list itself, or null when no goods were set.
	 */
	public List<OrderGoodsJd> getGoods() {
		return goods;
	}

	public void setGoods(List<OrderGoodsJd> goods) {
		this.goods = goods;
	}
}
