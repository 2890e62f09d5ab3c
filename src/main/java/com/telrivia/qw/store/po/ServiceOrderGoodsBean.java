/*
 * Holds one goods line of a service order as a plain bean, with a getter and setter per column and
 * no logic tying fields to each other. String setters trim surrounding whitespace and pass null
 * through, while numeric, price and id setters store the value unchanged. The matching example
 * class offers only one filter, equality on service_order_sn.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseSearchBean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 服务订单商品 (table ssp_service_order_goods): one goods line of a service order.
 */
public class ServiceOrderGoodsBean extends BaseSearchBean implements Serializable {
    /**
     * Changing this number makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String attributes;

    private Integer codeNumber;

    private String customCode;

    private String depotCode;

    private String extensionCode;

    private String goodsName;

    /**
     * A Short holds at most 32767, so a larger quantity cannot be set here; null is a possible
     * value distinct from 0.
     */
    private Short goodsNumber;

    /**
     * Prices are BigDecimal so amounts stay exact; compare them with compareTo, since equals also
     * checks scale and treats 5.0 and 5.00 as different.
     */
    private BigDecimal goodsPrice;

    private String goodsThumb;

    private Long id;

    private Byte isDel;

    private BigDecimal marketPrice;

    private String omsOrderSn;

    private String orderNo;

    private Integer returnNumber;

    private String serviceOrderSn;

    private BigDecimal servicePrice;

    /**
     * The before-return and after-return counts are stored independently of returnNumber; nothing
     * here derives one from another or checks that they add up.
     */
    private Integer settleAfterReturnNumber;

    private Integer settleBeforeReturnNumber;

    private BigDecimal transactionPrice;

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        // Trimming means " red,L " is stored as "red,L"; a whitespace-only value becomes the empty
        // string, not null.
        this.attributes = attributes == null ? null : attributes.trim();
    }

    public Integer getCodeNumber() {
        return codeNumber;
    }

    public void setCodeNumber(Integer codeNumber) {
        this.codeNumber = codeNumber;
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

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        // A Long wrapper, so null is a possible value distinct from 0.
        this.id = id;
    }

    public Byte getIsDel() {
        return isDel;
    }

    public void setIsDel(Byte isDel) {
        this.isDel = isDel;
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

    public void setOmsOrderSn(String omsOrderSn) {
        // omsOrderSn and serviceOrderSn are trimmed like the other strings, so a key passed as "
        // SO1 " is held as "SO1".
        this.omsOrderSn = omsOrderSn == null ? null : omsOrderSn.trim();
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo == null ? null : orderNo.trim();
    }

    public Integer getReturnNumber() {
        return returnNumber;
    }

    public void setReturnNumber(Integer returnNumber) {
        // returnNumber is an Integer while goodsNumber is a Short, so assigning one to the other
        // needs a conversion and may not fit.
        this.returnNumber = returnNumber;
    }

    public String getServiceOrderSn() {
        return serviceOrderSn;
    }

    public void setServiceOrderSn(String serviceOrderSn) {
        this.serviceOrderSn = serviceOrderSn == null ? null : serviceOrderSn.trim();
    }

    public BigDecimal getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(BigDecimal servicePrice) {
        this.servicePrice = servicePrice;
    }

    public Integer getSettleAfterReturnNumber() {
        return settleAfterReturnNumber;
    }

    public void setSettleAfterReturnNumber(Integer settleAfterReturnNumber) {
        this.settleAfterReturnNumber = settleAfterReturnNumber;
    }

    public Integer getSettleBeforeReturnNumber() {
        return settleBeforeReturnNumber;
    }

    public void setSettleBeforeReturnNumber(Integer settleBeforeReturnNumber) {
        this.settleBeforeReturnNumber = settleBeforeReturnNumber;
    }

    public BigDecimal getTransactionPrice() {
        return transactionPrice;
    }

    public void setTransactionPrice(BigDecimal transactionPrice) {
        this.transactionPrice = transactionPrice;
    }
}
