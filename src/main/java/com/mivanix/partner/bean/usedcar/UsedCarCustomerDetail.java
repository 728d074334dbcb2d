/*
 * Holds one used-car customer record as a mutable, serializable bean. It covers customer and
 * contact data, location, the assigned account, the latest lead, follow-up and validity status,
 * the latest price quote and edit permissions, plus nested remark-tag, item and timeline types.
 * Almost every member is a plain field with a getter and setter that store and return the value
 * unchanged, with no validation, so nulls and any int are accepted and an unset field reads as 0,
 * false or null. Only getQuotePriceAndType and hasQuote derive anything, both from the last-quote
 * fields. Coded values and their display texts sit in separate fields that the class never keeps
 * in step, so each must be set on its own.
 */
package com.mivanix.partner.bean.usedcar;

import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.bean.CustomerDynamicBean;
import com.mivanix.partner.bean.customer_bean.BigDataBean;
import com.mivanix.partner.bean.customer_bean.CustomerCardDetail48;

import java.io.Serializable;
import java.util.List;

/**
 * Uses default Java serialization, so every field, including the nested bean and list fields, is
 * written under its field name; renaming or retyping a field changes the serialized form. Writing
 * succeeds only if any non-null BigDataBean, CustomerDynamicBean and list element objects are
 * serializable too.
 */
public class UsedCarCustomerDetail implements Serializable {

    /**
     * Joins the display price and the loan-type name as "price (name)": with LastDisplayTotalPrice
     * "9.8" and LastLoanTypeName "Loan" the result is "9.8 (Loan)". String.format prints a null
     * argument as the word null, so a fresh record yields "null (null)". It reads only the two
     * strings, never LastTotalPrice, so hasQuote returning true does not prove that either string
     * is set.
     */
    public String getQuotePriceAndType() {
        return String.format("%s (%s)", LastDisplayTotalPrice, LastLoanTypeName);
    }

    /**
     * Coded potential level; PotentialLevelOptionTitle holds its text, and nothing here maps the
     * code to the title, so changing one leaves the other as it was.
     */
    private int PotentialLevelOption;
    private String PotentialLevelOptionTitle;

    public int getPotentialLevelOption() {
        return PotentialLevelOption;
    }

    public void setPotentialLevelOption(int potentialLevelOption) {
        PotentialLevelOption = potentialLevelOption;
    }

    public String getPotentialLevelOptionTitle() {
        return PotentialLevelOptionTitle;
    }

    public void setPotentialLevelOptionTitle(String potentialLevelOptionTitle) {
        PotentialLevelOptionTitle = potentialLevelOptionTitle;
    }

    /**
     * 是否有历史报价
     */
    public boolean hasQuote() {
        // True only for a positive LastTotalPrice, so 0 (the unset default) and any negative value
        // give false. It does not read IsHaveHistoryPrice, so the two answers can differ if they
        // are set inconsistently.
        return LastTotalPrice > 0;
    }

    /**
     * Free-text fields stored exactly as given; Remark and AwakeRemark are separate values, and
     * nothing here trims, limits or merges them.
     */
    private String CustomerStatusTitle;
    private String Remark;
    private String AwakeRemark;

    /**
     * Ids held as int; 0 is the unset default, so from this object alone an id that was never set
     * and an explicit 0 cannot be told apart.
     */
    private int DealerId;
    private int CustomerGender;
    /**
     * Read and written through isGetIcon and setGetIcon, so JavaBeans introspection names this
     * property getIcon rather than IsGetIcon; IconUrl is set separately and may be null whatever
     * this flag says.
     */
    private boolean IsGetIcon;
    private String IconUrl;
    private int DasAccountID;
    private String DasAccountMobile;
    /**
     * Stored as int rather than boolean, like IsActive, IsValid, HasBigData and
     * HasVirtualCustomerPhone; the class gives no meaning to particular values and never converts
     * them. BackDate and BackReason are set independently of it.
     */
    private int IsBack;

    public int getDealerId() {
        return DealerId;
    }

    public void setDealerId(int dealerId) {
        DealerId = dealerId;
    }

    public int getCustomerGender() {
        return CustomerGender;
    }

    public void setCustomerGender(int customerGender) {
        CustomerGender = customerGender;
    }

    public String getDasAccountMobile() {
        return DasAccountMobile;
    }

    public void setDasAccountMobile(String dasAccountMobile) {
        DasAccountMobile = dasAccountMobile;
    }


    /**
     * Kept as a raw string, like CreateTime, ModifyTime, InvalidTime, BackDate, LastOrderTime,
     * AppointmentToShopDate and LastLeadCreateTime; nothing here parses, formats or compares
     * these, so any ordering or date arithmetic must parse them first.
     */
    private String NextFollowTime;

    public String getNextFollowTime() {
        return NextFollowTime;
    }

    public void setNextFollowTime(String nextFollowTime) {
        NextFollowTime = nextFollowTime;
    }


    /**
     * Location ids are held apart from LocationName, and ProvinceID and CityID apart from
     * ProvinceName and CityName; no lookup links an id to its name, so both must be set.
     */
    private int LocationID;
    private int LicenseLocationID;

    public int getLocationID() {
        return LocationID;
    }

    public void setLocationID(int locationID) {
        LocationID = locationID;
    }

    public int getLicenseLocationID() {
        return LicenseLocationID;
    }

    public void setLicenseLocationID(int licenseLocationID) {
        LicenseLocationID = licenseLocationID;
    }


    private int InfoSourceId;
    private String CreateTime;
    private String ModifyTime;
    private int IsActive;
    private int Source;
    /**
     * An int here, while the nested TimelineDataBean has its own RowVer as a String; the two are
     * separate fields and never copied between.
     */
    private int RowVer;
    private String InvalidTime;
    private String BackDate;
    private int BackReason;
    private int OrderCount;
    private int BrowseCount;
    /**
     * SerialId and the later SerialID are two distinct fields with their own accessors,
     * getSerialId and getSerialID; setting one leaves the other unchanged, and LastLeadSerialID is
     * a third, separate value.
     */
    private int SerialId;
    private int ProvinceID;
    private int CityID;
    /**
     * Set independently of VirtualCustomerPhone, so a non-zero value here does not mean the phone
     * string is filled.
     */
    private int HasVirtualCustomerPhone;

    public int getInfoSourceId() {
        return InfoSourceId;
    }

    public void setInfoSourceId(int infoSourceId) {
        InfoSourceId = infoSourceId;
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

    public int getIsActive() {
        return IsActive;
    }

    public void setIsActive(int isActive) {
        IsActive = isActive;
    }

    public int getSource() {
        return Source;
    }

    public void setSource(int source) {
        Source = source;
    }

    public int getRowVer() {
        return RowVer;
    }

    public void setRowVer(int rowVer) {
        RowVer = rowVer;
    }

    public String getInvalidTime() {
        return InvalidTime;
    }

    public void setInvalidTime(String invalidTime) {
        InvalidTime = invalidTime;
    }

    public String getBackDate() {
        return BackDate;
    }

    public void setBackDate(String backDate) {
        BackDate = backDate;
    }

    public int getBackReason() {
        return BackReason;
    }

    public void setBackReason(int backReason) {
        BackReason = backReason;
    }

    public int getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(int orderCount) {
        OrderCount = orderCount;
    }

    public int getBrowseCount() {
        return BrowseCount;
    }

    public void setBrowseCount(int browseCount) {
        BrowseCount = browseCount;
    }

    public int getSerialId() {
        return SerialId;
    }

    public void setSerialId(int serialId) {
        SerialId = serialId;
    }

    public int getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(int provinceID) {
        ProvinceID = provinceID;
    }

    public int getCityID() {
        return CityID;
    }

    public void setCityID(int cityID) {
        CityID = cityID;
    }

    public int getHasVirtualCustomerPhone() {
        return HasVirtualCustomerPhone;
    }

    public void setHasVirtualCustomerPhone(int hasVirtualCustomerPhone) {
        HasVirtualCustomerPhone = hasVirtualCustomerPhone;
    }

    public boolean isGetIcon() {
        return IsGetIcon;
    }

    public void setGetIcon(boolean getIcon) {
        IsGetIcon = getIcon;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    /**
     * Stored flag returned as given by isHaveHistoryPrice; hasQuote does not use it and instead
     * derives its answer from LastTotalPrice.
     */
    private boolean IsHaveHistoryPrice;

    public boolean isHaveHistoryPrice() {
        return IsHaveHistoryPrice;
    }

    public void setHaveHistoryPrice(boolean haveHistoryPrice) {
        IsHaveHistoryPrice = haveHistoryPrice;
    }

    /**
     * LastTotalPrice is the number hasQuote tests, LastDisplayTotalPrice the text
     * getQuotePriceAndType prints first, and LastLoanTypeName the text it prints in brackets;
     * LastPriceLoanType is the loan-type code beside that name. Nothing converts the number into
     * the display text or the code into the name.
     */
    private int LastTotalPrice;
    private String LastDisplayTotalPrice;
    private int LastPriceLoanType;
    private String LastLoanTypeName;

    public int getLastTotalPrice() {
        return LastTotalPrice;
    }

    public void setLastTotalPrice(int lastTotalPrice) {
        LastTotalPrice = lastTotalPrice;
    }

    public String getLastDisplayTotalPrice() {
        return LastDisplayTotalPrice;
    }

    public void setLastDisplayTotalPrice(String lastDisplayTotalPrice) {
        LastDisplayTotalPrice = lastDisplayTotalPrice;
    }

    public int getLastPriceLoanType() {
        return LastPriceLoanType;
    }

    public void setLastPriceLoanType(int lastPriceLoanType) {
        LastPriceLoanType = lastPriceLoanType;
    }

    public String getLastLoanTypeName() {
        return LastLoanTypeName;
    }

    public void setLastLoanTypeName(String lastLoanTypeName) {
        LastLoanTypeName = lastLoanTypeName;
    }

    /**
     * Permission flags stored as delivered; the bean does not enforce them, so any gating has to
     * happen in the code that reads isCanEdit or isCanTransfer.
     */
    private boolean CanEdit;

    public boolean isCanEdit() {
        return CanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        CanEdit = canEdit;
    }

    private boolean CanTransfer;

    public boolean isCanTransfer() {
        return CanTransfer;
    }

    public void setCanTransfer(boolean canTransfer) {
        CanTransfer = canTransfer;
    }

    /**
     * Tag id lists held as single strings; neither is split or parsed here, and neither is derived
     * from the other.
     */
    private String StrTagIDArr;
    private String TagIDArr;

    public String getStrTagIDArr() {
        return StrTagIDArr;
    }

    public void setStrTagIDArr(String strTagIDArr) {
        StrTagIDArr = strTagIDArr;
    }

    public String getTagIDArr() {
        return TagIDArr;
    }

    public void setTagIDArr(String tagIDArr) {
        TagIDArr = tagIDArr;
    }

    /**
     * Classification id and name for the latest lead, set separately with no mapping between them;
     * LastLeadIsCheck is an int while LastLeadIsPoints below is a boolean.
     */
    private int LastLeadMediumClassifyID;
    private String LastLeadMediumClassifyName;
    private int LastLeadIsCheck;

    public int getLastLeadMediumClassifyID() {
        return LastLeadMediumClassifyID;
    }

    public void setLastLeadMediumClassifyID(int lastLeadMediumClassifyID) {
        LastLeadMediumClassifyID = lastLeadMediumClassifyID;
    }

    public String getLastLeadMediumClassifyName() {
        return LastLeadMediumClassifyName;
    }

    public void setLastLeadMediumClassifyName(String lastLeadMediumClassifyName) {
        LastLeadMediumClassifyName = lastLeadMediumClassifyName;
    }

    public int getLastLeadIsCheck() {
        return LastLeadIsCheck;
    }

    public void setLastLeadIsCheck(int lastLeadIsCheck) {
        LastLeadIsCheck = lastLeadIsCheck;
    }

    public boolean isLastLeadIsPoints() {
        return LastLeadIsPoints;
    }

    public void setLastLeadIsPoints(boolean lastLeadIsPoints) {
        LastLeadIsPoints = lastLeadIsPoints;
    }

    /**
     * Declared after its accessors; in Java the position of a field declaration has no effect on
     * the methods that use it.
     */
    private boolean LastLeadIsPoints;

    /**
     * Each code here has a text counterpart (CardTestDriveText, IsValidTxt and the ValidReason
     * texts), set independently. The ForAPP strings are separate fields, so setting
     * ValidReasonShowText does not fill ValidReasonShowTextForAPP.
     */
    private int CardIsTestDrive;
    private String CardTestDriveText;
    private int IsValid;
    private String IsValidTxt;
    private String ValidReasonShowText;
    private String ValidTitleForAPP;
    private String ValidReasonShowTextForAPP;
    private int CardOrderProperty;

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

    public int getIsValid() {
        return IsValid;
    }

    public void setIsValid(int isValid) {
        IsValid = isValid;
    }

    public String getIsValidTxt() {
        return IsValidTxt;
    }

    public void setIsValidTxt(String isValidTxt) {
        IsValidTxt = isValidTxt;
    }

    public String getValidReasonShowText() {
        return ValidReasonShowText;
    }

    public void setValidReasonShowText(String validReasonShowText) {
        ValidReasonShowText = validReasonShowText;
    }

    public String getValidTitleForAPP() {
        return ValidTitleForAPP;
    }

    public void setValidTitleForAPP(String validTitleForAPP) {
        ValidTitleForAPP = validTitleForAPP;
    }

    public String getValidReasonShowTextForAPP() {
        return ValidReasonShowTextForAPP;
    }

    public void setValidReasonShowTextForAPP(String validReasonShowTextForAPP) {
        ValidReasonShowTextForAPP = validReasonShowTextForAPP;
    }

    public int getCardOrderProperty() {
        return CardOrderProperty;
    }

    public void setCardOrderProperty(int cardOrderProperty) {
        CardOrderProperty = cardOrderProperty;
    }

    public String getCustomerStatusTitle() {
        return CustomerStatusTitle;
    }

    public void setCustomerStatusTitle(String customerStatusTitle) {
        CustomerStatusTitle = customerStatusTitle;
    }

    private String AppointmentToShopDate;

    public String getAppointmentToShopDate() {
        return AppointmentToShopDate;
    }

    public void setAppointmentToShopDate(String appointmentToShopDate) {
        AppointmentToShopDate = appointmentToShopDate;
    }

    /**
     * An int here, while UsedCarCustomerDetailsEditNoteBean holds CardInfoID as a String, so
     * moving the id between the two beans needs a conversion; CustomerInfoID below is a different
     * field.
     */
    private int CardInfoID;

    public int getCardInfoID() {
        return CardInfoID;
    }

    public void setCardInfoID(int cardInfoID) {
        CardInfoID = cardInfoID;
    }

    private String VirtualCustomerPhone;

    public String getVirtualCustomerPhone() {
        return VirtualCustomerPhone;
    }

    public void setVirtualCustomerPhone(String virtualCustomerPhone) {
        VirtualCustomerPhone = virtualCustomerPhone;
    }

    private int DealStatus;

    public int getDealStatus() {
        return DealStatus;
    }

    public void setDealStatus(int dealStatus) {
        DealStatus = dealStatus;
    }

    /**
     * HasBigData is an int set independently of the BigData reference, so a non-zero value does
     * not guarantee that getBigData returns non-null.
     */
    private int IMID;
    private int HasBigData;

    public int getIMID() {
        return IMID;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the
     * assignment would only change the parameter and the field would stay 0.
     */
    public void setIMID(int IMID) {
        this.IMID = IMID;
    }

    public int getHasBigData() {
        return HasBigData;
    }

    public void setHasBigData(int hasBigData) {
        HasBigData = hasBigData;
    }


    private String CustomerName;
    /**
     * The phone is split into an int code and a String number, stored independently; nothing
     * combines or checks them.
     */
    private int CustomerPhoneCode;
    private String CustomerPhone;
    private String DasAccountName;
    private String LastOrderTime;
    private String CarFullName;
    /**
     * Separate from SerialId above, each with its own getter and setter.
     */
    private int SerialID;
    private String SerialName;
    private int CarID;
    private String CarName;
    private int LoanType;
    private int ReplacementType;
    private int LicenseType;
    private int DealCount;


    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public int getCustomerPhoneCode() {
        return CustomerPhoneCode;
    }

    public void setCustomerPhoneCode(int customerPhoneCode) {
        CustomerPhoneCode = customerPhoneCode;
    }

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
    }

    public int getDasAccountID() {
        return DasAccountID;
    }

    public void setDasAccountID(int dasAccountID) {
        DasAccountID = dasAccountID;
    }

    public String getDasAccountName() {
        return DasAccountName;
    }

    public void setDasAccountName(String dasAccountName) {
        DasAccountName = dasAccountName;
    }

    public String getLastOrderTime() {
        return LastOrderTime;
    }

    public void setLastOrderTime(String lastOrderTime) {
        LastOrderTime = lastOrderTime;
    }

    public String getCarFullName() {
        return CarFullName;
    }

    public void setCarFullName(String carFullName) {
        CarFullName = carFullName;
    }

    public int getSerialID() {
        return SerialID;
    }

    public void setSerialID(int serialID) {
        SerialID = serialID;
    }

    public String getSerialName() {
        return SerialName;
    }

    public void setSerialName(String serialName) {
        SerialName = serialName;
    }

    public int getCarID() {
        return CarID;
    }

    public void setCarID(int carID) {
        CarID = carID;
    }

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }

    public int getLoanType() {
        return LoanType;
    }

    public void setLoanType(int loanType) {
        LoanType = loanType;
    }

    public int getReplacementType() {
        return ReplacementType;
    }

    public void setReplacementType(int replacementType) {
        ReplacementType = replacementType;
    }

    public int getLicenseType() {
        return LicenseType;
    }

    public void setLicenseType(int licenseType) {
        LicenseType = licenseType;
    }

    public int getDealCount() {
        return DealCount;
    }

    public void setDealCount(int dealCount) {
        DealCount = dealCount;
    }

    /**
     * Returns the stored reference, not a copy, so changes made to the returned object show
     * through this bean.
     */
    public BigDataBean getBigData() {
        return BigData;
    }

    /**
     * Stores the reference as given; passing null clears it.
     */
    public void setBigData(BigDataBean bigData) {
        BigData = bigData;
    }

    private BigDataBean BigData;

    public CustomerDynamicBean getCustomerPortrait() {
        return CustomerPortrait;
    }

    public void setCustomerPortrait(CustomerDynamicBean customerPortrait) {
        CustomerPortrait = customerPortrait;
    }

    private CustomerDynamicBean CustomerPortrait;

    /**
     * The list holds CustomerCardDetail48.TimelineDataBean elements, not the TimelineDataBean
     * nested in this class; the list itself is returned as stored, so edits to it change this
     * bean.
     */
    public List<CustomerCardDetail48.TimelineDataBean> getTimelineData() {
        return TimelineData;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes the caller makes to that
     * list appear here.
     */
    public void setTimelineData(List<CustomerCardDetail48.TimelineDataBean> timelineData) {
        TimelineData = timelineData;
    }

    private List<CustomerCardDetail48.TimelineDataBean> TimelineData;

    public int getCustomerInfoID() {
        return CustomerInfoID;
    }

    public void setCustomerInfoID(int customerInfoID) {
        CustomerInfoID = customerInfoID;
    }

    private int CustomerInfoID;

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    private String LocationName;
    private String CityName;
    private String ProvinceName;

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getAwakeRemark() {
        return AwakeRemark;
    }

    public void setAwakeRemark(String awakeRemark) {
        AwakeRemark = awakeRemark;
    }

    public int getIsBack() {
        return IsBack;
    }

    public void setIsBack(int isBack) {
        IsBack = isBack;
    }

    public RemarkTags getRemarkTags() {
        return RemarkTags;
    }

    public void setRemarkTags(RemarkTags remarkTags) {
        RemarkTags = remarkTags;
    }

    /**
     * The field and its type share the name RemarkTags; Java reads it as this field in expressions
     * and as the nested class in type positions, so a rename must treat the two separately.
     */
    private RemarkTags RemarkTags;

    /**
     * One remark-tag group with a Type code and a Name; both of its lists hold
     * UsedCarCustomerMarksBean, so neither list uses the ItemList class declared below.
     */
    public static class RemarkTags implements Serializable {

        private int Type;
        private String Name;
        /**
         * Inside this nested class the name RemarkTags refers to this list, not to the enclosing
         * bean's field of the same name.
         */
        private List<UsedCarCustomerMarksBean> RemarkTags;
        private List<UsedCarCustomerMarksBean> ItemList;

        public void setType(int Type) {
            // The parameter shares the field's name, so this. is what makes the assignment reach
            // the field.
            this.Type = Type;
        }

        public int getType() {
            return Type;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getName() {
            return Name;
        }

        public List<UsedCarCustomerMarksBean> getRemarkTags() {
            return RemarkTags;
        }

        public void setRemarkTags(List<UsedCarCustomerMarksBean> remarkTags) {
            this.RemarkTags = remarkTags;
        }

        public List<UsedCarCustomerMarksBean> getItemList() {
            return ItemList;
        }

        public void setItemList(List<UsedCarCustomerMarksBean> itemList) {
            ItemList = itemList;
        }
    }

    /**
     * A selectable item with id, Description, Value, IsChecked and Type; although its name matches
     * the ItemList field of RemarkTags, that field is a List of UsedCarCustomerMarksBean, not of
     * this class.
     */
    public static class ItemList implements Serializable {

        /**
         * Lowercase, unlike the other fields; setId's parameter Id differs only in case and is
         * what gets assigned to it.
         */
        private int id;
        private String Description;
        private String Value;
        private boolean IsChecked;
        private int Type;

        public void setId(int Id) {
            this.id = Id;
        }

        public int getId() {
            return id;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public String getDescription() {
            return Description;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }

        public String getValue() {
            return Value;
        }

        public void setIsChecked(boolean IsChecked) {
            this.IsChecked = IsChecked;
        }

        /**
         * Named with get rather than is, so JavaBeans introspection reports the property as
         * isChecked, matching setIsChecked.
         */
        public boolean getIsChecked() {
            return IsChecked;
        }

        public void setType(int type) {
            Type = type;
        }

        public int getType() {
            return Type;
        }
    }

    /**
     * One timeline entry; every field is a String except ContactShowType, including ids, times and
     * fields named like flags such as HasRecording and IsFetchOrder, so numeric or boolean use
     * needs the caller to parse them.
     */
    public static class TimelineDataBean implements Serializable {
        private String BusinessActivityUrl;
        private String CardContactRealId;
        private String CardContactRecordId;
        private int ContactShowType;
        private String ContactType;
        private String ContactTypeName;
        private String ContentInfo;
        private String CreateTime;
        /**
         * A String here, while the enclosing bean keeps its DasAccountID as an int.
         */
        private String DasAccountID;
        private String DasAccountName;
        private String HasRecording;
        private String IsFetchOrder;
        private String LeadId;
        private String LeadType;
        private String ModifyTime;
        private String OperationDasAccountID;
        /**
         * Separate from CreateTime; nothing here chooses between the two timestamps or checks that
         * they agree.
         */
        private String RealCreateTime;
        private String RowVer;
        private String SubOrderType;

        public String getContactTypeName() {
            return ContactTypeName;
        }

        public void setContactTypeName(String contactTypeName) {
            ContactTypeName = contactTypeName;
        }

        public String getDasAccountName() {
            return DasAccountName;
        }

        public void setDasAccountName(String dasAccountName) {
            DasAccountName = dasAccountName;
        }

        public String getCardContactRecordId() {
            return CardContactRecordId;
        }

        public void setCardContactRecordId(String cardContactRecordId) {
            CardContactRecordId = cardContactRecordId;
        }

        public String getCardContactRealId() {
            return CardContactRealId;
        }

        public void setCardContactRealId(String cardContactRealId) {
            CardContactRealId = cardContactRealId;
        }

        public String getDasAccountID() {
            return DasAccountID;
        }

        public void setDasAccountID(String dasAccountID) {
            DasAccountID = dasAccountID;
        }

        public String getOperationDasAccountID() {
            return OperationDasAccountID;
        }

        public void setOperationDasAccountID(String operationDasAccountID) {
            OperationDasAccountID = operationDasAccountID;
        }

        public String getContactType() {
            return ContactType;
        }

        public void setContactType(String contactType) {
            ContactType = contactType;
        }

        public String getContentInfo() {
            return ContentInfo;
        }

        public void setContentInfo(String contentInfo) {
            ContentInfo = contentInfo;
        }

        public String getLeadId() {
            return LeadId;
        }

        public void setLeadId(String leadId) {
            LeadId = leadId;
        }

        public String getLeadType() {
            return LeadType;
        }

        public void setLeadType(String leadType) {
            LeadType = leadType;
        }

        public String getHasRecording() {
            return HasRecording;
        }

        public void setHasRecording(String hasRecording) {
            HasRecording = hasRecording;
        }

        public String getRealCreateTime() {
            return RealCreateTime;
        }

        public void setRealCreateTime(String realCreateTime) {
            RealCreateTime = realCreateTime;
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

        public String getRowVer() {
            return RowVer;
        }

        public void setRowVer(String rowVer) {
            RowVer = rowVer;
        }

        public int getContactShowType() {
            return ContactShowType;
        }

        public void setContactShowType(int contactShowType) {
            ContactShowType = contactShowType;
        }

        public String getBusinessActivityUrl() {
            return BusinessActivityUrl;
        }

        public void setBusinessActivityUrl(String businessActivityUrl) {
            BusinessActivityUrl = businessActivityUrl;
        }

        public String getIsFetchOrder() {
            return IsFetchOrder;
        }

        public void setIsFetchOrder(String isFetchOrder) {
            IsFetchOrder = isFetchOrder;
        }

        public String getSubOrderType() {
            return SubOrderType;
        }

        public void setSubOrderType(String subOrderType) {
            SubOrderType = subOrderType;
        }
    }

    /**
     * Details of the latest lead, kept apart from the record's own SerialID and CarID;
     * LastLeadSerialID and LastLeadCarID can differ from those and are never copied across.
     */
    private int LastLeadID;
    private int LastLeadType;
    private int LastLeadOwnType;
    private int LastLeadShowType;
    private String LastLeadShowTypeText;
    private String LastLeadInfo;
    private String LastLeadInfoMakeTag;
    private int LastLeadSerialID;
    private int LastLeadCarID;
    private int LastLeadInfoSourceId;
    private String LastLeadCreateTime;
    private int IsRead;
    private String LastLeadMissCallReason;
    /**
     * Element type comes from CustomerBean.CardInfo; the accessors pass the list reference through
     * unchanged, and null is kept as null.
     */
    private List<CustomerBean.CardInfo.LastLeadLable> LastLeadLableListForAPP;

    public int getLastLeadID() {
        return LastLeadID;
    }

    public void setLastLeadID(int lastLeadID) {
        LastLeadID = lastLeadID;
    }

    public int getLastLeadType() {
        return LastLeadType;
    }

    public void setLastLeadType(int lastLeadType) {
        LastLeadType = lastLeadType;
    }

    public int getLastLeadOwnType() {
        return LastLeadOwnType;
    }

    public void setLastLeadOwnType(int lastLeadOwnType) {
        LastLeadOwnType = lastLeadOwnType;
    }

    public int getLastLeadShowType() {
        return LastLeadShowType;
    }

    public void setLastLeadShowType(int lastLeadShowType) {
        LastLeadShowType = lastLeadShowType;
    }

    public String getLastLeadShowTypeText() {
        return LastLeadShowTypeText;
    }

    public void setLastLeadShowTypeText(String lastLeadShowTypeText) {
        LastLeadShowTypeText = lastLeadShowTypeText;
    }

    public String getLastLeadInfo() {
        return LastLeadInfo;
    }

    public void setLastLeadInfo(String lastLeadInfo) {
        LastLeadInfo = lastLeadInfo;
    }

    public String getLastLeadInfoMakeTag() {
        return LastLeadInfoMakeTag;
    }

    public void setLastLeadInfoMakeTag(String lastLeadInfoMakeTag) {
        LastLeadInfoMakeTag = lastLeadInfoMakeTag;
    }

    public int getLastLeadSerialID() {
        return LastLeadSerialID;
    }

    public void setLastLeadSerialID(int lastLeadSerialID) {
        LastLeadSerialID = lastLeadSerialID;
    }

    public int getLastLeadCarID() {
        return LastLeadCarID;
    }

    public void setLastLeadCarID(int lastLeadCarID) {
        LastLeadCarID = lastLeadCarID;
    }

    public int getLastLeadInfoSourceId() {
        return LastLeadInfoSourceId;
    }

    public void setLastLeadInfoSourceId(int lastLeadInfoSourceId) {
        LastLeadInfoSourceId = lastLeadInfoSourceId;
    }

    public String getLastLeadCreateTime() {
        return LastLeadCreateTime;
    }

    public void setLastLeadCreateTime(String lastLeadCreateTime) {
        LastLeadCreateTime = lastLeadCreateTime;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int isRead) {
        IsRead = isRead;
    }

    public String getLastLeadMissCallReason() {
        return LastLeadMissCallReason;
    }

    public void setLastLeadMissCallReason(String lastLeadMissCallReason) {
        LastLeadMissCallReason = lastLeadMissCallReason;
    }

    public List<CustomerBean.CardInfo.LastLeadLable> getLastLeadLableListForAPP() {
        return LastLeadLableListForAPP;
    }

    public void setLastLeadLableListForAPP(List<CustomerBean.CardInfo.LastLeadLable> lastLeadLableListForAPP) {
        LastLeadLableListForAPP = lastLeadLableListForAPP;
    }

    /**
     * Status and reason codes, each beside a text field set separately; DefeatOtherReasonText is
     * not derived from DefeatReasonID, nor FollowStatusShowText from FollowStatus.
     */
    private int FollowStatus;
    private String FollowStatusShowText;
    private int CustomerStatus;
    private int DefeatReasonID;
    private String DefeatOtherReasonText;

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

    public int getCustomerStatus() {
        return CustomerStatus;
    }

    public void setCustomerStatus(int customerStatus) {
        CustomerStatus = customerStatus;
    }

    public int getDefeatReasonID() {
        return DefeatReasonID;
    }

    public void setDefeatReasonID(int defeatReasonID) {
        DefeatReasonID = defeatReasonID;
    }

    public String getDefeatOtherReasonText() {
        return DefeatOtherReasonText;
    }

    public void setDefeatOtherReasonText(String defeatOtherReasonText) {
        DefeatOtherReasonText = defeatOtherReasonText;
    }

    public int getValidReasonID() {
        return ValidReasonID;
    }

    public void setValidReasonID(int validReasonID) {
        ValidReasonID = validReasonID;
    }

    public String getValidReasonText() {
        return ValidReasonText;
    }

    public void setValidReasonText(String validReasonText) {
        ValidReasonText = validReasonText;
    }

    /**
     * Declared after its accessors; ValidReasonText pairs with it in the same way, while IsValid
     * and the ValidReasonShowText fields above are separate values.
     */
    private int ValidReasonID;
    private String ValidReasonText;
}
