/*
 * Carries a quick follow-up save request: card, name, potential level and car, a remark, a new
 * status with invalid or defeat reasons, and a shop appointment date, serialized by fastjson under
 * the capitalized keys each getter's @JSONField names. Four text getters, for the name, the remark
 * and the two reason texts, replace a value that CommonUtils.isEmpty reports empty with an empty
 * string. The other getters return fields as stored. Compared with EditCustomerStatusParam, it
 * adds the level, car, remark and appointment keys.
 */
package com.mivanix.partner.bean.customer_bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivanix.partner.common.utils.CommonUtils;

/**
 * 快速跟进保存参数bean
 */
public class EditQuickCardFollowParam {
    /**
     * All fields are strings with no validation; the setters accept any combination, so the caller
     * must keep the status and its reasons consistent.
     */
    private String CardInfoID;
    private String CustomerName;
    private String PotentialLevelOption;
    private String PotentialCarID;
    private String Remark;
    private String CustomerStatus;
    private String ValidReasonID;
    private String ValidReasonText;
    private String DefeatReasonID;
    private String DefeatOtherReasonText;
    /**
     * The date travels as plain text and its getter does no substitution; fastjson by default
     * leaves out null values, so an unset date drops the key, while a remark that
     * CommonUtils.isEmpty reports empty is still sent as an empty string.
     */
    private String AppointmentToShopDate;


    @JSONField(name="CardInfoID")
    public String getCardInfoID() {
        return CardInfoID;
    }

    public void setCardInfoID(String cardInfoID) {
        CardInfoID = cardInfoID;
    }

    @JSONField(name="CustomerName")
    public String getCustomerName() {
        return CommonUtils.isEmpty(CustomerName)?"":CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    @JSONField(name="PotentialLevelOption")
    public String getPotentialLevelOption() {
        return PotentialLevelOption;
    }

    public void setPotentialLevelOption(String potentialLevelOption) {
        PotentialLevelOption = potentialLevelOption;
    }

    @JSONField(name="PotentialCarID")
    public String getPotentialCarID() {
        return PotentialCarID;
    }

    public void setPotentialCarID(String potentialCarID) {
        PotentialCarID = potentialCarID;
    }

    @JSONField(name="Remark")
    public String getRemark() {
        // Example: a remark set to "" is returned as "", and a non-empty remark such as "call
        // back" is returned unchanged.
        return CommonUtils.isEmpty(Remark)?"":Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    @JSONField(name="CustomerStatus")
    public String getCustomerStatus() {
        return CustomerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        CustomerStatus = customerStatus;
    }

    @JSONField(name="ValidReasonID")
    public String getValidReasonID() {
        return ValidReasonID;
    }

    public void setValidReasonID(String validReasonID) {
        ValidReasonID = validReasonID;
    }

    @JSONField(name="ValidReasonText")
    public String getValidReasonText() {
        return CommonUtils.isEmpty(ValidReasonText)?"":ValidReasonText;
    }

    public void setValidReasonText(String validReasonText) {
        ValidReasonText = validReasonText;
    }

    @JSONField(name="DefeatReasonID")
    public String getDefeatReasonID() {
        return DefeatReasonID;
    }

    public void setDefeatReasonID(String defeatReasonID) {
        DefeatReasonID = defeatReasonID;
    }

    @JSONField(name="DefeatOtherReasonText")
    public String getDefeatOtherReasonText() {
        return CommonUtils.isEmpty(DefeatOtherReasonText)?"":DefeatOtherReasonText;
    }

    public void setDefeatOtherReasonText(String defeatOtherReasonText) {
        DefeatOtherReasonText = defeatOtherReasonText;
    }

    @JSONField(name="AppointmentToShopDate")
    public String getAppointmentToShopDate() {
        return AppointmentToShopDate;
    }

    public void setAppointmentToShopDate(String appointmentToShopDate) {
        AppointmentToShopDate = appointmentToShopDate;
    }
}
