/*
 * Carries a request to change a customer's status, with the card, the name, and the reason fields
 * for the invalid and defeat outcomes, serialized by fastjson under capitalized keys fixed by
 * @JSONField. The name getter and both free-text reason getters return an empty string whenever
 * CommonUtils.isEmpty reports the field empty, so those keys carry text; the status and the two
 * reason IDs are returned as stored.
 */
package com.mivanix.partner.bean.customer_bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivanix.partner.common.utils.CommonUtils;

/**
 * 修改客户状态参数
 */
public class EditCustomerStatusParam {
    /**
     * Every field is a String, and the setters store values without checking that a reason ID
     * matches the chosen status.
     */
    private String CustomerStatus;
    private String CardInfoID;
    private String CustomerName;
    private String ValidReasonID;
    private String ValidReasonText;
    private String DefeatReasonID;
    private String DefeatOtherReasonText;


    @JSONField(name="CardInfoID")
    public String getCardInfoID() {
        return CardInfoID;
    }

    public void setCardInfoID(String cardInfoID) {
        CardInfoID = cardInfoID;
    }

    @JSONField(name="CustomerName")
    public String getCustomerName() {
        // Only the getter substitutes; the field keeps what the setter stored, so code reading the
        // field directly can still see the unsubstituted value.
        return CommonUtils.isEmpty(CustomerName)?"":CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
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


}
