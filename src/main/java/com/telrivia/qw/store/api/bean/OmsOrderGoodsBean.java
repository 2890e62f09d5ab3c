/*
 * Serializable holder for one order goods line: codes, a quantity and three prices, with no logic
 * beyond plain getters and setters.
 */
package com.telrivia.qw.store.api.bean;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One goods line of an order, linked back through omsOrderSn.
 */
public class OmsOrderGoodsBean implements Serializable {

    /**
     * Fixed at 1L rather than computed, so adding fields does not change the serialization id.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "订单号")
    private String omsOrderSn;

    /**
     * A second number, labelled as the allocation slip, kept apart from omsOrderSn; nothing here
     * ties the two.
     */
    @ApiModelProperty(value = "配货单号")
    private String orderNo;

    @ApiModelProperty(value = "仓库编码")
    private String depotCode;

    @ApiModelProperty(value = "商品名称")
    private String goodsName;

    @ApiModelProperty(value = "SKU")
    private String customCode;

    /**
     * Short caps the quantity at 32767 and is null when unset, so unboxing an unset value throws
     * NullPointerException.
     */
    @ApiModelProperty(value = "数量")
    private Short goodsNumber;

    /**
     * The three prices are independent BigDecimals with no scale set or checked; compare them with
     * compareTo, since equals treats 2.0 and 2.00 as different.
     */
    @ApiModelProperty(value = "单价")
    private BigDecimal goodsPrice;

    @ApiModelProperty(value = "成交价")
    private BigDecimal transactionPrice;

    /**
     * Market price is stored beside the unit and transaction prices, not derived from them.
     */
    @ApiModelProperty(value = "市场价")
    private BigDecimal marketPrice;

    public String getOmsOrderSn() {
        return omsOrderSn;
    }

    public void setOmsOrderSn(String omsOrderSn) {
        this.omsOrderSn = omsOrderSn;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getDepotCode() {
        return depotCode;
    }

    public void setDepotCode(String depotCode) {
        this.depotCode = depotCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCustomCode() {
        return customCode;
    }

    public void setCustomCode(String customCode) {
        this.customCode = customCode;
    }

    public Short getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(Short goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(BigDecimal goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public BigDecimal getTransactionPrice() {
        return transactionPrice;
    }

    public void setTransactionPrice(BigDecimal transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }
}
