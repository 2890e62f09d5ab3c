/*
 * Holds one order row plus three values that list and renumbering calls carry with it. Most String
 * setters trim and keep null, but setNewOmsOrderSn, setOrderFrom and setServiceAmountTwo store the
 * value exactly as passed. Numbers, flags, amounts and dates are stored unchanged, and no setter
 * touches another field, so values such as serviceAmountTwo stay in step only if the caller keeps
 * them so.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseSearchBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * OMS订单 (table ssp_oms_order).
 * newOmsOrderSn, serviceAmount and serviceAmountTwo are not columns: the new order sn of a
 * renumbering update, the service fee a list query brings with the order, and that fee as text
 * for display.
 */
public class OmsOrderBean extends BaseSearchBean implements Serializable {
    /**
     * Fixed at 1L so serialized orders remain readable across compatible field changes; a
     * different value makes earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Date addTime;

    private String address;

    /**
     * allotStatus, caType, cancelStatus and the other Byte flags and statuses are boxed and null
     * when unset; code such as bean.getCancelStatus() == 1 unboxes and throws NullPointerException
     * for an order whose flag was never filled.
     */
    private Byte allotStatus;

    private Byte caType;

    private Byte cancelStatus;

    private String channelCode;

    private String city;

    private String cityCode;

    private Date clearTime;

    private String consignee;

    private Date deliveryHomeConfirmTime;

    /**
     * goodsAmount and serviceAmount compare by scale under equals, so 99.5 and 99.50 differ;
     * compareTo returns 0 for them.
     */
    private BigDecimal goodsAmount;

    /**
     * invoiceDetail is kept whatever isInvoice holds; neither setter clears or checks the other.
     */
    private String invoiceDetail;

    private Byte isDeliveryToStore;

    private Byte isInvoice;

    /**
     * For the out-of-stock placeholder orders only customer and area fields are filled, so code
     * reading such orders should expect null amounts, shop fields and flags.
     */
    private Byte isOutStock;

    private String mobile;

    /**
     * Not trimmed, unlike omsOrderSn: " SN2" keeps its leading space, while setOmsOrderSn(" SN1 ")
     * stores "SN1".
     */
    private String newOmsOrderSn;

    private String omsOrderSn;

    private String orderFrom;

    /**
     * Boxed Integer; two orderIds compared with == are compared by reference, which matches
     * equality only for -128 to 127 through the Integer cache, so 100 == 100 is true but 1000 ==
     * 1000 can be false; use equals.
     */
    private Integer orderId;

    /**
     * Byte here, while DeliveryOrderBean keeps orderStatus as an Integer; copying from there needs
     * a cast, and a value above 127 wraps, so 200 becomes -56.
     */
    private Byte orderStatus;

    private String orderType;

    /**
     * platformQty is an Integer and qty a Short, so qty holds at most 32767; a count held as an
     * int must be cast, and 40000 cast to short becomes -25536.
     */
    private Integer platformQty;

    private String postscript;

    private String province;

    private String provinceCode;

    private Short qty;

    private String registerMobile;

    private String relatingServiceSn;

    private Byte reserveFlag;

    private String sellerRemark;

    private Byte sendFlag;

    private BigDecimal serviceAmount;

    private String serviceAmountTwo;

    private String serviceOrderSn;

    private Byte shipStatus;

    private String shopAddress;

    private String shopCity;

    private String shopCode;

    private String shopContacts;

    private String shopMobile;

    private String shopName;

    private String shopProvince;

    private String shopRemark;

    private String shopTel;

    private String shopZone;

    private Byte storeFlag;

    private String storeName;

    private String storeNo;

    private String tel;

    private String userId;

    private String userName;

    private String verificationCode;

    /**
     * Byte as in DeliveryOrderBean, so wmsStatus copies between the two beans without a cast.
     */
    private Byte wmsStatus;

    private String zone;

    /**
     * provinceCode, cityCode and zoneCode are stored apart from the province, city and zone names;
     * nothing here checks that a code matches its name.
     */
    private String zoneCode;

    public Date getAddTime() {
        return addTime;
    }

    /**
     * addTime, clearTime and deliveryHomeConfirmTime keep the caller's Date object, so changing
     * that object later changes this order too.
     */
    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address == null ? null : address.trim();
    }

    public Byte getAllotStatus() {
        return allotStatus;
    }

    public void setAllotStatus(Byte allotStatus) {
        this.allotStatus = allotStatus;
    }

    public Byte getCaType() {
        return caType;
    }

    public void setCaType(Byte caType) {
        this.caType = caType;
    }

    public Byte getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(Byte cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode == null ? null : channelCode.trim();
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city == null ? null : city.trim();
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode == null ? null : cityCode.trim();
    }

    public Date getClearTime() {
        return clearTime;
    }

    public void setClearTime(Date clearTime) {
        this.clearTime = clearTime;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee == null ? null : consignee.trim();
    }

    public Date getDeliveryHomeConfirmTime() {
        return deliveryHomeConfirmTime;
    }

    public void setDeliveryHomeConfirmTime(Date deliveryHomeConfirmTime) {
        this.deliveryHomeConfirmTime = deliveryHomeConfirmTime;
    }

    public BigDecimal getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(BigDecimal goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public String getInvoiceDetail() {
        return invoiceDetail;
    }

    public void setInvoiceDetail(String invoiceDetail) {
        this.invoiceDetail = invoiceDetail == null ? null : invoiceDetail.trim();
    }

    public Byte getIsDeliveryToStore() {
        return isDeliveryToStore;
    }

    public void setIsDeliveryToStore(Byte isDeliveryToStore) {
        this.isDeliveryToStore = isDeliveryToStore;
    }

    public Byte getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(Byte isInvoice) {
        this.isInvoice = isInvoice;
    }

    public Byte getIsOutStock() {
        return isOutStock;
    }

    public void setIsOutStock(Byte isOutStock) {
        this.isOutStock = isOutStock;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * mobile, tel and registerMobile are trimmed on set, so a phone value such as " 123 " is
     * stored and written back by the batch update as "123".
     */
    public void setMobile(String mobile) {
        this.mobile = mobile == null ? null : mobile.trim();
    }

    public String getNewOmsOrderSn() {
        return newOmsOrderSn;
    }

    public void setNewOmsOrderSn(String newOmsOrderSn) {
        this.newOmsOrderSn = newOmsOrderSn;
    }

    public String getOmsOrderSn() {
        return omsOrderSn;
    }

    /**
     * The trimmed value is what any statement reading this bean's omsOrderSn sees, so " SN1 " and
     * "SN1" name the same order once set; a value of only spaces becomes "" rather than null.
     */
    public void setOmsOrderSn(String omsOrderSn) {
        this.omsOrderSn = omsOrderSn == null ? null : omsOrderSn.trim();
    }

    public String getOrderFrom() {
        return orderFrom;
    }

    /**
     * Stored untrimmed as well, so a trailing space is kept and the value then differs from its
     * trimmed form in an equality check.
     */
    public void setOrderFrom(String orderFrom) {
        this.orderFrom = orderFrom;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Byte getOrderStatus() {
        return orderStatus;
    }

    /**
     * Any Byte is accepted, including null; no range or status transition check happens here.
     */
    public void setOrderStatus(Byte orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType == null ? null : orderType.trim();
    }

    public Integer getPlatformQty() {
        return platformQty;
    }

    public void setPlatformQty(Integer platformQty) {
        this.platformQty = platformQty;
    }

    public String getPostscript() {
        return postscript;
    }

    /**
     * String.trim strips every leading and trailing character up to U+0020, line breaks and tabs
     * included, so "\nnote\n" is stored as "note" while inner line breaks stay.
     */
    public void setPostscript(String postscript) {
        this.postscript = postscript == null ? null : postscript.trim();
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province == null ? null : province.trim();
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode == null ? null : provinceCode.trim();
    }

    public Short getQty() {
        return qty;
    }

    public void setQty(Short qty) {
        this.qty = qty;
    }

    public String getRegisterMobile() {
        return registerMobile;
    }

    public void setRegisterMobile(String registerMobile) {
        this.registerMobile = registerMobile == null ? null : registerMobile.trim();
    }

    public String getRelatingServiceSn() {
        return relatingServiceSn;
    }

    public void setRelatingServiceSn(String relatingServiceSn) {
        this.relatingServiceSn = relatingServiceSn == null ? null : relatingServiceSn.trim();
    }

    public Byte getReserveFlag() {
        return reserveFlag;
    }

    public void setReserveFlag(Byte reserveFlag) {
        this.reserveFlag = reserveFlag;
    }

    public String getSellerRemark() {
        return sellerRemark;
    }

    public void setSellerRemark(String sellerRemark) {
        this.sellerRemark = sellerRemark == null ? null : sellerRemark.trim();
    }

    public Byte getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(Byte sendFlag) {
        this.sendFlag = sendFlag;
    }

    public BigDecimal getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(BigDecimal serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public String getServiceAmountTwo() {
        return serviceAmountTwo;
    }

    /**
     * Stored untrimmed and never derived from serviceAmount here; a caller that wants the two in
     * step sets it itself, for example from new BigDecimal("12.50").toPlainString(), which gives
     * "12.50".
     */
    public void setServiceAmountTwo(String serviceAmountTwo) {
        this.serviceAmountTwo = serviceAmountTwo;
    }

    public String getServiceOrderSn() {
        return serviceOrderSn;
    }

    /**
     * Trimmed like omsOrderSn; relatingServiceSn is a separate field, and neither setter fills the
     * other.
     */
    public void setServiceOrderSn(String serviceOrderSn) {
        this.serviceOrderSn = serviceOrderSn == null ? null : serviceOrderSn.trim();
    }

    public Byte getShipStatus() {
        return shipStatus;
    }

    public void setShipStatus(Byte shipStatus) {
        this.shipStatus = shipStatus;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress == null ? null : shopAddress.trim();
    }

    public String getShopCity() {
        return shopCity;
    }

    public void setShopCity(String shopCity) {
        this.shopCity = shopCity == null ? null : shopCity.trim();
    }

    public String getShopCode() {
        return shopCode;
    }

    /**
     * shopCode and the other shop fields are plain trimmed Strings set per order; this class
     * neither looks them up nor checks them against one another.
     */
    public void setShopCode(String shopCode) {
        this.shopCode = shopCode == null ? null : shopCode.trim();
    }

    public String getShopContacts() {
        return shopContacts;
    }

    public void setShopContacts(String shopContacts) {
        this.shopContacts = shopContacts == null ? null : shopContacts.trim();
    }

    public String getShopMobile() {
        return shopMobile;
    }

    public void setShopMobile(String shopMobile) {
        this.shopMobile = shopMobile == null ? null : shopMobile.trim();
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName == null ? null : shopName.trim();
    }

    public String getShopProvince() {
        return shopProvince;
    }

    public void setShopProvince(String shopProvince) {
        this.shopProvince = shopProvince == null ? null : shopProvince.trim();
    }

    public String getShopRemark() {
        return shopRemark;
    }

    public void setShopRemark(String shopRemark) {
        this.shopRemark = shopRemark == null ? null : shopRemark.trim();
    }

    public String getShopTel() {
        return shopTel;
    }

    public void setShopTel(String shopTel) {
        this.shopTel = shopTel == null ? null : shopTel.trim();
    }

    public String getShopZone() {
        return shopZone;
    }

    public void setShopZone(String shopZone) {
        this.shopZone = shopZone == null ? null : shopZone.trim();
    }

    public Byte getStoreFlag() {
        return storeFlag;
    }

    public void setStoreFlag(Byte storeFlag) {
        this.storeFlag = storeFlag;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName == null ? null : storeName.trim();
    }

    public String getStoreNo() {
        return storeNo;
    }

    public void setStoreNo(String storeNo) {
        this.storeNo = storeNo == null ? null : storeNo.trim();
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel == null ? null : tel.trim();
    }

    public String getUserId() {
        return userId;
    }

    /**
     * userId is a String, so "007" and "7" are different ids; only surrounding whitespace is
     * removed.
     */
    public void setUserId(String userId) {
        this.userId = userId == null ? null : userId.trim();
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName == null ? null : userName.trim();
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode == null ? null : verificationCode.trim();
    }

    public Byte getWmsStatus() {
        return wmsStatus;
    }

    public void setWmsStatus(Byte wmsStatus) {
        this.wmsStatus = wmsStatus;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone == null ? null : zone.trim();
    }

    public String getZoneCode() {
        return zoneCode;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode == null ? null : zoneCode.trim();
    }
}
