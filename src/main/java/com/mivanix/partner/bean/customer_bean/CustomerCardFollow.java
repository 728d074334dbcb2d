/*
 * Holds one customer card's follow-up record as plain fields behind getters and setters: identity
 * of the card, dealer and customer info, contact details, potential level, the car, a validity
 * result with its display texts, status with defeat reasons, a remark and a shop appointment date.
 * No method does more than read or write its own field, so the values are only as consistent as
 * whoever fills them. Two string constants sit beside the fields for callers to compare against.
 * The class is Serializable, so a whole record can be passed in Java-serialized form.
 */
package com.mivanix.partner.bean.customer_bean;

import java.io.Serializable;

public class CustomerCardFollow implements Serializable{
    /**
     * Kept as a String, so it is compared with equals against String fields; the int IsValid field
     * cannot be compared with it directly.
     */
    public final static String CLUE_VALID_VALUE = "100";

    /**
     * Also a String: compare it with equals rather than ==, because == checks references and can
     * fail for equal text read from parsed data.
     */
    public final static String POTENTIALLEVELOPTION_DEAL="6";

    /**
     * Identifiers are stored as strings, so no numeric range or format is checked, and null means
     * never set.
     */
    private String CardInfoID;
    private String DealerId;
    private String CustomerPhoneCode;
    /**
     * IMID is used as it stands; its setter assigns through this because the parameter has the
     * field's exact name.
     */
    private String IMID;
    //客户姓名
    private String CustomerName;
    //客户电话
    private String CustomerPhone;
    //潜客等级
    private String PotentialLevelOption;

    private String CarId;
    /**
     * IsValid is the only int field, so it reads 0 when never set, while every String field reads
     * null.
     */
    private int IsValid;
    private String ValidReasonID;
    private String ValidReasonText;
    /**
     * The validity reason has a plain display text and a ForAPP variant, plus a ForAPP title; each
     * is stored on its own, so setting one does not update the others.
     */
    private String ValidReasonShowText;
    private String ValidTitleForAPP;
    private String ValidReasonShowTextForAPP;

    /**
     * Nothing here clears DefeatReasonID or DefeatOtherReasonText when CustomerStatus changes.
     */
    private String CustomerStatus;
    private String DefeatReasonID;
    private String DefeatOtherReasonText;
    private String Remark;
    /**
     * Kept as free text; no date parsing or format check happens here.
     */
    private String AppointmentToShopDate;
    private String CustomerInfoID;
    private String CarName;
    private String SerialName;
    /**
     * CarFullName is stored separately from CarName and SerialName rather than built from them, so
     * it can disagree with them if only one is updated.
     */
    private String CarFullName;
    private String SerialId;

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

    public String getIMID() {
        return IMID;
    }

    public void setIMID(String IMID) {
        this.IMID = IMID;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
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

    public String getSerialId() {
        return SerialId;
    }

    public void setSerialId(String serialId) {
        SerialId = serialId;
    }

    public String getCustomerInfoID() {
        return CustomerInfoID;
    }

    public void setCustomerInfoID(String customerInfoID) {
        CustomerInfoID = customerInfoID;
    }

    public String getCarName() {
        return CarName;
    }

    public void setCarName(String carName) {
        CarName = carName;
    }

    public String getSerialName() {
        return SerialName;
    }

    public void setSerialName(String serialName) {
        SerialName = serialName;
    }

    public String getCarFullName() {
        return CarFullName;
    }

    public void setCarFullName(String carFullName) {
        CarFullName = carFullName;
    }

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

    public String getValidReasonText() {
        return ValidReasonText;
    }

    public void setValidReasonText(String validReasonText) {
        ValidReasonText = validReasonText;
    }

    public String getValidReasonShowText() {
        return ValidReasonShowText;
    }

    public void setValidReasonShowText(String validReasonShowText) {
        ValidReasonShowText = validReasonShowText;
    }

    public String getValidTitleForAPP() {
        return ValidTitleForAPP;
    }

    public void setValidTitleForAPP(String validTitleForAPP) {
        ValidTitleForAPP = validTitleForAPP;
    }

    public String getValidReasonShowTextForAPP() {
        return ValidReasonShowTextForAPP;
    }

    public void setValidReasonShowTextForAPP(String validReasonShowTextForAPP) {
        ValidReasonShowTextForAPP = validReasonShowTextForAPP;
    }

    public String getDefeatReasonID() {
        return DefeatReasonID;
    }

    public void setDefeatReasonID(String defeatReasonID) {
        DefeatReasonID = defeatReasonID;
    }

    public String getDefeatOtherReasonText() {
        return DefeatOtherReasonText;
    }

    public void setDefeatOtherReasonText(String defeatOtherReasonText) {
        DefeatOtherReasonText = defeatOtherReasonText;
    }

    public String getAppointmentToShopDate() {
        return AppointmentToShopDate;
    }

    public void setAppointmentToShopDate(String appointmentToShopDate) {
        AppointmentToShopDate = appointmentToShopDate;
    }
}
