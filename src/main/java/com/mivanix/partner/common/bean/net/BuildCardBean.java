/*
 * Holds the String values used when building a card, such as phone, customer, serial, car and card
 * ids, mostly as public fields with matching accessors. It implements Parcelable: writeToParcel
 * writes seventeen strings, and the Parcel constructor reached through CREATOR reads them back in
 * the same order. customerStatus, lastLeadCarId and the two lists are not parceled, so a copy
 * rebuilt from a parcel has them null. The SOURCE_ and TYPE_ constants are declared here, but
 * nothing inside this class reads them.
 */
package com.mivanix.partner.common.bean.net;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BuildCardBean implements Parcelable {

    //创建卡片 标识来源 扫码进来 1    聊天窗口进来 2
    public final static String SOURCE_CREATE_FROM_QRCODE = "1";
    public final static String SOURCE_CREATE_FROM_IM_CHAT = "2";
    //创建卡片 标识来源 客户列表编辑 3   卡片详情编辑进入冲突卡片 4
    public final static String SOURCE_CUSTOMER_LIST_EDIT = "3";
    public final static String SOURCE_CUSTOMER_DETAIL_EDIT_CONFLICT = "4";

    /**
     * Each TYPE_ constant's value is the same text as its name; for example, TYPE_BY_IM equals
     * "TYPE_BY_IM".
     */
    public static final String TYPE_BY_CLUES = "TYPE_BY_CLUES";
    public static final String TYPE_BY_QRCODE = "TYPE_BY_QRCODE";
    public static final String TYPE_BY_IM = "TYPE_BY_IM";
    public static final String TYPE_MERGE_PHONE = "TYPE_MERGE_PHONE";
    /**
     * Android rebuilds instances through this static CREATOR. createFromParcel hands the parcel to
     * the protected constructor, and newArray returns an array of the given size filled with
     * nulls.
     */
    public static final Parcelable.Creator<BuildCardBean> CREATOR = new Parcelable.Creator<BuildCardBean>() {
        public BuildCardBean createFromParcel(Parcel parcel) {
            return new BuildCardBean(parcel);
        }

        public BuildCardBean[] newArray(int size) {
            return new BuildCardBean[size];
        }
    };
    /**
     * customerStatus and lastLeadCarId are public and have accessors, but they are never written
     * to or read from the parcel.
     */
    public String customerStatus;
    public String virtualCustomerPhone;
    public String lastLeadCarId;
    /**
     * CustomerName is a separate field from customerName below. getCustomerName and
     * setCustomerName touch only customerName, while CustomerName has no accessor and is set only
     * by the Parcel constructor or by direct assignment. Both fields are parceled, with
     * CustomerName last.
     */
    public String CustomerName;
    public String type;
    public String phoneNum;
    public String customerName;
    public String serialID;
    public String serialName;
    public String carID;
    public String carName;
    public String customerInfoId;
    /**
     * The two lists are private, reachable only through their accessors, and left out of the
     * parcel. A bean rebuilt from a parcel has both lists null even if the sender had set them.
     */
    private List<IntentionData> intentionDatas;
    private List<IntentType> intentTypes;
    public String IMID;
    public String IP;
    public String Lon;
    public String Lat;
    public String CardInfoID;
    public String ConflictCardInfoID;
    public String PotentialLevelOption;

    public BuildCardBean() {
    }

    /**
     * Accessors for the capitalized fields keep the field names, so getCardInfoID reads
     * CardInfoID. The setters take lowercase parameter names and assign them straight through
     * without checks.
     */
    public String getCardInfoID() {
        return this.CardInfoID;
    }

    public void setCardInfoID(String cardinfoid) {
        this.CardInfoID = cardinfoid;
    }

    public String getConflictCardInfoID() {
        return this.ConflictCardInfoID;
    }

    public void setConflictCardInfoID(String conflictcardinfoid) {
        this.ConflictCardInfoID = conflictcardinfoid;
    }

    public String getPotentialLevelOption() {
        return this.PotentialLevelOption;
    }

    public void setPotentialLevelOption(String potentiallevel) {
        this.PotentialLevelOption = potentiallevel;
    }

    public String getIP() {
        return this.IP;
    }

    public void setIP(String ip) {
        this.IP = ip;
    }

    public String getLon() {
        return this.Lon;
    }

    public void setLon(String lon) {
        this.Lon = lon;
    }

    public String getLat() {
        return this.Lat;
    }

    public void setLat(String lat) {
        this.Lat = lat;
    }

    public String getIMID() {
        return this.IMID;
    }

    public void setIMID(String imid) {
        this.IMID = imid;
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
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhoneNum() {
        return this.phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getCustomerInfoId() {
        return this.customerInfoId;
    }

    public void setCustomerInfoId(String customerInfoId) {
        this.customerInfoId = customerInfoId;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getSerialID() {
        return this.serialID;
    }

    public void setSerialID(String serialID) {
        this.serialID = serialID;
    }

    public String getSerialName() {
        return this.serialName;
    }

    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }

    public String getCarID() {
        return this.carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public String getCarName() {
        return this.carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * bean.
     */
    public List<IntentionData> getIntentionDatas() {
        return this.intentionDatas;
    }

    public void setIntentionDatas(List<IntentionData> intentionDatas) {
        this.intentionDatas = intentionDatas;
    }

    public List<IntentType> getIntentTypes() {
        return this.intentTypes;
    }

    public void setIntentTypes(List<IntentType> intentTypes) {
        this.intentTypes = intentTypes;
    }

    /**
     * Returns 0 because only strings are written, so no file descriptor needs the
     * CONTENTS_FILE_DESCRIPTOR flag.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seventeen strings in a fixed order that the Parcel constructor must mirror one for
     * one. Adding, removing or reordering a write without the matching read shifts every later
     * field. flags is not used.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.type);
        parcel.writeString(this.phoneNum);
        parcel.writeString(this.virtualCustomerPhone);
        parcel.writeString(this.customerInfoId);
        parcel.writeString(this.customerName);
        parcel.writeString(this.serialID);
        parcel.writeString(this.serialName);
        parcel.writeString(this.carID);
        parcel.writeString(this.carName);
        parcel.writeString(this.IMID);
        parcel.writeString(this.IP);
        parcel.writeString(this.Lon);
        parcel.writeString(this.Lat);
        parcel.writeString(this.CardInfoID);
        parcel.writeString(this.ConflictCardInfoID);
        parcel.writeString(this.PotentialLevelOption);
        parcel.writeString(this.CustomerName);
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them, type first and
     * CustomerName last. Parcel.readString returns null for a string written as null, so null
     * fields survive the round trip.
     */
    protected BuildCardBean(Parcel parcel) {
        this.type = parcel.readString();
        this.phoneNum = parcel.readString();
        this.virtualCustomerPhone = parcel.readString();
        this.customerInfoId = parcel.readString();
        this.customerName = parcel.readString();
        this.serialID = parcel.readString();
        this.serialName = parcel.readString();
        this.carID = parcel.readString();
        this.carName = parcel.readString();
        this.IMID = parcel.readString();
        this.IP = parcel.readString();
        this.Lon = parcel.readString();
        this.Lat = parcel.readString();
        this.CardInfoID = parcel.readString();
        this.ConflictCardInfoID = parcel.readString();
        this.PotentialLevelOption = parcel.readString();
        this.CustomerName = parcel.readString();
    }

    /**
     * lastLeadCarId has no parcel entry, so it is lost when the bean is passed through a Parcel.
     */
    public void setLastLeadCarId(String lastLeadCarId){
        this.lastLeadCarId = lastLeadCarId;
    }

    public String getLastLeadCarId(){
        return lastLeadCarId;
    }
}
