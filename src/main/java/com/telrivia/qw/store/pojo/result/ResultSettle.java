package com.telrivia.qw.store.pojo.result;

import com.telrivia.qw.store.pojo.base.BaseSettle;

import java.io.Serializable;
import java.util.List;

public class ResultSettle extends BaseSettle implements Serializable {
	private static final long serialVersionUID = -3241386983599339757L;
	/**
	 * Must be a Serializable List such as ArrayList, or serializing this object fails.
	 */
	private List<ResultServiceOrderGoods> dtlList;
	private List<ResultSettleDtl> goodsList;

	/**
	 * @return the dtlList
	 */
	public List<ResultServiceOrderGoods> getDtlList() {
		// Returns the stored list, not a copy; null until set.
		return dtlList;
	}

	/**
	 * @param dtlList
	 *            the dtlList to set
	 */
	public void setDtlList(List<ResultServiceOrderGoods> dtlList) {
		this.dtlList = dtlList;
	}

	/**
	 * @return the goodsList
	 */
	public List<ResultSettleDtl> getGoodsList() {
		return goodsList;
	}

	/**
	 * @param goodsList
	 *            the goodsList to set
	 */
	public void setGoodsList(List<ResultSettleDtl> goodsList) {
		this.goodsList = goodsList;
	}

}
