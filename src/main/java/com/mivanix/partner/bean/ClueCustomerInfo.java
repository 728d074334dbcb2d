/*
 * Holds one customer record attached to a clue, all as strings. It covers IDs, name and phone,
 * phone-based and license-based province and city, the latest clue time and type, the chosen
 * series and car, financing and replacement choices, and several permission and follow-up flags.
 * Ten getters pass their field through CommonUtils.isEmpty and return "" when it reports empty.
 * The remaining getters return the field as stored, which is null until set. Setters store values
 * unchanged, so the substitution happens only on read.
 */
package com.mivanix.partner.bean;

import com.mivanix.partner.common.utils.CommonUtils;

/**
 * 线索-客户信息
 */
public class ClueCustomerInfo {

    private String CustomerInfoId; //客户信息ID
    private String DealerId; //经销商ID
    private String CustomerName;
    private String CustomerPhone;
    private String DasAccountID;
    private String DasAccountName; //建卡人

    /**
     * The Phone and License location fields are independent ID and name pairs; setting an ID does
     * not update the matching name, so both must be set together to stay consistent.
     */
    private String LocationID;
    private String PhoneProvinceID;
    private String PhoneProvinceName;
    private String PhoneCityID;
    private String PhoneCityName;
    private String LicenseLocationID;
    private String LicenseProvinceID;
    private String LicenseProvinceName;
    private String LicenseCityID;
    private String LicenseCityName;
    /**
     * Kept as the raw string received; no date parsing happens here.
     */
    private String LastLeadCreateTime;

    //车系车型 SerialID  SerialName CarId  CarName

    private String SerialID;
    private String SerialName;
    private String CarId;
    private String CarName;
    /**
     * Remark has a plain getter and can come back null, unlike LoanType, ReplacementType and
     * BuyPotential below, which are normalized on read.
     */
    private String Remark;
    private String LoanType;
    private String ReplacementType;
    private String BuyPotential; //购买潜力

    /**
     * CustomerGender is also returned as stored, whereas the type and flag fields after it read
     * back as "" when empty.
     */
    private String CustomerGender;
    private String LastLeadType;
    private String Type;
    private String LastLeadOwnType;//最后一条线索跟进人是否是不是有权限
    private String IsPermissions;//是否有跟进权限
    private String IsExist;//是否在经销商体系内
    private String CustomerType; //客户类型
    private String DealerFollowStatus;//是否有其他经销商在跟进

    public String getCustomerInfoId() {
        return CustomerInfoId;
    }

    public void setCustomerInfoId(String customerInfoId) {
        CustomerInfoId = customerInfoId;
    }

    public String getDealerId() {
        return DealerId;
    }

    public void setDealerId(String dealerId) {
        DealerId = dealerId;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
    }

    public String getDasAccountID() {
        return DasAccountID;
    }

    public void setDasAccountID(String dasAccountID) {
        DasAccountID = dasAccountID;
    }

    public String getDasAccountName() {
        return DasAccountName;
    }

    public void setDasAccountName(String dasAccountName) {
        DasAccountName = dasAccountName;
    }

    public String getLocationID() {
        return LocationID;
    }

    public void setLocationID(String locationID) {
        LocationID = locationID;
    }

    public String getPhoneProvinceID() {
        return PhoneProvinceID;
    }

    public void setPhoneProvinceID(String phoneProvinceID) {
        PhoneProvinceID = phoneProvinceID;
    }

    public String getPhoneProvinceName() {
        return PhoneProvinceName;
    }

    public void setPhoneProvinceName(String phoneProvinceName) {
        PhoneProvinceName = phoneProvinceName;
    }

    public String getPhoneCityID() {
        return PhoneCityID;
    }

    public void setPhoneCityID(String phoneCityID) {
        PhoneCityID = phoneCityID;
    }

    public String getPhoneCityName() {
        return PhoneCityName;
    }

    public void setPhoneCityName(String phoneCityName) {
        PhoneCityName = phoneCityName;
    }

    public String getLicenseLocationID() {
        return LicenseLocationID;
    }

    public void setLicenseLocationID(String licenseLocationID) {
        LicenseLocationID = licenseLocationID;
    }

    public String getLicenseProvinceID() {
        return LicenseProvinceID;
    }

    public void setLicenseProvinceID(String licenseProvinceID) {
        LicenseProvinceID = licenseProvinceID;
    }

    public String getLicenseProvinceName() {
        return LicenseProvinceName;
    }

    public void setLicenseProvinceName(String licenseProvinceName) {
        LicenseProvinceName = licenseProvinceName;
    }

    public String getLicenseCityID() {
        return LicenseCityID;
    }

    public void setLicenseCityID(String licenseCityID) {
        LicenseCityID = licenseCityID;
    }

    public String getLicenseCityName() {
        return LicenseCityName;
    }

    public void setLicenseCityName(String licenseCityName) {
        LicenseCityName = licenseCityName;
    }

    public String getLastLeadCreateTime() {
        return LastLeadCreateTime;
    }

    public void setLastLeadCreateTime(String lastLeadCreateTime) {
        LastLeadCreateTime = lastLeadCreateTime;
    }

    public String getSerialID() {
        return SerialID;
    }

    public void setSerialID(String serialID) {
        SerialID = serialID;
    }

    public String getSerialName() {
        return SerialName;
    }

    public void setSerialName(String serialName) {
        SerialName = serialName;
    }

    public String getCarId() {
        return CarId;
    }

    public void setCarId(String carId) {
        CarId = carId;
    }

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Returns "" when CommonUtils.isEmpty accepts the field; any other value, such as "1", is
     * returned unchanged.
     */
    public String getLoanType() {
        if (CommonUtils.isEmpty(LoanType)) {
            return "";
        }
        return LoanType;
    }

    public void setLoanType(String loanType) {
        LoanType = loanType;
    }

    public String getReplacementType() {
        if (CommonUtils.isEmpty(ReplacementType)) {
            return "";
        }
        return ReplacementType;
    }

    public void setReplacementType(String replacementType) {
        ReplacementType = replacementType;
    }

    /**
     * Same rule: only the value returned changes, and the stored field keeps whatever the setter
     * received.
     */
    public String getBuyPotential() {
        if (CommonUtils.isEmpty(BuyPotential)) {
            return "";
        }
        return BuyPotential;
    }

    public void setBuyPotential(String buyPotential) {
        BuyPotential = buyPotential;
    }

    /**
     * An empty status reads as "", so a caller that compares the result with a specific value
     * finds no match.
     */
    public String getDealerFollowStatus() {
        if (CommonUtils.isEmpty(DealerFollowStatus)) {
            return "";
        }
        return DealerFollowStatus;
    }

    public void setDealerFollowStatus(String dealerFollowStatus) {
        DealerFollowStatus = dealerFollowStatus;
    }

    public String getCustomerGender() {
        return CustomerGender;
    }

    public void setCustomerGender(String customerGender) {
        CustomerGender = customerGender;
    }

    /**
     * Normalized like the other type fields; a non-empty stored value passes straight through.
     */
    public String getLastLeadType() {
        if (CommonUtils.isEmpty(LastLeadType)) {
            return "";
        }
        return LastLeadType;
    }

    public void setLastLeadType(String lastLeadType) {
        LastLeadType = lastLeadType;
    }

    /**
     * Normalized the same way, so an unset flag reads as "" rather than as any particular yes or
     * no value.
     */
    public String getLastLeadOwnType() {
        if (CommonUtils.isEmpty(LastLeadOwnType)) {
            return "";
        }
        return LastLeadOwnType;
    }

    public void setLastLeadOwnType(String lastLeadOwnType) {
        LastLeadOwnType = lastLeadOwnType;
    }

    /**
     * This Type belongs to the customer record and is unrelated to list view types elsewhere.
     */
    public String getType() {
        if (CommonUtils.isEmpty(Type)) {
            return "";
        }
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    /**
     * The permission flag reads as "" when empty, so checks against a specific value treat it as
     * not matching.
     */
    public String getIsPermissions() {
        if (CommonUtils.isEmpty(IsPermissions)) {
            return "";
        }
        return IsPermissions;
    }

    public void setIsPermissions(String isPermissions) {
        IsPermissions = isPermissions;
    }

    public String getIsExist() {
        if (CommonUtils.isEmpty(IsExist)) {
            return "";
        }
        return IsExist;
    }

    public void setIsExist(String isExist) {
        IsExist = isExist;
    }

    /**
     * The last of the ten normalizing getters; a new field that needs the same behavior must
     * repeat this isEmpty check.
     */
    public String getCustomerType() {
        if (CommonUtils.isEmpty(CustomerType)) {
            return "";
        }
        return CustomerType;
    }

    public void setCustomerType(String customerType) {
        CustomerType = customerType;
    }
}
