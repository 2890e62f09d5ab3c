/*
 * Extends a service order with the list of its goods rows.
 */
package com.telrivia.qw.store.pojo.result;

import com.telrivia.qw.store.pojo.base.BaseServiceOrder;

import java.io.Serializable;
import java.util.List;

/**
 * 服务单及其商品明细
 */
public class ResultServiceOrder extends BaseServiceOrder implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 服务单商品 */
	private List<ResultServiceOrderGoods> goodsList;

	public List<ResultServiceOrderGoods> getGoodsList() {
		return goodsList;
	}

	/**
	 * The list is held by reference and stays null until set.
	 */
	public void setGoodsList(List<ResultServiceOrderGoods> goodsList) {
		this.goodsList = goodsList;
	}
}
