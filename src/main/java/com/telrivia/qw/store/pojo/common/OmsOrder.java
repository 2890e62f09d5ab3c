/*
 * Order entity built on OmsOrderBean that adds its goods lines, a service amount, and the service
 * order's plate number and VIN. Fields are set one by one, and nothing here computes serviceAmount
 * from the goods.
 */
package com.telrivia.qw.store.pojo.common;

import com.telrivia.qw.store.po.OmsOrderBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * OMS构建的订单实体
 * 
 * @ClassName: OmsOrder
 */
public class OmsOrder extends OmsOrderBean implements Serializable {

    private static final long serialVersionUID = 8020719647291314475L;

    /**
     * 订单商品明细
     */
    private List<OmsOrderGoods> goodsList;

    /**
     * 服务费用
     */
    private BigDecimal          serviceAmount;

    /**
     * 服务单的车牌号与VIN
     */
    private String              plateNumber;

    private String              vinCode;

    /**
     * Returns the stored list itself, so edits made through it change this order; null until
     * setGoodsList is called.
     */
    public List<OmsOrderGoods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<OmsOrderGoods> goodsList) {
        this.goodsList = goodsList;
    }

    public BigDecimal getServiceAmount() {
        return serviceAmount;
    }

    /**
     * Kept separate from the goods lines; compare amounts with compareTo, because BigDecimal
     * equals also compares scale (2.0 versus 2.00).
     */
    public void setServiceAmount(BigDecimal serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }
}
