/*
 * Models one vehicle entry in the insurance lists, holding reception and renewal status codes with
 * their display names, the advisor, license number, flags and customer phone numbers. Beyond plain
 * accessors it formats the creation time: getCreateTime runs the raw value through the static
 * getDateTime, getDate keeps the part of that result before the first space, and getCreateTime1
 * returns the raw string. AutoInsuRecordItemBean also calls getDateTime, so changing its output
 * format changes both beans.
 */
package com.mivanix.partner.bean.insurance;

import android.text.TextUtils;

import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class AutoInsuranceItemBean {
    /**
     * 顾问名称
     */
    private String receptionistName;
    /**
     * 是否跟进过
     * 0 未跟进
     * 1 已跟进
     */
    private int isOpt;

    private int id;
    private String salesmanName;
    private String logo;
    private String receptionStatusName;
    private int receptionStatus;
    private String renewalStatusName;
    private int renewalStatus;

    /**
     * 创建时间
     * 格式: yyyy.MM.dd HH:mm:ss
     */
    private String createTime;
    private String daysTagName;

    /**
     * 接待顾问id
     */
    private int receptionistId;
    /**
     * 车牌号
     */
    private String licenseNumber;
    /**
     * 1-新生成
     */
    private int newFlag;
    /**
     * 1最后一条显示新车，0反之
     */
    private int subnewCar;

    private List<String> customerPhoneList;

    private String renewalTagName;

    /**
     * 1 进店车辆
     * 2 非进店车辆
     */
    private int enterStatus;

    private int vehicleId;

    /**
     * item type
     */
    public static final int ITEM_TYPE_NORMAL = 0x0101;
    /**
     * Shares the value 0x0100 with InstoreCarListBean.ITEM_TYPE_DATE, and ITEM_TYPE_NORMAL above
     * matches that class's 0x0101, so constants from either class compare equal.
     */
    public static final int ITEM_TYPE_FILTER = 0x0100;


    public int getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getReceptionistName() {
        return receptionistName;
    }

    public void setReceptionistName(String receptionistName) {
        this.receptionistName = receptionistName;
    }

    public int getIsOpt() {
        return isOpt;
    }

    public void setIsOpt(int isOpt) {
        this.isOpt = isOpt;
    }

    public String getDaysTagName() {
        return daysTagName;
    }

    public void setDaysTagName(String daysTagName) {
        this.daysTagName = daysTagName;
    }

    public String getCreateTime() {
        return getDateTime(createTime);
    }

    /**
     * Returns the stored string unformatted, for callers that need the raw yyyy.MM.dd HH:mm:ss
     * text instead of the display text from getCreateTime.
     */
    public String getCreateTime1() {
        return createTime;
    }

    /**
     * Parses the raw time with the pattern yyyy.MM.dd HH:mm:ss and formats it for display. For
     * example, a value whose time part is 14:07:30 becomes 今天 14:07 when DateUtils.isToday accepts
     * it, otherwise its yyyy.MM.dd day followed by 14:07; seconds are dropped in both cases.
     */
    public static String getDateTime(String createTime) {
        // Null or empty input returns an empty string without any parse attempt.
        if (TextUtils.isEmpty(createTime))
            return "";
        else {
            try {
                long creatimeMillis = DateUtils.parseTimeMillis("yyyy.MM.dd HH:mm:ss", createTime);
                if (DateUtils.isToday(creatimeMillis))
                    return "今天 " + DateUtils.formatDateWithPattern("HH:mm", new Date(creatimeMillis));
                else
                    return DateUtils.formatDateWithPattern("yyyy.MM.dd HH:mm", new Date(creatimeMillis));
            } catch (ParseException e) {
                // A value that does not match the pattern is logged and also yields an empty
                // string, so callers cannot tell it apart from a missing time.
                e.printStackTrace();
                return "";
            }
        }
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getReceptionistId() {
        return receptionistId;
    }

    public void setReceptionistId(int receptionistId) {
        this.receptionistId = receptionistId;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public void setNewFlag(int newFlag) {
        this.newFlag = newFlag;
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

    public String getReceptionStatusName() {
        return receptionStatusName;
    }

    public void setReceptionStatusName(String receptionStatusName) {
        this.receptionStatusName = receptionStatusName;
    }

    public int getReceptionStatus() {
        return receptionStatus;
    }

    public void setReceptionStatus(int receptionStatus) {
        this.receptionStatus = receptionStatus;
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

    /**
     * Splits the display text at spaces and keeps the first piece: 今天 for a time on the current
     * day, otherwise the yyyy.MM.dd part. getCreateTime is called twice, so the parse and format
     * run twice per call.
     */
    public String getDate() {
        if (!TextUtils.isEmpty(getCreateTime())) {
            return getCreateTime().split(" ")[0];
        }
        return "";

    }

    /**
     * Returns true when CommonUtils.isListEmpty reports the customer phone list as not empty.
     */
    public boolean hasPhoneNum() {
        return !CommonUtils.isListEmpty(getCustomerPhoneList());
    }

    public List<String> getCustomerPhoneList() {
        return customerPhoneList;
    }

    public void setCustomerPhoneList(List<String> customerPhoneList) {
        this.customerPhoneList = customerPhoneList;
    }


    public int getSubnewCar() {
        return subnewCar;
    }

    public void setSubnewCar(int subnewCar) {
        this.subnewCar = subnewCar;
    }

    public String getRenewalTagName() {
        return renewalTagName;
    }

    public void setRenewalTagName(String renewalTagName) {
        this.renewalTagName = renewalTagName;
    }

    public int getEnterStatus() {
        return enterStatus;
    }

    public void setEnterStatus(int enterStatus) {
        this.enterStatus = enterStatus;
    }
}
