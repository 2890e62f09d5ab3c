/*
 * Serializable holder for a service order as returned by the service-order list and detail
 * endpoints, whose Swagger docs name this class as the response model. Status fields carry small
 * numeric codes described only in their labels, amounts are BigDecimal, times and codes are
 * strings, and the order's goods lines hang off it as a list. Nothing validates or derives any
 * field; each accessor just reads or writes its field.
 */
package com.telrivia.qw.store.api.bean;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Service order with its goods lines. Only the two reservation limits are primitives; every other
 * field starts null.
 */
public class ServiceOrderBean implements Serializable {

    /**
     * Keep fixed so instances serialized earlier still deserialize.
     */
    private static final long serialVersionUID = 7199476349559684635L;

    /**
     * Both order numbers are free strings; omsOrderSn shares its name with the field that links
     * goods lines in OmsOrderGoodsBean.
     */
    @ApiModelProperty(value = "服务单号")
    private String serviceOrderSn;

    @ApiModelProperty(value = "OMS单号")
    private String omsOrderSn;

    /**
     * shopCode/shopName and storeNo/storeName are two separate pairs; nothing here copies one into
     * the other or keeps them equal.
     */
    @ApiModelProperty(value = "门店代码")
    private String shopCode;

    /**
     * Name strings are stored as given and not looked up from the codes.
     */
    @ApiModelProperty(value = "门店名称")
    private String shopName;

    /**
     * Codes run from -1 to 5; -1 fits only because Byte is signed. Nothing here rejects other
     * values.
     */
    @ApiModelProperty(value = "服务单状态 ：-1为已作废， 0为待确认， 1为已拒绝， 2为待收货，3为待安装，4为待结算，5为已完成")
    private Byte allotStatus;

    /**
     * Delivery codes 0 to 5 per the label; null until set, so unboxing an unset value throws.
     */
    @ApiModelProperty(value = "发货状态 ：0为待配送，1为备货中，2为部分发货，3为已发货，4为部分收货，5为客户已收货）")
    private Byte wmsStatus;

    /**
     * Reservation codes 0 to 2 per the label, kept separate from allotStatus, whose code 3 also
     * concerns installation; nothing keeps the two in step.
     */
    @ApiModelProperty(value = "预约状态 ：0为未预约 ，1为已预约 ，2为已完成")
    private Byte installStatus;

    /**
     * installTime and installationTime are plain strings; no date format is parsed or checked
     * here, so callers must agree on one.
     */
    @ApiModelProperty(value = "预约时间")
    private String installTime;

    /**
     * Finance codes 0 to 3 per the label, running from unsettled through settled.
     */
    @ApiModelProperty(value = "财务状态： 0为未结算， 1为等待审核， 2为审核通过， 3为已结算")
    private Byte financeStatus;

    /**
     * No scale is fixed, so compare amounts with compareTo; equals treats 10.0 and 10.00 as
     * different.
     */
    @ApiModelProperty(value = "服务总费用")
    private BigDecimal serviceAmount;

    /**
     * Install code and plate number are plain strings with no format checked here.
     */
    @ApiModelProperty(value = "安装码")
    private String installCode;

    @ApiModelProperty(value = "车牌号")
    private String plateNumber;

    @ApiModelProperty(value = "安装完成时间")
    private String installationTime;

    /**
     * Kept as a string, so leading zeros and any prefix survive as given.
     */
    @ApiModelProperty(value = "手机号码")
    private String mobile;


    @ApiModelProperty(value = "店铺编码")
    private String storeNo;
    @ApiModelProperty(value = "店铺名称")
    private String storeName;

    /**
     * Documented as 1 or 0 only, yet the Byte accepts any value and is null when unset.
     */
    @ApiModelProperty(value = "电子凭证: 1为电子凭证,0为没有凭证")
    private Byte caType;

    /**
     * channelCode and channelName are independent; the query beans filter by channelName and
     * event, fields this bean shares by name.
     */
    @ApiModelProperty(value = "订单平台渠道")
    private String channelCode;

    /**
     * 渠道名称
     */
    @ApiModelProperty(value = "渠道名称")
    private String channelName;

    /**
     * Free-text description with no length limit here.
     */
    @ApiModelProperty(value = "描述")
    private String itemDescription;

    /**
     * Event name as a free string; nothing here limits it to known events.
     */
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
     * Primitive int defaults to 0 when never set, so a missing limit and a limit of 0 days look
     * the same.
     */
    @ApiModelProperty(value = "预约起始天数限制")
    private int reserveLimitStart;

    /**
     * Nothing here requires the end limit to be at or above the start limit.
     */
    @ApiModelProperty(value = "预约结束天数限制")
    private int reserveLimitEnd;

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

    /**
     * Returns the boxed Byte, null when unset; check for null or use equals, since
     * getAllotStatus() == -1 unboxes and throws NullPointerException on null.
     */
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

    /**
     * Returns the stored reference; BigDecimal is immutable, so callers cannot change the amount
     * through it.
     */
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
     * Returns the stored list itself, so adding or removing lines through the result changes this
     * order; null if never set.
     */
    public List<ServiceOrderGoodsBean> getServiceOrderGoodsList() {
        return serviceOrderGoodsList;
    }

    public void setServiceOrderGoodsList(List<ServiceOrderGoodsBean> serviceOrderGoodsList) {
        this.serviceOrderGoodsList = serviceOrderGoodsList;
    }

    /**
     * Declared after the accessors, which Java allows; null until set, and the setter stores the
     * given list itself.
     */
    private List<ServiceOrderGoodsBean> serviceOrderGoodsList;
}
