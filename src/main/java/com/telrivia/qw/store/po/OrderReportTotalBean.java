/*
 * Holds one row of sales totals as a flat set of nullable fields, read and written only through
 * plain getters and setters. Each field name joins a shop prefix (mieshop or tpeshop), a channel
 * segment, an optional product segment and a measure suffix: counts end in Qty and are Integer,
 * and amounts contain Salesamount and are BigDecimal. Setters store what they receive without
 * trimming, rounding or cross-checks. Related values such as a quantity, its amount and its
 * average are therefore consistent only if the caller sets them so.
 */
package com.telrivia.qw.store.po;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 成交汇总 (table ssp_order_report_total): sales totals per shop, channel and product group.
 */
public class OrderReportTotalBean implements Serializable {
    /**
     * The fixed serialVersionUID keeps serialized rows readable after fields are added or removed;
     * a field absent from an older stream comes back null.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Only the mieshop group has an All total, and only for one channel; no quantity field matches
     * it.
     */
    private BigDecimal mieshopJdAllSalesamount;

    /**
     * Each Qty and QtyMtd pair is two separate Integer fields, and nothing here ties one to the
     * other, so a caller may set one and leave the other null.
     */
    private Integer mieshopJdOilQty;

    private Integer mieshopJdOilQtyMtd;

    private BigDecimal mieshopJdOilSalesamount;

    /**
     * Avg amounts are stored, not computed. A caller dividing an amount by a quantity to fill one
     * must guard against a zero or null quantity, since BigDecimal division by zero throws
     * ArithmeticException.
     */
    private BigDecimal mieshopJdOilSalesamountAvg;

    private BigDecimal mieshopJdOilSalesamountMtd;

    /**
     * mieshopJdQty and mieshopJdQtyMtd have no product segment, unlike the oil counts above them.
     */
    private Integer mieshopJdQty;

    private Integer mieshopJdQtyMtd;

    /**
     * Unlike the oil group, this grouping has Avg and Mtd amounts but no plain Salesamount field
     * of its own.
     */
    private BigDecimal mieshopJdSalesamountAvg;

    private BigDecimal mieshopJdSalesamountMtd;

    /**
     * The mieshop Tm fields cover oil and tyre only, each with Qty, QtyMtd, Salesamount,
     * SalesamountAvg and SalesamountMtd, five fields per product.
     */
    private Integer mieshopTmOilQty;

    private Integer mieshopTmOilQtyMtd;

    private BigDecimal mieshopTmOilSalesamount;

    private BigDecimal mieshopTmOilSalesamountAvg;

    private BigDecimal mieshopTmOilSalesamountMtd;

    private Integer mieshopTmTyreQty;

    private Integer mieshopTmTyreQtyMtd;

    private BigDecimal mieshopTmTyreSalesamount;

    private BigDecimal mieshopTmTyreSalesamountAvg;

    private BigDecimal mieshopTmTyreSalesamountMtd;

    /**
     * The tpeshop fields repeat the five-field pattern for each channel and product: Jd has oil,
     * service, TyreBfg, TyreMi and tyre, and Tm has oil and tyre.
     */
    private Integer tpeshopJdOilQty;

    private Integer tpeshopJdOilQtyMtd;

    private BigDecimal tpeshopJdOilSalesamount;

    private BigDecimal tpeshopJdOilSalesamountAvg;

    private BigDecimal tpeshopJdOilSalesamountMtd;

    private Integer tpeshopJdServiceQty;

    private Integer tpeshopJdServiceQtyMtd;

    private BigDecimal tpeshopJdServiceSalesamount;

    private BigDecimal tpeshopJdServiceSalesamountAvg;

    private BigDecimal tpeshopJdServiceSalesamountMtd;

    /**
     * TyreBfg and TyreMi are separate fields from Tyre, and the bean does not add them up or
     * enforce any relation among the three tyre groups.
     */
    private Integer tpeshopJdTyreBfgQty;

    private Integer tpeshopJdTyreBfgQtyMtd;

    private BigDecimal tpeshopJdTyreBfgSalesamount;

    private BigDecimal tpeshopJdTyreBfgSalesamountAvg;

    private BigDecimal tpeshopJdTyreBfgSalesamountMtd;

    private Integer tpeshopJdTyreMiQty;

    private Integer tpeshopJdTyreMiQtyMtd;

    private BigDecimal tpeshopJdTyreMiSalesamount;

    private BigDecimal tpeshopJdTyreMiSalesamountAvg;

    private BigDecimal tpeshopJdTyreMiSalesamountMtd;

    private Integer tpeshopJdTyreQty;

    private Integer tpeshopJdTyreQtyMtd;

    private BigDecimal tpeshopJdTyreSalesamount;

    private BigDecimal tpeshopJdTyreSalesamountAvg;

    private BigDecimal tpeshopJdTyreSalesamountMtd;

    private Integer tpeshopTmOilQty;

    private Integer tpeshopTmOilQtyMtd;

    private BigDecimal tpeshopTmOilSalesamount;

    private BigDecimal tpeshopTmOilSalesamountAvg;

    private BigDecimal tpeshopTmOilSalesamountMtd;

    private Integer tpeshopTmTyreQty;

    private Integer tpeshopTmTyreQtyMtd;

    private BigDecimal tpeshopTmTyreSalesamount;

    private BigDecimal tpeshopTmTyreSalesamountAvg;

    private BigDecimal tpeshopTmTyreSalesamountMtd;

    /**
     * Returns the held reference; BigDecimal is immutable, so sharing it with callers cannot
     * change this row.
     */
    public BigDecimal getMieshopJdAllSalesamount() {
        return mieshopJdAllSalesamount;
    }

    /**
     * Accepts null, which clears the amount; no scale is set, so the stored scale is the one
     * passed in.
     */
    public void setMieshopJdAllSalesamount(BigDecimal mieshopJdAllSalesamount) {
        this.mieshopJdAllSalesamount = mieshopJdAllSalesamount;
    }

    /**
     * Returns null when unset, and code that unboxes the result to int, as in a sum, then throws
     * NullPointerException.
     */
    public Integer getMieshopJdOilQty() {
        return mieshopJdOilQty;
    }

    public void setMieshopJdOilQty(Integer mieshopJdOilQty) {
        this.mieshopJdOilQty = mieshopJdOilQty;
    }

    public Integer getMieshopJdOilQtyMtd() {
        return mieshopJdOilQtyMtd;
    }

    /**
     * Stored independently of mieshopJdOilQty; setting one never updates the other.
     */
    public void setMieshopJdOilQtyMtd(Integer mieshopJdOilQtyMtd) {
        this.mieshopJdOilQtyMtd = mieshopJdOilQtyMtd;
    }

    public BigDecimal getMieshopJdOilSalesamount() {
        return mieshopJdOilSalesamount;
    }

    public void setMieshopJdOilSalesamount(BigDecimal mieshopJdOilSalesamount) {
        this.mieshopJdOilSalesamount = mieshopJdOilSalesamount;
    }

    public BigDecimal getMieshopJdOilSalesamountAvg() {
        return mieshopJdOilSalesamountAvg;
    }

    /**
     * Averages keep whatever scale and rounding the caller used. For example, 100 divided by 3
     * must be given a scale by the caller before it can be stored here, because exact BigDecimal
     * division of it throws.
     */
    public void setMieshopJdOilSalesamountAvg(BigDecimal mieshopJdOilSalesamountAvg) {
        this.mieshopJdOilSalesamountAvg = mieshopJdOilSalesamountAvg;
    }

    public BigDecimal getMieshopJdOilSalesamountMtd() {
        return mieshopJdOilSalesamountMtd;
    }

    public void setMieshopJdOilSalesamountMtd(BigDecimal mieshopJdOilSalesamountMtd) {
        this.mieshopJdOilSalesamountMtd = mieshopJdOilSalesamountMtd;
    }

    public Integer getMieshopJdQty() {
        return mieshopJdQty;
    }

    /**
     * Setting a quantity does not touch the matching amount or average fields; each setter writes
     * exactly one field.
     */
    public void setMieshopJdQty(Integer mieshopJdQty) {
        this.mieshopJdQty = mieshopJdQty;
    }

    public Integer getMieshopJdQtyMtd() {
        return mieshopJdQtyMtd;
    }

    public void setMieshopJdQtyMtd(Integer mieshopJdQtyMtd) {
        this.mieshopJdQtyMtd = mieshopJdQtyMtd;
    }

    /**
     * Returns the stored average as is, which is null when the row has no value for it.
     */
    public BigDecimal getMieshopJdSalesamountAvg() {
        return mieshopJdSalesamountAvg;
    }

    public void setMieshopJdSalesamountAvg(BigDecimal mieshopJdSalesamountAvg) {
        this.mieshopJdSalesamountAvg = mieshopJdSalesamountAvg;
    }

    public BigDecimal getMieshopJdSalesamountMtd() {
        return mieshopJdSalesamountMtd;
    }

    /**
     * mieshopJdSalesamountMtd is independent of mieshopJdAllSalesamount; the bean keeps both
     * without comparing them.
     */
    public void setMieshopJdSalesamountMtd(BigDecimal mieshopJdSalesamountMtd) {
        this.mieshopJdSalesamountMtd = mieshopJdSalesamountMtd;
    }

    public Integer getMieshopTmOilQty() {
        return mieshopTmOilQty;
    }

    public void setMieshopTmOilQty(Integer mieshopTmOilQty) {
        this.mieshopTmOilQty = mieshopTmOilQty;
    }

    public Integer getMieshopTmOilQtyMtd() {
        return mieshopTmOilQtyMtd;
    }

    public void setMieshopTmOilQtyMtd(Integer mieshopTmOilQtyMtd) {
        this.mieshopTmOilQtyMtd = mieshopTmOilQtyMtd;
    }

    /**
     * Amount getters may return null, and BigDecimal.add throws on a null argument, so null
     * amounts must be replaced, for example by BigDecimal.ZERO, before summing.
     */
    public BigDecimal getMieshopTmOilSalesamount() {
        return mieshopTmOilSalesamount;
    }

    public void setMieshopTmOilSalesamount(BigDecimal mieshopTmOilSalesamount) {
        this.mieshopTmOilSalesamount = mieshopTmOilSalesamount;
    }

    public BigDecimal getMieshopTmOilSalesamountAvg() {
        return mieshopTmOilSalesamountAvg;
    }

    public void setMieshopTmOilSalesamountAvg(BigDecimal mieshopTmOilSalesamountAvg) {
        this.mieshopTmOilSalesamountAvg = mieshopTmOilSalesamountAvg;
    }

    public BigDecimal getMieshopTmOilSalesamountMtd() {
        return mieshopTmOilSalesamountMtd;
    }

    /**
     * A Mtd amount smaller than the plain amount is accepted here; no ordering between the two is
     * checked.
     */
    public void setMieshopTmOilSalesamountMtd(BigDecimal mieshopTmOilSalesamountMtd) {
        this.mieshopTmOilSalesamountMtd = mieshopTmOilSalesamountMtd;
    }

    public Integer getMieshopTmTyreQty() {
        return mieshopTmTyreQty;
    }

    public void setMieshopTmTyreQty(Integer mieshopTmTyreQty) {
        this.mieshopTmTyreQty = mieshopTmTyreQty;
    }

    public Integer getMieshopTmTyreQtyMtd() {
        return mieshopTmTyreQtyMtd;
    }

    /**
     * Integer caches only small values, so compare two of these quantities with equals or after
     * unboxing, not with ==; 200 == 200 on two Integer objects can be false.
     */
    public void setMieshopTmTyreQtyMtd(Integer mieshopTmTyreQtyMtd) {
        this.mieshopTmTyreQtyMtd = mieshopTmTyreQtyMtd;
    }

    public BigDecimal getMieshopTmTyreSalesamount() {
        return mieshopTmTyreSalesamount;
    }

    public void setMieshopTmTyreSalesamount(BigDecimal mieshopTmTyreSalesamount) {
        this.mieshopTmTyreSalesamount = mieshopTmTyreSalesamount;
    }

    public BigDecimal getMieshopTmTyreSalesamountAvg() {
        return mieshopTmTyreSalesamountAvg;
    }

    /**
     * Stores the tyre average for this group. A value with a different scale, such as 50.5 versus
     * 50.50, changes what equals reports but not compareTo.
     */
    public void setMieshopTmTyreSalesamountAvg(BigDecimal mieshopTmTyreSalesamountAvg) {
        this.mieshopTmTyreSalesamountAvg = mieshopTmTyreSalesamountAvg;
    }

    public BigDecimal getMieshopTmTyreSalesamountMtd() {
        return mieshopTmTyreSalesamountMtd;
    }

    public void setMieshopTmTyreSalesamountMtd(BigDecimal mieshopTmTyreSalesamountMtd) {
        this.mieshopTmTyreSalesamountMtd = mieshopTmTyreSalesamountMtd;
    }

    /**
     * The tpeshop getters mirror the mieshop ones and share their null rule: unset fields return
     * null.
     */
    public Integer getTpeshopJdOilQty() {
        return tpeshopJdOilQty;
    }

    public void setTpeshopJdOilQty(Integer tpeshopJdOilQty) {
        this.tpeshopJdOilQty = tpeshopJdOilQty;
    }

    public Integer getTpeshopJdOilQtyMtd() {
        return tpeshopJdOilQtyMtd;
    }

    /**
     * tpeshopJdOilQtyMtd is stored on its own and is not derived from tpeshopJdOilQty.
     */
    public void setTpeshopJdOilQtyMtd(Integer tpeshopJdOilQtyMtd) {
        this.tpeshopJdOilQtyMtd = tpeshopJdOilQtyMtd;
    }

    public BigDecimal getTpeshopJdOilSalesamount() {
        return tpeshopJdOilSalesamount;
    }

    public void setTpeshopJdOilSalesamount(BigDecimal tpeshopJdOilSalesamount) {
        this.tpeshopJdOilSalesamount = tpeshopJdOilSalesamount;
    }

    public BigDecimal getTpeshopJdOilSalesamountAvg() {
        return tpeshopJdOilSalesamountAvg;
    }

    /**
     * No check stops a negative average or amount; values pass from caller to field unchanged.
     */
    public void setTpeshopJdOilSalesamountAvg(BigDecimal tpeshopJdOilSalesamountAvg) {
        this.tpeshopJdOilSalesamountAvg = tpeshopJdOilSalesamountAvg;
    }

    public BigDecimal getTpeshopJdOilSalesamountMtd() {
        return tpeshopJdOilSalesamountMtd;
    }

    public void setTpeshopJdOilSalesamountMtd(BigDecimal tpeshopJdOilSalesamountMtd) {
        this.tpeshopJdOilSalesamountMtd = tpeshopJdOilSalesamountMtd;
    }

    /**
     * Service appears as a product segment only under tpeshop Jd; there is no mieshop or Tm
     * service field.
     */
    public Integer getTpeshopJdServiceQty() {
        return tpeshopJdServiceQty;
    }

    public void setTpeshopJdServiceQty(Integer tpeshopJdServiceQty) {
        this.tpeshopJdServiceQty = tpeshopJdServiceQty;
    }

    public Integer getTpeshopJdServiceQtyMtd() {
        return tpeshopJdServiceQtyMtd;
    }

    public void setTpeshopJdServiceQtyMtd(Integer tpeshopJdServiceQtyMtd) {
        this.tpeshopJdServiceQtyMtd = tpeshopJdServiceQtyMtd;
    }

    public BigDecimal getTpeshopJdServiceSalesamount() {
        return tpeshopJdServiceSalesamount;
    }

    /**
     * Setting the service amount leaves its Avg and Mtd siblings as they were, so a row updated in
     * parts can mix old and new values.
     */
    public void setTpeshopJdServiceSalesamount(BigDecimal tpeshopJdServiceSalesamount) {
        this.tpeshopJdServiceSalesamount = tpeshopJdServiceSalesamount;
    }

    public BigDecimal getTpeshopJdServiceSalesamountAvg() {
        return tpeshopJdServiceSalesamountAvg;
    }

    public void setTpeshopJdServiceSalesamountAvg(BigDecimal tpeshopJdServiceSalesamountAvg) {
        this.tpeshopJdServiceSalesamountAvg = tpeshopJdServiceSalesamountAvg;
    }

    public BigDecimal getTpeshopJdServiceSalesamountMtd() {
        return tpeshopJdServiceSalesamountMtd;
    }

    public void setTpeshopJdServiceSalesamountMtd(BigDecimal tpeshopJdServiceSalesamountMtd) {
        this.tpeshopJdServiceSalesamountMtd = tpeshopJdServiceSalesamountMtd;
    }

    /**
     * getTpeshopJdTyreBfgQty returns only its own field and never adds the general or Mi tyre
     * counts.
     */
    public Integer getTpeshopJdTyreBfgQty() {
        return tpeshopJdTyreBfgQty;
    }

    public void setTpeshopJdTyreBfgQty(Integer tpeshopJdTyreBfgQty) {
        this.tpeshopJdTyreBfgQty = tpeshopJdTyreBfgQty;
    }

    public Integer getTpeshopJdTyreBfgQtyMtd() {
        return tpeshopJdTyreBfgQtyMtd;
    }

    public void setTpeshopJdTyreBfgQtyMtd(Integer tpeshopJdTyreBfgQtyMtd) {
        this.tpeshopJdTyreBfgQtyMtd = tpeshopJdTyreBfgQtyMtd;
    }

    public BigDecimal getTpeshopJdTyreBfgSalesamount() {
        return tpeshopJdTyreBfgSalesamount;
    }

    public void setTpeshopJdTyreBfgSalesamount(BigDecimal tpeshopJdTyreBfgSalesamount) {
        this.tpeshopJdTyreBfgSalesamount = tpeshopJdTyreBfgSalesamount;
    }

    /**
     * Average for the Bfg group, stored as passed: an amount of 300 over 4 units gives 75 here
     * only if the caller computed and set it.
     */
    public BigDecimal getTpeshopJdTyreBfgSalesamountAvg() {
        return tpeshopJdTyreBfgSalesamountAvg;
    }

    public void setTpeshopJdTyreBfgSalesamountAvg(BigDecimal tpeshopJdTyreBfgSalesamountAvg) {
        this.tpeshopJdTyreBfgSalesamountAvg = tpeshopJdTyreBfgSalesamountAvg;
    }

    public BigDecimal getTpeshopJdTyreBfgSalesamountMtd() {
        return tpeshopJdTyreBfgSalesamountMtd;
    }

    public void setTpeshopJdTyreBfgSalesamountMtd(BigDecimal tpeshopJdTyreBfgSalesamountMtd) {
        this.tpeshopJdTyreBfgSalesamountMtd = tpeshopJdTyreBfgSalesamountMtd;
    }

    /**
     * The Mi tyre fields follow the same five-field pattern as Bfg, with the same absence of
     * checks.
     */
    public Integer getTpeshopJdTyreMiQty() {
        return tpeshopJdTyreMiQty;
    }

    public void setTpeshopJdTyreMiQty(Integer tpeshopJdTyreMiQty) {
        this.tpeshopJdTyreMiQty = tpeshopJdTyreMiQty;
    }

    public Integer getTpeshopJdTyreMiQtyMtd() {
        return tpeshopJdTyreMiQtyMtd;
    }

    public void setTpeshopJdTyreMiQtyMtd(Integer tpeshopJdTyreMiQtyMtd) {
        this.tpeshopJdTyreMiQtyMtd = tpeshopJdTyreMiQtyMtd;
    }

    public BigDecimal getTpeshopJdTyreMiSalesamount() {
        return tpeshopJdTyreMiSalesamount;
    }

    /**
     * Replaces the Mi amount with the argument, null included.
     */
    public void setTpeshopJdTyreMiSalesamount(BigDecimal tpeshopJdTyreMiSalesamount) {
        this.tpeshopJdTyreMiSalesamount = tpeshopJdTyreMiSalesamount;
    }

    public BigDecimal getTpeshopJdTyreMiSalesamountAvg() {
        return tpeshopJdTyreMiSalesamountAvg;
    }

    public void setTpeshopJdTyreMiSalesamountAvg(BigDecimal tpeshopJdTyreMiSalesamountAvg) {
        this.tpeshopJdTyreMiSalesamountAvg = tpeshopJdTyreMiSalesamountAvg;
    }

    public BigDecimal getTpeshopJdTyreMiSalesamountMtd() {
        return tpeshopJdTyreMiSalesamountMtd;
    }

    public void setTpeshopJdTyreMiSalesamountMtd(BigDecimal tpeshopJdTyreMiSalesamountMtd) {
        this.tpeshopJdTyreMiSalesamountMtd = tpeshopJdTyreMiSalesamountMtd;
    }

    /**
     * General Jd tyre count for tpeshop; as with the others, null means unset and is returned as
     * null.
     */
    public Integer getTpeshopJdTyreQty() {
        return tpeshopJdTyreQty;
    }

    public void setTpeshopJdTyreQty(Integer tpeshopJdTyreQty) {
        this.tpeshopJdTyreQty = tpeshopJdTyreQty;
    }

    public Integer getTpeshopJdTyreQtyMtd() {
        return tpeshopJdTyreQtyMtd;
    }

    public void setTpeshopJdTyreQtyMtd(Integer tpeshopJdTyreQtyMtd) {
        this.tpeshopJdTyreQtyMtd = tpeshopJdTyreQtyMtd;
    }

    public BigDecimal getTpeshopJdTyreSalesamount() {
        return tpeshopJdTyreSalesamount;
    }

    /**
     * A caller comparing this with the Bfg plus Mi amounts must do so itself, as no method here
     * sums subgroups.
     */
    public void setTpeshopJdTyreSalesamount(BigDecimal tpeshopJdTyreSalesamount) {
        this.tpeshopJdTyreSalesamount = tpeshopJdTyreSalesamount;
    }

    public BigDecimal getTpeshopJdTyreSalesamountAvg() {
        return tpeshopJdTyreSalesamountAvg;
    }

    public void setTpeshopJdTyreSalesamountAvg(BigDecimal tpeshopJdTyreSalesamountAvg) {
        this.tpeshopJdTyreSalesamountAvg = tpeshopJdTyreSalesamountAvg;
    }

    public BigDecimal getTpeshopJdTyreSalesamountMtd() {
        return tpeshopJdTyreSalesamountMtd;
    }

    public void setTpeshopJdTyreSalesamountMtd(BigDecimal tpeshopJdTyreSalesamountMtd) {
        this.tpeshopJdTyreSalesamountMtd = tpeshopJdTyreSalesamountMtd;
    }

    /**
     * Tm under tpeshop covers oil and tyre only, matching the mieshop Tm group.
     */
    public Integer getTpeshopTmOilQty() {
        return tpeshopTmOilQty;
    }

    public void setTpeshopTmOilQty(Integer tpeshopTmOilQty) {
        this.tpeshopTmOilQty = tpeshopTmOilQty;
    }

    public Integer getTpeshopTmOilQtyMtd() {
        return tpeshopTmOilQtyMtd;
    }

    public void setTpeshopTmOilQtyMtd(Integer tpeshopTmOilQtyMtd) {
        this.tpeshopTmOilQtyMtd = tpeshopTmOilQtyMtd;
    }

    public BigDecimal getTpeshopTmOilSalesamount() {
        return tpeshopTmOilSalesamount;
    }

    public void setTpeshopTmOilSalesamount(BigDecimal tpeshopTmOilSalesamount) {
        this.tpeshopTmOilSalesamount = tpeshopTmOilSalesamount;
    }

    /**
     * Returns the oil average reference as stored; the BigDecimal cannot be changed through it.
     */
    public BigDecimal getTpeshopTmOilSalesamountAvg() {
        return tpeshopTmOilSalesamountAvg;
    }

    public void setTpeshopTmOilSalesamountAvg(BigDecimal tpeshopTmOilSalesamountAvg) {
        this.tpeshopTmOilSalesamountAvg = tpeshopTmOilSalesamountAvg;
    }

    public BigDecimal getTpeshopTmOilSalesamountMtd() {
        return tpeshopTmOilSalesamountMtd;
    }

    public void setTpeshopTmOilSalesamountMtd(BigDecimal tpeshopTmOilSalesamountMtd) {
        this.tpeshopTmOilSalesamountMtd = tpeshopTmOilSalesamountMtd;
    }

    public Integer getTpeshopTmTyreQty() {
        return tpeshopTmTyreQty;
    }

    /**
     * Stores the Tm tyre count for tpeshop; passing null clears it.
     */
    public void setTpeshopTmTyreQty(Integer tpeshopTmTyreQty) {
        this.tpeshopTmTyreQty = tpeshopTmTyreQty;
    }

    public Integer getTpeshopTmTyreQtyMtd() {
        return tpeshopTmTyreQtyMtd;
    }

    public void setTpeshopTmTyreQtyMtd(Integer tpeshopTmTyreQtyMtd) {
        this.tpeshopTmTyreQtyMtd = tpeshopTmTyreQtyMtd;
    }

    public BigDecimal getTpeshopTmTyreSalesamount() {
        return tpeshopTmTyreSalesamount;
    }

    /**
     * Amount setters never copy or round; the stored BigDecimal is the caller's own immutable
     * object.
     */
    public void setTpeshopTmTyreSalesamount(BigDecimal tpeshopTmTyreSalesamount) {
        this.tpeshopTmTyreSalesamount = tpeshopTmTyreSalesamount;
    }

    public BigDecimal getTpeshopTmTyreSalesamountAvg() {
        return tpeshopTmTyreSalesamountAvg;
    }

    public void setTpeshopTmTyreSalesamountAvg(BigDecimal tpeshopTmTyreSalesamountAvg) {
        this.tpeshopTmTyreSalesamountAvg = tpeshopTmTyreSalesamountAvg;
    }

    public BigDecimal getTpeshopTmTyreSalesamountMtd() {
        return tpeshopTmTyreSalesamountMtd;
    }

    /**
     * Last of the Mtd amounts: any of the 55 fields a caller leaves unset stay null rather than
     * zero.
     */
    public void setTpeshopTmTyreSalesamountMtd(BigDecimal tpeshopTmTyreSalesamountMtd) {
        this.tpeshopTmTyreSalesamountMtd = tpeshopTmTyreSalesamountMtd;
    }
}
