/*
 * Holds one used-car order as plain data, with no logic of its own: every field is set and read
 * through matching setters and getters. The text values, int flags, follow state, ownership, phone
 * display data and a list of styled tags sit side by side. Nothing here validates or derives one
 * field from another, so callers must keep related fields consistent themselves.
 */
package com.mivanix.partner.bean.usedcar;

import java.util.List;

public class UsedCarBusiness {
    /**
     * followStatusText : “已关注
     * followStatus : 1
     * own : false
     */


    /**
     * usedCarOrderID : string
     * leadTypeText : 意向客户（意向预约车辆）
     * customerPhoneCode : +86
     * accountName : 车源
     * locationText : 郑州，河南省
     * carFullText : 宝马 07款 1系 116i  2.0L_116i 5座 两厢 舒适型
     * carSourceID : string
     * validTagFlag : 1
     * callTagFlag : 1
     * appealTagFlag : 1
     * appealDetailTagFlag : 1
     * appealStatus : 1
     * realPhoneFlag : 1
     * openValidTagFlag : 1
     */

    private String usedCarOrderID;
    private String leadTypeText;
    private String userName;
    private String customerPhoneCode;
    private String accountName;
    private String locationText;
    /**
     * Kept as raw text and never parsed here, so its format is whatever the setter was given.
     */
    private String orderCreateTime;
    private String carFullText;
    private String carSourceID;
    /**
     * These int flags default to 0 when never set, so an unset flag cannot be told apart from an
     * explicit 0.
     */
    private int validTagFlag;
    private int callTagFlag;
    private int appealTagFlag;
    private int appealDetailTagFlag;
    private int appealStatus;
    private int realPhoneFlag;
    private int openValidTagFlag;
    /**
     * Compared against STATUS_ALREADY_FOLLOW below; with the int default an unset status reads as
     * 0, not 1.
     */
    private int followStatus;
    public static final int STATUS_ALREADY_FOLLOW=1;

    /**
     * Stored independently of followStatus: setting either one leaves the other unchanged, so both
     * must be updated together.
     */
    private String followStatusText;
    /**
     * A primitive boolean, so it reads false until setOwn is called.
     */
    private boolean own;
    private String showPhone;
    /**
     * Kept separate from showPhone, and no code here links the two values.
     */
    private int showPhoneFlag;
    /**
     * Stays null until setTagArray is called, so callers must check for null before iterating.
     */
    private List<TagItem> tagArray;

    public String getUsedCarOrderID() {
        return usedCarOrderID;
    }

    public void setUsedCarOrderID(String usedCarOrderID) {
        this.usedCarOrderID = usedCarOrderID;
    }

    public String getLeadTypeText() {
        return leadTypeText;
    }

    public void setLeadTypeText(String leadTypeText) {
        this.leadTypeText = leadTypeText;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCustomerPhoneCode() {
        return customerPhoneCode;
    }

    public void setCustomerPhoneCode(String customerPhoneCode) {
        this.customerPhoneCode = customerPhoneCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getLocationText() {
        return locationText;
    }

    public void setLocationText(String locationText) {
        this.locationText = locationText;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getCarFullText() {
        return carFullText;
    }

    public void setCarFullText(String carFullText) {
        this.carFullText = carFullText;
    }

    public String getCarSourceID() {
        return carSourceID;
    }

    public void setCarSourceID(String carSourceID) {
        this.carSourceID = carSourceID;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }


    public String getFollowStatusText() {
        return followStatusText;
    }

    public void setFollowStatusText(String followStatusText) {
        this.followStatusText = followStatusText;
    }

    /**
     * Reads the same field as isOwn, so both return the same value and any change to one must be
     * matched in the other.
     */
    public boolean getOwn() {
        return own;
    }

    public void setOwn(boolean own) {
        this.own = own;
    }

    public boolean isOwn() {
        return own;
    }

    public int getValidTagFlag() {
        return validTagFlag;
    }

    public void setValidTagFlag(int validTagFlag) {
        this.validTagFlag = validTagFlag;
    }

    public int getCallTagFlag() {
        return callTagFlag;
    }

    public void setCallTagFlag(int callTagFlag) {
        this.callTagFlag = callTagFlag;
    }

    public int getAppealTagFlag() {
        return appealTagFlag;
    }

    public void setAppealTagFlag(int appealTagFlag) {
        this.appealTagFlag = appealTagFlag;
    }

    public int getAppealDetailTagFlag() {
        return appealDetailTagFlag;
    }

    public void setAppealDetailTagFlag(int appealDetailTagFlag) {
        this.appealDetailTagFlag = appealDetailTagFlag;
    }

    public int getAppealStatus() {
        return appealStatus;
    }

    public void setAppealStatus(int appealStatus) {
        this.appealStatus = appealStatus;
    }

    public int getRealPhoneFlag() {
        return realPhoneFlag;
    }

    public void setRealPhoneFlag(int realPhoneFlag) {
        this.realPhoneFlag = realPhoneFlag;
    }

    public int getOpenValidTagFlag() {
        return openValidTagFlag;
    }

    public void setOpenValidTagFlag(int openValidTagFlag) {
        this.openValidTagFlag = openValidTagFlag;
    }

    public int getShowPhoneFlag() {
        return showPhoneFlag;
    }

    public void setShowPhoneFlag(int showPhoneFlag) {
        this.showPhoneFlag = showPhoneFlag;
    }

    public String getShowPhone() {
        return showPhone;
    }

    public void setShowPhone(String showPhone) {
        this.showPhone = showPhone;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object's
     * tags.
     */
    public List<TagItem> getTagArray() {
        return tagArray;
    }

    /**
     * Keeps the caller's list reference as given; a null argument is stored as-is.
     */
    public void setTagArray(List<TagItem> tagArray) {
        this.tagArray = tagArray;
    }

    /**
     * One display tag: its label text plus text and background colours, all held as plain strings
     * with no format check.
     */
    public static class TagItem {

        private String tagContent;
        private String tagTextColor;
        private String tagBackColor;

        public String getTagContent() {
            return tagContent;
        }

        public void setTagContent(String tagContent) {
            this.tagContent = tagContent;
        }

        public String getTagTextColor() {
            return tagTextColor;
        }

        public void setTagTextColor(String tagTextColor) {
            this.tagTextColor = tagTextColor;
        }

        public String getTagBackColor() {
            return tagBackColor;
        }

        public void setTagBackColor(String tagBackColor) {
            this.tagBackColor = tagBackColor;
        }
    }
}
