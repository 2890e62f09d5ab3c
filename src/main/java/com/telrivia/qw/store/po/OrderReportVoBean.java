/*
 * Holds one row of report totals as nine BigDecimal amounts and nine Integer counts, one amount
 * and one count per category for each of the plain, Month and LastMonth periods. Every field is a
 * nullable wrapper, and every accessor only reads or stores the reference, so a total that was
 * never filled stays null rather than zero. No method computes or checks anything, so callers must
 * handle null before doing arithmetic.
 */
package com.telrivia.qw.store.po;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result of the report queries (no table): amounts and counts of tyres (luntai), oil (jiyou)
 * and services, for the day, the month and the same period of the last month.
 */
public class OrderReportVoBean implements Serializable {
    /**
     * Fixed at 1L; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Day-level amount. The Month and lastMonth fields beside it hold the same measure over other
     * spans, and no sum between the three is kept here.
     */
    private BigDecimal amountJiyou;

    private BigDecimal amountJiyouMonth;

    private BigDecimal amountJiyoulastMonth;

    private BigDecimal amountLuntai;

    private BigDecimal amountLuntaiLastMonth;

    private BigDecimal amountLuntaiMonth;

    private BigDecimal amountService;

    private BigDecimal amountServiceMonth;

    private BigDecimal amountServiceiLastMonth;

    /**
     * Counts are Integer, not int, so an unset count is null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer numberJiyou;

    private Integer numberJiyouMonth;

    private Integer numberJiyoulastMonth;

    private Integer numberLuntai;

    private Integer numberLuntaiLastMonth;

    private Integer numberLuntaiMonth;

    private Integer numberService;

    private Integer numberServiceLastMonth;

    private Integer numberServiceMonth;

    public BigDecimal getAmountJiyou() {
        return amountJiyou;
    }

    public void setAmountJiyou(BigDecimal amountJiyou) {
        this.amountJiyou = amountJiyou;
    }

    public BigDecimal getAmountJiyouMonth() {
        return amountJiyouMonth;
    }

    public void setAmountJiyouMonth(BigDecimal amountJiyouMonth) {
        this.amountJiyouMonth = amountJiyouMonth;
    }

    /**
     * The bean property name follows this accessor's exact spelling, amountJiyoulastMonth with a
     * lower-case l, so any mapping by property name must use that spelling rather than the
     * LastMonth form of other fields.
     */
    public BigDecimal getAmountJiyoulastMonth() {
        return amountJiyoulastMonth;
    }

    public void setAmountJiyoulastMonth(BigDecimal amountJiyoulastMonth) {
        this.amountJiyoulastMonth = amountJiyoulastMonth;
    }

    public BigDecimal getAmountLuntai() {
        return amountLuntai;
    }

    public void setAmountLuntai(BigDecimal amountLuntai) {
        this.amountLuntai = amountLuntai;
    }

    public BigDecimal getAmountLuntaiLastMonth() {
        return amountLuntaiLastMonth;
    }

    public void setAmountLuntaiLastMonth(BigDecimal amountLuntaiLastMonth) {
        this.amountLuntaiLastMonth = amountLuntaiLastMonth;
    }

    public BigDecimal getAmountLuntaiMonth() {
        return amountLuntaiMonth;
    }

    public void setAmountLuntaiMonth(BigDecimal amountLuntaiMonth) {
        this.amountLuntaiMonth = amountLuntaiMonth;
    }

    public BigDecimal getAmountService() {
        return amountService;
    }

    public void setAmountService(BigDecimal amountService) {
        this.amountService = amountService;
    }

    public BigDecimal getAmountServiceMonth() {
        return amountServiceMonth;
    }

    public void setAmountServiceMonth(BigDecimal amountServiceMonth) {
        this.amountServiceMonth = amountServiceMonth;
    }

    /**
     * The property name taken from this accessor is amountServiceiLastMonth, which differs from
     * numberServiceLastMonth, so a column alias or mapping by name has to match it letter for
     * letter.
     */
    public BigDecimal getAmountServiceiLastMonth() {
        return amountServiceiLastMonth;
    }

    public void setAmountServiceiLastMonth(BigDecimal amountServiceiLastMonth) {
        this.amountServiceiLastMonth = amountServiceiLastMonth;
    }

    public Integer getNumberJiyou() {
        return numberJiyou;
    }

    public void setNumberJiyou(Integer numberJiyou) {
        this.numberJiyou = numberJiyou;
    }

    public Integer getNumberJiyouMonth() {
        return numberJiyouMonth;
    }

    public void setNumberJiyouMonth(Integer numberJiyouMonth) {
        this.numberJiyouMonth = numberJiyouMonth;
    }

    /**
     * Spelled numberJiyoulastMonth with a lower-case l, unlike numberLuntaiLastMonth and
     * numberServiceLastMonth.
     */
    public Integer getNumberJiyoulastMonth() {
        return numberJiyoulastMonth;
    }

    public void setNumberJiyoulastMonth(Integer numberJiyoulastMonth) {
        this.numberJiyoulastMonth = numberJiyoulastMonth;
    }

    public Integer getNumberLuntai() {
        return numberLuntai;
    }

    public void setNumberLuntai(Integer numberLuntai) {
        this.numberLuntai = numberLuntai;
    }

    public Integer getNumberLuntaiLastMonth() {
        return numberLuntaiLastMonth;
    }

    public void setNumberLuntaiLastMonth(Integer numberLuntaiLastMonth) {
        this.numberLuntaiLastMonth = numberLuntaiLastMonth;
    }

    public Integer getNumberLuntaiMonth() {
        return numberLuntaiMonth;
    }

    public void setNumberLuntaiMonth(Integer numberLuntaiMonth) {
        this.numberLuntaiMonth = numberLuntaiMonth;
    }

    public Integer getNumberService() {
        return numberService;
    }

    public void setNumberService(Integer numberService) {
        this.numberService = numberService;
    }

    public Integer getNumberServiceLastMonth() {
        return numberServiceLastMonth;
    }

    public void setNumberServiceLastMonth(Integer numberServiceLastMonth) {
        this.numberServiceLastMonth = numberServiceLastMonth;
    }

    /**
     * Returns null when no count was set, so getNumberService() + getNumberServiceMonth() throws
     * NullPointerException if either value is null.
     */
    public Integer getNumberServiceMonth() {
        return numberServiceMonth;
    }

    public void setNumberServiceMonth(Integer numberServiceMonth) {
        this.numberServiceMonth = numberServiceMonth;
    }
}
