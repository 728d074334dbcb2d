/*
 * Carries the fields of one auto insurance list row, such as salesman name, logo, license number,
 * renewal status code and its display name, with plain getters and setters. The one exception is
 * getCreateTime, which does not return the stored string but passes it through
 * AutoInsuranceItemBean.getDateTime, so callers receive display text rather than the raw value,
 * and a change to that static method changes this bean's output too.
 */
package com.mivanix.partner.bean.insurance;

public class AutoInsuRecordItemBean {
    private String createTime;
    private String salesmanName;
    private String logo;

    private String vehicleFrameNoSubText;
    private String licenseNumber;

    private String daysTagName;

    private int id;

    private String renewalStatusName;
    private int renewalStatus;
    private int rn;

    private int vehicleId;

    private String renewalTagName;

    public int getRn() {
        return rn;
    }

    public void setRn(int rn) {
        this.rn = rn;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getCreateTime() {
        // The raw value is expected as yyyy.MM.dd HH:mm:ss; one that DateUtils.isToday accepts
        // comes back as 今天 plus HH:mm, any other as yyyy.MM.dd HH:mm, and an empty or unparseable
        // value as an empty string. This class has no getter for the raw string.
        return AutoInsuranceItemBean.getDateTime(createTime);
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getVehicleFrameNoSubText() {
        return vehicleFrameNoSubText;
    }

    public void setVehicleFrameNoSubText(String vehicleFrameNoSubText) {
        this.vehicleFrameNoSubText = vehicleFrameNoSubText;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDaysTagName() {
        return daysTagName;
    }

    public void setDaysTagName(String daysTagName) {
        this.daysTagName = daysTagName;
    }

    public String getRenewalStatusName() {
        return renewalStatusName;
    }

    public void setRenewalStatusName(String renewalStatusName) {
        this.renewalStatusName = renewalStatusName;
    }

    public int getRenewalStatus() {
        return renewalStatus;
    }

    public void setRenewalStatus(int renewalStatus) {
        this.renewalStatus = renewalStatus;
    }

    public String getRenewalTagName() {
        return renewalTagName;
    }

    public void setRenewalTagName(String renewalTagName) {
        this.renewalTagName = renewalTagName;
    }
}
