/*
 * Carries one service order's data as a plain serializable bean: identifiers, store and channel
 * details, several separate status codes, booking and installation details, the total fee and the
 * list of goods lines. It has no behaviour beyond field access. Each getter returns the field as
 * stored and each setter overwrites it, so callers can fill it in any order. Nothing checks values
 * against the codes listed in the Swagger annotations. The boxed Byte status fields read as null
 * when unset, while the two int booking-limit fields default to 0.
 */
package com.telrivia.qw.store.api.bean;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ServiceOrderBean implements Serializable {

    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 7199476349559684635L;

    @ApiModelProperty(value = "服务单号")
    private String           serviceOrderSn;

    @ApiModelProperty(value = "OMS单号")
    private String           omsOrderSn;

    @ApiModelProperty(value = "门店代码")
    private String           shopCode;

    @ApiModelProperty(value = "门店名称")
    private String           shopName;

    /**
     * Overall order lifecycle code, per the annotation: -1 voided, 0 awaiting confirmation, 1
     * rejected, 2 awaiting receipt, 3 awaiting installation, 4 awaiting settlement, 5 completed;
     * null means it was never set.
     */
    @ApiModelProperty(value = "服务单状态 ：-1为已作废， 0为待确认， 1为已拒绝， 2为待收货，3为待安装，4为待结算，5为已完成")
    private Byte             allotStatus;

    /**
     * Delivery progress is tracked apart from allotStatus, running from 0 awaiting delivery to 5
     * received by the customer, with 2 and 4 marking partial shipment and partial receipt.
     */
    @ApiModelProperty(value = "发货状态 ：0为待配送，1为备货中，2为部分发货，3为已发货，4为部分收货，5为客户已收货）")
    private Byte             wmsStatus;

    /**
     * Booking state is 0 not booked, 1 booked or 2 done; installTime holds the booked time as free
     * text, not as a parsed date.
     */
    @ApiModelProperty(value = "预约状态 ：0为未预约 ，1为已预约 ，2为已完成")
    private Byte             installStatus;

    @ApiModelProperty(value = "预约时间")
    private String           installTime;

    /**
     * Settlement state: 0 unsettled, 1 awaiting review, 2 review passed, 3 settled.
     */
    @ApiModelProperty(value = "财务状态： 0为未结算， 1为等待审核， 2为审核通过， 3为已结算")
    private Byte             financeStatus;

    /**
     * BigDecimal keeps money exact; compare amounts with compareTo, because equals also compares
     * scale, so 10.0 and 10.00 are not equal.
     */
    @ApiModelProperty(value = "服务总费用")
    private BigDecimal       serviceAmount;

    @ApiModelProperty(value = "安装码")
    private String           installCode;

    @ApiModelProperty(value = "车牌号")
    private String           plateNumber;

    /**
     * Time the installation was finished, separate from installTime, which is the booked slot;
     * both are unvalidated strings.
     */
    @ApiModelProperty(value = "安装完成时间")
    private String           installationTime;

    @ApiModelProperty(value = "手机号码")
    private String mobile;
    /**
     * storeNo and storeName form a separate pair beside shopCode and shopName, and no setter
     * copies one pair into the other.
     */
    @ApiModelProperty(value = "店铺编码")
    private String storeNo;
    @ApiModelProperty(value = "店铺名称")
    private String storeName;

    /**
     * Electronic voucher flag: 1 when the order has one, 0 when it does not.
     */
    @ApiModelProperty(value = "电子凭证: 1为电子凭证,0为没有凭证")
    private Byte caType;

    @ApiModelProperty(value = "订单平台渠道")
    private String channelCode;

    /**
     * 渠道名称
     */
    @ApiModelProperty(value = "渠道名称")
    private String channelName;

    @ApiModelProperty(value = "描述")
    private String itemDescription;

    /**
     * 预约起始天数限制
     */
    @ApiModelProperty(value = "预约起始天数限制")
    private int reserveLimitStart;

    /**
     * 预约结束天数限制
     */
    @ApiModelProperty(value = "预约结束天数限制")
    private int reserveLimitEnd;

    @ApiModelProperty(value = "事件名称")
    private String event;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * The limit is a primitive int, so an unset limit reads as 0 rather than null, and a caller
     * cannot tell a missing limit from a limit of zero days; the same holds for reserveLimitEnd.
     */
    public int getReserveLimitStart() {
        return reserveLimitStart;
    }

    public void setReserveLimitStart(int reserveLimitStart) {
        this.reserveLimitStart = reserveLimitStart;
    }

    public int getReserveLimitEnd() {
        return reserveLimitEnd;
    }

    public void setReserveLimitEnd(int reserveLimitEnd) {
        this.reserveLimitEnd = reserveLimitEnd;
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

    public Byte getCaType() {
        return caType;
    }

    public void setCaType(Byte caType) {
        this.caType = caType;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * 服务单商品列表
     */
    private List<ServiceOrderGoodsBean> serviceOrderGoodsList;

    public String getServiceOrderSn() {
        return serviceOrderSn;
    }

    public void setServiceOrderSn(String serviceOrderSn) {
        this.serviceOrderSn = serviceOrderSn;
    }

    public String getOmsOrderSn() {
        return omsOrderSn;
    }

    public void setOmsOrderSn(String omsOrderSn) {
        this.omsOrderSn = omsOrderSn;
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

    public Byte getAllotStatus() {
        return allotStatus;
    }

    public void setAllotStatus(Byte allotStatus) {
        this.allotStatus = allotStatus;
    }

    public Byte getWmsStatus() {
        return wmsStatus;
    }

    public void setWmsStatus(Byte wmsStatus) {
        this.wmsStatus = wmsStatus;
    }

    public Byte getInstallStatus() {
        return installStatus;
    }

    public void setInstallStatus(Byte installStatus) {
        this.installStatus = installStatus;
    }

    public String getInstallTime() {
        return installTime;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    public Byte getFinanceStatus() {
        return financeStatus;
    }

    public void setFinanceStatus(Byte financeStatus) {
        this.financeStatus = financeStatus;
    }

    public BigDecimal getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(BigDecimal serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public String getInstallCode() {
        return installCode;
    }

    public void setInstallCode(String installCode) {
        this.installCode = installCode;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getInstallationTime() {
        return installationTime;
    }

    public void setInstallationTime(String installationTime) {
        this.installationTime = installationTime;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this bean; the
     * result is null if the list was never set.
     */
    public List<ServiceOrderGoodsBean> getServiceOrderGoodsList() {
        return serviceOrderGoodsList;
    }

    /**
     * Keeps the caller's list by reference; for Java serialization of this bean to succeed, every
     * element must also be serializable.
     */
    public void setServiceOrderGoodsList(List<ServiceOrderGoodsBean> serviceOrderGoodsList) {
        this.serviceOrderGoodsList = serviceOrderGoodsList;
    }

}
