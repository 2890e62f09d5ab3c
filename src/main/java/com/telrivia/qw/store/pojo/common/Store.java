/*
 * Holds one dealer's master data as plain strings, from the store code in dealerID through
 * contacts, province, city and district codes and names, region, consultant details, headquarters
 * and branch flags, status, risk level, contract and exit dates, e-commerce settings and
 * programType. Nothing is parsed or checked: flags, dates and states keep whatever text was set,
 * so callers compare strings. Each field has a plain getter and setter, and three extra getters
 * expose the eeBiz fields under a second bean name.
 */
package com.telrivia.qw.store.pojo.common;

import java.io.Serializable;

/**
 * 功能描述：门店(经销商主数据)，字段名为网关返回值经StoreJob.getJsonStr转换后的名称
 */
public class Store implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 门店编码 */
	private String dealerID;
	/** 门店简称 */
	private String shortName;
	/** 门店名称 */
	private String owner;
	/** 门店地址 */
	private String storeAddress;
	/** 负责人 */
	private String manager;
	/** 联系人 */
	private String contact;
	/** 联系电话 */
	private String contactTel;
	/** 联系手机 */
	private String contactMobile;
	/** 省编码 */
	private String provinceCode;
	/** 省名称 */
	private String province;
	/** 市编码 */
	private String cityCode;
	/** 市名称 */
	private String cityName;
	/** 区编码 */
	private String districtCode;
	/** 区名称 */
	private String districtName;
	/** 大区 */
	private String region;
	/** 大区编码 */
	private String regionCode;
	/** RCM */
	private String rCM;
	/** 顾问 */
	private String consultant;
	/** 顾问手机 */
	private String consultantMobile;
	/** 顾问邮箱 */
	private String consultantEmail;
	/** 是否总店 */
	private String isHQ;
	/** 是否分店 */
	private String isBranchStore;
	/** 所属总店 */
	private String hQID;
	/** 状态：门店加入流程中/正常/休眠/退出 */
	private String status;
	/** 风险等级 */
	private String riskLevel;
	/** 店主手机 */
	private String ownerMobile;
	/** 退出日期 */
	private String quitDate;
	/** 邮箱 */
	private String email263;
	/** 支付宝 */
	private String alipay;
	/** 电商收货联系人(ebizBackcontact) */
	private String eeBizBackContact;
	/** 电商收货手机(ebizBackMobile) */
	private String eeBizBackMobile;
	/** 是否开通电商服务(EBizEnabled) */
	private String eeBizEnabled;
	/** 返利账号 */
	private String rebateAccount;
	/** 合同签订日期 */
	private String contractSignDate;
	/** 合同开始日期 */
	private String contractStartDate;
	/** 合同结束日期 */
	private String contractEndDate;
	/** 休眠日期 */
	private String pauseDate;
	/** 退出日期 */
	private String quiteDate;
	/** 车圈计划 MCR/TYREPLUS */
	private String programType;

	/**
	 * The bean property is dealerID; the store code is kept here rather than in a field called
	 * storeCode.
	 */
	public String getDealerID() {
		return dealerID;
	}

	public void setDealerID(String dealerID) {
		this.dealerID = dealerID;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getStoreAddress() {
		return storeAddress;
	}

	public void setStoreAddress(String storeAddress) {
		this.storeAddress = storeAddress;
	}

	public String getManager() {
		return manager;
	}

	public void setManager(String manager) {
		this.manager = manager;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getContactTel() {
		return contactTel;
	}

	public void setContactTel(String contactTel) {
		this.contactTel = contactTel;
	}

	public String getContactMobile() {
		return contactMobile;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	/**
	 * Codes and names are independent pairs (provinceCode and province, cityCode and cityName,
	 * districtCode and districtName, regionCode and region): setting a code leaves its name
	 * unchanged, so both must be set together.
	 */
	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	/**
	 * The lower-case r after get makes the bean property rCM; a getter named getRCM would give the
	 * property RCM instead, so renaming it changes the name that bean tools and serializers see.
	 */
	public String getrCM() {
		return rCM;
	}

	public void setrCM(String rCM) {
		this.rCM = rCM;
	}

	public String getConsultant() {
		return consultant;
	}

	public void setConsultant(String consultant) {
		this.consultant = consultant;
	}

	public String getConsultantMobile() {
		return consultantMobile;
	}

	public void setConsultantMobile(String consultantMobile) {
		this.consultantMobile = consultantMobile;
	}

	public String getConsultantEmail() {
		return consultantEmail;
	}

	public void setConsultantEmail(String consultantEmail) {
		this.consultantEmail = consultantEmail;
	}

	/**
	 * The value is a String, so the JavaBeans is-prefix rule for booleans does not apply and the
	 * property isHQ is read through getIsHQ; the same holds for getIsBranchStore.
	 */
	public String getIsHQ() {
		return isHQ;
	}

	public void setIsHQ(String isHQ) {
		this.isHQ = isHQ;
	}

	public String getIsBranchStore() {
		return isBranchStore;
	}

	public void setIsBranchStore(String isBranchStore) {
		this.isBranchStore = isBranchStore;
	}

	/**
	 * As with getrCM, the lower-case h keeps the property name hQID; getHQID would give HQID.
	 */
	public String gethQID() {
		return hQID;
	}

	public void sethQID(String hQID) {
		this.hQID = hQID;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Any text is stored; nothing limits it to the joining, normal, dormant and exited states
	 * listed on the field.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getRiskLevel() {
		return riskLevel;
	}

	public void setRiskLevel(String riskLevel) {
		this.riskLevel = riskLevel;
	}

	public String getOwnerMobile() {
		return ownerMobile;
	}

	public void setOwnerMobile(String ownerMobile) {
		this.ownerMobile = ownerMobile;
	}

	public String getQuitDate() {
		return quitDate;
	}

	/**
	 * quitDate and quiteDate are separate fields that both hold an exit date; setting one leaves
	 * the other untouched.
	 */
	public void setQuitDate(String quitDate) {
		this.quitDate = quitDate;
	}

	public String getEmail263() {
		return email263;
	}

	/**
	 * No format check is made here; StringUtil.isEmail is a separate test that callers can apply.
	 */
	public void setEmail263(String email263) {
		this.email263 = email263;
	}

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	/**
	 * The bean property here is eeBizBackContact, which differs in prefix and case from the source
	 * key ebizBackcontact noted on the field.
	 */
	public String getEeBizBackContact() {
		return eeBizBackContact;
	}

	public void setEeBizBackContact(String eeBizBackContact) {
		this.eeBizBackContact = eeBizBackContact;
	}

	public String getEeBizBackMobile() {
		return eeBizBackMobile;
	}

	public void setEeBizBackMobile(String eeBizBackMobile) {
		this.eeBizBackMobile = eeBizBackMobile;
	}

	public String getEeBizEnabled() {
		return eeBizEnabled;
	}

	public void setEeBizEnabled(String eeBizEnabled) {
		this.eeBizEnabled = eeBizEnabled;
	}

	public String getRebateAccount() {
		return rebateAccount;
	}

	public void setRebateAccount(String rebateAccount) {
		this.rebateAccount = rebateAccount;
	}

	public String getContractSignDate() {
		return contractSignDate;
	}

	/**
	 * Contract dates are free text; nothing checks that the start comes before the end or that any
	 * date pattern is followed.
	 */
	public void setContractSignDate(String contractSignDate) {
		this.contractSignDate = contractSignDate;
	}

	public String getContractStartDate() {
		return contractStartDate;
	}

	public void setContractStartDate(String contractStartDate) {
		this.contractStartDate = contractStartDate;
	}

	public String getContractEndDate() {
		return contractEndDate;
	}

	public void setContractEndDate(String contractEndDate) {
		this.contractEndDate = contractEndDate;
	}

	public String getPauseDate() {
		return pauseDate;
	}

	public void setPauseDate(String pauseDate) {
		this.pauseDate = pauseDate;
	}

	public String getQuiteDate() {
		return quiteDate;
	}

	public void setQuiteDate(String quiteDate) {
		this.quiteDate = quiteDate;
	}

	public String getProgramType() {
		return programType;
	}

	/**
	 * Stored as given, whether or not it is one of the two programs named on the field.
	 */
	public void setProgramType(String programType) {
		this.programType = programType;
	}

	/** 同 getEeBizBackContact() */
	public String geteBizBackContact() {
		// By JavaBeans naming this adds a read-only property eBizBackContact with the same value,
		// so bean-based serializers can emit it under both names; there is no setter for the
		// second name.
		return eeBizBackContact;
	}

	/** 同 getEeBizBackMobile() */
	public String geteBizBackMobile() {
		// A second read-only name, eBizBackMobile, for the same field.
		return eeBizBackMobile;
	}

	/** 同 getEeBizEnabled() */
	public String geteBizEnabled() {
		// A second read-only name, eBizEnabled; the value is still a String, not a boolean.
		return eeBizEnabled;
	}
}
