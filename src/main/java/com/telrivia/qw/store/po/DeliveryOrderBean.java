/*
 * Holds one delivery of an order together with its tracing rows: String setters trim and keep
 * null, while amounts, dates, status codes and the tracing list are stored exactly as passed.
 * Nothing in the class links one field to another, so totals, status and tracing are only as
 * consistent as the caller makes them.
 */
package com.telrivia.qw.store.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 运单 (table ssp_delivery_order): a delivery (shipment) of an OMS order.
 * expressTracingList is not a column; it carries the tracing rows shown with the delivery.
 */
public class DeliveryOrderBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * actuallyPaid and orderAmount are BigDecimal, whose equals also compares scale: 10.0 and
     * 10.00 are not equal by equals, but compareTo returns 0 for them, so compare amounts with
     * compareTo.
     */
    private BigDecimal actuallyPaid;

    private String createName;

    private Date createTime;

    private Date deliveryDate;

    private String deliveryExpress;

    private String deliveryExpressNo;

    /**
     * Stays null until setExpressTracingList is called; nothing in this class fills it.
     */
    private List<OmsOrderExpressTracing> expressTracingList;

    private String lastUpdateName;

    private Date lastUpdateTime;

    private String omsOrderSn;

    private BigDecimal orderAmount;

    private String orderNo;

    /**
     * An Integer here, while OmsOrderBean keeps its orderStatus as a Byte; copying a status above
     * 127 into that Byte field wraps, for example (byte) 200 is -56.
     */
    private Integer orderStatus;

    private Byte type;

    private String warehouseCode;

    private Byte wmsStatus;

    public BigDecimal getActuallyPaid() {
        return actuallyPaid;
    }

    public void setActuallyPaid(BigDecimal actuallyPaid) {
        this.actuallyPaid = actuallyPaid;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName == null ? null : createName.trim();
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    /**
     * Stored by reference; a later change to the passed Date also changes deliveryDate.
     */
    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDeliveryExpress() {
        return deliveryExpress;
    }

    public void setDeliveryExpress(String deliveryExpress) {
        this.deliveryExpress = deliveryExpress == null ? null : deliveryExpress.trim();
    }

    public String getDeliveryExpressNo() {
        return deliveryExpressNo;
    }

    public void setDeliveryExpressNo(String deliveryExpressNo) {
        this.deliveryExpressNo = deliveryExpressNo == null ? null : deliveryExpressNo.trim();
    }

    public List<OmsOrderExpressTracing> getExpressTracingList() {
        return expressTracingList;
    }

    /**
     * Stores the caller's list itself, not a copy, so adding to that list afterwards changes what
     * getExpressTracingList returns, and the getter likewise hands out that same list.
     */
    public void setExpressTracingList(List<OmsOrderExpressTracing> expressTracingList) {
        this.expressTracingList = expressTracingList;
    }

    public String getLastUpdateName() {
        return lastUpdateName;
    }

    public void setLastUpdateName(String lastUpdateName) {
        this.lastUpdateName = lastUpdateName == null ? null : lastUpdateName.trim();
    }

    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getOmsOrderSn() {
        return omsOrderSn;
    }

    /**
     * Trimmed like the other Strings, so " OMS1 " becomes "OMS1" and matches the trimmed
     * omsOrderSn that OmsOrderBean stores.
     */
    public void setOmsOrderSn(String omsOrderSn) {
        this.omsOrderSn = omsOrderSn == null ? null : omsOrderSn.trim();
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo == null ? null : orderNo.trim();
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode == null ? null : warehouseCode.trim();
    }

    public Byte getWmsStatus() {
        return wmsStatus;
    }

    public void setWmsStatus(Byte wmsStatus) {
        this.wmsStatus = wmsStatus;
    }
}
