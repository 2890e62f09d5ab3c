/*
 * Holds one ssp_store row: address and region codes with their display names, contact people, bank
 * and payment details, franchise dates, status flags and opening times. Every String setter trims
 * its argument and keeps null as null, while Date, Byte and Integer setters store the value as
 * given. It extends BaseSearchBean, so an instance used as a search parameter also brings
 * current_page, page_size and the audit fields. StoreBeanExample's Criteria offers conditions on
 * eleven of these columns.
 */
package com.telrivia.qw.store.po;

import com.telrivia.qw.store.po.base.BaseSearchBean;

import java.io.Serializable;
import java.util.Date;

/**
 * 门店 (table ssp_store).
 */
public class StoreBean extends BaseSearchBean implements Serializable {
    /**
     * Fixed at 1 so serialized instances stay readable after recompiling, provided field changes
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String address;

    private String alipay;

    private String bankAccountNo;

    private String bankBranch;

    private String bankName;

    private String chargeStation;

    /**
     * city and cityName are independent: setting one leaves the other unchanged, so a caller
     * changing the city sets both to keep them in step.
     */
    private String city;

    private String cityName;

    private String consultant;

    private String consultantEmail;

    private String consultantMobile;

    private String consultantNo;

    private String corporation;

    /**
     * createDate and lastUpdateDate are this class's own columns, separate from createTime and
     * lastUpdateTime inherited from BaseSearchBean; setting one pair leaves the other unchanged.
     */
    private Date createDate;

    /**
     * Same pairing as city and cityName: district and districtName are set separately.
     */
    private String district;

    private String districtName;

    /**
     * dormantDate, exitDate and quitDate are independent dates; no order between them, or against
     * the franchise dates, is checked here.
     */
    private Date dormantDate;

    private String email;

    /**
     * startTime and endTime are kept as trimmed text, not as Date, and no time format is checked
     * when they are set.
     */
    private String endTime;

    private Date exitDate;

    /**
     * The franchise begin, end and sign dates are stored as given; nothing here requires begin to
     * come before end or the sign date to come first.
     */
    private Date franchiseBeginDate;

    private Date franchiseEndDate;

    private Date franchiseSignDate;

    /**
     * Integer wrapper, null until assigned; StoreBeanExample can match it with andIdEqualTo.
     */
    private Integer id;

    /**
     * isBranchStore and isMainStore are Strings while isInvoice and isService are Bytes, so a
     * caller comparing these flags must use the matching type.
     */
    private String isBranchStore;

    private Byte isInvoice;

    private String isMainStore;

    private Byte isService;

    private Date lastUpdateDate;

    private String lawperson;

    private String lawpersonMobile;

    /**
     * level, programType, settlement and status are Byte wrappers: null means no value was given,
     * and any value from -128 to 127 is accepted.
     */
    private Byte level;

    /**
     * Both coordinates share one String; the setter only trims it and does not split or check the
     * content.
     */
    private String longituduLatitude;

    private String mobile;

    private String person;

    private String phone;

    private String post;

    private Byte programType;

    /**
     * province and provinceName are likewise set separately; StoreBeanExample can match either one
     * exactly.
     */
    private String province;

    private String provinceName;

    /**
     * Integer wrapper with no range check, so null, zero and negative counts are all accepted.
     */
    private Integer quantity;

    private Date quitDate;

    private String rcm;

    private String receivePerson;

    private String receiveTel;

    private String region;

    private String regionCode;

    private String relatedMainStore;

    private String riskWaringLevel;

    private String schedule;

    private Byte settlement;

    private String startTime;

    private Byte status;

    /**
     * storeCode and storeName are the columns StoreBeanExample searches with like conditions.
     */
    private String storeCode;

    private String storeName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        // Trim example: "  A  B " is stored as "A  B": only the ends are cut, inner spaces stay,
        // and an all-blank value becomes the empty string, not null.
        this.address = address == null ? null : address.trim();
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay == null ? null : alipay.trim();
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        // Trimmed like the other text fields; spaces inside the account number are kept, so " 12
        // 34" becomes "12 34" and is not joined to "1234".
        this.bankAccountNo = bankAccountNo == null ? null : bankAccountNo.trim();
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch == null ? null : bankBranch.trim();
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName == null ? null : bankName.trim();
    }

    public String getChargeStation() {
        return chargeStation;
    }

    public void setChargeStation(String chargeStation) {
        this.chargeStation = chargeStation == null ? null : chargeStation.trim();
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city == null ? null : city.trim();
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName == null ? null : cityName.trim();
    }

    public String getConsultant() {
        return consultant;
    }

    public void setConsultant(String consultant) {
        this.consultant = consultant == null ? null : consultant.trim();
    }

    public String getConsultantEmail() {
        return consultantEmail;
    }

    public void setConsultantEmail(String consultantEmail) {
        this.consultantEmail = consultantEmail == null ? null : consultantEmail.trim();
    }

    public String getConsultantMobile() {
        return consultantMobile;
    }

    public void setConsultantMobile(String consultantMobile) {
        this.consultantMobile = consultantMobile == null ? null : consultantMobile.trim();
    }

    public String getConsultantNo() {
        return consultantNo;
    }

    public void setConsultantNo(String consultantNo) {
        this.consultantNo = consultantNo == null ? null : consultantNo.trim();
    }

    public String getCorporation() {
        return corporation;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation == null ? null : corporation.trim();
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        // The Date is stored by reference, so later changes the caller makes to the same object
        // show through the getter.
        this.createDate = createDate;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district == null ? null : district.trim();
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName == null ? null : districtName.trim();
    }

    public Date getDormantDate() {
        return dormantDate;
    }

    public void setDormantDate(Date dormantDate) {
        this.dormantDate = dormantDate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email == null ? null : email.trim();
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime == null ? null : endTime.trim();
    }

    public Date getExitDate() {
        return exitDate;
    }

    public void setExitDate(Date exitDate) {
        this.exitDate = exitDate;
    }

    public Date getFranchiseBeginDate() {
        return franchiseBeginDate;
    }

    public void setFranchiseBeginDate(Date franchiseBeginDate) {
        this.franchiseBeginDate = franchiseBeginDate;
    }

    public Date getFranchiseEndDate() {
        return franchiseEndDate;
    }

    public void setFranchiseEndDate(Date franchiseEndDate) {
        this.franchiseEndDate = franchiseEndDate;
    }

    public Date getFranchiseSignDate() {
        return franchiseSignDate;
    }

    public void setFranchiseSignDate(Date franchiseSignDate) {
        this.franchiseSignDate = franchiseSignDate;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        // Any value is kept, null included, but andIdEqualTo in StoreBeanExample throws on null,
        // so a null id cannot be used as a query condition.
        this.id = id;
    }

    public String getIsBranchStore() {
        return isBranchStore;
    }

    public void setIsBranchStore(String isBranchStore) {
        this.isBranchStore = isBranchStore == null ? null : isBranchStore.trim();
    }

    public Byte getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(Byte isInvoice) {
        // Stored without a range check; this class defines no meaning for the Byte values of
        // isInvoice.
        this.isInvoice = isInvoice;
    }

    public String getIsMainStore() {
        return isMainStore;
    }

    public void setIsMainStore(String isMainStore) {
        this.isMainStore = isMainStore == null ? null : isMainStore.trim();
    }

    public Byte getIsService() {
        return isService;
    }

    public void setIsService(Byte isService) {
        this.isService = isService;
    }

    public Date getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(Date lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public String getLawperson() {
        return lawperson;
    }

    public void setLawperson(String lawperson) {
        this.lawperson = lawperson == null ? null : lawperson.trim();
    }

    public String getLawpersonMobile() {
        return lawpersonMobile;
    }

    public void setLawpersonMobile(String lawpersonMobile) {
        this.lawpersonMobile = lawpersonMobile == null ? null : lawpersonMobile.trim();
    }

    public Byte getLevel() {
        return level;
    }

    public void setLevel(Byte level) {
        this.level = level;
    }

    public String getLongituduLatitude() {
        return longituduLatitude;
    }

    public void setLongituduLatitude(String longituduLatitude) {
        this.longituduLatitude = longituduLatitude == null ? null : longituduLatitude.trim();
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile == null ? null : mobile.trim();
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person == null ? null : person.trim();
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone == null ? null : phone.trim();
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post == null ? null : post.trim();
    }

    public Byte getProgramType() {
        return programType;
    }

    public void setProgramType(Byte programType) {
        this.programType = programType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province == null ? null : province.trim();
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName == null ? null : provinceName.trim();
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        // Any Integer is kept, including negative values and null; no count rule is enforced at
        // this level.
        this.quantity = quantity;
    }

    public Date getQuitDate() {
        return quitDate;
    }

    public void setQuitDate(Date quitDate) {
        this.quitDate = quitDate;
    }

    public String getRcm() {
        return rcm;
    }

    public void setRcm(String rcm) {
        this.rcm = rcm == null ? null : rcm.trim();
    }

    public String getReceivePerson() {
        return receivePerson;
    }

    public void setReceivePerson(String receivePerson) {
        this.receivePerson = receivePerson == null ? null : receivePerson.trim();
    }

    public String getReceiveTel() {
        return receiveTel;
    }

    public void setReceiveTel(String receiveTel) {
        this.receiveTel = receiveTel == null ? null : receiveTel.trim();
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region == null ? null : region.trim();
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode == null ? null : regionCode.trim();
    }

    public String getRelatedMainStore() {
        return relatedMainStore;
    }

    public void setRelatedMainStore(String relatedMainStore) {
        this.relatedMainStore = relatedMainStore == null ? null : relatedMainStore.trim();
    }

    public String getRiskWaringLevel() {
        return riskWaringLevel;
    }

    public void setRiskWaringLevel(String riskWaringLevel) {
        // riskWaringLevel is text that is only trimmed; no set of allowed levels is checked here.
        this.riskWaringLevel = riskWaringLevel == null ? null : riskWaringLevel.trim();
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        // schedule is free text after trimming; its layout is not parsed or checked.
        this.schedule = schedule == null ? null : schedule.trim();
    }

    public Byte getSettlement() {
        return settlement;
    }

    public void setSettlement(Byte settlement) {
        this.settlement = settlement;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        // No time format is checked, so "9:00" and "09:00" are stored as different strings.
        this.startTime = startTime == null ? null : startTime.trim();
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        // status is stored as given; this class defines no meaning for its values.
        this.status = status;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        // Trimmed before storing, so " S01 " is kept as "S01".
        this.storeCode = storeCode == null ? null : storeCode.trim();
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        // Like every String setter here, null passes through unchanged instead of being turned
        // into an empty string.
        this.storeName = storeName == null ? null : storeName.trim();
    }
}
