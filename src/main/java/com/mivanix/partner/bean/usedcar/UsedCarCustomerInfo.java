/*
 * Holds one used-car prospect: identity, contact, location, car interest, status, read and follow
 * flags, and the latest lead with its labels. Most accessors just store and return their field. A
 * few getters normalise on read instead: location, car full name and city come back as "" when
 * empty, an empty IsRead reads as unread, and the last-lead tag text has its colour markers turned
 * into font tags with the missed-call reason appended. Stored fields are never changed by these
 * getters. Two nested beans carry the lead labels and the purchase-intent data.
 */
package com.mivanix.partner.bean.usedcar;

import com.mivanix.partner.common.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

public class UsedCarCustomerInfo {

    //客户是否已读1已读，0未读
    public final static String IS_READ_YES = "1";
    /**
     * Returned by getIsRead when IsRead is empty, so a read flag that was never set counts as
     * unread.
     */
    public static final String IS_READ_NO = "0";
    //客户是否有大数据，1有，0没有
    public final static String HAS_BIGDATA_YES = "1";
    /**
     * Codes for the int FollowStatus field; since an int field starts at 0, a record whose
     * FollowStatus is never set reads as FOLLOW_STATUS_NO.
     */
    public final static int FOLLOW_STATUS_YES = 1;
    public final static int FOLLOW_STATUS_NO = 0;
    /**
     * Value for the int IsShow field; an IsShow that was never set is 0 and so equals this value.
     */
    public final static int IS_SHOW_DELETE = 0;

    private String IsBack;

    public String getIsBack() {
        return IsBack;
    }

    public void setIsBack(String isBack) {
        IsBack = isBack;
    }

    public String getAwakeRemark() {
        return AwakeRemark;
    }

    public void setAwakeRemark(String awakeRemark) {
        AwakeRemark = awakeRemark;
    }

    private String AwakeRemark;

    public boolean isCanEdit() {
        return CanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        CanEdit = canEdit;
    }

    /**
     * A primitive boolean, so it is false until setCanEdit(true) is called.
     */
    private boolean CanEdit;

    public String getCardInfoID() {
        return CardInfoID;
    }

    public void setCardInfoID(String cardInfoID) {
        CardInfoID = cardInfoID;
    }

    private String CardInfoID;

    public String getDealerId() {
        return DealerId;
    }

    public void setDealerId(String dealerId) {
        DealerId = dealerId;
    }

    private String DealerId;

    public String getCustomerPhoneCode() {
        return CustomerPhoneCode;
    }

    public void setCustomerPhoneCode(String customerPhoneCode) {
        CustomerPhoneCode = customerPhoneCode;
    }

    /**
     * IMID is an int here but a String in UsedCarCustomerFollow, so copying it between the two
     * beans needs a conversion.
     */
    public int getIMID() {
        return IMID;
    }

    public void setIMID(int IMID) {
        this.IMID = IMID;
    }

    private String CustomerPhoneCode;
    private int IMID;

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

    private String DasAccountID;

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    private String DasAccountName;
    private String CustomerName;

    public String getCustomerGender() {
        return CustomerGender;
    }

    public void setCustomerGender(String customerGender) {
        CustomerGender = customerGender;
    }

    private String CustomerGender;

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
    }

    private String CustomerPhone;

    public String getPotentialLevelOption() {
        return PotentialLevelOption;
    }

    public void setPotentialLevelOption(String potentialLevelOption) {
        PotentialLevelOption = potentialLevelOption;
    }

    private String PotentialLevelOption;

    public String getCarId() {
        return CarId;
    }

    public void setCarId(String carId) {
        CarId = carId;
    }

    private String CarId;

    public String getCustomerStatus() {
        return CustomerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        CustomerStatus = customerStatus;
    }

    private String CustomerStatus;

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    private String Remark;

    public String getLocationID() {
        return LocationID;
    }

    public void setLocationID(String locationID) {
        LocationID = locationID;
    }

    private String LocationID;

    /**
     * Gives "" whenever CommonUtils.isEmpty reports the field empty; otherwise spaces are cut from
     * both ends on each read, e.g. " Chaoyang " gives "Chaoyang", while the stored field keeps its
     * spaces.
     */
    public String getLocationName() {
        if (CommonUtils.isEmpty(LocationName)) {
            return "";
        } else {
            return LocationName.trim();
        }
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    private String LocationName;

    public String getLicenseLocationID() {
        return LicenseLocationID;
    }

    public void setLicenseLocationID(String licenseLocationID) {
        LicenseLocationID = licenseLocationID;
    }

    private String LicenseLocationID;

    public String getReplacementType() {
        return ReplacementType;
    }

    public void setReplacementType(String replacementType) {
        ReplacementType = replacementType;
    }

    private String ReplacementType;

    public String getLoanType() {
        return LoanType;
    }

    public void setLoanType(String loanType) {
        LoanType = loanType;
    }

    private String LoanType;

    public String getLicenseType() {
        return LicenseType;
    }

    public void setLicenseType(String licenseType) {
        LicenseType = licenseType;
    }

    private String LicenseType;

    /**
     * Kept as a String, so any counting or comparing needs the caller to parse it first.
     */
    public String getDealCount() {
        return DealCount;
    }

    public void setDealCount(String dealCount) {
        DealCount = dealCount;
    }

    private String DealCount;

    public String getLastOrderTime() {
        return LastOrderTime;
    }

    public void setLastOrderTime(String lastOrderTime) {
        LastOrderTime = lastOrderTime;
    }

    /**
     * Times here are Strings stored without parsing or format checks, so sorting or comparing them
     * is left to callers.
     */
    private String LastOrderTime;

    public String getNextFollowTime() {
        return NextFollowTime;
    }

    public void setNextFollowTime(String nextFollowTime) {
        NextFollowTime = nextFollowTime;
    }

    private String NextFollowTime;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    private String CreateTime;

    public String getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(String modifyTime) {
        ModifyTime = modifyTime;
    }

    private String ModifyTime;

    public String getIsActive() {
        return IsActive;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    private String IsActive;

    public String getRowVer() {
        return RowVer;
    }

    public void setRowVer(String rowVer) {
        RowVer = rowVer;
    }

    private String RowVer;

    public String getCustomerInfoID() {
        return CustomerInfoID;
    }

    public void setCustomerInfoID(String customerInfoID) {
        CustomerInfoID = customerInfoID;
    }

    private String CustomerInfoID;

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }

    private String CarName;

    /**
     * Spelled SerialID here but SerialId in UsedCarCustomerFollow, so code moving values between
     * the two must pair these accessors itself.
     */
    public String getSerialID() {
        return SerialID;
    }

    public void setSerialID(String serialID) {
        SerialID = serialID;
    }

    private String SerialID;

    public String getSerialName() {
        return SerialName;
    }

    public void setSerialName(String serialName) {
        SerialName = serialName;
    }

    private String SerialName;

    /**
     * Normalises the same way as getLocationName: "" when empty, otherwise the text trimmed on
     * every read.
     */
    public String getCarFullName() {
        if (CommonUtils.isEmpty(CarFullName)) {
            return "";
        } else {
            return CarFullName.trim();
        }
    }

    public void setCarFullName(String carFullName) {
        CarFullName = carFullName;
    }

    private String CarFullName;

    /**
     * Compared as a String code; HAS_BIGDATA_YES ("1") is the only value this class names for it.
     */
    public String getHasBigData() {
        return HasBigData;
    }

    public void setHasBigData(String hasBigData) {
        HasBigData = hasBigData;
    }

    private String HasBigData;

    public String getVirtualCustomerPhone() {
        return VirtualCustomerPhone;
    }

    public void setVirtualCustomerPhone(String virtualCustomerPhone) {
        VirtualCustomerPhone = virtualCustomerPhone;
    }

    private String VirtualCustomerPhone;

    public String getDealStatus() {
        return DealStatus;
    }

    public void setDealStatus(String dealStatus) {
        DealStatus = dealStatus;
    }

    private String DealStatus;

    public String getPotentialLevelOptionTitle() {
        return PotentialLevelOptionTitle;
    }

    public void setPotentialLevelOptionTitle(String potentialLevelOptionTitle) {
        PotentialLevelOptionTitle = potentialLevelOptionTitle;
    }

    private String PotentialLevelOptionTitle;

    public String getTimelineData() {
        return TimelineData;
    }

    public void setTimelineData(String timelineData) {
        TimelineData = timelineData;
    }

    private String TimelineData;

    public String getLastLeadShowTypeText() {
        return LastLeadShowTypeText;
    }

    public void setLastLeadShowTypeText(String lastLeadShowTypeText) {
        LastLeadShowTypeText = lastLeadShowTypeText;
    }

    private String LastLeadShowTypeText;

    public String getLastLeadCreateTime() {
        return LastLeadCreateTime;
    }

    public void setLastLeadCreateTime(String lastLeadCreateTime) {
        LastLeadCreateTime = lastLeadCreateTime;
    }

    private String LastLeadCreateTime;

    public String getLastLeadShowType() {
        return LastLeadShowType;
    }

    public void setLastLeadShowType(String lastLeadShowType) {
        LastLeadShowType = lastLeadShowType;
    }

    private String LastLeadShowType;

    public String getLastLeadInfo() {
        return LastLeadInfo;
    }

    public void setLastLeadInfo(String lastLeadInfo) {
        LastLeadInfo = lastLeadInfo;
    }

    private String LastLeadInfo;

    public String getLastLeadMissCallReason() {
        return LastLeadMissCallReason;
    }

    public void setLastLeadMissCallReason(String lastLeadMissCallReason) {
        LastLeadMissCallReason = lastLeadMissCallReason;
    }

    /**
     * Read by getLastLeadInfoMakeTag, which appends it after the converted tag text.
     */
    private String LastLeadMissCallReason;
    /**
     * The getter returns the same List reference that was set, so a caller's changes to that list
     * show up in this bean; it stays null until set.
     */
    private List<LastLeadLable> LastLeadLableListForAPP;

    public List<LastLeadLable> getLastLeadLableListForAPP() {
        return LastLeadLableListForAPP;
    }

    public void setLastLeadLableListForAPP(List<LastLeadLable> lastLeadLableListForAPP) {
        LastLeadLableListForAPP = lastLeadLableListForAPP;
    }

    public int getCardIsTestDrive() {
        return CardIsTestDrive;
    }

    public void setCardIsTestDrive(int cardIsTestDrive) {
        CardIsTestDrive = cardIsTestDrive;
    }

    /**
     * CARDISTESTDRIVE_YES (1) is the named yes value; the field is 0 until set.
     */
    private int CardIsTestDrive;

    public String getCardTestDriveText() {
        return CardTestDriveText;
    }

    public void setCardTestDriveText(String cardTestDriveText) {
        CardTestDriveText = cardTestDriveText;
    }

    private String CardTestDriveText;


    /**
     * Colour markers that may wrap parts of LastLeadInfoMakeTag; getLastLeadInfoMakeTag swaps each
     * start marker for the font tag of the same colour and each end marker for BILL_REPLACE_END.
     */
    public final static String BILL_RED_START = "<billred>";
    public final static String BILL_BLUE_START = "<billblue>";
    public final static String BILL_BLACK_START = "<billblack>";
    public final static String BILL_RED_END = "</billred>";
    public final static String BILL_BLUE_END = "</billblue>";
    public final static String BILL_BLACK_END = "</billblack>";
    /**
     * All three colours share the single closing tag BILL_REPLACE_END, so the colour is fixed only
     * by the opening tag.
     */
    public final static String BILL_BLACK_REPLACE_START = "<font color='#000000'>";
    public final static String BILL_RED_REPLACE_START = "<font color='#FF4362'>";
    public final static String BILL_BLUE_REPLACE_START = "<font color='#3477FF'>";
    public final static String BILL_REPLACE_END = "</font>";
    public final static int CARDISTESTDRIVE_YES = 1;
    /**
     * Named value 1 for the int IsValid field, which reads 0 while unset and so does not equal
     * this value.
     */
    public final static int IS_VALID_NOMAL = 1;

    /**
     * Builds the display markup on each read and leaves the stored text alone. Colours are tried
     * in the order black, red, blue. Only the first colour whose start and end markers both appear
     * is converted, with every occurrence of that pair replaced; markers of other colours, or a
     * start marker without its end, stay as raw text. Example: "<billred>2 calls</billred>" with a
     * miss-call reason of "busy" gives "<font color='#FF4362'>2 calls</font> busy".
     */
    public String getLastLeadInfoMakeTag() {
        // An empty tag text returns "" even when LastLeadMissCallReason is set, so the reason is
        // never shown on its own.
        if (CommonUtils.isEmpty(LastLeadInfoMakeTag)) {
            return "";
        } else {
            String label = LastLeadInfoMakeTag;
            if (label.contains(BILL_BLACK_START) && label.contains(BILL_BLACK_END)) {
                label = label.replace(BILL_BLACK_START, BILL_BLACK_REPLACE_START);
                label = label.replace(BILL_BLACK_END, BILL_REPLACE_END);
            } else if (label.contains(BILL_RED_START) && label.contains(BILL_RED_END)) {
                label = label.replace(BILL_RED_START, BILL_RED_REPLACE_START);
                label = label.replace(BILL_RED_END, BILL_REPLACE_END);
            } else if (label.contains(BILL_BLUE_START) && label.contains(BILL_BLUE_END)) {
                label = label.replace(BILL_BLUE_START, BILL_BLUE_REPLACE_START);
                label = label.replace(BILL_BLUE_END, BILL_REPLACE_END);
            }
            // The reason is added after one space and is not itself converted; with no reason, the
            // converted label is returned alone.
            if (CommonUtils.isEmpty(getLastLeadMissCallReason())) {
                return label;
            } else {
                return label + " " + getLastLeadMissCallReason();
            }
        }
    }

    public void setLastLeadInfoMakeTag(String lastLeadInfoMakeTag) {
        LastLeadInfoMakeTag = lastLeadInfoMakeTag;
    }

    /**
     * Holds the raw text with markers; conversion happens only in the getter, so a set followed by
     * a get does not give back the same string whenever a marker pair or a miss-call reason is
     * present.
     */
    private String LastLeadInfoMakeTag;


    /**
     * Never gives an empty value: an empty IsRead reads as IS_READ_NO ("0"), while any other
     * stored value, including codes other than "0" and "1", is returned unchanged.
     */
    public String getIsRead() {
        if (CommonUtils.isEmpty(IsRead)) {
            return IS_READ_NO;
        }
        return IsRead;
    }

    public void setIsRead(String isRead) {
        IsRead = isRead;
    }

    private String IsRead;


    /**
     * Unlike getLocationName, a non-empty city is returned untrimmed.
     */
    public String getCityName() {
        if (CommonUtils.isEmpty(CityName)) {
            return "";
        }
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    private String CityName;


    public int getFollowStatus() {
        return FollowStatus;
    }

    public void setFollowStatus(int followStatus) {
        FollowStatus = followStatus;
    }

    private int FollowStatus;


    public String getFollowStatusShowText() {
        return FollowStatusShowText;
    }

    public void setFollowStatusShowText(String followStatusShowText) {
        FollowStatusShowText = followStatusShowText;
    }

    private String FollowStatusShowText;

    public int getIsShow() {
        return IsShow;
    }

    public void setIsShow(int isShow) {
        IsShow = isShow;
    }

    private int IsShow;


    public int getIsValid() {
        return IsValid;
    }

    public void setIsValid(int isValid) {
        IsValid = isValid;
    }

    private int IsValid;


    public String getCustomerStatusTitle() {
        return CustomerStatusTitle;
    }

    public void setCustomerStatusTitle(String customerStatusTitle) {
        CustomerStatusTitle = customerStatusTitle;
    }

    private String CustomerStatusTitle;

    /**
     * One label for the latest lead, as held in LastLeadLableListForAPP; text and colours are
     * plain Strings kept as set, with no parsing of the colour values.
     */
    public static class LastLeadLable implements Serializable {
        private String TagID;
        private String ShowText;
        private String BackColour;
        private String WordColour;
        private String LinkUrl;

        public String getTagID() {
            return TagID;
        }

        public void setTagID(String tagID) {
            TagID = tagID;
        }

        public String getShowText() {
            return ShowText;
        }

        public void setShowText(String showText) {
            ShowText = showText;
        }

        public String getBackColour() {
            return BackColour;
        }

        public void setBackColour(String backColour) {
            BackColour = backColour;
        }

        public String getWordColour() {
            return WordColour;
        }

        public void setWordColour(String wordColour) {
            WordColour = wordColour;
        }

    }

    /**
     * Groups purchase-intent data; the probabilities and the budget are Strings kept as set, and
     * only PurchaseIntention is normalised on read.
     */
    public static class BigDataBean {

        /**
         * Gives "" when CommonUtils.isEmpty reports the field empty, otherwise the trimmed text;
         * the stored value keeps its spaces.
         */
        public String getPurchaseIntention() {
            if (CommonUtils.isEmpty(PurchaseIntention)) {
                return "";
            } else {
                return PurchaseIntention.trim();
            }
        }

        public void setPurchaseIntention(String purchaseIntention) {
            PurchaseIntention = purchaseIntention;
        }

        private String PurchaseIntention;

        public String getLoanProbability() {
            return LoanProbability;
        }

        public void setLoanProbability(String loanProbability) {
            LoanProbability = loanProbability;
        }

        private String LoanProbability;

        public String getReplacementProbability() {
            return ReplacementProbability;
        }

        public void setReplacementProbability(String replacementProbability) {
            ReplacementProbability = replacementProbability;
        }

        private String ReplacementProbability;

        public String getPurchaseBudget() {
            return PurchaseBudget;
        }

        public void setPurchaseBudget(String purchaseBudget) {
            PurchaseBudget = purchaseBudget;
        }


        /**
         * Kept as text, so any amount or unit in it is not parsed here.
         */
        private String PurchaseBudget;
    }
}
