/*
 * Carries the parameters handed to card creation, packed into an Android Parcel so it can travel
 * in an Intent or Bundle. Two groups of string constants sit beside the fields: TYPE_* values
 * naming where a card request came from, and SOURCE_* codes for reporting the creation source. The
 * Parcel constructor and writeToParcel must read and write the same fields in the same order,
 * since a Parcel stores values by position only. The two lists, customerStatus and lastLeadCarId
 * are held in memory but are not part of the Parcel, so they come back null after a round trip.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 创建卡片，需要的跳转参数
 */

public class BuildCardBean implements Parcelable {
    /**
     * 二维码来源
     */
    public static final String TYPE_BY_QRCODE = "TYPE_BY_QRCODE";
    /**
     * IM聊天记录来源
     */
    public static final String TYPE_BY_IM = "TYPE_BY_IM";
    /**
     * clues上拿过来的线索
     */
    public static final String TYPE_BY_CLUES = "TYPE_BY_CLUES";

    /**
     * 合并手机号
     */
    public static final String TYPE_MERGE_PHONE = "TYPE_MERGE_PHONE";

    /**
     * These capitalised fields are separate from the camel-case ones below; CustomerName and
     * customerName in particular are two distinct fields that differ only in case, and both are
     * parcelled.
     */
    private String IP;
    private String Lon;
    private String Lat;
    private String IMID;
    private String CardInfoID;
    private String ConflictCardInfoID;
    private String PotentialLevelOption;
    private String CustomerName;
    /**
     * dcs 上报 的创建卡片来源
     */
    // 二维码创建卡片
    public static final String SOURCE_CREATE_FROM_QRCODE = "1";
    // im 聊天-建立客户资料
    public static final String SOURCE_CREATE_FROM_IM_CHAT = "2";
    // 客户列表-新增
    public static final String SOURCE_CUSTOMER_LIST_EDIT = "3";
    // 客户详情-编辑-信息冲突-建立新卡片
    public static final String SOURCE_CUSTOMER_DETAIL_EDIT_CONFLICT = "4";

    /**
     * Free string; the setter does no check against the TYPE_* constants.
     */
    private String type;

    private String phoneNum;

    /**
     * 虚拟客户电话
     */
    private String virtualCustomerPhone;
    private String customerInfoId;
    private String customerName;
    private String serialID;
    private String serialName;
    private String carID;
    private String carName;
    private String customerStatus;
    private String  lastLeadCarId;//随销车辆id
    public void setLastLeadCarId(String lastLeadCarId){
     this.lastLeadCarId=lastLeadCarId;
    }

    public String getLastLeadCarId(){
        return  lastLeadCarId;
    }
    private List<IntentionData> intentionDatas;
    /**
     * 意向类型集合
     */
    private List<IntentType> intentTypes;

    /**
     * Leaves every field null; callers fill it through the setters before parcelling.
     */
    public BuildCardBean() {
    }

    /**
     * Reads the seventeen strings in exactly the order writeToParcel writes them; reordering
     * either side shifts every later field, for example swapping the first two reads would put the
     * phone number into type.
     */
    protected BuildCardBean(Parcel in) {
        type = in.readString();
        phoneNum = in.readString();
        virtualCustomerPhone = in.readString();
        customerInfoId = in.readString();
        customerName = in.readString();
        serialID = in.readString();
        serialName = in.readString();
        carID = in.readString();
        carName = in.readString();
        IMID = in.readString();
        IP = in.readString();
        Lon = in.readString();
        Lat = in.readString();
        CardInfoID = in.readString();
        ConflictCardInfoID = in.readString();
        PotentialLevelOption = in.readString();
        CustomerName = in.readString();
    }

    /**
     * Required by Parcelable: the system calls createFromParcel to rebuild a bean, and newArray to
     * allocate a typed array of the given size with null slots.
     */
    public static final Creator<BuildCardBean> CREATOR = new Creator<BuildCardBean>() {
        @Override
        public BuildCardBean createFromParcel(Parcel in) {
            return new BuildCardBean(in);
        }

        @Override
        public BuildCardBean[] newArray(int size) {
            return new BuildCardBean[size];
        }
    };

    public String getCardInfoID() {
        return CardInfoID;
    }

    public void setCardInfoID(String cardInfoID) {
        CardInfoID = cardInfoID;
    }

    public String getConflictCardInfoID() {
        return ConflictCardInfoID;
    }

    public void setConflictCardInfoID(String conflictCardInfoID) {
        ConflictCardInfoID = conflictCardInfoID;
    }

    public String getPotentialLevelOption() {
        return PotentialLevelOption;
    }

    public void setPotentialLevelOption(String potentialLevelOption) {
        PotentialLevelOption = potentialLevelOption;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getLon() {
        return Lon;
    }

    public void setLon(String lon) {
        Lon = lon;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getIMID() {
        return IMID;
    }

    public void setIMID(String IMID) {
        this.IMID = IMID;
    }

    public String getVirtualCustomerPhone() {
        return virtualCustomerPhone;
    }

    public void setVirtualCustomerPhone(String virtualCustomerPhone) {
        this.virtualCustomerPhone = virtualCustomerPhone;
    }

    public String getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        this.customerStatus = customerStatus;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getCustomerInfoId() {
        return customerInfoId;
    }

    public void setCustomerInfoId(String customerInfoId) {
        this.customerInfoId = customerInfoId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getSerialID() {
        return serialID;
    }

    public void setSerialID(String serialID) {
        this.serialID = serialID;
    }

    public String getSerialName() {
        return serialName;
    }

    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }

    public String getCarID() {
        return carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this bean.
     */
    public List<IntentionData> getIntentionDatas() {
        return intentionDatas;
    }

    public void setIntentionDatas(List<IntentionData> intentionDatas) {
        this.intentionDatas = intentionDatas;
    }

    public List<IntentType> getIntentTypes() {
        return intentTypes;
    }

    public void setIntentTypes(List<IntentType> intentTypes) {
        this.intentTypes = intentTypes;
    }

    /**
     * Zero because the bean holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is unused; a null field is written as a null string and read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeString(phoneNum);
        parcel.writeString(virtualCustomerPhone);
        parcel.writeString(customerInfoId);
        parcel.writeString(customerName);
        parcel.writeString(serialID);
        parcel.writeString(serialName);
        parcel.writeString(carID);
        parcel.writeString(carName);
        parcel.writeString(IMID);
        parcel.writeString(IP);
        parcel.writeString(Lon);
        parcel.writeString(Lat);
        parcel.writeString(CardInfoID);
        parcel.writeString(ConflictCardInfoID);
        parcel.writeString(PotentialLevelOption);
        parcel.writeString(CustomerName);
    }
}
