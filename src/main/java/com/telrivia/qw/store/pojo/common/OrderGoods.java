/*
 * Serializable order line exchanged with the dealer side, one instance per entry in an order's
 * lines. Money fields are BigDecimal, so amounts keep their exact decimal scale. Quantity, gift
 * flag and discount are strings and are carried without parsing. No relation between unitPrice,
 * amount, payAmount and disAmount is enforced here; whatever the caller sets is passed on
 * unchanged.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 与经销商交互的订单明细(Order.lines)
 * 
 * @ClassName: OrderGoods
 */
public class OrderGoods implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 商品编码(SKU) */
	private String mfgrCode;
	/** CAI */
	private String cai;
	/** 数量 */
	private String quantity;
	/** 单价 */
	private BigDecimal unitPrice;
	/** 金额 */
	private BigDecimal amount;
	/** 实付金额 */
	private BigDecimal payAmount;
	/** 优惠金额 */
	private BigDecimal disAmount;
	/** 是否赠品 */
	private String isGift;
	/** 折扣 */
	private String discount;

	public String getMfgrCode() {
		return mfgrCode;
	}

	public void setMfgrCode(String mfgrCode) {
		this.mfgrCode = mfgrCode;
	}

	public String getCai() {
		return cai;
	}

	public void setCai(String cai) {
		this.cai = cai;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getUnitPrice() {
		return unitPrice;
	}

	public void setUnitPrice(BigDecimal unitPrice) {
		this.unitPrice = unitPrice;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public BigDecimal getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(BigDecimal payAmount) {
		this.payAmount = payAmount;
	}

	public BigDecimal getDisAmount() {
		return disAmount;
	}

	public void setDisAmount(BigDecimal disAmount) {
		this.disAmount = disAmount;
	}

	public String getIsGift() {
		return isGift;
	}

	public void setIsGift(String isGift) {
		this.isGift = isGift;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}
}
