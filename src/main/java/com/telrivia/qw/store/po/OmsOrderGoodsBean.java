/*
 * Carries one goods line of an OMS order, tied to its order through omsOrderSn and orderNo, with
 * names, codes, a quantity and several prices. Every String setter trims its argument and leaves
 * null as null. Numeric setters store the value unchanged, so no rounding or scale change happens
 * in this class.
 */
package com.telrivia.qw.store.po;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * OMS订单商品 (table ssp_oms_order_goods): one goods line of an OMS order.
 */
public class OmsOrderGoodsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String attributes;

    private String cai;

    private String customCode;

    private String depotCode;

    /**
     * The four prices are BigDecimal, so compare them with compareTo: equals also checks scale and
     * treats 10.0 and 10.00 as different.
     */
    private BigDecimal disPrice;

    private String extensionCode;

    private String goodsName;

    /**
     * Quantity is a Short, so it holds at most 32767, and unboxing a null quantity in arithmetic
     * throws NullPointerException.
     */
    private Short goodsNumber;

    private BigDecimal goodsPrice;

    private String goodsThumb;

    private BigDecimal marketPrice;

    private String omsOrderSn;

    private String orderNo;

    private BigDecimal transactionPrice;

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        // Trimming stores " red, XL " as "red, XL"; a value of only spaces is stored as an empty
        // string, not as null.
        this.attributes = attributes == null ? null : attributes.trim();
    }

    public String getCai() {
        return cai;
    }

    public void setCai(String cai) {
        this.cai = cai == null ? null : cai.trim();
    }

    public String getCustomCode() {
        return customCode;
    }

    public void setCustomCode(String customCode) {
        this.customCode = customCode == null ? null : customCode.trim();
    }

    public String getDepotCode() {
        return depotCode;
    }

    public void setDepotCode(String depotCode) {
        this.depotCode = depotCode == null ? null : depotCode.trim();
    }

    public BigDecimal getDisPrice() {
        return disPrice;
    }

    public void setDisPrice(BigDecimal disPrice) {
        this.disPrice = disPrice;
    }

    public String getExtensionCode() {
        return extensionCode;
    }

    public void setExtensionCode(String extensionCode) {
        this.extensionCode = extensionCode == null ? null : extensionCode.trim();
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName == null ? null : goodsName.trim();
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

    public String getGoodsThumb() {
        return goodsThumb;
    }

    public void setGoodsThumb(String goodsThumb) {
        this.goodsThumb = goodsThumb == null ? null : goodsThumb.trim();
    }

    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getOmsOrderSn() {
        return omsOrderSn;
    }

    /**
     * Trimming matters for this order key: " SO1 " and "SO1" end up as the same stored value.
     */
    public void setOmsOrderSn(String omsOrderSn) {
        this.omsOrderSn = omsOrderSn == null ? null : omsOrderSn.trim();
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo == null ? null : orderNo.trim();
    }

    public BigDecimal getTransactionPrice() {
        return transactionPrice;
    }

    public void setTransactionPrice(BigDecimal transactionPrice) {
        this.transactionPrice = transactionPrice;
    }
}
