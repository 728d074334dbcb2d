/*
 * Request parameters for changing a customer's status, filled through setters and read by fastjson
 * through the annotated getters. Each getter carries @JSONField with the name it already has,
 * which pins the key to that exact capitalisation instead of the lower-cased name fastjson would
 * derive from the getter. The getters for the name, the valid reason text and the other defeat
 * reason text return "" whenever CommonUtils.isEmpty flags their value. The IDs, the status and
 * APPID go out exactly as stored.
 */
package com.mivanix.partner.bean.usedcar;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivanix.partner.common.utils.CommonUtils;

public class UsedCarEditCustomerStatusParam {

    private String CardInfoID;
    private String CustomerName;
    private String CustomerStatus;
    private String ValidReasonID;
    private String ValidReasonText;
    /**
     * ValidReasonID and DefeatReasonID are both kept. Nothing here clears one when the other is
     * set.
     */
    private String DefeatReasonID;
    private String DefeatOtherReasonText;
    private String APPID;

    @JSONField(name = "CardInfoID")
    public String getCardInfoID() {
        return CardInfoID;
    }

    public void setCardInfoID(String cardInfoID) {
        CardInfoID = cardInfoID;
    }

    @JSONField(name = "CustomerName")
    public String getCustomerName() {
        // Returning "" instead of the stored value means fastjson writes the key with an empty
        // string. It does not drop the key, which fastjson does for null by default.
        if (CommonUtils.isEmpty(CustomerName)) {
            return "";
        }
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    @JSONField(name = "CustomerStatus")
    public String getCustomerStatus() {
        return CustomerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        CustomerStatus = customerStatus;
    }

    @JSONField(name = "ValidReasonID")
    public String getValidReasonID() {
        return ValidReasonID;
    }

    public void setValidReasonID(String validReasonID) {
        ValidReasonID = validReasonID;
    }

    @JSONField(name = "ValidReasonText")
    public String getValidReasonText() {
        // This follows the same empty-to-"" rule as the customer name.
        if (CommonUtils.isEmpty(ValidReasonText)) {
            return "";
        }
        return ValidReasonText;
    }

    public void setValidReasonText(String validReasonText) {
        ValidReasonText = validReasonText;
    }

    @JSONField(name = "DefeatReasonID")
    public String getDefeatReasonID() {
        return DefeatReasonID;
    }

    public void setDefeatReasonID(String defeatReasonID) {
        DefeatReasonID = defeatReasonID;
    }

    @JSONField(name = "DefeatOtherReasonText")
    public String getDefeatOtherReasonText() {
        // The same rule applies here: when CommonUtils.isEmpty flags the text, "" is sent.
        if (CommonUtils.isEmpty(DefeatOtherReasonText)) {
            return "";
        }
        return DefeatOtherReasonText;
    }

    public void setDefeatOtherReasonText(String defeatOtherReasonText) {
        DefeatOtherReasonText = defeatOtherReasonText;
    }

    @JSONField(name = "APPID")
    public String getAPPID() {
        return APPID;
    }

    public void setAPPID(String APPID) {
        this.APPID = APPID;
    }
}
