/*
 * Holds a summary of one order for the store API: identifiers, store and shop, buyer, several
 * status codes, the service charge, the consignee address and the list of goods lines. It is a
 * plain serializable bean whose Swagger annotations document each field. Accessors store and
 * return values as given, so the mutable Date and List are shared with the caller rather than
 * copied, and a change made through a returned list shows up in the bean. Nothing checks that the
 * status fields agree with each other or with the goods list.
 */
package com.telrivia.qw.store.api.bean;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class OmsOrderBean implements Serializable {

    /**
     * Pinned serial identifier; changing it makes previously serialized orders fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = -3517635711097888643L;


    @ApiModelProperty(value = "订单号")
    private String omsOrderSn;

    /**
     * Service order number; ServiceOrderGoodsBean carries a service order number with the same
     * description in its serviceOrderSn field.
     */
    @ApiModelProperty(value = "服务单号")
    private String relatingServiceSn;

    @ApiModelProperty(value = "店铺编号")
    private String storeNo;
    @ApiModelProperty(value = "店铺名称")
    private String storeName;

    @ApiModelProperty(value = "门店编码")
    private String shopCode;

    @ApiModelProperty(value = "门店名称")
    private String shopName;

    @ApiModelProperty(value = "买家")
    private String userName;

    /**
     * Annotated codes are 0 unconfirmed (awaiting installation), 1 confirmed (installation done),
     * 2 cancelled with its picking order, and 3 completed and settled; the setter accepts any Byte
     * value, including null.
     */
    @ApiModelProperty(value = "订单状态: 0为未确认（待安装），1为已确认（安装完成），2为已取消(配货单取消)，3为完成(结算)")
    private Byte orderStatus;

    @ApiModelProperty(value = "服务费")
    private BigDecimal serviceAmount;

    /**
     * Allocation codes are 0 awaiting allocation, 1 allocated, 2 cancelled and 3 completed; this
     * field is set independently of orderStatus.
     */
    @ApiModelProperty(value = "订单分配状态： 0为待分配，1为已分配，2为 已取消，3为已完成")
    private Byte allotStatus;

    /**
     * Uses the same six-code scale as wmsStatus, from 0 awaiting delivery to 5 received; the two
     * are separate fields and no accessor copies one to the other.
     */
    @ApiModelProperty(value = "发货状态 ：0为待配送，1为备货中，2为部分发货，3为已发货，4为部分收货 ，5为已收货")
    private Byte shipStatus;

    @ApiModelProperty(value = "生成时间")
    private Date addTime;

    /**
     * Short caps the quantity at 32767; a larger total cannot be represented in this field.
     */
    @ApiModelProperty(value = "数量")
    private Short qty;

    @ApiModelProperty(value = "收货人手机")
    private String mobile;

    @ApiModelProperty(value = "收货人")
    private String consignee;

    /**
     * Region codes are strings held alongside the matching names below; the bean never looks up a
     * name from its code, so the producer must fill both.
     */
    @ApiModelProperty(value = "省编码")
    private String provinceCode;

    @ApiModelProperty(value = "城市编码")
    private String cityCode;

    @ApiModelProperty(value = "地区编码")
    private String zoneCode;

    @ApiModelProperty(value = "省名称")
    private String province;

    @ApiModelProperty(value = "城市名称")
    private String city;

    @ApiModelProperty(value = "地区名称")
    private String zone;

    @ApiModelProperty(value = "收货人地址")
    private String address;

    @ApiModelProperty(value = "发货状态 0，待配送；1，备货中；2，部分发货；3，已发货；4，部分收货；5，客户已收货")
    private Byte wmsStatus;

    /**
     * Element type is OmsOrderGoodsBean; the field starts null, and setGoodsList keeps the passed
     * list itself, so later edits to that list are visible here.
     */
    private List<OmsOrderGoodsBean> goodsList;

    public Byte getWmsStatus() {
        return wmsStatus;
    }

    public void setWmsStatus(Byte wmsStatus) {
        this.wmsStatus = wmsStatus;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOmsOrderSn() {
        return omsOrderSn;
    }

    public void setOmsOrderSn(String omsOrderSn) {
        this.omsOrderSn = omsOrderSn;
    }

    public String getRelatingServiceSn() {
        return relatingServiceSn;
    }

    public void setRelatingServiceSn(String relatingServiceSn) {
        this.relatingServiceSn = relatingServiceSn;
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Byte getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Byte orderStatus) {
        this.orderStatus = orderStatus;
    }

    public BigDecimal getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(BigDecimal serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public Byte getAllotStatus() {
        return allotStatus;
    }

    public void setAllotStatus(Byte allotStatus) {
        this.allotStatus = allotStatus;
    }

    public Byte getShipStatus() {
        return shipStatus;
    }

    public void setShipStatus(Byte shipStatus) {
        this.shipStatus = shipStatus;
    }

    public Date getAddTime() {
        return addTime;
    }

    /**
     * Stores the Date reference as given; mutating that Date afterwards also changes the creation
     * time recorded in this order.
     */
    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public Short getQty() {
        return qty;
    }

    public void setQty(Short qty) {
        this.qty = qty;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<OmsOrderGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<OmsOrderGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
