/*
 * Holds one to-do customer record as strings and turns it into a BuildCardBean.
 * translateBuildCardBean copies the customer, phone, car and status fields across and builds an
 * intent-type list from the loan, replacement and license fields. It also takes the
 * potential-level choices from getIntentionData, which reads the screen conditions through
 * ScreenConditionLoader. Each call to translateBuildCardBean overwrites the buildCardBean,
 * itemList, intentionDatas and screenConditionList fields, so they reflect only the latest
 * conversion.
 */
package com.mivanix.partner.bean;

import android.content.Context;
import android.text.TextUtils;

import com.mivanix.partner.common.bean.net.BuildCardBean;
import com.mivanix.partner.common.bean.net.IntentType;
import com.mivanix.partner.common.bean.net.IntentionData;
import com.mivanix.partner.common.tools.utils.ScreenConditionLoader;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 我的待办
 */

public class MyTodoBean
{
    private String CardInfoID;
    private String PotentialLevelOption;
    private String CustomerName;
    private String CustomerGender;
    private String CustomerPhone;
    /**
     * VirtualCustomerPhone is passed to the BuildCardBean alongside CustomerPhone; the two numbers
     * are kept separate.
     */
    private String VirtualCustomerPhone;
    private String CustomerPhoneCode;
    private String ProvinceID;
    private String CityID;
    private String LocationID;
    private String LicenseLocationID;
    private String SerialId;
    private String CarId;
    /**
     * LoanType, LicenseType and ReplacementType each become an IntentType in
     * translateBuildCardBean when non-empty, with the stored string used as that type's ID.
     */
    private String LoanType;
    private String LicenseType;
    private String ReplacementType;
    private String DealerId;
    private String DealCount;
    private String LastOrderTime;
    private String NextFollowTime;
    private String CreateTime;
    private String ModifyTime;
    private String IsActive;
    private String Source;
    private String IMID;
    private String DasAccountID;
    private String CustomerStatus;
    private String Remark;
    /**
     * CarFullName goes into the BuildCardBean's serial-name slot, not its car name.
     */
    private String CarFullName;

    /**
     * Replaced on each translateBuildCardBean call with a list from a new ScreenConditionLoader.
     */
    private List<ScreenCondition.ScreenConditionInfo> screenConditionList;
    /**
     * Reset to a new empty list on every translateBuildCardBean call.
     */
    private List<ScreenCondition.ScreenConditionInfo.ItemListBean> itemList;
    /**
     * Keeps the result of the latest translateBuildCardBean call; a fresh instance is created each
     * time.
     */
    private BuildCardBean buildCardBean;
    private List<IntentionData> intentionDatas;

    /**
     * Builds a new BuildCardBean from this record's fields, stores it in buildCardBean and returns
     * it; Context is needed only to load the screen conditions.
     */
    public BuildCardBean translateBuildCardBean(Context context) {
        buildCardBean = new BuildCardBean();

        itemList = new ArrayList<>();
        intentionDatas = new ArrayList<>();
        // This local list, not the intentionDatas field, is what ends up in the BuildCardBean.
        List<IntentionData> intentionData = getIntentionData(context,this.PotentialLevelOption);
        screenConditionList = (new ScreenConditionLoader(context)).getScreenConditionInfos();
        // Intent types are added in a fixed order of loan, replacement, then license. For example,
        // LoanType "1", ReplacementType null and LicenseType "2" give two entries: loan with ID
        // "1", then license with ID "2".
        List<IntentType> list = new ArrayList<>();
        IntentType loanType = new IntentType();
        IntentType replacementType = new IntentType();;
        IntentType licenseType = new IntentType();


        // All three IntentType objects are created up front, but each is added to the list only
        // when its source field passes CommonUtils.isEmpty.
        if (!CommonUtils.isEmpty(LoanType)) {
            loanType.setIntentTypeID(LoanType);
            loanType.setIntentTypeName("贷款");
            list.add(loanType);
        }
        if (!CommonUtils.isEmpty(ReplacementType)) {
            replacementType.setIntentTypeID(ReplacementType);
            replacementType.setIntentTypeName("置换");
            list.add(replacementType);
        }
        if (!CommonUtils.isEmpty(LicenseType)) {
            licenseType.setIntentTypeID(LicenseType);
            licenseType.setIntentTypeName("本地上牌");
            list.add(licenseType);
        }



        // PotentialLevelOption is copied as-is; the matching entry in the intention list also
        // carries it as the selected flag.
        buildCardBean.setPotentialLevelOption(PotentialLevelOption);
        buildCardBean.setCardInfoID(CardInfoID);
        buildCardBean.setCustomerName(CustomerName);
        buildCardBean.setPhoneNum(CustomerPhone);
        buildCardBean.setVirtualCustomerPhone(VirtualCustomerPhone);
        buildCardBean.setCustomerStatus(CustomerStatus);
        // The car name is set to an empty string rather than left null.
        buildCardBean.setCarName("");
        buildCardBean.setSerialName(CarFullName);
        buildCardBean.setCarID(CarId);
        buildCardBean.setSerialID(SerialId);
        buildCardBean.setIntentionDatas(intentionData);
        buildCardBean.setIntentTypes(list);
        return buildCardBean;
    }

    /**
     * Returns the potential-level choices from the first screen condition whose type is "5",
     * skipping items whose value is "-1" and marking the item whose value equals
     * potentialLevelOption as selected. If no condition has type "5", it returns an empty list.
     */
    private List<IntentionData> getIntentionData(Context context, String potentialLevelOption) {
        List<ScreenCondition.ScreenConditionInfo> list = (new ScreenConditionLoader(context)).getScreenConditionInfos();
        List<IntentionData> datas = new ArrayList<>();
        for (int i=0;i<list.size();i++) {
            ScreenCondition.ScreenConditionInfo screenCondition = list.get(i);
            // Only the first type-"5" condition is used, because the method returns from inside
            // this branch.
            if (TextUtils.equals("5",screenCondition.getType())) {
                // The matching condition's item list must be non-null, since its size is read
                // directly.
                for (int j = 0; j < screenCondition.getItemList().size(); j++) {
                    ScreenCondition.ScreenConditionInfo.ItemListBean itemListBean = screenCondition.getItemList().get(j);
                    // Example: items with values "-1", "1" and "2" and an option of "2" give two
                    // entries, with only the second selected.
                    if (!TextUtils.equals(itemListBean.getValue(),"-1")) {
                        IntentionData intentionData = new IntentionData();
                        intentionData.setPotentialLevelOption(itemListBean.getDescription());
                        // TextUtils.equals treats two nulls as equal, so a null option selects any
                        // item whose value is also null.
                        if (TextUtils.equals(itemListBean.getValue(),potentialLevelOption)) {
                            intentionData.setSelect(true);
                        }
                        intentionData.setValue(itemListBean.getValue());
                        datas.add(intentionData);
                    }
                }
                return datas;
            }
        }
        return datas;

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

    public String getVirtualCustomerPhone() {
        return VirtualCustomerPhone;
    }

    public void setVirtualCustomerPhone(String virtualCustomerPhone) {
        VirtualCustomerPhone = virtualCustomerPhone;
    }

    public String getIMID() {
        return IMID;
    }

    public void setIMID(String IMID) {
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

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getSerialId() {
        return SerialId;
    }


    public void setSerialId(String serialId) {
        SerialId = serialId;
    }

    public String getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(String provinceID) {
        ProvinceID = provinceID;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getCarFullName() {
        return CarFullName;
    }

    public void setCarFullName(String carFullName) {
        CarFullName = carFullName;
    }
}
