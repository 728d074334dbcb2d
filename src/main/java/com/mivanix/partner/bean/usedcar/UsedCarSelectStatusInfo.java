/*
 * Carries a customer status with a reason ID and a reason text, and can be Java-serialized. Each
 * getter passes its field through CommonUtils.isEmpty and returns "" whenever that check holds, so
 * in that case callers get an empty string rather than the raw field.
 */
package com.mivanix.partner.bean.usedcar;

import com.mivanix.partner.common.utils.CommonUtils;

import java.io.Serializable;

public class UsedCarSelectStatusInfo implements Serializable {

    private String CustomerStatus;
    private String ReasonID;
    private String ReasonText;

    public String getCustomerStatus() {
        if(CommonUtils.isEmpty(CustomerStatus)){
            return "";
        }
        return CustomerStatus;
    }

    public void setCustomerStatus(String CustomerStatus) {
        this.CustomerStatus = CustomerStatus;
    }

    public String getReasonID() {
        if(CommonUtils.isEmpty(ReasonID)){
            return "";
        }
        return ReasonID;
    }

    public void setReasonID(String ReasonID) {
        this.ReasonID = ReasonID;
    }

    public String getReasonText() {
        if(CommonUtils.isEmpty(ReasonText)){
            return "";
        }
        return ReasonText;
    }

    public void setReasonText(String ReasonText) {
        this.ReasonText = ReasonText;
    }
}
