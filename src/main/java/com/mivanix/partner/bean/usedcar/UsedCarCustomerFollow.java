/*
 * Carries one used-car prospect's follow-up record as a plain bean: identifiers for card, dealer
 * and customer, contact details, the car and series of interest, status and level codes, and the
 * texts behind a validity or defeat decision. Every accessor only reads or writes its own field,
 * with no checks, trimming or conversion, so a value comes back exactly as it was set and an unset
 * String field stays null. The status and level fields are Strings of the same kind as the codes
 * in UsedCarCustomerEnumValue. Because it implements Serializable and every field is a String or
 * an int, a whole record can go through Java serialization as is.
 */
package com.mivanix.partner.bean.usedcar;

import java.io.Serializable;

/**
 * describe:二手车潜客跟进信息
 */
public class UsedCarCustomerFollow implements Serializable {
    /**
     * A PotentialLevelOption code; the field is a String, so it is compared with equals.
     */
    public final static String POTENTIALLEVELOPTION_DEAL = "6";
    /**
     * A String code, while IsValid in this class is an int, so relating the two needs a conversion
     * between "100" and 100.
     */
    public static final String CLUE_VALID_VALUE = "100";
    /**
     * A primitive int, so it reads 0 until setIsValid is called, unlike the String fields here,
     * which stay null.
     */
    private int IsValid;

    public String getCardInfoID() {
        return CardInfoID;
    }

    public void setCardInfoID(String cardInfoID) {
        CardInfoID = cardInfoID;
    }

    private String CardInfoID;

    public String getDealerId() {
        return DealerId;
    }

    public void setDealerId(String dealerId) {
        DealerId = dealerId;
    }

    private String DealerId;

    public String getCustomerPhoneCode() {
        return CustomerPhoneCode;
    }

    public void setCustomerPhoneCode(String customerPhoneCode) {
        CustomerPhoneCode = customerPhoneCode;
    }

    public String getIMID() {
        return IMID;
    }

    public void setIMID(String IMID) {
        this.IMID = IMID;
    }

    private String CustomerPhoneCode;
    /**
     * IMID is a String here but an int in UsedCarCustomerInfo, so copying it between the two beans
     * needs a conversion.
     */
    private String IMID;

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    private String CustomerName;

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        CustomerPhone = customerPhone;
    }

    private String CustomerPhone;

    public String getPotentialLevelOption() {
        return PotentialLevelOption;
    }

    public void setPotentialLevelOption(String potentialLevelOption) {
        PotentialLevelOption = potentialLevelOption;
    }

    private String PotentialLevelOption;

    public String getCarId() {
        return CarId;
    }

    public void setCarId(String carId) {
        CarId = carId;
    }

    private String CarId;

    public String getCustomerStatus() {
        return CustomerStatus;
    }

    public void setCustomerStatus(String customerStatus) {
        CustomerStatus = customerStatus;
    }

    private String CustomerStatus;

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    private String Remark;

    public String getSerialId() {
        return SerialId;
    }

    public void setSerialId(String serialId) {
        SerialId = serialId;
    }

    /**
     * This accessor pair is spelled SerialId here but SerialID in UsedCarCustomerInfo.
     */
    private String SerialId;

    public String getCustomerInfoID() {
        return CustomerInfoID;
    }

    public void setCustomerInfoID(String customerInfoID) {
        CustomerInfoID = customerInfoID;
    }

    private String CustomerInfoID;

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }

    private String CarName;

    public String getSerialName() {
        return SerialName;
    }

    public void setSerialName(String serialName) {
        SerialName = serialName;
    }

    private String SerialName;

    public String getCarFullName() {
        return CarFullName;
    }

    public void setCarFullName(String carFullName) {
        CarFullName = carFullName;
    }

    private String CarFullName;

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

    /**
     * The validity reason is split into an id, a raw text and separate display texts for the app;
     * none of them is derived from another, so each must be set on its own.
     */
    private String ValidReasonID;

    public String getValidReasonText() {
        return ValidReasonText;
    }

    public void setValidReasonText(String validReasonText) {
        ValidReasonText = validReasonText;
    }

    private String ValidReasonText;

    public String getValidReasonShowText() {
        return ValidReasonShowText;
    }

    public void setValidReasonShowText(String validReasonShowText) {
        ValidReasonShowText = validReasonShowText;
    }

    private String ValidReasonShowText;

    public String getValidTitleForAPP() {
        return ValidTitleForAPP;
    }

    public void setValidTitleForAPP(String validTitleForAPP) {
        ValidTitleForAPP = validTitleForAPP;
    }

    private String ValidTitleForAPP;

    public String getValidReasonShowTextForAPP() {
        return ValidReasonShowTextForAPP;
    }

    public void setValidReasonShowTextForAPP(String validReasonShowTextForAPP) {
        ValidReasonShowTextForAPP = validReasonShowTextForAPP;
    }

    private String ValidReasonShowTextForAPP;

    public String getDefeatReasonID() {
        return DefeatReasonID;
    }

    public void setDefeatReasonID(String defeatReasonID) {
        DefeatReasonID = defeatReasonID;
    }

    /**
     * Kept next to DefeatOtherReasonText; the bean does not tie the free text to any particular
     * reason id.
     */
    private String DefeatReasonID;

    public String getDefeatOtherReasonText() {
        return DefeatOtherReasonText;
    }

    public void setDefeatOtherReasonText(String defeatOtherReasonText) {
        DefeatOtherReasonText = defeatOtherReasonText;
    }

    private String DefeatOtherReasonText;

    public String getAppointmentToShopDate() {
        return AppointmentToShopDate;
    }

    public void setAppointmentToShopDate(String appointmentToShopDate) {
        AppointmentToShopDate = appointmentToShopDate;
    }

    /**
     * A plain String with no date parsing or format check, so whatever format the caller sets is
     * returned unchanged.
     */
    private String AppointmentToShopDate;
}
