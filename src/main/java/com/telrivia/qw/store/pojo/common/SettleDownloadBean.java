/*
 * Holds one store's monthly settlement row: store code, settlement month as text, a paid or unpaid
 * status string, a remark, and four amounts for hedge, settlement, insurance and invoice. It is a
 * plain serializable bean that parses and checks nothing.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 门店月结算单
 * 
 * @ClassName: SettleDownloadBean
 */
public class SettleDownloadBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 门店编码 */
	private String storeCode;
	/** 结算年月 yyyy-MM */
	private String settlementDateStr;
	/** 状态 "0" 待付款 "1" 已付款 */
	private String status;
	/** 备注 */
	private String description;
	/** 对冲金额 */
	private Double hedgeAmount;
	/** 结算金额 */
	private Double settlePrice;
	/** 保险金额 */
	private Double insureAmount;
	/** 开票金额 */
	private Double invoiceAmount;

	public String getStoreCode() {
		return storeCode;
	}

	public void setStoreCode(String storeCode) {
		this.storeCode = storeCode;
	}

	public String getSettlementDateStr() {
		return settlementDateStr;
	}

	/**
	 * Kept as text in the yyyy-MM form noted on the field; nothing parses it or rejects another
	 * shape.
	 */
	public void setSettlementDateStr(String settlementDateStr) {
		this.settlementDateStr = settlementDateStr;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Any string is accepted; only the two codes named on the field carry a meaning, and other
	 * values are stored just the same.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Double getHedgeAmount() {
		return hedgeAmount;
	}

	/**
	 * Amounts are boxed Double, so null means no value and differs from 0.0; being binary floating
	 * point, sums can drift, e.g. 0.1 + 0.2 gives 0.30000000000000004.
	 */
	public void setHedgeAmount(Double hedgeAmount) {
		this.hedgeAmount = hedgeAmount;
	}

	public Double getSettlePrice() {
		return settlePrice;
	}

	public void setSettlePrice(Double settlePrice) {
		this.settlePrice = settlePrice;
	}

	public Double getInsureAmount() {
		return insureAmount;
	}

	public void setInsureAmount(Double insureAmount) {
		this.insureAmount = insureAmount;
	}

	public Double getInvoiceAmount() {
		return invoiceAmount;
	}

	public void setInvoiceAmount(Double invoiceAmount) {
		this.invoiceAmount = invoiceAmount;
	}
}
