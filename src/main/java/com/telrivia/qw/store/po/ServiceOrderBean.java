/*
 * Carries one service order's stored values together with filter values for searching orders, such
 * as a time range, reservation-day bounds and a store, in one mutable object. Every field is
 * private and has its own getter and setter. No method reads any other field, so calls can come in
 * any order and no field is derived from another. Most setters store the argument unchanged. The
 * setters for serviceOrderSn, omsOrderSn, shopCode, shopName, installCode, createName and
 * lastUpdateName trim surrounding whitespace and keep null as null. The create and update
 * accessors override superclass methods, so calls through a superclass reference also reach the
 * fields declared here.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseSearchBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Extends the search base type and is Serializable, so every non-transient field declared here
 * travels with a serialized instance. All Date and BigDecimal setters keep the reference they are
 * given, so a caller that later mutates a Date it passed in also changes the value this object
 * returns.
 */
public class ServiceOrderBean extends BaseSearchBean implements Serializable {
	/**
	 * A fixed serialVersionUID lets serialized instances load after compatible field changes.
	 * Changing this number makes earlier serialized forms fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 7199476349559684635L;
	/**自定义货号--鞋配*/
    private Short goodsNumber;
    /**服务费用--鞋配*/
    private BigDecimal servicePrice;
    /**渠道编码*/
    private String channelCode;
    /**CA类型*/
    private Byte caType;
    /**订单状态 (取消)*/
    private Byte cancelStatus;
    /**车牌号*/
    private String plateNumber;
    /**查询区间开始*/
    private String timeFrom;
    /**查询区间结束*/
    private String timeTo;
    /**改配件数量*/
    private Short qty;
    /**轮胎*/
    private Short qtyLuntai;
    /**店铺编码*/
    private String storeNo;
    /**店铺名称*/
    private String storeName;
    /**预约天数开始*/
    private int reserveLimitStart;
    /**预约天数结束*/
    private int reserveLimitEnd;
    /**车辆识别码*/
    private String vinCode;
    /**维修laybye id*/
    private String lyId;
    /**vin备注*/
    private String vinNote;
    /**开票情况*/
    private Byte isInvoice;
    /**店总编码*/
    private String orgCode;
    /**店总*/
    private String orgName;
    /**一致性*/
    private Byte isConsistent;
    /**结算单价--鞋配*/
    private BigDecimal settlePrice;
    /**核销数量--安装*/
    private Integer verificationQty;
    /**新增时间*/
    private Date addTime;
    /**清算时间*/
    private Date clearTime;
    /**服务金额天猫--鞋配*/
    private BigDecimal serviceAmountTp;
    /**服务金额京东--鞋配*/
    private BigDecimal serviceAmountJd;
    /**是否返店自提*/
    private Byte isDeliveryToStore;
	/**商品编码*/
	private String customCode;
	/**商品名称*/
	private String goodsName;
	/**项目类别 1-鞋配 2-安装*/
	private Byte programType;
	/**备注*/
	private String remark;
	/**保养费用*/
	private BigDecimal insureAmount;
	/**京东未开票数--鞋配*/
	private Integer unbilledQty;
	/**京东已开票数--鞋配*/
	private Integer invoiceQty;
	/**京东未开票额--鞋配*/
	private BigDecimal unbilledAmount;
	/**京东已开票额--鞋配*/
	private BigDecimal invoiceAmount;
	/**京东已开票数--鞋配*/
	private Integer jdInvoiceQty;
	/**京东已开票额--鞋配*/
	private BigDecimal jdInvoiceAmount;
	/**核销时间--安装*/
	private Date verificationTime;
	/**收货人手机号--返店自提*/
    private String mobile;
    /**收货人--返店自提*/
    private String consignee;
    /**执行次数(异常就领)--审核状态*/
    private Integer times;
    /**分配出去单量--审核状态*/
    private Integer codeNumber;
    /**退单量--审核状态*/
    private Integer returnNumber;
    /**结算前退单量--审核状态*/
    private Integer settleBeforeReturnNumber;
    /**结算后态单量--审核状态*/
    private Integer settleAfterReturnNumber;
    /**安装类型*/
    private String installType;
    /**门店确认次数**/
    private Integer storeCofirmTimes;
    /**安装送货确认次数**/
    private Integer installCofirmTimes;
    /**核销提货号*/
    private String verificationCode;
    /**
     * TMS安装状态
     */
    private Byte status;
    /**
     * 作业时间
     */
    private String installationTime;
    /**
     * 返点前作业时间
     */
    private String beforeReturnInstallationTime;
    /**
     * OMS订单无序号
     */
    private Integer snOrder;
    /**
     * OMS安装类订单的地址
     */
    private String address;
    /**
     * OMS安装类订单的电话号码
     */
    private String tel;
    /** 主键ID */
    private Long serviceId;

    /** 订单编码 */
    private String serviceOrderSn;

    /** OMS订单编号(外部订单编号) */
    private String omsOrderSn;

    /** 店铺ID */
    private Integer shopId;

    /** 店铺code */
    private String shopCode;

    /** 店铺名称 */
    private String shopName;

    /** 分配状态(1-已分配 0-未分配 -1-分配失败) */
    private Byte allotStatus;

    /** 出库状态(0-未出库 1-已出库) */
    private Byte wmsStatus;

    /** 安装状态(0-未送货 1-已送货 -1-取消出库(WMS取消) -2-取消出库(安装拒单)) */
    private Byte installStatus;

    /** 计划送货时间 */
    private Date installTime;

    /** 确认时间 */
    private Date confirmTime;

    /** 拒绝时间 */
    private Date rejectTime;

    /** 分配时间 */
    private Date assignTime;

    /** 财务状态 */
    private Byte financeStatus;

    /** 是否签收(1-已签收 0-未签收 -1-OMS拒单) */
    private Byte isConfirmed;

    /** 订单总金额 */
    private BigDecimal serviceAmount;

    /** 送货单编码 */
    private String installCode;

    /** 创建时间 */
    private Date createTime;

    /** 创建人 */
    private String createName;

    /**
     * Backing field for the overridden getLastUpdateName and setLastUpdateName pair, filled only
     * through the trimming setter.
     */
    private String lastUpdateName;

    /**
     * Backing field for the overridden getLastUpdateTime and setLastUpdateTime pair. Like the
     * other Date fields, it holds the caller's instance rather than a copy.
     */
    private Date lastUpdateTime;
    
    /**
     * A primitive int, so it reads 0 until set, and an unset value cannot be told apart from an
     * explicit 0. Its setter also cannot take null.
     */
    private int cou;
    /**渠道名称*/
    private String channelName;
    /**活动*/
    private String event;
    /**服务项目*/
    private String itemDescription;
    /**下单用户(B2B客户昵称)*/
    private String userId;
    /**预约安装日期(查询用, 非表字段)*/
    private String installTimeStr;
    
    
    /**
     * Returns the status field, which is independent of installStatus, wmsStatus and allotStatus.
     * Setting any one of them never updates the others.
     */
    public Byte getStatus() {
		return status;
	}

	public void setStatus(Byte status) {
		this.status = status;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}

	/**
	 * Returns null until set, because the field is a boxed Integer. Unboxing that null into an int
	 * throws NullPointerException.
	 */
	public Integer getInstallCofirmTimes() {
		return installCofirmTimes;
	}

	public void setInstallCofirmTimes(Integer installCofirmTimes) {
		this.installCofirmTimes = installCofirmTimes;
	}

	public Integer getStoreCofirmTimes() {
		return storeCofirmTimes;
	}

	public void setStoreCofirmTimes(Integer storeCofirmTimes) {
		this.storeCofirmTimes = storeCofirmTimes;
	}

	/**
	 * settleBeforeReturnNumber, settleAfterReturnNumber and returnNumber are stored separately. No
	 * method checks or keeps the first two adding up to the third, so callers must set all three
	 * when they need that to hold.
	 */
	public Integer getSettleBeforeReturnNumber() {
		return settleBeforeReturnNumber;
	}

	public void setSettleBeforeReturnNumber(Integer settleBeforeReturnNumber) {
		this.settleBeforeReturnNumber = settleBeforeReturnNumber;
	}

	public Integer getSettleAfterReturnNumber() {
		return settleAfterReturnNumber;
	}

	public void setSettleAfterReturnNumber(Integer settleAfterReturnNumber) {
		this.settleAfterReturnNumber = settleAfterReturnNumber;
	}

	/**
	 * Short holds -32768 to 32767. A caller holding an int must cast it to short before
	 * autoboxing, and values outside that range wrap silently during the cast.
	 */
	public Short getGoodsNumber() {
		return goodsNumber;
	}

	public void setGoodsNumber(Short goodsNumber) {
		this.goodsNumber = goodsNumber;
	}

	/**
	 * BigDecimal.equals compares scale as well as value, so 2.0 and 2.00 are not equal. Compare
	 * amounts such as this one with compareTo.
	 */
	public BigDecimal getServicePrice() {
		return servicePrice;
	}

	public void setServicePrice(BigDecimal servicePrice) {
		this.servicePrice = servicePrice;
	}

	public String getInstallType() {
		return installType;
	}

	public void setInstallType(String installType) {
		this.installType = installType;
	}

	public Integer getCodeNumber() {
		return codeNumber;
	}

	public void setCodeNumber(Integer codeNumber) {
		this.codeNumber = codeNumber;
	}

	public Integer getReturnNumber() {
		return returnNumber;
	}

	public void setReturnNumber(Integer returnNumber) {
		this.returnNumber = returnNumber;
	}

	public Integer getTimes() {
		return times;
	}

	public void setTimes(Integer times) {
		this.times = times;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	/**
	 * mobile, consignee, address and tel are stored exactly as passed, whitespace included. Only
	 * the setters that call trim strip it.
	 */
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

    /**
     * jdInvoiceQty and invoiceQty are separate fields with their own setters. Neither is copied
     * into the other or computed from it here.
     */
    public Integer getJdInvoiceQty() {
        return jdInvoiceQty;
    }

    public void setJdInvoiceQty(Integer jdInvoiceQty) {
        this.jdInvoiceQty = jdInvoiceQty;
    }

    public BigDecimal getJdInvoiceAmount() {
        return jdInvoiceAmount;
    }

    public void setJdInvoiceAmount(BigDecimal jdInvoiceAmount) {
        this.jdInvoiceAmount = jdInvoiceAmount;
    }

    /**
     * Returns the stored Date reference itself. Mutating the returned object changes this bean's
     * value too.
     */
    public Date getVerificationTime() {
        return verificationTime;
    }

    public void setVerificationTime(Date verificationTime) {
        this.verificationTime = verificationTime;
    }

    /**
     * unbilledQty and invoiceQty are not derived from goodsNumber, qty or each other. Each one
     * holds only what its setter last received.
     */
    public Integer getUnbilledQty() {
        return unbilledQty;
    }

    public void setUnbilledQty(Integer unbilledQty) {
        this.unbilledQty = unbilledQty;
    }

    public Integer getInvoiceQty() {
        return invoiceQty;
    }

    public void setInvoiceQty(Integer invoiceQty) {
        this.invoiceQty = invoiceQty;
    }

    public BigDecimal getUnbilledAmount() {
        return unbilledAmount;
    }

    public void setUnbilledAmount(BigDecimal unbilledAmount) {
        this.unbilledAmount = unbilledAmount;
    }

    public BigDecimal getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(BigDecimal invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public BigDecimal getInsureAmount() {
        return insureAmount;
    }

    public void setInsureAmount(BigDecimal insureAmount) {
        this.insureAmount = insureAmount;
    }

    /**
     * The setter accepts any Byte, including values other than 1 and 2 and including null. No
     * check ties the stored value to the categories listed on the field.
     */
    public Byte getProgramType() {
        return programType;
    }

    public void setProgramType(Byte programType) {
        this.programType = programType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCustomCode() {
        return customCode;
    }

    public void setCustomCode(String customCode) {
        this.customCode = customCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * A boxed Byte flag, so three states are possible: null when never set, and whatever byte
     * values callers store.
     */
    public Byte getIsDeliveryToStore() {
        return isDeliveryToStore;
    }

    public void setIsDeliveryToStore(Byte isDeliveryToStore) {
        this.isDeliveryToStore = isDeliveryToStore;
    }

    public Short getQtyLuntai() {
        return qtyLuntai;
    }

    public void setQtyLuntai(Short qtyLuntai) {
        this.qtyLuntai = qtyLuntai;
    }

    /**
     * serviceAmountTp and serviceAmountJd are never summed into serviceAmount or settlePrice here.
     * Totals must be computed and set by the caller.
     */
    public BigDecimal getServiceAmountTp() {
        return serviceAmountTp;
    }

    public void setServiceAmountTp(BigDecimal serviceAmountTp) {
        this.serviceAmountTp = serviceAmountTp;
    }

    public BigDecimal getServiceAmountJd() {
        return serviceAmountJd;
    }

    public void setServiceAmountJd(BigDecimal serviceAmountJd) {
        this.serviceAmountJd = serviceAmountJd;
    }

    /**
     * addTime and createTime are distinct fields, and setting one leaves the other unchanged.
     */
    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public Date getClearTime() {
        return clearTime;
    }

    public void setClearTime(Date clearTime) {
        this.clearTime = clearTime;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Byte getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(Byte isInvoice) {
        this.isInvoice = isInvoice;
    }

    public Byte getIsConsistent() {
        return isConsistent;
    }

    public void setIsConsistent(Byte isConsistent) {
        this.isConsistent = isConsistent;
    }

    public BigDecimal getSettlePrice() {
        return settlePrice;
    }

    public void setSettlePrice(BigDecimal settlePrice) {
        this.settlePrice = settlePrice;
    }

    public Integer getVerificationQty() {
        return verificationQty;
    }

    public void setVerificationQty(Integer verificationQty) {
        this.verificationQty = verificationQty;
    }

    public String getLyId() {
        return lyId;
    }

    public void setLyId(String lyId) {
        this.lyId = lyId;
    }

    public String getVinCode() {
        return vinCode;
    }

    public void setVinCode(String vinCode) {
        this.vinCode = vinCode;
    }

    public String getVinNote() {
        return vinNote;
    }

    public void setVinNote(String vinNote) {
        this.vinNote = vinNote;
    }

    /**
     * A primitive int that defaults to 0 when never set. Nothing checks that reserveLimitStart is
     * not greater than reserveLimitEnd.
     */
    public int getReserveLimitStart() {
        return reserveLimitStart;
    }

    public void setReserveLimitStart(int reserveLimitStart) {
        this.reserveLimitStart = reserveLimitStart;
    }

    public int getReserveLimitEnd() {
        return reserveLimitEnd;
    }

    /**
     * The parameter is a primitive int. Passing a null Integer throws NullPointerException during
     * unboxing, before the method body runs.
     */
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

    public Short getQty() {
        return qty;
    }

    public void setQty(Short qty) {
        this.qty = qty;
    }

    /**
     * The bound is kept as the raw String. It is neither parsed nor compared with timeTo, so
     * format and order are left to the code that uses it.
     */
    public String getTimeFrom() {
        return timeFrom;
    }

    public void setTimeFrom(String timeFrom) {
        this.timeFrom = timeFrom;
    }

    public String getTimeTo() {
        return timeTo;
    }

    public void setTimeTo(String timeTo) {
        this.timeTo = timeTo;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Byte getCaType() {
        return caType;
    }

    public void setCaType(Byte caType) {
        this.caType = caType;
    }

    /**
     * cancelStatus is kept apart from installStatus and isConfirmed. A cancellation recorded here
     * changes none of those fields.
     */
    public Byte getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(Byte cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getBeforeReturnInstallationTime() {
        return beforeReturnInstallationTime;
    }

    public void setBeforeReturnInstallationTime(String beforeReturnInstallationTime) {
        this.beforeReturnInstallationTime = beforeReturnInstallationTime;
    }

    /**
     * installationTime is a String and is unrelated to the Date field installTime. Updating one
     * never changes the other.
     */
    public String getInstallationTime() {
        return installationTime;
    }

    public void setInstallationTime(String installationTime) {
        this.installationTime = installationTime;
    }

    /**
     * Boxed Integer, so null means unset. Any ordering by this value has to handle null before
     * unboxing.
     */
    public Integer getSnOrder() {
        return snOrder;
    }

    public void setSnOrder(Integer snOrder) {
        this.snOrder = snOrder;
    }
    
    

    /**
     * Plain accessor for the primitive cou field. It returns 0 rather than null when nothing was
     * set.
     */
    public int getCou() {
		return cou;
	}

	public void setCou(int cou) {
		this.cou = cou;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public Long getServiceId() {
        return serviceId;
    }

    /**
     * serviceId is a boxed Long and stays null until set, so callers can tell an unsaved record
     * from one that has an id.
     */
    public void setServiceId(Long serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceOrderSn() {
        return serviceOrderSn;
    }

    /**
     * Trims leading and trailing whitespace, so "  A1 " is stored as "A1". A whitespace-only
     * argument becomes an empty string, and null stays null.
     */
    public void setServiceOrderSn(String serviceOrderSn) {
        this.serviceOrderSn = serviceOrderSn == null ? null : serviceOrderSn.trim();
    }

    public String getOmsOrderSn() {
        return omsOrderSn;
    }

    /**
     * Applies the same null-preserving trim as setServiceOrderSn, so lookups by this value are not
     * thrown off by stray spaces from input.
     */
    public void setOmsOrderSn(String omsOrderSn) {
        this.omsOrderSn = omsOrderSn == null ? null : omsOrderSn.trim();
    }

    public Integer getShopId() {
        return shopId;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public String getShopCode() {
        return shopCode;
    }

    /**
     * Trims its input. The separate storeNo field is stored untrimmed and is never synchronized
     * with shopCode.
     */
    public void setShopCode(String shopCode) {
        this.shopCode = shopCode == null ? null : shopCode.trim();
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * Trims like setShopCode. storeName, by contrast, is stored exactly as given.
     */
    public void setShopName(String shopName) {
        this.shopName = shopName == null ? null : shopName.trim();
    }

    public Byte getAllotStatus() {
        return allotStatus;
    }

    /**
     * Stores any Byte without checking it against the documented allocation states, so
     * out-of-range values and null are kept as passed.
     */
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

    /**
     * Accepts any Byte, including the negative cancellation codes. No other status field is
     * adjusted when this one changes.
     */
    public void setInstallStatus(Byte installStatus) {
        this.installStatus = installStatus;
    }

    public Date getInstallTime() {
        return installTime;
    }

    public void setInstallTime(Date installTime) {
        this.installTime = installTime;
    }

    public Date getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(Date confirmTime) {
        this.confirmTime = confirmTime;
    }

    public Date getRejectTime() {
        return rejectTime;
    }

    public void setRejectTime(Date rejectTime) {
        this.rejectTime = rejectTime;
    }

    public Date getAssignTime() {
        return assignTime;
    }

    public void setAssignTime(Date assignTime) {
        this.assignTime = assignTime;
    }

    public Byte getFinanceStatus() {
        return financeStatus;
    }

    public void setFinanceStatus(Byte financeStatus) {
        this.financeStatus = financeStatus;
    }

    public Byte getIsConfirmed() {
        return isConfirmed;
    }

    public void setIsConfirmed(Byte isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public BigDecimal getServiceAmount() {
        return serviceAmount;
    }

    /**
     * Keeps the caller's BigDecimal as given. No rounding or scale is applied here.
     */
    public void setServiceAmount(BigDecimal serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public String getInstallCode() {
        return installCode;
    }

    /**
     * Trims surrounding whitespace but keeps null, matching the other code-like setters in this
     * class.
     */
    public void setInstallCode(String installCode) {
        this.installCode = installCode == null ? null : installCode.trim();
    }

    /**
     * Overrides the superclass getter and returns this class's own createTime field. Code that
     * holds the object as its superclass type still gets this value.
     */
    @Override
    public Date getCreateTime() {
        return createTime;
    }

    @Override
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    @Override
    public String getCreateName() {
        return createName;
    }

    /**
     * Overrides the superclass setter and trims the name before storing it, so "  A1 " is stored
     * as "A1".
     */
    @Override
    public void setCreateName(String createName) {
        this.createName = createName == null ? null : createName.trim();
    }

    @Override
    public String getLastUpdateName() {
        return lastUpdateName;
    }

    @Override
    public void setLastUpdateName(String lastUpdateName) {
        // Trims the same way as setCreateName. null is kept as null, not turned into an empty
        // string.
        this.lastUpdateName = lastUpdateName == null ? null : lastUpdateName.trim();
    }

    @Override
    public Date getLastUpdateTime() {
        return lastUpdateTime;
    }

    @Override
    public void setLastUpdateTime(Date lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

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

    public String getUserId() {
        return userId;
    }

    /**
     * userId is held as a String, not as a number, and is stored without trimming.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getInstallTimeStr() {
        return installTimeStr;
    }

    /**
     * installTimeStr is independent of installTime. Setting this string neither parses it nor
     * updates the Date field.
     */
    public void setInstallTimeStr(String installTimeStr) {
        this.installTimeStr = installTimeStr;
    }
}
