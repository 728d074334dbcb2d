/*
 * Holds one customer's profile values as a mutable bean. Each field is read and written through
 * its own getter and setter, with no validation and no link between related fields. Raw codes and
 * their display strings are stored separately, so setting one never updates the other. Four string
 * getters turn a null or empty value into "". Three derived getters rebuild name lists and score
 * arrays from the stored series and preference lists on every call, so they reflect whichever
 * lists were set most recently.
 */
package com.mivanix.partner.bean.customer_bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only the implicit no-argument constructor. Every int field starts at 0, CustomerPhoneCode at
 * 0L, and every String or List field at null until a setter runs. Getters hand back the stored
 * references, so a caller that changes a returned list changes this bean's list too.
 */
public class BigDataBean {
    private String AccessPeriod;
    /**
     * AccessPeriodBegin and AccessPeriodEnd are set independently of AccessPeriod and
     * DisplayAccessPeriod. Nothing here checks that begin does not exceed end or keeps the four in
     * step.
     */
    private int AccessPeriodBegin;
    private int AccessPeriodEnd;
    /**
     * Like the other fields ending in Source, this int is stored and returned as given. No method
     * here reads it to choose between values.
     */
    private int UserPortraitPreferenceSource;
    private String CityName;
    private String CityNameSource;
    private int Ifowncar;
    private String Platform;
    private String UserName;
    private int ClueType;
    private String EnBigDataMobile;
    private String LocationName;
    private String DTPurchaseIntention;
    private String DTCustomerGender;
    private String DTCustomerAge;
    /**
     * Kept by reference exactly as passed to the setter and may be null. An empty list and null
     * are different states here.
     */
    private List<String> DTLikeCarName;

    private String Mobile;

    //购买意向
    private int PurchaseIntention;

    //贷款概率
    private int LoanProbability;

    //置换概率
    private int ReplacementProbability;

    //购买预算
    private int PurchaseBudget;
    /**
     * The numeric PurchaseBudget and this text are separate fields, so updating one leaves the
     * other unchanged.
     */
    private String DisplayPurchaseBudget;
    //跟进级别
    private int FollowCarLevel;
    /**
     * Same pairing as the budget: FollowCarLevel and this text are each set on their own.
     */
    private String DisplayFollowCarLevel;
    //年龄
    private String Age;

    /**
     * The age bounds are kept as text and never parsed or compared, so AgeMin may hold a larger
     * number than AgeMax without any error.
     */
    private String AgeMin;

    private String AgeMax;

    //性别
    private String Sex;
    //年龄备注
    private String AgePlus;

    //购买用途
    private int PurchasePurpose;
    /**
     * Read back through a getter that returns "" in place of null or an empty string.
     */
    private String DisplayPurchasePurpose;

    //手机类型
    private String LastMobileModel;

    //访问周期
    private String DisplayAccessPeriod;

    //最近访问时间
    private String DisplayLastAppearTime;

    //关联车系
    private List<CustomerDetailSerialBean> SerialList;

    //主要选车意向
    private List<CustomerDetailUserPreference> UserPortraitPreference;

    //省份ID
    private int LocationID;

    /**
     * Stays 0 until set_id is called; nothing here assigns it automatically.
     */
    private int _id;

    /**
     * Held as a long, unlike Mobile, which is a String. No conversion between the two exists here.
     */
    private long CustomerPhoneCode;
    private String ModifyTime;
    private int PurchaseIntentionSource;
    /**
     * An int kept beside the Sex string; neither is derived from the other.
     */
    private int SexEnum;
    private int Years;
    private int YearsSource;
    private int SexSource;
    /**
     * Raw time text, separate from DisplayLastAppearTime. Neither is parsed or formatted here.
     */
    private String LastAppearTime;

    private int IsReplacement;
    private int LoanType;
    private int LoanProbabilitySource;
    private int ReplacementProbabilitySource;
    private int PurchaseBudgetSource;
    private String CreateTime;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public long getCustomerPhoneCode() {
        return CustomerPhoneCode;
    }

    public void setCustomerPhoneCode(long customerPhoneCode) {
        CustomerPhoneCode = customerPhoneCode;
    }

    public int getPurchaseIntentionSource() {
        return PurchaseIntentionSource;
    }

    public void setPurchaseIntentionSource(int purchaseIntentionSource) {
        PurchaseIntentionSource = purchaseIntentionSource;
    }

    public int getYears() {
        return Years;
    }

    public void setYears(int years) {
        Years = years;
    }

    public int getYearsSource() {
        return YearsSource;
    }

    public void setYearsSource(int yearsSource) {
        YearsSource = yearsSource;
    }

    public int getSexSource() {
        return SexSource;
    }

    public void setSexSource(int sexSource) {
        SexSource = sexSource;
    }

    public int getSexEnum() {
        return SexEnum;
    }

    public void setSexEnum(int sexEnum) {
        SexEnum = sexEnum;
    }

    public int getLocationID() {
        return LocationID;
    }

    public void setLocationID(int locationID) {
        LocationID = locationID;
    }

    public String getLastAppearTime() {
        return LastAppearTime;
    }

    public void setLastAppearTime(String lastAppearTime) {
        LastAppearTime = lastAppearTime;
    }

    public int getIsReplacement() {
        return IsReplacement;
    }

    public void setIsReplacement(int isReplacement) {
        IsReplacement = isReplacement;
    }

    public int getLoanType() {
        return LoanType;
    }

    public void setLoanType(int loanType) {
        LoanType = loanType;
    }

    public int getLoanProbabilitySource() {
        return LoanProbabilitySource;
    }

    public void setLoanProbabilitySource(int loanProbabilitySource) {
        LoanProbabilitySource = loanProbabilitySource;
    }

    public int getReplacementProbabilitySource() {
        return ReplacementProbabilitySource;
    }

    public void setReplacementProbabilitySource(int replacementProbabilitySource) {
        ReplacementProbabilitySource = replacementProbabilitySource;
    }

    public int getPurchaseBudgetSource() {
        return PurchaseBudgetSource;
    }

    public void setPurchaseBudgetSource(int purchaseBudgetSource) {
        PurchaseBudgetSource = purchaseBudgetSource;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getAccessPeriod() {
        return AccessPeriod;
    }

    public void setAccessPeriod(String accessPeriod) {
        AccessPeriod = accessPeriod;
    }

    public int getAccessPeriodBegin() {
        return AccessPeriodBegin;
    }

    public void setAccessPeriodBegin(int accessPeriodBegin) {
        AccessPeriodBegin = accessPeriodBegin;
    }

    public int getAccessPeriodEnd() {
        return AccessPeriodEnd;
    }

    public void setAccessPeriodEnd(int accessPeriodEnd) {
        AccessPeriodEnd = accessPeriodEnd;
    }

    public int getUserPortraitPreferenceSource() {
        return UserPortraitPreferenceSource;
    }

    public void setUserPortraitPreferenceSource(int userPortraitPreferenceSource) {
        UserPortraitPreferenceSource = userPortraitPreferenceSource;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getCityNameSource() {
        return CityNameSource;
    }

    public void setCityNameSource(String cityNameSource) {
        CityNameSource = cityNameSource;
    }

    public int getIfowncar() {
        return Ifowncar;
    }

    public void setIfowncar(int ifowncar) {
        Ifowncar = ifowncar;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getClueType() {
        return ClueType;
    }

    public void setClueType(int clueType) {
        ClueType = clueType;
    }

    public String getEnBigDataMobile() {
        return EnBigDataMobile;
    }

    public void setEnBigDataMobile(String enBigDataMobile) {
        EnBigDataMobile = enBigDataMobile;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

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
        // Unlike the four normalizing getters, getMobile returns whatever was stored, including
        // null.
        Mobile = mobile;
    }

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

    public String getDisplayPurchasePurpose() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so both come back as
        // "". A string holding one space is not empty and is returned unchanged. Callers can
        // therefore concatenate the result without a null check.
        return TextUtils.isEmpty(DisplayPurchasePurpose) ? "" : DisplayPurchasePurpose;
    }

    public void setDisplayPurchasePurpose(String displayPurchasePurpose) {
        DisplayPurchasePurpose = displayPurchasePurpose;
    }

    public String getLastMobileModel() {
        // Same empty-to-"" rule as the purchase purpose getter, so a model that was never set
        // reads as "".
        return TextUtils.isEmpty(LastMobileModel) ? "" : LastMobileModel;
    }

    public void setLastMobileModel(String lastMobileModel) {
        LastMobileModel = lastMobileModel;
    }


    public String getDisplayAccessPeriod() {
        // A null or empty period reads as "", following the same rule as the other normalizing
        // getters.
        return TextUtils.isEmpty(DisplayAccessPeriod) ? "" : DisplayAccessPeriod;
    }

    public void setDisplayAccessPeriod(String displayAccessPeriod) {
        DisplayAccessPeriod = displayAccessPeriod;
    }

    public String getDisplayLastAppearTime() {
        // A null or empty time reads as "". The raw LastAppearTime getter does not apply this
        // rule.
        return TextUtils.isEmpty(DisplayLastAppearTime) ? "" : DisplayLastAppearTime;
    }

    public void setDisplayLastAppearTime(String displayLastAppearTime) {
        DisplayLastAppearTime = displayLastAppearTime;
    }

    public List<CustomerDetailSerialBean> getSerialList() {
        return SerialList;
    }

    /**
     * Builds a fresh ArrayList on each call, one name per series in list order, so editing the
     * result does not touch SerialList. For a list of three series, the result has three names at
     * the same positions.
     */
    public List<String> getSerialNameList() {
        // Null is passed through rather than turned into an empty list. Callers must tell "no list
        // set" (null) apart from "empty list" (an empty result).
        if (getSerialList() == null) {
            return null;
        }
        List<String> serialNameList = new ArrayList<>();
        // Every element must be non-null, since getSerialName is called on each one.
        for (CustomerDetailSerialBean bean : getSerialList()) {
            serialNameList.add(bean.getSerialName());
        }
        return serialNameList;
    }

    public void setSerialList(List<CustomerDetailSerialBean> serialList) {
        SerialList = serialList;
    }

    public List<CustomerDetailUserPreference> getUserPortraitPreference() {
        return UserPortraitPreference;
    }

    public void setUserPortraitPreference(List<CustomerDetailUserPreference> userPortraitPreference) {
        UserPortraitPreference = userPortraitPreference;
    }

    /**
     * Returns one name per preference, with index i taken from element i. It lines up with
     * getPreferenceValue as long as the list is not replaced or changed between the two calls.
     */
    public String[] getPreferenceName() {
        if (UserPortraitPreference == null) {
            return null;
        }
        // Sized from the list, so an empty preference list yields a zero-length array, not null.
        String[] names = new String[UserPortraitPreference.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = UserPortraitPreference.get(i).getPreferenceName();
        }
        return names;
    }

    /**
     * Divides each preference score by 100: a score of 85 becomes about 0.85f and 100 becomes
     * 1.0f. Dividing by 100f keeps the arithmetic in float so the fraction survives. A null list
     * gives null, matching getPreferenceName.
     */
    public float[] getPreferenceValue() {
        if (UserPortraitPreference == null) {
            return null;
        }
        float[] values = new float[UserPortraitPreference.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = UserPortraitPreference.get(i).getPreferenceScore() / 100f;
        }
        return values;
    }

    /**
     * Stored as the given text. Nothing here parses it or compares it with CreateTime.
     */
    public String getModifyTime() {
        return ModifyTime;
    }

    public void setModifyTime(String modifyTime) {
        ModifyTime = modifyTime;
    }
}
