/*
 * Holds one customer's profile as a flat set of string fields with plain getters and setters:
 * contact and identity data, current region and licence region as ID and name pairs, loan and
 * replacement types, follow-up status, buying potential, gender, the chosen car series and car, a
 * remark and a permissions flag. Nothing is validated or converted, so every field, the
 * numeric-looking IDs included, is null until set and keeps whatever text it is given.
 * getShowImName derives a display name from the two name fields, and toString writes out every
 * field.
 */
package com.mivanix.partner.bean;

import android.text.TextUtils;

public class IMCustomerInfo {

  /**
   * Field names begin with a capital letter and match the accessor suffixes, so anything that maps
   * values by field name rather than by accessor must use these exact spellings.
   */
  private String CustomerIMID;
  private String DasAccountID;
  private String CustomerPhone;
  private String CustomerName;
  private String CustomerNickName;
  private String CustomerPortraitUrl;
  /**
   * Province and city are kept twice, once for the customer's region and once under the License
   * prefix; each ID and name is set on its own and never cross-checked, so an ID can disagree with
   * its name.
   */
  private String ProvinceID;
  private String ProvinceName;
  private String CityID;
  private String CityName;
  private String LicenseProvinceID;
  private String LicenseProvinceName;
  private String LicenseCityID;
  private String LicenseCityName;
  private String LoanType;
  private String ReplacementType;
  /**
   * DealerFollowStatus, BuyPotential and the two type fields are free strings; no constant set or
   * enum constrains them here.
   */
  private String DealerFollowStatus;
  private String BuyPotential;
  private String CustomerGender;
  private String SerialID;
  private String SerialName;
  private String CarID;
  private String CarName;
  private String Remark;
  /**
   * Held as text rather than a boolean, so callers compare the string themselves; nothing here
   * defines the accepted values.
   */
  private String IsPermissions;

  public String getCustomerIMID() {
    return CustomerIMID;
  }

  public void setCustomerIMID(String customerIMID) {
    CustomerIMID = customerIMID;
  }

  public String getDasAccountID() {
    return DasAccountID;
  }

  public void setDasAccountID(String dasAccountID) {
    DasAccountID = dasAccountID;
  }

  public String getCustomerPhone() {
    return CustomerPhone;
  }

  public void setCustomerPhone(String customerPhone) {
    CustomerPhone = customerPhone;
  }

  public String getCustomerName() {
    return CustomerName;
  }

  public void setCustomerName(String customerName) {
    CustomerName = customerName;
  }

  public String getCustomerNickName() {
    return CustomerNickName;
  }

  public void setCustomerNickName(String customerNickName) {
    CustomerNickName = customerNickName;
  }

  public String getCustomerPortraitUrl() {
    return CustomerPortraitUrl;
  }

  public void setCustomerPortraitUrl(String customerPortraitUrl) {
    CustomerPortraitUrl = customerPortraitUrl;
  }

  public String getProvinceID() {
    return ProvinceID;
  }

  public void setProvinceID(String provinceID) {
    ProvinceID = provinceID;
  }

  public String getProvinceName() {
    return ProvinceName;
  }

  public void setProvinceName(String provinceName) {
    ProvinceName = provinceName;
  }

  public String getCityID() {
    return CityID;
  }

  public void setCityID(String cityID) {
    CityID = cityID;
  }

  public String getCityName() {
    return CityName;
  }

  public void setCityName(String cityName) {
    CityName = cityName;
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

  public String getLoanType() {
    return LoanType;
  }

  public void setLoanType(String loanType) {
    LoanType = loanType;
  }

  public String getReplacementType() {
    return ReplacementType;
  }

  public void setReplacementType(String replacementType) {
    ReplacementType = replacementType;
  }

  public String getDealerFollowStatus() {
    return DealerFollowStatus;
  }

  public void setDealerFollowStatus(String dealerFollowStatus) {
    DealerFollowStatus = dealerFollowStatus;
  }

  public String getBuyPotential() {
    return BuyPotential;
  }

  public void setBuyPotential(String buyPotential) {
    BuyPotential = buyPotential;
  }

  public String getCustomerGender() {
    return CustomerGender;
  }

  public void setCustomerGender(String customerGender) {
    CustomerGender = customerGender;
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

  public String getCarID() {
    return CarID;
  }

  public void setCarID(String carID) {
    CarID = carID;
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

  public String getIsPermissions() {
    return IsPermissions;
  }

  public void setIsPermissions(String isPermissions) {
    IsPermissions = isPermissions;
  }

  /**
   * Prefers the real name and falls back to the nickname when the name is null or empty by
   * TextUtils.isEmpty. For example, a null name with nickname "abc" gives "abc", while name "xyz"
   * gives "xyz" whatever the nickname is. The fallback itself is not checked, so the result is
   * null when both fields are unset.
   */
  public String getShowImName() {
    if (TextUtils.isEmpty(getCustomerName())) {
      return getCustomerNickName();
    } else {
      return getCustomerName();
    }
  }

  @Override
  public String toString() {
    // Lists all 25 fields in declaration order as name='value', printing unset fields as the text
    // null; phone and other personal fields appear exactly as stored.
    return "IMCustomerInfo{" +
            "CustomerIMID='" + CustomerIMID + '\'' +
            ", DasAccountID='" + DasAccountID + '\'' +
            ", CustomerPhone='" + CustomerPhone + '\'' +
            ", CustomerName='" + CustomerName + '\'' +
            ", CustomerNickName='" + CustomerNickName + '\'' +
            ", CustomerPortraitUrl='" + CustomerPortraitUrl + '\'' +
            ", ProvinceID='" + ProvinceID + '\'' +
            ", ProvinceName='" + ProvinceName + '\'' +
            ", CityID='" + CityID + '\'' +
            ", CityName='" + CityName + '\'' +
            ", LicenseProvinceID='" + LicenseProvinceID + '\'' +
            ", LicenseProvinceName='" + LicenseProvinceName + '\'' +
            ", LicenseCityID='" + LicenseCityID + '\'' +
            ", LicenseCityName='" + LicenseCityName + '\'' +
            ", LoanType='" + LoanType + '\'' +
            ", ReplacementType='" + ReplacementType + '\'' +
            ", DealerFollowStatus='" + DealerFollowStatus + '\'' +
            ", BuyPotential='" + BuyPotential + '\'' +
            ", CustomerGender='" + CustomerGender + '\'' +
            ", SerialID='" + SerialID + '\'' +
            ", SerialName='" + SerialName + '\'' +
            ", CarID='" + CarID + '\'' +
            ", CarName='" + CarName + '\'' +
            ", Remark='" + Remark + '\'' +
            ", IsPermissions='" + IsPermissions + '\'' +
            '}';
  }
}
