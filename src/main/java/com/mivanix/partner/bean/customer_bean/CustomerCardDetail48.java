/*
 * Holds one customer card's details as a flat, serializable value object. It covers identity,
 * contact and location data, car interest, the newest lead's follow-up state, validity texts,
 * quote history and a timeline list. Nearly every member is a getter/setter pair over a private
 * field with no checks, so until set, int fields read 0, booleans false and references null. In
 * the outer class, only hasQuote and getQuotePriceAndType compute anything, and both read the
 * last-quote fields. Static nested types carry the timeline entries (TimelineDataBean), the remark
 * tags (RemarkTags) and a generic checked-item shape (ItemList).
 */
package com.mivanix.partner.bean.customer_bean;

import com.mivanix.partner.bean.CustomerBean;
import com.mivanix.partner.bean.CustomerDynamicBean;
import com.mivanix.partner.bean.MarksBean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so instances can be written with Java object serialization. That only
 * succeeds when every non-null referenced object is itself serializable, including list elements,
 * BigData, CustomerPortrait and RemarkTags contents; otherwise NotSerializableException is thrown.
 * There is no explicit constructor, so every field starts at its Java default.
 */
public class CustomerCardDetail48 implements Serializable {

    /**
     * Card id. It is 0 until setCardInfoID is called, so a 0 here cannot be told apart from an
     * unset card.
     */
    private int CardInfoID;
    /**
     * An int flag rather than a boolean. Nothing in this class ties it to VirtualCustomerPhone, so
     * the flag and the number are set separately, and the default 0 reads as not virtual even when
     * a number is present.
     */
    private int HasVirtualCustomerPhone;//是否是虚拟号码: 0 否, 1 是
    private String VirtualCustomerPhone;

    /**
     * Returns the raw code. A bean that never had setDealStatus called returns 0, which is outside
     * the 1 to 6 range listed on the field.
     */
    public int getDealStatus() {
        return DealStatus;
    }

    public void setDealStatus(int dealStatus) {
        DealStatus = dealStatus;
    }

    private int DealStatus;//销售状态: 1 校验中, 2 下定, 3 开票, 4 提车, 5 注销, 6 恢复线索

    private int Source;

    public int getIMID() {
        return IMID;
    }

    public void setIMID(int IMID) {
        this.IMID = IMID;
    }

    private int IMID;//潜客IMID

    private int HasBigData;
    private String CustomerName;
    private int CustomerPhoneCode;
    private String CustomerPhone;
    private int DealerId;
    private int DasAccountID;
    private String DasAccountName;
    private String LastOrderTime;

    private int CustomerGender;//客户性别 1 男 2 女
    private String CarFullName;
    /**
     * Distinct from the SerialId field further down. getSerialID/setSerialID and
     * getSerialId/setSerialId read and write two separate fields, so a value set through one pair
     * is not seen through the other.
     */
    private int SerialID;
    private String SerialName;
    private int CarID;
    private String CarName;

    /**
     * These three codes default to 0, which none of the listed options use. A bean whose setter
     * was never called therefore carries a value outside the documented set.
     */
    private int LoanType;//付款方式 1.按揭 2.全款
    private int ReplacementType;//置换类型 1 无车可换 2 有车可换 3欲换无车 4不换车
    private int LicenseType;//上牌地点 1.钟意城市  2.户籍地

    private int DealCount;//成交数

    private int BrowseCount;//浏览次数

    /**
     * Reads SerialId, not SerialID; the two differ only in letter case and hold independent
     * values.
     */
    public int getSerialId() {
        return SerialId;
    }

    public void setSerialId(int serialId) {
        SerialId = serialId;
    }

    private int SerialId;//子品牌Id

    /**
     * Null until setBigData is called. The HasBigData int flag is set on its own, so a non-zero
     * flag does not guarantee this reference is non-null.
     */
    private BigDataBean BigData;
    private CustomerDynamicBean CustomerPortrait;//标签列表

    /**
     * The getter and setter hand over this list by reference. Changes a caller makes to the
     * returned list show up in this bean, and the getter returns null if no list was ever set.
     */
    private List<TimelineDataBean> TimelineData;//时间线列表
    private int InfoSourceId;//线索渠道
    private int CustomerInfoID;//客户信息Id
    private int ProvinceID;//所在省份Id
    private int CityID;//所在城市Id
    private String LocationName;//客户地区
    private String CityName;
    private String ProvinceName;
    private String Remark;//备注
    private String AwakeRemark;
    private int IsBack;//是否是回流客户 0 新客 1 回流客户
    /**
     * The field and the nested class share the name RemarkTags. Java resolves the word to the
     * class in type positions, such as the getter's return type, and to the field in expressions,
     * so both coexist.
     */
    private RemarkTags RemarkTags;//备注标签

    // 最新一条线索信息
    private int LastLeadID;//最后线索Id
    private int LastLeadType;//最后跟进类型
    private int LastLeadOwnType;//线索类型
    /**
     * The numeric show type and LastLeadShowTypeText are separate fields with no mapping between
     * them here, so updating one leaves the other as it was.
     */
    private int LastLeadShowType;//跟进类型 ：1成交、2交车、3战败 之类的
    private String LastLeadShowTypeText;//跟进类型文本
    private String LastLeadInfo;//跟进信息
    private String LastLeadInfoMakeTag;//销售标签
    private int LastLeadSerialID;//跟进车系Id
    private int LastLeadCarID;//成交车辆OR购买偏好车型
    private int LastLeadInfoSourceId;//跟进来源渠道
    private String LastLeadCreateTime;//跟进创建时间
    private int LastLeadMediumClassifyID;//媒体分类ID
    private String LastLeadMediumClassifyName;//媒体分类名称
    private int LastLeadIsCheck;//是否等待审核
    /**
     * Exposed through isLastLeadIsPoints and setLastLeadIsPoints; false when never set.
     */
    private boolean LastLeadIsPoints;//是否是售前积分
    /**
     * An int code held next to the display text in CardTestDriveText. The two are not derived from
     * each other in this class.
     */
    private int CardIsTestDrive;
    private String CardTestDriveText;//车主状态： 下订/交车
    // 最新一条线索信息 end

    // 线索识别状态begin
    private int IsValid;
    /**
     * Text shown for IsValid. No conversion from the int happens here, so both must be filled for
     * the displayed text to match the code.
     */
    private String IsValidTxt;//有效性显示

    /**
     * This APP variant and ValidReasonShowText below are two independent fields carrying the same
     * kind of text. Setting one does not fill the other.
     */
    private String ValidReasonShowTextForAPP;//最新一条线索战败原因
    private String ValidTitleForAPP;//标题名称，如：无效原因:/潜客分配:/跟进方式:
    private String ValidReasonShowText;//最新一条线索战败原因
    //线索识别状态end

    private int CardOrderProperty;//潜客订单属性，值：0、自主下订；1、自主上牌；2、上牌订单；3、切换到CRM下订（通过【新增潜客】接口中的【直接创建订单】参数创建的销售单）
    /**
     * The display title is kept apart from the int CustomerStatus field; this class does not keep
     * them consistent.
     */
    private String CustomerStatusTitle;//客户状态中文名，如：未成交、7岁定律客户……

    public int getCustomerGender() {
        return CustomerGender;
    }

    public void setCustomerGender(int customerGender) {
        CustomerGender = customerGender;
    }

    /**
     * Returns the raw String as stored; no date parsing or formatting happens in this class.
     */
    public String getAppointmentToShopDate() {
        return AppointmentToShopDate;
    }

    public void setAppointmentToShopDate(String appointmentToShopDate) {
        AppointmentToShopDate = appointmentToShopDate;
    }

    private String AppointmentToShopDate;//邀约进店时间
    /**
     * The comment asks for conversion to text, but no code here converts it.
     * PotentialLevelOptionTitle has its own setter and stays null unless set.
     */
    private int PotentialLevelOption;//潜在客户等级，int需要转换文本
    private String PotentialLevelOptionTitle;//潜在客户等级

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

    public int getCardInfoID() {
        return CardInfoID;
    }

    public void setCardInfoID(int cardInfoID) {
        CardInfoID = cardInfoID;
    }

    public String getVirtualCustomerPhone() {
        return VirtualCustomerPhone;
    }

    public void setVirtualCustomerPhone(String virtualCustomerPhone) {
        VirtualCustomerPhone = virtualCustomerPhone;
    }

    /**
     * This accessor pair comes before the DasAccountMobile field declaration. Field order in the
     * source does not matter to Java, so the accessors compile regardless of where the field sits.
     */
    public String getDasAccountMobile() {
        return DasAccountMobile;
    }

    public void setDasAccountMobile(String dasAccountMobile) {
        DasAccountMobile = dasAccountMobile;
    }

    private String DasAccountMobile;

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

    public int getLastLeadIsCheck() {
        return LastLeadIsCheck;
    }

    public void setLastLeadIsCheck(int lastLeadIsCheck) {
        LastLeadIsCheck = lastLeadIsCheck;
    }



    /**
     * Held apart from ProvinceID, CityID and LocationName; no code here derives one from another.
     */
    private int LocationID;//客户地区Id (线索渠道，再区分)
    private int LicenseLocationID;//上牌城市Id



    /**
     * Times in this class are plain Strings, returned exactly as stored; any parsing and the
     * format it expects are up to the caller.
     */
    private String NextFollowTime;//下次回访时间
    private String CreateTime;
    private String ModifyTime;
    private int IsActive;

    /**
     * An int here, whereas TimelineDataBean stores its own RowVer as a String.
     */
    private int RowVer;

    /**
     * InvalidTime, BackDate, BackReason and OrderCount are independent fields; none is computed
     * from another.
     */
    private String InvalidTime;//战败时间
    private String BackDate;
    private int BackReason;
    private int OrderCount;

    /**
     * An int flag rather than a boolean; it reads 0 until setIsRead is called.
     */
    private int IsRead;//是否已读

    //跟进状态信息 需要转成文本
    private int FollowStatus;
    private String FollowStatusShowText;
    private int CustomerStatus;//客户状态
    /**
     * Each reason is kept as an int id plus free text. DefeatReasonID/DefeatOtherReasonText and
     * ValidReasonID/ValidReasonText are four independent fields.
     */
    private int DefeatReasonID;
    private String DefeatOtherReasonText;
    private int ValidReasonID;
    private String ValidReasonText;


    /**
     * Read through isCanTransfer; false unless setCanTransfer(true) is called.
     */
    private boolean CanTransfer;//是否能转出？
    /**
     * Although the comments describe collections, both fields hold a single String. Splitting them
     * into separate ids is left to the caller.
     */
    private String StrTagIDArr;//车型Id集合
    private String TagIDArr;//车型强意向色集合

    private boolean CanEdit;
    /**
     * The accessors are named isGetIcon and setGetIcon. Under JavaBeans naming, that makes the
     * property getIcon rather than isGetIcon.
     */
    private boolean IsGetIcon;

    private String IconUrl;

    /**
     * Independent of LastTotalPrice. hasQuote never reads this flag, so the two can disagree.
     */
    private boolean IsHaveHistoryPrice;
    /**
     * The numeric price drives hasQuote, while LastDisplayTotalPrice is what getQuotePriceAndType
     * prints. Setting one does not update the other.
     */
    private int LastTotalPrice;
    private String LastDisplayTotalPrice;//历史最后报价
    private int LastPriceLoanType;
    private String LastLoanTypeName;

    private String LastLeadMissCallReason;
    /**
     * The element type is nested inside CustomerBean.CardInfo and comes from that class rather
     * than this one.
     */
    private List<CustomerBean.CardInfo.LastLeadLable> LastLeadLableListForAPP;

    /**
     * True only for a positive LastTotalPrice; 0 (the default) and any negative value give false.
     * It ignores IsHaveHistoryPrice and the display string, so a bean with a display price but
     * LastTotalPrice 0 reports no quote.
     */
    public boolean hasQuote() {
        return LastTotalPrice > 0;
    }

    //CRM中加载报价：金额+付款方式
    public String getQuotePriceAndType() {
        // Joins the display price and the loan type name as the price, a space, then the name in
        // parentheses: "150000" and "Full" give "150000 (Full)". It does not consult hasQuote, and
        // %s renders a null as the text null, so a bean with neither field set yields "null
        // (null)".
        return String.format("%s (%s)", LastDisplayTotalPrice, LastLoanTypeName);
    }
    /**
     * A generic item with an int id, a description, a String value, a checked flag and an int
     * type. RemarkTags.ItemList below holds MarksBean objects, not instances of this class.
     */
    public static class ItemList implements Serializable{

        private int id;
        private String Description;
        private String Value;//兴趣车型请求中的Value是价格
        private boolean IsChecked;
        private int Type;

        public void setId(int id) {
            this.id = id;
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

        /**
         * The boolean is read through getIsChecked rather than an is-prefixed getter, so the
         * JavaBeans property name derived from this pair is IsChecked.
         */
        public void setIsChecked(boolean IsChecked) {
            this.IsChecked = IsChecked;
        }

        public boolean getIsChecked() {
            return IsChecked;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public int getType() {
            return Type;
        }
    }

    /**
     * A tag group for remarks: an int type, a name and a list of MarksBean items. It is referenced
     * by the outer RemarkTags field.
     */
    public static class RemarkTags  implements Serializable{
        private int Type;
        private String Name;
        private List<MarksBean> ItemList;

        public void setType(int Type) {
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

        /**
         * Returns the stored list itself, or null if setItemList was never called.
         */
        public List<MarksBean> getItemList() {
            return ItemList;
        }

        public void setItemList(List<MarksBean> ItemList) {
            this.ItemList = ItemList;
        }
    }

    public int getDealerId() {
        return DealerId;
    }

    public void setDealerId(int dealerId) {
        DealerId = dealerId;
    }

    public String getNextFollowTime() {
        return NextFollowTime;
    }

    public void setNextFollowTime(String nextFollowTime) {
        NextFollowTime = nextFollowTime;
    }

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

    /**
     * The parameter has the field's exact name, so the this. qualifier is required. Without it,
     * the assignment would write the parameter to itself and the field would stay 0.
     */
    public void setOrderCount(int OrderCount) {
        this.OrderCount = OrderCount;
    }

    public int getBrowseCount() {
        return BrowseCount;
    }

    /**
     * Same shadowing as in setOrderCount; the this. qualifier is what makes the write reach the
     * field.
     */
    public void setBrowseCount(int BrowseCount) {
        this.BrowseCount = BrowseCount;
    }

    public int getProvinceID() {
        return ProvinceID;
    }

    /**
     * The parameter shadows the field, so this. is required for the value to be stored.
     */
    public void setProvinceID(int ProvinceID) {
        this.ProvinceID = ProvinceID;
    }

    public int getCityID() {
        return CityID;
    }

    /**
     * The parameter shadows the field, so this. is required for the value to be stored.
     */
    public void setCityID(int CityID) {
        this.CityID = CityID;
    }

    public int getHasVirtualCustomerPhone() {
        return HasVirtualCustomerPhone;
    }

    public void setHasVirtualCustomerPhone(int hasVirtualCustomerPhone) {
        HasVirtualCustomerPhone = hasVirtualCustomerPhone;
    }

    /**
     * Returns the IsGetIcon field; there is no getIsGetIcon method.
     */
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
     * Returns the stored flag only; it does not look at LastTotalPrice.
     */
    public boolean isHaveHistoryPrice() {
        return IsHaveHistoryPrice;
    }

    public void setHaveHistoryPrice(boolean haveHistoryPrice) {
        IsHaveHistoryPrice = haveHistoryPrice;
    }

    /**
     * The raw int that hasQuote tests for being greater than 0.
     */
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

    public boolean isCanEdit() {
        return CanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        CanEdit = canEdit;
    }

    public boolean isCanTransfer() {
        return CanTransfer;
    }

    public void setCanTransfer(boolean canTransfer) {
        CanTransfer = canTransfer;
    }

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

    public boolean isLastLeadIsPoints() {
        return LastLeadIsPoints;
    }

    public void setLastLeadIsPoints(boolean lastLeadIsPoints) {
        LastLeadIsPoints = lastLeadIsPoints;
    }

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

    public int getHasBigData() {
        return HasBigData;
    }

    public void setHasBigData(int hasBigData) {
        HasBigData = hasBigData;
    }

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

    /**
     * Reads SerialID, the upper-case field, which is separate from SerialId.
     */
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
     * May return null even when HasBigData is non-zero, since the two are set independently.
     */
    public BigDataBean getBigData() {
        return BigData;
    }

    public void setBigData(BigDataBean bigData) {
        BigData = bigData;
    }

    public CustomerDynamicBean getCustomerPortrait() {
        return CustomerPortrait;
    }

    public void setCustomerPortrait(CustomerDynamicBean customerPortrait) {
        CustomerPortrait = customerPortrait;
    }

    /**
     * Returns null until setTimelineData is called. Callers iterating it need a null check.
     */
    public List<TimelineDataBean> getTimelineData() {
        return TimelineData;
    }

    public void setTimelineData(List<TimelineDataBean> timelineData) {
        TimelineData = timelineData;
    }

    public int getCustomerInfoID() {
        return CustomerInfoID;
    }

    public void setCustomerInfoID(int customerInfoID) {
        CustomerInfoID = customerInfoID;
    }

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

    /**
     * Returns the nested RemarkTags object, or null when none was set.
     */
    public RemarkTags getRemarkTags() {
        return RemarkTags;
    }

    public void setRemarkTags(RemarkTags remarkTags) {
        RemarkTags = remarkTags;
    }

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

    /**
     * Returns the stored list reference or null; no copy is made.
     */
    public List<CustomerBean.CardInfo.LastLeadLable> getLastLeadLableListForAPP() {
        return LastLeadLableListForAPP;
    }

    public void setLastLeadLableListForAPP(List<CustomerBean.CardInfo.LastLeadLable> lastLeadLableListForAPP) {
        LastLeadLableListForAPP = lastLeadLableListForAPP;
    }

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
     * One entry of the timeline list. Every field except ContactShowType is a String, including
     * ids, flags and RowVer. Callers needing numbers must parse them, and Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    public static class TimelineDataBean implements Serializable {
        private String LeadId;
        private String LeadType;
        /**
         * A flag held as text, so testing it means comparing strings, not booleans.
         */
        private String HasRecording;
        private String CardContactRealId;
        /**
         * A String here, while the outer class stores DasAccountID as an int. Moving a value
         * between them needs conversion.
         */
        private String DasAccountID;
        private String OperationDasAccountID;
        private String RowVer;
        private String ContactType;
        private String BusinessActivityUrl;
        private String IsFetchOrder;
        private String ContentInfo;
        /**
         * Because the 0/1 marker is text, compare it with "1".equals(getSubOrderType()), which
         * yields false for null. Comparing with == would test reference identity, not content.
         */
        private String SubOrderType;//0 表示没有到车, 1 表示到车
        /**
         * CardContactRecordId and CardContactRealId are two distinct String ids with separate
         * accessors.
         */
        private String CardContactRecordId;
        /**
         * Kept alongside CreateTime and ModifyTime as a third, independent time string.
         */
        private String RealCreateTime;
        private String CreateTime;
        private String ModifyTime;
        /**
         * The only numeric field in this class; it defaults to 0.
         */
        private int ContactShowType;


        private String ContactTypeName;//跟进类型的中文名，如：回访、到店、试驾……
        private String DasAccountName;//跟进人姓名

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

        /**
         * The flag is returned as the stored String, so null is possible if it was never set.
         */
        public String getIsFetchOrder() {
            return IsFetchOrder;
        }

        public void setIsFetchOrder(String isFetchOrder) {
            IsFetchOrder = isFetchOrder;
        }

        /**
         * Returns the raw text marker, which can be null if it was never set.
         */
        public String getSubOrderType() {
            return SubOrderType;
        }

        public void setSubOrderType(String subOrderType) {
            SubOrderType = subOrderType;
        }
    }
}
