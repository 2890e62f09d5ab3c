/*
 * Holds an order in the shape used for the mars fields: source, shop, status, customer and
 * receiver data, and goods as a list of OrderGoodsMars. It also holds the dealer code, reservation
 * time, redeem count and plate number, which are marked as required by that interface. The getters
 * and setters only pass values through, so the required fields are not enforced here and stay null
 * until set.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;
import java.util.List;

public class OrderMars implements Serializable {

    /**
     * The serialVersionUID is fixed at 1L, so streams stay compatible across builds until the
     * number is changed by hand.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The only source-type code given here is "0", but the field accepts any string.
     */
    private String fromTy;          // 来源类型:0=天猫
    private String shopName;        // 店铺名称
    private String fromNo;          // 来源号订单
    private String status;          // 订单状态
    private String opFrom;          // 来源
    private String crTime;          // 创建时间
    private String custNick;        // 客户昵称
    private String receName;        // 收货人名称
    private String mobile;          // 手机号
    private String shopMemo;        // 店铺备注
    private String dealerCode;      // mars接口必须:汽车经销商编码
    /**
     * Reservation time and redeem count are Strings; the count must be parsed before use, and
     * nothing here checks either format.
     */
    private String reserveDateTime; // mars接口必须：预约时间
    private String numRedeemCode;   // mars接口必须：预约数量
    private String carPlateNo;      // mars接口必须：车牌
    /**
     * The elements must be serializable as well, or writing an OrderMars that has lines fails.
     */
    private List<OrderGoodsMars> lines; // 商品信息

    public String getFromTy() {
        return fromTy;
    }

    public void setFromTy(String fromTy) {
        this.fromTy = fromTy;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getFromNo() {
        return fromNo;
    }

    public void setFromNo(String fromNo) {
        this.fromNo = fromNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public String getCustNick() {
        return custNick;
    }

    public void setCustNick(String custNick) {
        this.custNick = custNick;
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

    public String getShopMemo() {
        return shopMemo;
    }

    public void setShopMemo(String shopMemo) {
        this.shopMemo = shopMemo;
    }

    public String getDealerCode() {
        return dealerCode;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public String getReserveDateTime() {
        return reserveDateTime;
    }

    public void setReserveDateTime(String reserveDateTime) {
        this.reserveDateTime = reserveDateTime;
    }

    public String getNumRedeemCode() {
        return numRedeemCode;
    }

    public void setNumRedeemCode(String numRedeemCode) {
        this.numRedeemCode = numRedeemCode;
    }

    public String getCarPlateNo() {
        return carPlateNo;
    }

    public void setCarPlateNo(String carPlateNo) {
        this.carPlateNo = carPlateNo;
    }

    public List<OrderGoodsMars> getLines() {
        return lines;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setLines(List<OrderGoodsMars> lines) {
        this.lines = lines;
    }
}
