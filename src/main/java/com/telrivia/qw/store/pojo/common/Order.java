/*
 * Order exchanged with dealers, held as a flat JavaBean: a list of OrderGoods lines plus header,
 * region, address, customer, memo, invoice, amount and dealer fields. Every getter returns its
 * field exactly as set, and every setter stores its argument without conversion or checks. Formats
 * and consistency between fields therefore rest with the code that fills the order.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 与经销商交互的订单实体
 * 
 * @ClassName: Order
 */
public class Order implements Serializable {
    private static final long serialVersionUID = -5831020268870009598L;

    /**
     * 订单明细
     */
    private List<OrderGoods>  lines;

    /**
     * Kept as a String, so its format is whatever the setter's caller chooses; nothing here checks
     * it.
     */
    private String            dealerModified;
    /**
     * qty is text while platformQty is a Double, so the two can only be compared after parsing
     * qty.
     */
    private String            qty;

    /** 省份（#provna#）编码 **/
    private String            provcode;
    /** 地级市（#cityna#）编码 **/
    private String            citycode;

    /** 县级市（#distna#）编码 **/
    private String            distcode;

    /** 省份（#provna#）名称 **/
    private String            provna;

    /** 地级市（#cityna#）名称 **/
    private String            cityna;

    /** 县级市（#distna#）名称 **/
    private String            distna;

    /** 地址 **/
    private String            address;

    /**
     * Primitive boolean, so it reads false until setCaType is called and has no unset state,
     * unlike the boxed platformQty.
     */
    private boolean           caType;

    /**
     * Boxed Double that may be null; unboxing getPlatformQty() into a double throws
     * NullPointerException when it was never set.
     */
    private Double            platformQty;

    private String            orderNo;

    private String            fromTy;

    private String            orderType;

    /**
     * fromNo and orderNo are separate fields, and setting one never fills the other.
     */
    private String            fromNo;

    private String            opFrom;

    /**
     * crTime and paTime are held as raw strings; no date parsing or format check happens in this
     * class.
     */
    private String            crTime;

    private String            paTime;

    private String            warehouseCode;

    private String            shopName;

    private String            shopNo;

    private String            custNick;

    private String            custName;

    private String            receName;

    private String            mobile;

    private String            seMemo;

    private String            custMemo;

    private String            shopMemo;

    /**
     * A String flag, not a boolean, so its accepted values are whatever callers agree on;
     * invoiceDtl is set independently of it.
     */
    private String            isInvoice;

    private String            invoiceDtl;

    /**
     * orderAmount and actuallyPaid are separate BigDecimal values, and nothing here ties them to
     * each other or to the line totals.
     */
    private BigDecimal        orderAmount;

    private BigDecimal        actuallyPaid;

    /**
     * Dealer details are flat strings on the order itself, apart from the customer region and
     * address fields above.
     */
    private String            dealerCode;
    private String            dealerName;
    private String            dealerContacts;
    private String            dealerMobile;
    private String            dealerTelephone;
    private String            dealerProvince;
    private String            dealerCity;
    private String            dealerDistrict;
    private String            dealerAddress;

    public Double getPlatformQty() {
        return platformQty;
    }

    /**
     * Accepts null, which clears a quantity set earlier.
     */
    public void setPlatformQty(Double platformQty) {
        this.platformQty = platformQty;
    }

    /**
     * The JavaBean boolean getter uses the is prefix, so property-based tools expose it as caType.
     */
    public boolean isCaType() {
        return caType;
    }

    public void setCaType(boolean caType) {
        this.caType = caType;
    }

    /**
     * Codes and names for province, city and district are set independently, and nothing keeps a
     * code and its name in step.
     */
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
     * Returns the same list instance that was set, so changes made through it show up in this
     * order; null when never set.
     */
    public List<OrderGoods> getLines() {
        return lines;
    }

    /**
     * Stores the caller's list reference as given, with no copy and no null check.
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

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public BigDecimal getActuallyPaid() {
        return actuallyPaid;
    }

    public void setActuallyPaid(BigDecimal actuallyPaid) {
        this.actuallyPaid = actuallyPaid;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    /**
     * Setting a new dealer code leaves the other dealer fields unchanged, so a caller switching
     * dealer must update them too.
     */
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
