/*
 * Holds a listing of card records as plain data: CustomerBean carries two counts, kept as strings,
 * and a list of CardInfo records, and each CardInfo may nest one BigDataBean and a list of
 * LastLeadLable tags. Nearly every accessor reads or writes a single field with no checks, so
 * values come back exactly as they were set. A few getters normalise on read instead: they turn an
 * empty value into an empty string or a default, trim whitespace, or rewrite inline color markup
 * into font tags. Instances share no state apart from the static constants, and the setters can be
 * called in any order.
 */
package com.mivanix.partner.bean;

import com.mivanix.partner.common.utils.CommonUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder for one response: the two count fields and the list of card records, each one
 * set independently through its setter.
 */
public class CustomerBean {

    /**
     * The count is kept as a String, so any caller doing arithmetic must parse it and handle null,
     * which is the value until the setter runs.
     */
    private String ActivateCardCount;
    private String TotalCount;
    /**
     * No list is created here, so getCardInfoList returns null until setCardInfoList is called;
     * the list is stored and returned as the same reference, so changes made through it are
     * visible in this bean.
     */
    private List<CardInfo> CardInfoList;

    public String getActivateCardCount() {
        return ActivateCardCount;
    }

    public void setActivateCardCount(String activateCardCount) {
        ActivateCardCount = activateCardCount;
    }

    public String getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(String totalCount) {
        TotalCount = totalCount;
    }

    public List<CardInfo> getCardInfoList() {
        return CardInfoList;
    }

    public void setCardInfoList(List<CardInfo> cardInfoList) {
        CardInfoList = cardInfoList;
    }

    /**
     * A static nested class, so a CardInfo can be built and filled without any CustomerBean
     * instance. Its field names start with an uppercase letter and are used exactly as written.
     */
    public static class CardInfo {

        /**
         * An int, the same type as IsValid; an IsValid that was never set reads 0, which does not
         * match this value.
         */
        public static final int IS_VALID_NOMAL = 1;
        /**
         * A String, the same type as HasBigData, so a comparison with it needs equals rather than
         * ==; a HasBigData left unset is null.
         */
        public static final String HAS_BIGDATA_YES = "1";

        /**
         * 线索来车来源
         */
        private int CardIsTestDrive;

        /**
         * Stored and returned without change; this class never keeps it in step with
         * CardIsTestDrive.
         */
        private String CardTestDriveText;

        private String CardInfoID;
        private String DealerId;
        /**
         * A primitive int, so it reads 0 when never set rather than null.
         */
        private int IMID;
        private String DasAccountID;
        private String CustomerName;
        private String CustomerPhoneCode;
        private String CustomerGender;
        private String CustomerPhone;
        private String PotentialLevelOption;
        private String CarId;
        private String CustomerStatus;
        private String Remark;
        private String LocationID;
        private String LocationName;
        private String LicenseLocationID;
        private String ReplacementType;
        private String LoanType;
        private String LicenseType;
        private String DealCount;
        private String LastOrderTime;
        private String NextFollowTime;
        private String CreateTime;
        private String ModifyTime;
        private String IsActive;
        private String RowVer;
        private String CustomerInfoID;
        private String CarName;
        private String SerialID;
        private String SerialName;
        private String CarFullName;
        private String HasBigData;
        private String VirtualCustomerPhone;
        private String DealStatus;
        private String PotentialLevelOptionTitle;
        /**
         * Null until setBigData is called; getBigData returns the field directly and never creates
         * an empty BigDataBean.
         */
        private BigDataBean BigData;
        private String TimelineData;

        /**
         * 最近一次线索展示类型
         */
        private String LastLeadShowType;


        /**
         * 最近一次线索
         */
        private String LastLeadInfo;

        private String CityName;

        private String LastLeadCreateTime;

        private String LastLeadShowTypeText;
        /**
         * 电话线索未接通原因
         */
        private String LastLeadMissCallReason;

        public String getLastLeadMissCallReason() {
            return LastLeadMissCallReason;
        }

        public void setLastLeadMissCallReason(String lastLeadMissCallReason) {
            LastLeadMissCallReason = lastLeadMissCallReason;
        }

        /**
         * 最近一次线索
         */
        private String LastLeadInfoMakeTag;
        /**
         * 线索标签集
         */
        private List<LastLeadLable> LastLeadLableListForAPP;

        /**
         * 是否有新未读指派过来的线索
         */
        private String IsRead;

        /**
         * 是否是返厂战败的线索（特卖会）
         * 0：不是   1：是
         */
        private String IsBack;
        /**
         *跟进状态
         */
        public static final int FOLLOW_STATUS_YES=1;
        /**
         * FollowStatus is an int, so a record whose status was never set reads 0 and so matches
         * FOLLOW_STATUS_NO.
         */
        public static final int FOLLOW_STATUS_NO=0;
        private int FollowStatus;

        /**
         *跟进状态展示文案
         */
        private String FollowStatusShowText;

        /**
         * An unset IsShow reads 0, which equals IS_SHOW_DELETE declared further down.
         */
        private int IsShow;

        /**
         * Also an int, so an unset value reads 0, not IS_VALID_NOMAL.
         */
        private int IsValid;
        private String CustomerStatusTitle;

        private String AwakeRemark;

        public String getAwakeRemark() {
            return AwakeRemark;
        }

        public void setAwakeRemark(String awakeRemark) {
            AwakeRemark = awakeRemark;
        }

        /**
         * Reads a primitive boolean, so the result is false until setCanEdit(true) is called.
         */
        public boolean isCanEdit() {
            return CanEdit;
        }

        public void setCanEdit(boolean canEdit) {
            CanEdit = canEdit;
        }

        /**
         * Declared after its accessors; field order in a class has no effect on how the accessors
         * use it.
         */
        private boolean CanEdit;

        public String getIsBack() {
            return IsBack;
        }

        public void setIsBack(String isBack) {
            IsBack = isBack;
        }

        public String getDasAccountName() {
            return DasAccountName;
        }

        public void setDasAccountName(String dasAccountName) {
            DasAccountName = dasAccountName;
        }

        /**
         * Declared after its accessors like CanEdit; null until set.
         */
        private String DasAccountName;

        public String getCardInfoID() {
            return CardInfoID;
        }

        public void setCardInfoID(String cardInfoID) {
            CardInfoID = cardInfoID;
        }

        public String getDealerId() {
            return DealerId;
        }

        public void setDealerId(String dealerId) {
            DealerId = dealerId;
        }

        public String getCustomerPhoneCode() {
            return CustomerPhoneCode;
        }

        public void setCustomerPhoneCode(String customerPhoneCode) {
            CustomerPhoneCode = customerPhoneCode;
        }

        public int getIMID() {
            return IMID;
        }

        public void setIMID(int IMID) {
            this.IMID = IMID;
        }

        public String getDasAccountID() {
            return DasAccountID;
        }

        public void setDasAccountID(String dasAccountID) {
            DasAccountID = dasAccountID;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String customerName) {
            CustomerName = customerName;
        }

        public String getCustomerGender() {
            return CustomerGender;
        }

        public void setCustomerGender(String customerGender) {
            CustomerGender = customerGender;
        }

        public String getCustomerPhone() {
            return CustomerPhone;
        }

        public void setCustomerPhone(String customerPhone) {
            CustomerPhone = customerPhone;
        }

        public String getPotentialLevelOption() {
            return PotentialLevelOption;
        }

        public void setPotentialLevelOption(String potentialLevelOption) {
            PotentialLevelOption = potentialLevelOption;
        }

        public String getCarId() {
            return CarId;
        }

        public void setCarId(String carId) {
            CarId = carId;
        }

        public String getCustomerStatus() {
            return CustomerStatus;
        }

        public void setCustomerStatus(String customerStatus) {
            CustomerStatus = customerStatus;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getLocationID() {
            return LocationID;
        }

        public void setLocationID(String locationID) {
            LocationID = locationID;
        }

        /**
         * When CommonUtils.isEmpty reports the stored name empty, the result is an empty string;
         * otherwise surrounding whitespace is removed, so "  A1 " comes back as "A1". The stored
         * field itself is not changed.
         */
        public String getLocationName() {
            if(CommonUtils.isEmpty(LocationName)){
                return "";
            }
            return LocationName.trim();
        }

        public void setLocationName(String locationName) {
            LocationName = locationName;
        }

        public String getLicenseLocationID() {
            return LicenseLocationID;
        }

        public void setLicenseLocationID(String licenseLocationID) {
            LicenseLocationID = licenseLocationID;
        }

        public String getReplacementType() {
            return ReplacementType;
        }

        public void setReplacementType(String replacementType) {
            ReplacementType = replacementType;
        }

        public String getLoanType() {
            return LoanType;
        }

        public void setLoanType(String loanType) {
            LoanType = loanType;
        }

        public String getLicenseType() {
            return LicenseType;
        }

        public void setLicenseType(String licenseType) {
            LicenseType = licenseType;
        }

        public String getDealCount() {
            return DealCount;
        }

        public void setDealCount(String dealCount) {
            DealCount = dealCount;
        }

        public String getLastOrderTime() {
            return LastOrderTime;
        }

        public void setLastOrderTime(String lastOrderTime) {
            LastOrderTime = lastOrderTime;
        }

        public String getNextFollowTime() {
            return NextFollowTime;
        }

        public void setNextFollowTime(String nextFollowTime) {
            NextFollowTime = nextFollowTime;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public String getModifyTime() {
            return ModifyTime;
        }

        public void setModifyTime(String modifyTime) {
            ModifyTime = modifyTime;
        }

        public String getIsActive() {
            return IsActive;
        }

        public void setIsActive(String isActive) {
            IsActive = isActive;
        }

        public String getRowVer() {
            return RowVer;
        }

        public void setRowVer(String rowVer) {
            RowVer = rowVer;
        }

        public String getCustomerInfoID() {
            return CustomerInfoID;
        }

        public void setCustomerInfoID(String customerInfoID) {
            CustomerInfoID = customerInfoID;
        }

        public String getCarName() {
            return CarName;
        }

        public void setCarName(String carName) {
            CarName = carName;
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

        /**
         * Same rule as getLocationName: an empty value becomes an empty string and anything else
         * is trimmed, so " X5 Pro " reads as "X5 Pro".
         */
        public String getCarFullName() {
            if(CommonUtils.isEmpty(CarFullName)){
                return "";
            }
            return CarFullName.trim();
        }

        public void setCarFullName(String carFullName) {
            CarFullName = carFullName;
        }

        public String getHasBigData() {
            return HasBigData;
        }

        public void setHasBigData(String hasBigData) {
            HasBigData = hasBigData;
        }

        public String getVirtualCustomerPhone() {
            return VirtualCustomerPhone;
        }

        public void setVirtualCustomerPhone(String virtualCustomerPhone) {
            VirtualCustomerPhone = virtualCustomerPhone;
        }

        public String getDealStatus() {
            return DealStatus;
        }

        public void setDealStatus(String dealStatus) {
            DealStatus = dealStatus;
        }

        public String getPotentialLevelOptionTitle() {
            return PotentialLevelOptionTitle;
        }

        public void setPotentialLevelOptionTitle(String potentialLevelOptionTitle) {
            PotentialLevelOptionTitle = potentialLevelOptionTitle;
        }

        /**
         * Returns the nested object itself, so a caller must check for null before reading its
         * fields.
         */
        public BigDataBean getBigData() {
            return BigData;
        }

        public void setBigData(BigDataBean bigData) {
            BigData = bigData;
        }

        public String getTimelineData() {
            return TimelineData;
        }

        public void setTimelineData(String timelineData) {
            TimelineData = timelineData;
        }

        public String getLastLeadShowTypeText() {
            return LastLeadShowTypeText;
        }

        public void setLastLeadShowTypeText(String lastLeadShowTypeText) {
            LastLeadShowTypeText = lastLeadShowTypeText;
        }

        public String getLastLeadCreateTime() {
            return LastLeadCreateTime;
        }

        public void setLastLeadCreateTime(String lastLeadCreateTime) {
            LastLeadCreateTime = lastLeadCreateTime;
        }

        public String getLastLeadShowType() {
            return LastLeadShowType;
        }

        public void setLastLeadShowType(String lastLeadShowType) {
            LastLeadShowType = lastLeadShowType;
        }

        public String getLastLeadInfo() {
            return LastLeadInfo;
        }

        public void setLastLeadInfo(String lastLeadInfo) {
            LastLeadInfo = lastLeadInfo;
        }

        /**
         * Returns the stored list reference, or null if none was set; a caller that adds or
         * removes tags changes this record.
         */
        public List<LastLeadLable> getLastLeadLableListForAPP() {
            return LastLeadLableListForAPP;
        }

        public void setLastLeadLableListForAPP(List<LastLeadLable> lastLeadLableListForAPP) {
            LastLeadLableListForAPP = lastLeadLableListForAPP;
        }

        /**
         * An int that reads 0 when unset, which does not equal CARDISTESTDRIVE_YES.
         */
        public int getCardIsTestDrive() {
            return CardIsTestDrive;
        }

        public void setCardIsTestDrive(int cardIsTestDrive) {
            CardIsTestDrive = cardIsTestDrive;
        }

        public String getCardTestDriveText() {
            return CardTestDriveText;
        }

        public void setCardTestDriveText(String cardTestDriveText) {
            CardTestDriveText = cardTestDriveText;
        }

        /**
         * 用于区分线索
         */
        public static final int CARDISTESTDRIVE_YES=1;

        /**
         * Inline markup pairs that may appear in LastLeadInfoMakeTag; getLastLeadInfoMakeTag
         * rewrites one pair per call into font tags.
         */
        public static final String BILL_BLACK_START="<billblack>";
        public static final String BILL_BLACK_END="</billblack>";

        public static final String BILL_BLUE_START="<billblue>";
        public static final String BILL_BLUE_END="</billblue>";

        public static final String BILL_RED_START="<billred>";
        public static final String BILL_RED_END="</billred>";

        /**
         * Each opening replacement carries a color attribute; the three pairs all close with the
         * shared BILL_REPLACE_END.
         */
        public static final String BILL_BLACK_REPLACE_START="<font color='#000000'>";
        public static final String BILL_BLUE_REPLACE_START="<font color='#3477FF'>";
        public static final String BILL_RED_REPLACE_START="<font color='#FF4362'>";
        public static final String BILL_REPLACE_END="</font>";

        /**
         * Builds display text from the raw tagged string. When the raw value is empty, the result
         * is an empty string and the miss-call reason is not added. Otherwise at most one markup
         * color is converted, and then the miss-call reason is appended after a space if it is not
         * empty.
         */
        public String getLastLeadInfoMakeTag() {
            if (CommonUtils.isEmpty(LastLeadInfoMakeTag)){
                return "";
            }else {
                String str = LastLeadInfoMakeTag;
                // The branches are checked in the order black, red, blue, and only the first pair
                // whose start and end tags are both present is replaced. So text holding both
                // black and red tags keeps its red tags unchanged. A start tag with no matching
                // end tag leads to no replacement for that color.
                if (LastLeadInfoMakeTag.contains(BILL_BLACK_START) && LastLeadInfoMakeTag.contains(BILL_BLACK_END)){
                    // String.replace swaps every occurrence, so "<billblack>a</billblack>
                    // <billblack>b</billblack>" becomes two font-tagged runs.
                    str = LastLeadInfoMakeTag.replace(BILL_BLACK_START, BILL_BLACK_REPLACE_START).replace(BILL_BLACK_END, BILL_REPLACE_END);
                }else if (LastLeadInfoMakeTag.contains(BILL_RED_START) && LastLeadInfoMakeTag.contains(BILL_RED_END)){
                    str = LastLeadInfoMakeTag.replace(BILL_RED_START, BILL_RED_REPLACE_START).replace(BILL_RED_END, BILL_REPLACE_END);
                }else if (LastLeadInfoMakeTag.contains(BILL_BLUE_START) && LastLeadInfoMakeTag.contains(BILL_BLUE_END)){
                    str = LastLeadInfoMakeTag.replace(BILL_BLUE_START, BILL_BLUE_REPLACE_START).replace(BILL_BLUE_END, BILL_REPLACE_END);
                }
                // A blank reason leaves the converted text as it is, with no trailing space.
                if (CommonUtils.isEmpty(getLastLeadMissCallReason())){
                    return str;
                }
                // Example: the raw value "<billred>Call</billred>" with reason "busy" gives "<font
                // color='#FF4362'>Call</font> busy".
                return str+" "+getLastLeadMissCallReason();
            }
        }

        public void setLastLeadInfoMakeTag(String lastLeadInfoMakeTag) {
            LastLeadInfoMakeTag = lastLeadInfoMakeTag;
        }

        /**
         * An empty stored value is reported as "0", the same string as IS_READ_NO, so a record
         * with no read flag is treated the same as an unread one.
         */
        public String getIsRead() {
            if (CommonUtils.isEmpty(IsRead)){
                return "0";
            }
            return IsRead;
        }

        public void setIsRead(String isRead) {
            IsRead = isRead;
        }

        /**
         * String constants that line up with the getIsRead result; compare them with equals.
         */
        public static final String IS_READ_YES="1";
        public static final String IS_READ_NO="0";

        /**
         * An empty name becomes an empty string, but unlike getLocationName a non-empty value is
         * returned without trimming.
         */
        public String getCityName() {
            if (CommonUtils.isEmpty(CityName)){
                 return "";
            }
            return CityName;
        }

        public void setCityName(String cityName) {
            CityName = cityName;
        }

        /**
         * The result is compared with FOLLOW_STATUS_YES or FOLLOW_STATUS_NO; any other int is
         * passed through as it is.
         */
        public int getFollowStatus() {
            return FollowStatus;
        }

        public void setFollowStatus(int followStatus) {
            FollowStatus = followStatus;
        }

        public String getFollowStatusShowText() {
            return FollowStatusShowText;
        }

        public void setFollowStatusShowText(String followStatusShowText) {
            FollowStatusShowText = followStatusShowText;
        }

        /**
         * Returns the raw int; the record shows the delete button only when this equals
         * IS_SHOW_DELETE, and an unset field also reads 0.
         */
        public int getIsShow() {
            return IsShow;
        }

        public void setIsShow(int isShow) {
            IsShow = isShow;
        }

        /**
         * Returns the raw int with no mapping; an unset value is 0.
         */
        public int getIsValid() {
            return IsValid;
        }

        public void setIsValid(int isValid) {
            IsValid = isValid;
        }

        public String getCustomerStatusTitle() {
            return CustomerStatusTitle;
        }

        public void setCustomerStatusTitle(String customerStatusTitle) {
            CustomerStatusTitle = customerStatusTitle;
        }

        /**
         * 列表是否展示三个月删除按钮
         */
        public static final int IS_SHOW_DELETE=0;

        /**
         * A primitive int, so an unset value reads 0, which is the first type listed in the
         * comment on its getter.
         */
        private int CardOrderProperty;

        /**
         * 线索类型 0.其他线索  1.交车线索
         */
        public int getCardOrderProperty() {
            return CardOrderProperty;
        }

        public void setCardOrderProperty(int cardOrderProperty) {
            CardOrderProperty = cardOrderProperty;
        }

        /**
         * Stored and returned as given; nothing in this class derives or checks it.
         */
        private String PayOrderLabel;

        public String getPayOrderLabel() {
            return PayOrderLabel;
        }

        public void setPayOrderLabel(String payOrderLabel) {
            PayOrderLabel = payOrderLabel;
        }

        /**
         * Nested per-record extra data, set through setBigData. Only the purchase intention is
         * normalised on read; the other three values pass through unchanged and may be null.
         */
        public static class BigDataBean {

            private String PurchaseIntention;
            private String LoanProbability;
            private String ReplacementProbability;
            private String PurchaseBudget;

            /**
             * An empty value becomes an empty string and any other value is trimmed, so a caller
             * can show the result without checking for null first.
             */
            public String getPurchaseIntention() {
                if(CommonUtils.isEmpty(PurchaseIntention)){
                    return "";
                }
                return PurchaseIntention.trim();
            }

            public void setPurchaseIntention(String purchaseIntention) {
                PurchaseIntention = purchaseIntention;
            }

            public String getLoanProbability() {
                return LoanProbability;
            }

            public void setLoanProbability(String loanProbability) {
                LoanProbability = loanProbability;
            }

            public String getReplacementProbability() {
                return ReplacementProbability;
            }

            public void setReplacementProbability(String replacementProbability) {
                ReplacementProbability = replacementProbability;
            }

            public String getPurchaseBudget() {
                return PurchaseBudget;
            }

            public void setPurchaseBudget(String purchaseBudget) {
                PurchaseBudget = purchaseBudget;
            }
        }

        /**
         * The only type in this file that implements Serializable, so its instances can be written
         * out with Java serialization on their own. Its fields are read and written through plain
         * accessors.
         */
        public static class LastLeadLable implements Serializable{
            private String TagID;

            private String ShowText;

            private String BackColour;

            private String WordColour;

            private String LinkUrl;

            /**
             * Like the other string fields, this is returned as set and may be null.
             */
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
    }
}
