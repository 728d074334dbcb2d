/*
 * Holds a chosen customer status with one reason ID and its text. Each getter returns an empty
 * string wherever CommonUtils.isEmpty reports the field empty, so readers get text for empty
 * values. Being Serializable, the object can be passed whole in Java-serialized form.
 */
package com.mivanix.partner.bean.customer_bean;

import com.mivanix.partner.common.utils.CommonUtils;

import java.io.Serializable;

public class SelectStatusInfo implements Serializable{
    private String CustomerStatus;
    private String ReasonID;
    private String ReasonText;

    public String getCustomerStatus() {
        return CommonUtils.isEmpty(CustomerStatus)?"":CustomerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        CustomerStatus = customerStatus;
    }

    public String getReasonID() {
        return CommonUtils.isEmpty(ReasonID)?"":ReasonID;
    }

    public void setReasonID(String reasonID) {
        ReasonID = reasonID;
    }

    public String getReasonText() {
        return CommonUtils.isEmpty(ReasonText)?"":ReasonText;
    }

    public void setReasonText(String reasonText) {
        ReasonText = reasonText;
    }
}
