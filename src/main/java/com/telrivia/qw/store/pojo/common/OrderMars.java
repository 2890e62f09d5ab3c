/*
 * Holds one order record as plain data: header fields such as order number, status, device,
 * timestamps, buyer and receiver contact, shop memo, dealer, reservation, redeem code and plate
 * number, all kept as Strings, plus the list of line items. Nothing here validates, parses or
 * converts a value, so a status outside the codes noted below, or a time in any format, is stored
 * as given. The class implements Serializable with a fixed serialVersionUID, so adding or retyping
 * fields changes what older serialized copies can be read into.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：Mars订单实体
 */
public class OrderMars implements Serializable {

    /** 序列化用ID */
    private static final long serialVersionUID = 1L;

    /** 订单类型 */
    private String fromTy;
    
    /**
     * Shop name has no documented format; like the other header fields it is an unchecked String
     * and stays null until set.
     */
    private String shopName;

    /** 订单编号 */
    private String fromNo;

    /** 状 态(未支付 0, 已出库1, 已取消2, 已完成3) */
    private String status;

    /** 设备号 */
    private String opFrom;

    /** 创建时间 */
    private String crTime;

    /** 用户昵称(一般情况下是手机号) */
    private String custNick;

    /** 收货人名称 */
    private String receName;

    /** 收货人移动电话 */
    private String mobile;
    
    /** 店铺备注 */
    private String shopMemo;
    /** Dealer Code */
    private String dealerCode;
    /** 预约时间 */
    private String reserveDateTime;
    /** 提货码 */
    private String numRedeemCode;
    /** 车牌号 */
    private String carPlateNo;
    /** 订单商品 */
    private List<OrderGoodsMars> lines;
    
	/**
	 * Returns the same list object that was last passed to setLines, or null if it was never set,
	 * so callers must null-check before iterating.
	 */
	public List<OrderGoodsMars> getLines() {
		return lines;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later adds or removes on that list
	 * show up through getLines.
	 */
	public void setLines(List<OrderGoodsMars> lines) {
		this.lines = lines;
	}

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
    
}
