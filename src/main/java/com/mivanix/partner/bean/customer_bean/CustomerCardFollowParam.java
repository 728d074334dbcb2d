/*
 * Carries the fields sent when saving a follow-up on a customer card, serialized with fastjson.
 * Each getter's @JSONField pins the JSON key to the capitalized field name, where fastjson would
 * otherwise derive a lowercase-first key from the getter, so renaming a getter leaves the key
 * unchanged but editing the annotation changes the request. Getters return the fields as stored,
 * with no empty-string substitution.
 */
package com.mivanix.partner.bean.customer_bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CustomerCardFollowParam {

    private String CardInfoID;
    private String Remark;
    /**
     * RemarkTags is an array, and null and an empty array stay distinct; the getter hands out the
     * stored array itself, so changes a caller makes to it show up in this object.
     */
    private String []RemarkTags;
    private String CustomerName;
    private String PotentialLevelOption;
    private String PotentialCarID;
    private String APPID;
    private String ValidReasonID;
    private String ValidReasonText;

    @JSONField(name="CardInfoID")
    public String getCardInfoID() {
        return CardInfoID;
    }

    public void setCardInfoID(String cardInfoID) {
        CardInfoID = cardInfoID;
    }

    @JSONField(name="Remark")
    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    @JSONField(name="RemarkTags")
    public String[] getRemarkTags() {
        return RemarkTags;
    }

    public void setRemarkTags(String[] remarkTags) {
        RemarkTags = remarkTags;
    }

    @JSONField(name="CustomerName")
    public String getCustomerName() {
        return CustomerName;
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

    @JSONField(name="APPID")
    public String getAPPID() {
        return APPID;
    }

    /**
     * The parameter has the field's exact name, hence the this qualifier.
     */
    public void setAPPID(String APPID) {
        this.APPID = APPID;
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
        return ValidReasonText;
    }

    public void setValidReasonText(String validReasonText) {
        ValidReasonText = validReasonText;
    }
}
