/*
 * Describes one goods line of a service order: the depot it ships from, the SKU, the quantity,
 * four price figures and the picking order number. It is a serializable bean documented through
 * Swagger annotations. Its accessors store and return values unchanged and compute nothing, so no
 * total or margin is derived from the prices.
 */
package com.telrivia.qw.store.api.bean;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

public class ServiceOrderGoodsBean implements Serializable {

    /**
     * Pinned serial identifier; changing it breaks deserialization of instances serialized before
     * the change.
     */
    private static final long serialVersionUID = -2654641375509334474L;

    @ApiModelProperty(value = "仓库编码")
    private String depotCode;

    @ApiModelProperty(value = "服务单号")
    private String serviceOrderSn;

    @ApiModelProperty(value = "商品名称")
    private String goodsName;

    /**
     * The SKU is held in customCode.
     */
    @ApiModelProperty(value = "SKU")
    private String customCode;

    /**
     * Short limits the quantity of one line to 32767.
     */
    @ApiModelProperty(value = "数量")
    private Short goodsNumber;

    /**
     * Unit, transaction, market and service prices are independent BigDecimals; none is computed
     * from another, and each may be null.
     */
    @ApiModelProperty(value = "单价")
    private BigDecimal goodsPrice;

    @ApiModelProperty(value = "成交价")
    private BigDecimal transactionPrice;

    @ApiModelProperty(value = "市场价")
    private BigDecimal marketPrice;

    @ApiModelProperty(value = "服务费")
    private BigDecimal servicePrice;

    /**
     * Picking order number; code 2 of OmsOrderBean's orderStatus refers to the cancellation of
     * such a picking order.
     */
    @ApiModelProperty(value = "配货单号")
    private String orderNo;

    public String getDepotCode() {
        return depotCode;
    }

    public void setDepotCode(String depotCode) {
        this.depotCode = depotCode;
    }

    public String getServiceOrderSn() {
        return serviceOrderSn;
    }

    public void setServiceOrderSn(String serviceOrderSn) {
        this.serviceOrderSn = serviceOrderSn;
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

    public BigDecimal getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(BigDecimal servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
