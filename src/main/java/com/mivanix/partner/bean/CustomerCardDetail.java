/*
 * Holds the detail record for one customer card as a mutable bean, with four nested static classes
 * for profile data (BigDataBean), follow-up entries (TimelineDataBean), brand-series entries
 * (SerialBean) and preference scores (UserPreference). Data comes in through the setters and goes
 * out through the getters; nothing is validated or converted on the way in. A few methods derive
 * display values from several fields: getRecordContent joins the last lead text with a missed-call
 * reason, getQuotePriceAndType and hasQuote work from the last quote fields, and the BigDataBean
 * helpers turn its lists into parallel names, values or name lists for display. The only state is
 * each object's own fields, and no method depends on the order of calls.
 */
package com.mivanix.partner.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no constructor logic, so every field keeps its Java default (null, false, 0 or 0f) until its
 * setter runs; String and List getters can therefore return null unless a getter below says
 * otherwise.
 */
public class CustomerCardDetail {
    private boolean CanTransfer; //是否可以转让
    private boolean CanEdit; //是否可以编辑
    /**
     * Set independently of DasAccountID, so nothing here keeps the follower's name and id in step.
     */
    private String DasAccountName; //	最后跟进人
    private String CardInfoID; //授信广场主键标识
    private String DealerId;
    /**
     * Kept apart from CustomerPhone and VirtualCustomerPhone; no setter touches another, so a
     * screen must choose which one it shows.
     */
    private String CustomerPhoneCode;//脱敏后手机号
    /**
     * An int, so a record that never had this set reads 0 rather than null.
     */
    private int IMID;
    private String DasAccountID;//	最后跟进人员标识
    private String CustomerName;//	车主姓名
    private String CustomerGender;//	性别
    private String CustomerPhone;//	客户电话
    /**
     * Stored as text, so a check against the String constant POTENTIALLEVELOPTION_DEAL must use
     * equals, not ==, and "6" and " 6" are different values.
     */
    private String PotentialLevelOption;//	潜客等级
    private String PotentialLevelOptionTitle; //潜客等级补充
    private String CarId;//	Car标识
    private String CustomerStatus;//	状态
    private String Remark;//	备注
    private String LocationID;//   当前所在地
    private String LocationName; //所在城市标识String
    private String LicenseLocationID;//	车牌所在地
    private String ReplacementType;//	置换类型:1-卖车,2-买车
    /**
     * Uses the same 0/1 scheme as the int LastPriceLoanType, by both comments, but as a String, so
     * comparing the two needs a conversion first.
     */
    private String LoanType;//	贷款类型 0 全款，1分期
    private String LicenseType;//	车牌类型
    /**
     * Held as text; any arithmetic on it needs parsing first, and Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    private String DealCount;//	成交次数 最后一次成交的时候需要进行成功率的统计
    /**
     * This and the other time fields are raw strings; no parsing or format check happens in this
     * class.
     */
    private String LastOrderTime;//	最后下订单时间
    private String NextFollowTime;//	下次跟进时间
    private String CreateTime;//	创建时间
    private String ModifyTime;//	修改时间
    private String IsActive;//	是否激活
    private String RowVer;//	版本号 4
    private String CustomerInfoID;//	车主标识
    private String CarName;//	车型名称
    private String SerialID;//	品牌车系标识
    private String SerialName;//品牌车系名称
    private String CarFullName;//	车型名称
    /**
     * Set separately from BigData, so a value of "1" here does not by itself mean getBigData()
     * returns a non-null object.
     */
    private String HasBigData;//	是否有大数据 1-有
    private String VirtualCustomerPhone;//	是否隐号
    private String DealStatus;//	是否意向客户/在途客户 1意向 2在途
    /**
     * May be null; check it before calling its helper methods such as getSerialNameList or
     * getPreferenceValue.
     */
    private BigDataBean BigData; //卖车和换车的对象
    private List<TimelineDataBean> TimelineData; //跟进列表信息
    private String AwakeRemark; // 唤醒备注
    private String IsBack;//  是否回收 0 -不是回收车主 1- 回收车主
    private boolean IsGetIcon; //是否获取车主头像
    private String IconUrl;//车主头像
    /**
     * Defaults to 0f, which hasQuote() reads as "no quote"; the display text and loan type for the
     * same quote sit in the next three fields.
     */
    private float LastTotalPrice;//最新报价:
    private String LastDisplayTotalPrice; //最后一次的报价金额描述
    /**
     * The default 0 equals the full-payment code in the comment, so a record that never had this
     * set is indistinguishable from a full-payment quote.
     */
    private int LastPriceLoanType;  //0代表全款购车 1代表分期购车
    private String LastLoanTypeName;//最后的购车类型
    /**
     * Read together with LastLeadMissCallReason by getRecordContent.
     */
    private String LastLeadInfo; //最后一条记录
    private String LastLeadMissCallReason; //最后一次记录 未接电话原因
    private String LastLeadCreateTime; //最后一次记录时间
    private String LastLeadShowTypeText;//最后一次记录类型中文
    private MarkInfo RemarkTags;//在客户信息那里设置的标签
    private CustomerDynamicBean CustomerPortrait;//客户动态
    /**
     * Its element type is nested in CustomerBean.CardInfo, so a change to that nested class
     * changes what this list holds.
     */
    private List<CustomerBean.CardInfo.LastLeadLable> LastLeadLableListForAPP; //最后一条跟进记录内容标签
    private String ValidReasonID; //无效原因ID
    private String ValidReasonText; //无效原因文本
    private String ValidReasonShowText; //无效原因文本
    private String ValidTitleForAPP; //无效标签
    private String ValidReasonShowTextForAPP; //无效可疑文本
    /**
     * Defaults to 0, which differs from IS_VALID_NOMAL (1), so a record whose IsValid was never
     * set does not match that constant.
     */
    private int IsValid;//是否有效 1正常 其他标识无效
    /**
     * These three are compile-time constants, so classes that use them copy the values in when
     * compiled; changing one needs those classes to be recompiled as well.
     */
    public static final String CLUE_VALID_VALUE = "100"; //判断是否为无效 的枚举值
    public static final String POTENTIALLEVELOPTION_DEAL = "6"; //判断是否为成交 的枚举值
    /**
     * Declared int to match the type of IsValid, while the other two constants are Strings for
     * comparison with text fields.
     */
    public static final int IS_VALID_NOMAL=1; //判断是否有效 的枚举值

    public int getIsValid() {
        return IsValid;
    }

    public void setIsValid(int isValid) {
        IsValid = isValid;
    }

    public String getValidReasonID() {
        return ValidReasonID;
    }

    public void setValidReasonID(String validReasonID) {
        ValidReasonID = validReasonID;
    }

    public String getValidReasonText() {
        return ValidReasonText;
    }

    public void setValidReasonText(String validReasonText) {
        ValidReasonText = validReasonText;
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

    public String getLocationName() {
        return LocationName;
    }

    /**
     * When the missed-call reason is null or empty, returns LastLeadInfo exactly as stored, which
     * may be null; otherwise appends one space and the reason, so info "A" with reason "B" gives
     * "A B". Both values come through the getters, so a subclass overriding them changes the
     * result.
     */
    public String getRecordContent() {
        return TextUtils.isEmpty(getLastLeadMissCallReason()) ? getLastLeadInfo() :
                getLastLeadInfo() + " " + getLastLeadMissCallReason();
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

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    /**
     * Never returns null: both null and "" come back as "", so callers can show it without a
     * check. CityName is separate from LocationName and from BigDataBean's LocationName, and no
     * getter falls back from one to another.
     */
    public String getCityName() {
        if (TextUtils.isEmpty(CityName)) {
            return "";
        } else {
            return CityName;
        }
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    /**
     * Declared after its accessors; field order has no effect in Java.
     */
    private String CityName;

    /**
     * Defaults to false, so an object whose flag was never set reads as not transferable; CanEdit
     * below behaves the same way.
     */
    public boolean isCanTransfer() {
        return CanTransfer;
    }

    public void setCanTransfer(boolean canTransfer) {
        CanTransfer = canTransfer;
    }

    public boolean isCanEdit() {
        return CanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        CanEdit = canEdit;
    }

    public String getDasAccountName() {
        return DasAccountName;
    }

    public void setDasAccountName(String dasAccountName) {
        DasAccountName = dasAccountName;
    }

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

    public String getCarFullName() {
        return CarFullName;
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

    /**
     * Set independently of PotentialLevelOption, so the two are not kept consistent by this class.
     */
    public String getPotentialLevelOptionTitle() {
        return PotentialLevelOptionTitle;
    }

    public void setPotentialLevelOptionTitle(String potentialLevelOptionTitle) {
        PotentialLevelOptionTitle = potentialLevelOptionTitle;
    }

    /**
     * Age : 38
     * AgeMin : 0
     * AgeMax : 0
     * Sex : 女
     * AgePlus : 80后
     * PurchasePurpose : 1
     * DisplayPurchasePurpose : 我的标签1
     * LastMobileModel : 电信
     * DisplayAccessPeriod : 上午
     * DisplayLastAppearTime : 刚刚
     * LocationName : 北京市-北京市-东城区
     * SerialList : [{"SerialID":123,"SerialName":"系列名2345","SerialValue":"0.16"},{"SerialID":456,"SerialName":"系列名5678","SerialValue":"0.41"},{"SerialID":789,"SerialName":"系列名2345","SerialValue":"0.37"}]
     * UserPortraitPreference : [{"PreferenceName":"标签名1","PreferenceScore":50},{"PreferenceName":"标签名2","PreferenceScore":70},{"PreferenceName":"标签名3","PreferenceScore":40},{"PreferenceName":"标签名4","PreferenceScore":30},{"PreferenceName":"标签名5","PreferenceScore":65},{"PreferenceName":"标签名6","PreferenceScore":81},{"PreferenceName":"标签名7","PreferenceScore":50},{"PreferenceName":"标签名8","PreferenceScore":33},{"PreferenceName":"标签名9","PreferenceScore":62},{"PreferenceName":"标签名10","PreferenceScore":90}]
     */

    public BigDataBean getBigData() {
        // Returns the nested object itself, so changes a caller makes to it show up in this record
        // as well.
        return BigData;
    }

    public void setBigData(BigDataBean bigData) {
        BigData = bigData;
    }

    /**
     * Returned as stored and may be null; adding or removing entries through the returned list
     * changes this record's list.
     */
    public List<TimelineDataBean> getTimelineData() {
        return TimelineData;
    }

    public void setTimelineData(List<TimelineDataBean> timelineData) {
        TimelineData = timelineData;
    }

    public String getAwakeRemark() {
        return AwakeRemark;
    }

    public void setAwakeRemark(String awakeRemark) {
        AwakeRemark = awakeRemark;
    }

    public String getIsBack() {
        return IsBack;
    }

    public void setIsBack(String isBack) {
        IsBack = isBack;
    }

    /**
     * Named with a doubled "is" because the field is IsGetIcon; defaults to false when never set.
     */
    public boolean isIsGetIcon() {
        return IsGetIcon;
    }

    public void setIsGetIcon(boolean isGetIcon) {
        IsGetIcon = isGetIcon;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public float getLastTotalPrice() {
        return LastTotalPrice;
    }

    public void setLastTotalPrice(float lastTotalPrice) {
        LastTotalPrice = lastTotalPrice;
    }

    public String getLastDisplayTotalPrice() {
        return LastDisplayTotalPrice;
    }

    /**
     * Builds "price (type)" from the display text and the loan type name, for example "P" and "T"
     * give "P (T)". It reads LastDisplayTotalPrice rather than LastTotalPrice, so it formats a
     * result even when hasQuote() is false.
     */
    public String getQuotePriceAndType() {
        return String.format("%s (%s)", LastDisplayTotalPrice, LastLoanTypeName);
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
     * True only for a price strictly above zero, so the default 0f and any negative value give
     * false; it ignores LastDisplayTotalPrice, so that text can be set while this returns false.
     */
    public boolean hasQuote() {
        return LastTotalPrice > 0;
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

    public String getLastLeadInfo() {
        return LastLeadInfo;
    }

    public void setLastLeadInfo(String lastLeadInfo) {
        LastLeadInfo = lastLeadInfo;
    }

    public MarkInfo getRemarkTags() {
        return RemarkTags;
    }

    public void setRemarkTags(MarkInfo remarkTags) {
        RemarkTags = remarkTags;
    }

    public CustomerDynamicBean getCustomerPortrait() {
        return CustomerPortrait;
    }

    public void setCustomerPortrait(CustomerDynamicBean customerPortrait) {
        CustomerPortrait = customerPortrait;
    }

    /**
     * Groups the profile values shown for the customer. Its fields are interleaved with their
     * accessors, which has no effect. Four text getters swap null for "", and three helpers derive
     * display forms from SerialList and UserPortraitPreference without changing them.
     */
    public static class BigDataBean {
        private String Mobile;// 手机

        public String getLocationName() {
            return LocationName;
        }

        public void setLocationName(String locationName) {
            LocationName = locationName;
        }

        /**
         * Separate from the outer LocationName and CityName; none of them is derived from the
         * others.
         */
        private String LocationName;  // 当前城市
        private String DTCustomerGender; // 性别
        /**
         * Kept as text because, per the comment, it can hold a single number, a range or a plus
         * form; nothing here parses it.
         */
        private String DTCustomerAge;  // 年龄的话 有 有数值的，有范围的，还有加号的

        private String DTPurchaseIntention; // 意向 高，中
        /**
         * Independent of SerialList; getSerialNameList builds its names from SerialList, not from
         * this list.
         */
        private List<String> DTLikeCarName; // 品牌车系 名字list

        public String getDTCustomerGender() {
            return DTCustomerGender;
        }

        public void setDTCustomerGender(String DTCustomerGender) {
            this.DTCustomerGender = DTCustomerGender;
        }

        public String getDTCustomerAge() {
            return DTCustomerAge;
        }

        public void setDTCustomerAge(String DTCustomerAge) {
            this.DTCustomerAge = DTCustomerAge;
        }

        public String getDTPurchaseIntention() {
            return DTPurchaseIntention;
        }

        public void setDTPurchaseIntention(String DTPurchaseIntention) {
            this.DTPurchaseIntention = DTPurchaseIntention;
        }

        public List<String> getDTLikeCarName() {
            return DTLikeCarName;
        }

        public void setDTLikeCarName(List<String> DTLikeCarName) {
            this.DTLikeCarName = DTLikeCarName;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        /**
         * This and the next three ints default to 0, so an absent value reads as 0, not as
         * missing.
         */
        private int PurchaseIntention;// 意向
        private int LoanProbability;// 贷款
        private int ReplacementProbability;// 换车
        private int PurchaseBudget;// 预算
        /**
         * Set independently of the int PurchaseBudget, so the text and the number are not kept in
         * step here.
         */
        private String DisplayPurchaseBudget;// 预算可视化名词
        private int FollowCarLevel;
        private String DisplayFollowCarLevel; //车辆级别可视化名字
        /**
         * Age, AgeMin, AgeMax and AgePlus are separate strings; in the sample above AgeMin and
         * AgeMax are 0 while Age carries the value, so a reader must decide which one applies.
         */
        private String Age; //年龄 有可能小 有可能大于
        private String AgeMin; //年龄最小
        private String AgeMax;//年龄最大
        private String Sex; //性别
        private String AgePlus;//年龄加号
        /**
         * Paired with DisplayPurchasePurpose, which holds the text; the two are set independently.
         */
        private int PurchasePurpose; //购车用途
        private String DisplayPurchasePurpose; //购车用途可视化
        private String LastMobileModel; //最后一次登录移动设备
        private String DisplayAccessPeriod;  //可视化访问区间
        private String DisplayLastAppearTime; //可视化上一次登录时间
        private List<SerialBean> SerialList;
        private List<UserPreference> UserPortraitPreference;
        private String ModifyTime;

        public int getPurchaseIntention() {
            return PurchaseIntention;
        }

        public void setPurchaseIntention(int purchaseIntention) {
            PurchaseIntention = purchaseIntention;
        }

        public int getLoanProbability() {
            return LoanProbability;
        }

        public void setLoanProbability(int loanProbability) {
            LoanProbability = loanProbability;
        }


        public int getReplacementProbability() {
            return ReplacementProbability;
        }

        public void setReplacementProbability(int replacementProbability) {
            ReplacementProbability = replacementProbability;
        }


        public int getPurchaseBudget() {
            return PurchaseBudget;
        }

        public void setPurchaseBudget(int purchaseBudget) {
            PurchaseBudget = purchaseBudget;
        }

        public String getDisplayPurchaseBudget() {
            return DisplayPurchaseBudget;
        }

        public void setDisplayPurchaseBudget(String displayPurchaseBudget) {
            DisplayPurchaseBudget = displayPurchaseBudget;
        }

        public int getFollowCarLevel() {
            return FollowCarLevel;
        }

        public void setFollowCarLevel(int followCarLevel) {
            FollowCarLevel = followCarLevel;
        }

        public String getDisplayFollowCarLevel() {
            return DisplayFollowCarLevel;
        }

        public void setDisplayFollowCarLevel(String displayFollowCarLevel) {
            DisplayFollowCarLevel = displayFollowCarLevel;
        }


        public String getAge() {
            return Age;
        }

        public void setAge(String age) {
            Age = age;
        }

        public String getAgeMin() {
            return AgeMin;
        }

        public void setAgeMin(String ageMin) {
            AgeMin = ageMin;
        }

        public String getAgeMax() {
            return AgeMax;
        }

        public void setAgeMax(String ageMax) {
            AgeMax = ageMax;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String sex) {
            Sex = sex;
        }

        public String getAgePlus() {
            return AgePlus;
        }

        public void setAgePlus(String agePlus) {
            AgePlus = agePlus;
        }

        public int getPurchasePurpose() {
            return PurchasePurpose;
        }

        public void setPurchasePurpose(int purchasePurpose) {
            PurchasePurpose = purchasePurpose;
        }

        /**
         * Returns "" for null or empty so a view can show it directly; the next three getters
         * follow the same pattern, while the raw field itself can still be null.
         */
        public String getDisplayPurchasePurpose() {
            return TextUtils.isEmpty(DisplayPurchasePurpose) ? "" : DisplayPurchasePurpose;
        }

        public void setDisplayPurchasePurpose(String displayPurchasePurpose) {
            DisplayPurchasePurpose = displayPurchasePurpose;
        }

        public String getLastMobileModel() {
            return TextUtils.isEmpty(LastMobileModel) ? "" : LastMobileModel;
        }

        public void setLastMobileModel(String lastMobileModel) {
            LastMobileModel = lastMobileModel;
        }

        public String getDisplayAccessPeriod() {
            return TextUtils.isEmpty(DisplayAccessPeriod) ? "" : DisplayAccessPeriod;
        }

        public void setDisplayAccessPeriod(String displayAccessPeriod) {
            DisplayAccessPeriod = displayAccessPeriod;
        }

        public String getDisplayLastAppearTime() {
            return TextUtils.isEmpty(DisplayLastAppearTime) ? "" : DisplayLastAppearTime;
        }

        public void setDisplayLastAppearTime(String displayLastAppearTime) {
            DisplayLastAppearTime = displayLastAppearTime;
        }

        public List<SerialBean> getSerialList() {
            return SerialList;
        }

        /**
         * Returns null when SerialList is null, an empty list when it is empty, and otherwise a
         * new list of each entry's name in the same order with duplicates kept, so the sample's
         * three entries give three names with the first and third equal. A null name is added as
         * null. Each call builds a new list, so changing it does not affect SerialList.
         */
        public List<String> getSerialNameList() {
            if (getSerialList() == null) {
                return null;
            }
            List<String> serialNameList = new ArrayList<>();
            for (SerialBean bean : getSerialList()) {
                serialNameList.add(bean.getSerialName());
            }
            return serialNameList;
        }

        public void setSerialList(List<SerialBean> serialList) {
            SerialList = serialList;
        }

        public List<UserPreference> getUserPortraitPreference() {
            return UserPortraitPreference;
        }

        public void setUserPortraitPreference(List<UserPreference> userPortraitPreference) {
            UserPortraitPreference = userPortraitPreference;
        }

        /**
         * Pairs with getPreferenceValue: both return null for a null list and arrays of equal
         * length in the same order otherwise, so index i in each refers to the same preference. An
         * empty list gives a zero-length array, and each call allocates a new array.
         */
        public String[] getPreferenceName() {
            if (UserPortraitPreference == null) {
                return null;
            }
            String[] preferenceNameArray = new String[UserPortraitPreference.size()];
            // The bound j is the array length, fixed from the list size when the array was made,
            // so the loop reads exactly that many entries.
            for (int i = 0, j = preferenceNameArray.length; i < j; i++) {
                preferenceNameArray[i] = UserPortraitPreference.get(i).getPreferenceName();
            }
            return preferenceNameArray;
        }

        /**
         * Scales each score to a fraction by dividing by 100: 50 becomes 0.5f and 81 becomes
         * 0.81f. Nothing clamps the result, so a score of 120 gives 1.2f and a negative score
         * stays negative.
         */
        public float[] getPreferenceValue() {
            if (UserPortraitPreference == null) {
                return null;
            }
            float[] preferenceValueArray = new float[UserPortraitPreference.size()];
            for (int i = 0, j = preferenceValueArray.length; i < j; i++) {
                // PreferenceScore is a float, so this is floating-point division and a score of 33
                // gives 0.33f instead of truncating to 0.
                preferenceValueArray[i] = UserPortraitPreference.get(i).getPreferenceScore() / 100;
            }
            return preferenceValueArray;
        }

        public String getModifyTime() {
            return ModifyTime;
        }

        public void setModifyTime(String modifyTime) {
            ModifyTime = modifyTime;
        }

    }

    /**
     * One follow-up entry in the customer's timeline with plain accessors only. Most values are
     * Strings, even number-like ones such as RowVer and HasRecording, while ContactShowType is an
     * int.
     */
    public static class TimelineDataBean {
        /**
         * ContactType : 0 #0电话1多选2单选3输入4多行
         * ContentInfo : 未接。
         * LeadType : 1
         * HasRecording : 0
         * RowVer : 4
         */
        private String CardContactRecordId; // 车主跟进记录id
        /**
         * Separate from CardContactRecordId; the two ids are set independently.
         */
        private String CardContactRealId; // 实际创建跟进记录车主id
        private String DasAccountName; //跟进对接人账户名字
        private String DasAccountID;
        /**
         * Set independently of DasAccountID, so the listed follower and the account that performed
         * the action can differ.
         */
        private String OperationDasAccountID; //实际进行操作的账户id
        /**
         * Holds the codes listed in the block comment above as text, so compare them with equals.
         */
        private String ContactType; //车主的联系type
        private String ContentInfo;
        private String LeadId;
        private String LeadType;
        private String HasRecording; // 是否有录音
        private String RealCreateTime;
        private String CreateTime;
        private String ModifyTime;
        private String RowVer;
        private String ContactTypeName;//联系名称
        /**
         * An int kept apart from the String ContactType; each has its own setter and they are not
         * derived from each other.
         */
        private int ContactShowType;  //显示的跟进记录的Type   1：电话
        private String BusinessActivityUrl; //营销活动的文字内容  以及地址

        /**
         * A "0"/"1" flag held as text, per its comment; compare with equals.
         */
        private String IsFetchOrder;//特牛：0不是 1是
        private String SubOrderType;//特牛：汽车类型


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
     * One brand-series entry. Its SerialID is an int, while the outer class's SerialID is a
     * String, so comparing the two needs a conversion. Fields again sit between accessors without
     * effect.
     */
    public static class SerialBean {
        /**
         * SerialID : 123
         * SerialName : 系列名2345
         * SerialValue : 0.16
         */
        private String CarLevel;  //车型级别 是中文的

        public String getShowSerialName() {
            return ShowSerialName;
        }

        public void setShowSerialName(String showSerialName) {
            ShowSerialName = showSerialName;
        }

        public String getSource() {
            return Source;
        }

        public void setSource(String source) {
            Source = source;
        }

        private String ShowSerialName;
        /**
         * A text code, per its comment; nothing here restricts it to the listed values.
         */
        private String Source;  //(1用户输入，2大数据录入）

        public String getCarLevel() {
            return CarLevel;
        }

        public void setCarLevel(String carLevel) {
            CarLevel = carLevel;
        }

        /**
         * Defaults to 0 when never set, which cannot be told apart from a real id of 0.
         */
        private int SerialID;
        private String SerialName;
        /**
         * Held as decimal text, such as "0.16" in the sample; arithmetic needs parsing first, and
         * Float.parseFloat throws on null or non-numeric text.
         */
        private String SerialValue;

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

        public String getSerialValue() {
            return SerialValue;
        }

        public void setSerialValue(String serialValue) {
            SerialValue = serialValue;
        }
    }

    /**
     * A named score read by BigDataBean's getPreferenceName and getPreferenceValue, which keep the
     * list order.
     */
    public static class UserPreference {
        /**
         * PreferenceName : 标签名1
         * PreferenceScore : 50
         */

        private String PreferenceName;
        /**
         * A float on the scale shown in the sample (50), which getPreferenceValue divides by 100
         * before returning it.
         */
        private float PreferenceScore;

        public String getPreferenceName() {
            return PreferenceName;
        }

        public void setPreferenceName(String preferenceName) {
            PreferenceName = preferenceName;
        }

        public float getPreferenceScore() {
            return PreferenceScore;
        }

        public void setPreferenceScore(float preferenceScore) {
            PreferenceScore = preferenceScore;
        }
    }
}
