/*
 * Plain data holder for one customer row: a long entity ID plus int account and IM IDs, names,
 * gender, portrait URL, friend state, text create and update timestamps, phone, intended series
 * and car IDs, intent level and type. CustomerDBUtil reads and writes these objects through
 * CustomerDao, filtering on imid, BuyPotential, SerialID and CarID and ordering by CreateTime and
 * UpdateTime. The only behaviour beyond getters and setters is getShowName, which prefers the real
 * name over the nickname.
 */
package com.mivanix.partner.db.DBModel;

import android.text.TextUtils;

/**
 * 客户
 */
public class Customer {

    /** IMID，实体ID */
    private long CustomerIMID;

    /** 账号ID */
    private int DasAccountID;

    /** IMID */
    private int imid;

    /** 客户姓名 */
    private String CustomerName;

    /** 客户昵称 */
    private String CustomerNickName;

    /** 客户性别 */
    private int CustomerGender;

    /** 客户头像 */
    private String CustomerPortraitUrl;

    /** 客户好友状态 */
    private String CustomerFriendsState;

    /** 创建时间 */
    private String CreateTime;

    /** 更新时间 */
    private String UpdateTime;

    /** 线索电话 */
    private String CustomerPhone;

    /** 意向车系ID */
    private int SerialID;

    /** 车型ID */
    private int CarID;

    /** 意向程度 */
    private int BuyPotential;

    /** 线索类型 */
    private int CustomerType;

    /**
     * Arguments follow the field declaration order; four parameters are lower-cased forms of field
     * names, and because Java names are case-sensitive they do not shadow those fields, so the
     * unqualified assignments still reach the fields.
     */
    public Customer(long CustomerIMID, int DasAccountID, int imid, String CustomerName, String CustomerNickName, int CustomerGender,
                    String CustomerPortraitUrl, String CustomerFriendsState, String CreateTime, String updateTime, String customerPhone,
                    int SerialID, int CarID, int buyPotential, int customerType) {
        this.CustomerIMID = CustomerIMID;
        this.DasAccountID = DasAccountID;
        this.imid = imid;
        this.CustomerName = CustomerName;
        this.CustomerNickName = CustomerNickName;
        this.CustomerGender = CustomerGender;
        this.CustomerPortraitUrl = CustomerPortraitUrl;
        this.CustomerFriendsState = CustomerFriendsState;
        this.CreateTime = CreateTime;
        UpdateTime = updateTime;
        CustomerPhone = customerPhone;
        this.SerialID = SerialID;
        this.CarID = CarID;
        BuyPotential = buyPotential;
        this.CustomerType = customerType;
    }

    /**
     * Leaves the long and every int at 0 and every String at null, so getShowName returns null
     * until a name or nickname is set.
     */
    public Customer() {
    }


    public long getCustomerIMID() {
        return this.CustomerIMID;
    }

    public void setCustomerIMID(long CustomerIMID) {
        this.CustomerIMID = CustomerIMID;
    }

    public int getDasAccountID() {
        return this.DasAccountID;
    }

    public void setDasAccountID(int DasAccountID) {
        this.DasAccountID = DasAccountID;
    }

    /**
     * CustomerDBUtil.getCustomerListByIMID matches on this value and calls unique(), so it expects
     * at most one row per imid.
     */
    public int getImid() {
        return this.imid;
    }

    public void setImid(int imid) {
        this.imid = imid;
    }

    public String getCustomerName() {
        return this.CustomerName;
    }

    public void setCustomerName(String CustomerName) {
        this.CustomerName = CustomerName;
    }

    public String getCustomerNickName() {
        return this.CustomerNickName;
    }

    public void setCustomerNickName(String CustomerNickName) {
        this.CustomerNickName = CustomerNickName;
    }

    public int getCustomerGender() {
        return this.CustomerGender;
    }

    public void setCustomerGender(int CustomerGender) {
        this.CustomerGender = CustomerGender;
    }

    public String getCustomerPortraitUrl() {
        return this.CustomerPortraitUrl;
    }

    public void setCustomerPortraitUrl(String CustomerPortraitUrl) {
        this.CustomerPortraitUrl = CustomerPortraitUrl;
    }

    public String getCustomerFriendsState() {
        return this.CustomerFriendsState;
    }

    public void setCustomerFriendsState(String CustomerFriendsState) {
        this.CustomerFriendsState = CustomerFriendsState;
    }

    /**
     * Stored as text, so CustomerDBUtil's ordering and lt paging compare strings; with a
     * fixed-width pattern like CustomerDBUtil.date1970, text order equals time order.
     */
    public String getCreateTime() {
        return this.CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    /**
     * CustomerDBUtil.getMaxUpdatetime returns the largest of these values across the table as the
     * start point for the next batch query.
     */
    public String getUpdateTime() {
        return this.UpdateTime;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getCustomerPhone() {
        return this.CustomerPhone;
    }

    public void setCustomerPhone(String CustomerPhone) {
        this.CustomerPhone = CustomerPhone;
    }

    public int getSerialID() {
        return this.SerialID;
    }

    public void setSerialID(int SerialID) {
        this.SerialID = SerialID;
    }

    public int getCarID() {
        return this.CarID;
    }

    public void setCarID(int CarID) {
        this.CarID = CarID;
    }

    /**
     * CustomerDBUtil queries compare this against HIGH_INTENT (1) or LOW_INTENT (2); ALL_INTENT
     * (0) means the column is not filtered at all.
     */
    public int getBuyPotential() {
        return this.BuyPotential;
    }

    public void setBuyPotential(int BuyPotential) {
        this.BuyPotential = BuyPotential;
    }

    public int getCustomerType() {
        return this.CustomerType;
    }

    public void setCustomerType(int CustomerType) {
        this.CustomerType = CustomerType;
    }

    public String getShowName() {
        // TextUtils.isEmpty treats null and "" alike, so an empty name falls back to the nickname:
        // name "" with nickname "X" gives "X", while a non-empty name wins whatever the nickname
        // is. With both empty, the nickname is returned as is, null or "".
        return !TextUtils.isEmpty(getCustomerName()) ? getCustomerName() : getCustomerNickName();
    }
}
