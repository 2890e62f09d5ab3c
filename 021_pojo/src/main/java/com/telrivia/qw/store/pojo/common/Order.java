/*
 * Carries one order as a plain serializable bean: order number, source, type, times, shop,
 * customer, memos and invoice data. It also holds the receiver address as both codes and names,
 * money amounts as BigDecimal, the car dealer details, and the goods lines as a List of
 * OrderGoods. Each getter returns its field as stored and each setter overwrites it, with no
 * validation, conversion or defaulting, so every field except caType is null until set and caType
 * starts false. The fields are independent: nothing keeps qty in step with lines, codes in step
 * with names, or actuallyPaid in step with orderAmount.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 订单信息表
 */
public class Order implements Serializable{

    /**
     * A fixed serialVersionUID lets serialized Orders be read back after compatible field changes;
     * a mismatch between writer and reader makes deserialization throw InvalidClassException.
     */
    private static final long serialVersionUID = -5831020268870009598L;

    /**
     * For an Order with lines to serialize, the concrete List and every OrderGoods in it must be
     * serializable too, otherwise writing throws NotSerializableException.
     */
    private List<OrderGoods> lines; // 商品信息

    private String dealerModified;              //汽车经销商是否变更
    /**
     * The count is kept as text, so arithmetic needs a parse first, and a null, empty or
     * non-numeric value fails only at that parse.
     */
    private String qty;                         //订单产品数量
    private String provcode;                    //收货人省份
    private String citycode;                    //收货人城市
    private String distcode;                    //收货人县区
    private String provna;                      //收货人省份名称
    private String cityna;                      //收货人城市名称
    private String distna;                      //收货人县区名称
    private String address;                     //收货人地址
    /**
     * As a primitive boolean this cannot be null and reads false on a new Order; under JavaBeans
     * naming, isCaType and setCaType expose a property called caType.
     */
    private boolean caType;                        //是否汽车订单
    /**
     * Boxed Double, so it can be null; unboxing it into a double for arithmetic throws
     * NullPointerException when it has not been set.
     */
    private Double platformQty;                  //金牌PT数量
    /**
     * Only "0" and "1" are listed for this flag, but the setter accepts any String, so null or
     * other values pass through unchanged.
     */
    private String isDeliveryToHome;            //是否配送到家（0:工单到店,1:配送到家）

    private String orderNo;         // 订单号

    private String fromTy;          // 来源类型

    private String orderType;       // 订单类型

    private String fromNo;          // 来源号订单

    private String opFrom;          // 来源

    /**
     * Creation and payment times are plain Strings with no format enforced here, so ordering or
     * comparing them depends on the format the caller writes.
     */
    private String crTime;          // 创建时间

    private String paTime;          // 付款时间

    private String warehouseCode;   // 所属仓库

    private String shopName;        // 店铺名称

    private String shopNo;          // 店铺编号

    private String custNick;        // 客户昵称

    private String custName;        // 客户名称

    private String receName;        // 收货人名称

    private String mobile;          // 手机号

    private String seMemo;          // 发货备注

    private String custMemo;        // 客户备注

    private String shopMemo;        // 店铺备注

    private String isInvoice;       // 是否有发票

    private String invoiceDtl;      // 发票明细

    /**
     * BigDecimal keeps decimal amounts exact; compare amounts with compareTo, because equals also
     * compares scale, so 10.0 and 10.00 are not equal by equals.
     */
    private BigDecimal orderAmount;     // 订单金额

    private BigDecimal actuallyPaid;        // 实付款

    /**
     * The dealer fields are free text with no link to the receiver address fields above, and
     * dealerModified is not touched when these dealer setters run.
     */
    private String dealerCode;      //汽车经销商编码

    private String dealerName;      //汽车经销商名称

    private String dealerContacts;      //汽车经销商联系人

    private String dealerMobile;        //汽车经销商手机

    private String dealerTelephone;     //汽车经销商电话

    private String dealerProvince;      //汽车经销商所在省份

    private String dealerCity;      //汽车经销商所在城市

    private String dealerDistrict;      //汽车经销商所在区县

    private String dealerAddress;       //汽车经销商所在地

    /**
     * The getter keeps the field's "is" prefix, so bean tools see a property called
     * isDeliveryToHome rather than deliveryToHome.
     */
    public String getIsDeliveryToHome() {
        return isDeliveryToHome;
    }

    public void setIsDeliveryToHome(String isDeliveryToHome) {
        this.isDeliveryToHome = isDeliveryToHome;
    }

    /**
     * Returns null, not zero, when no value has been set.
     */
    public Double getPlatformQty() {
        return platformQty;
    }

    public void setPlatformQty(Double platformQty) {
        this.platformQty = platformQty;
    }

    public boolean isCaType() {
        return caType;
    }

    public void setCaType(boolean caType) {
        this.caType = caType;
    }

    public String getProvcode() {
        return provcode;
    }

    public void setProvcode(String provcode) {
        this.provcode = provcode;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getDistcode() {
        return distcode;
    }

    public void setDistcode(String distcode) {
        this.distcode = distcode;
    }

    public String getDealerModified() {
        return dealerModified;
    }

    public void setDealerModified(String dealerModified) {
        this.dealerModified = dealerModified;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getProvna() {
        return provna;
    }

    public void setProvna(String provna) {
        this.provna = provna;
    }

    public String getCityna() {
        return cityna;
    }

    public void setCityna(String cityna) {
        this.cityna = cityna;
    }

    public String getDistna() {
        return distna;
    }

    public void setDistna(String distna) {
        this.distna = distna;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the stored list itself, or null if setLines was never called, so callers iterating
     * over it need a null check.
     */
    public List<OrderGoods> getLines() {
        return lines;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes made through either reference
     * show up on both sides.
     */
    public void setLines(List<OrderGoods> lines) {
        this.lines = lines;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getFromTy() {
        return fromTy;
    }

    public void setFromTy(String fromTy) {
        this.fromTy = fromTy;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getFromNo() {
        return fromNo;
    }

    public void setFromNo(String fromNo) {
        this.fromNo = fromNo;
    }

    public String getOpFrom() {
        return opFrom;
    }

    public void setOpFrom(String opFrom) {
        this.opFrom = opFrom;
    }

    public String getCrTime() {
        return crTime;
    }

    public void setCrTime(String crTime) {
        this.crTime = crTime;
    }

    public String getPaTime() {
        return paTime;
    }

    public void setPaTime(String paTime) {
        this.paTime = paTime;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getCustNick() {
        return custNick;
    }

    public void setCustNick(String custNick) {
        this.custNick = custNick;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getReceName() {
        return receName;
    }

    public void setReceName(String receName) {
        this.receName = receName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSeMemo() {
        return seMemo;
    }

    public void setSeMemo(String seMemo) {
        this.seMemo = seMemo;
    }

    public String getCustMemo() {
        return custMemo;
    }

    public void setCustMemo(String custMemo) {
        this.custMemo = custMemo;
    }

    public String getShopMemo() {
        return shopMemo;
    }

    public void setShopMemo(String shopMemo) {
        this.shopMemo = shopMemo;
    }

    public String getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(String isInvoice) {
        this.isInvoice = isInvoice;
    }

    public String getInvoiceDtl() {
        return invoiceDtl;
    }

    public void setInvoiceDtl(String invoiceDtl) {
        this.invoiceDtl = invoiceDtl;
    }

    /**
     * Returns null when unset; nothing here rounds the amount or fixes its scale.
     */
    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public BigDecimal getActuallyPaid() {
        return actuallyPaid;
    }

    /**
     * Stored as given; nothing checks it against orderAmount, so it may be larger, smaller or
     * null.
     */
    public void setActuallyPaid(BigDecimal actuallyPaid) {
        this.actuallyPaid = actuallyPaid;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getDealerContacts() {
        return dealerContacts;
    }

    public void setDealerContacts(String dealerContacts) {
        this.dealerContacts = dealerContacts;
    }

    public String getDealerMobile() {
        return dealerMobile;
    }

    public void setDealerMobile(String dealerMobile) {
        this.dealerMobile = dealerMobile;
    }

    public String getDealerTelephone() {
        return dealerTelephone;
    }

    public void setDealerTelephone(String dealerTelephone) {
        this.dealerTelephone = dealerTelephone;
    }

    public String getDealerProvince() {
        return dealerProvince;
    }

    public void setDealerProvince(String dealerProvince) {
        this.dealerProvince = dealerProvince;
    }

    public String getDealerCity() {
        return dealerCity;
    }

    public void setDealerCity(String dealerCity) {
        this.dealerCity = dealerCity;
    }

    public String getDealerDistrict() {
        return dealerDistrict;
    }

    public void setDealerDistrict(String dealerDistrict) {
        this.dealerDistrict = dealerDistrict;
    }

    public String getDealerAddress() {
        return dealerAddress;
    }

    public void setDealerAddress(String dealerAddress) {
        this.dealerAddress = dealerAddress;
    }
}
