/*
 * Request parameters for a quick follow-up edit, serialized by fastjson through getters whose
 * @JSONField names keep the exact capitalised keys. The customer name and the remark go through
 * CommonUtils.isEmpty and come out as "" when flagged. The potential level, car id, status,
 * appointment date and APPID are returned as stored, so null stays null.
 */
package com.mivanix.partner.bean.usedcar;

import com.alibaba.fastjson.annotation.JSONField;
import com.mivanix.partner.common.utils.CommonUtils;

public class UsedCarEditQuickFollowParam {

    private String CardInfoID;
    private String CustomerName;
    private String PotentialLevelOption;
    private String CarID;
    private String Remark;
    private String CustomerStatus;
    /**
     * The date is kept as a raw string with no parsing or format check here. The caller must
     * supply whatever format the receiving side expects.
     */
    private String AppointmentToShopDate;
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
        // When CommonUtils.isEmpty flags the name, "" is returned, so the serialized key is
        // present with an empty value rather than carrying the stored text.
        if (CommonUtils.isEmpty(CustomerName)) {
            return "";
        }
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    @JSONField(name = "PotentialLevelOption")
    public String getPotentialLevelOption() {
        return PotentialLevelOption;
    }

    public void setPotentialLevelOption(String potentialLevelOption) {
        PotentialLevelOption = potentialLevelOption;
    }

    @JSONField(name = "CarID")
    public String getCarID() {
        return CarID;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    @JSONField(name = "Remark")
    public String getRemark() {
        // This applies the same empty-to-"" rule to the free-text remark.
        if (CommonUtils.isEmpty(Remark)) {
            return "";
        }
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    @JSONField(name = "CustomerStatus")
    public String getCustomerStatus() {
        return CustomerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        CustomerStatus = customerStatus;
    }

    @JSONField(name = "AppointmentToShopDate")
    public String getAppointmentToShopDate() {
        return AppointmentToShopDate;
    }

    public void setAppointmentToShopDate(String appointmentToShopDate) {
        AppointmentToShopDate = appointmentToShopDate;
    }

    @JSONField(name = "APPID")
    public String getAPPID() {
        return APPID;
    }

    public void setAPPID(String APPID) {
        this.APPID = APPID;
    }
}
