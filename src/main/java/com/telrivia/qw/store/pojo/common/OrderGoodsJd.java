/*
 * Serializable goods entry of a JD order, pairing a product with a service item and a count for
 * each. Both counts are strings, so they are carried without numeric parsing or range checks, and
 * any field left unset stays null.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 京东订单商品(OrderJd.goods)
 * 
 * @ClassName: OrderGoodsJd
 */
public class OrderGoodsJd implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 商品名称 */
	private String goodName;
	/** 商品数量 */
	private String goodCount;
	/** 服务名称(服务商品编码) */
	private String serviceName;
	/** 服务数量 */
	private String serviceNum;

	public String getGoodName() {
		return goodName;
	}

	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}

	public String getGoodCount() {
		return goodCount;
	}

	public void setGoodCount(String goodCount) {
		this.goodCount = goodCount;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getServiceNum() {
		return serviceNum;
	}

	public void setServiceNum(String serviceNum) {
		this.serviceNum = serviceNum;
	}
}
