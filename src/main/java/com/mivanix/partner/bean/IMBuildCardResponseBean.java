/*
 * Result of building a customer card over IM: the card ids, including a conflicting one, customer
 * ids, flags, creation time, phone code and number, IM id and card name, all kept as strings. The
 * class does no parsing or checks.
 */
package com.mivanix.partner.bean;

public class IMBuildCardResponseBean {

    /**
     * CardInfoID names the card built by this request; ConflictCardInfoID is a second card id kept
     * next to it, and this class sets no rule for when it is filled.
     */
    private String CardInfoID;
    private String ConflictCardInfoID;
    private String CustomerInfoId;
    private String CustomerIMID;
    /**
     * Yes/no values arrive as text; this class never turns them into booleans, so callers compare
     * the raw strings.
     */
    private String IsNewCard;
    private String IsOffline;
    private String CreateTime;
    /**
     * The phone is split into a code and a number held in two fields; nothing joins or checks
     * them.
     */
    private String CustomerPhoneCode;
    private String CustomerPhone;
    private String IMID;
    private String CustomerCardName;
    /**
     * Each getter returns the stored string unchanged, or null if it was never set.
     */
    public String getCardInfoID() {
        return CardInfoID;
    }

    public void setCardInfoID(String CardInfoID) {
        this.CardInfoID = CardInfoID;
    }

    public String getConflictCardInfoID() {
        return ConflictCardInfoID;
    }

    public void setConflictCardInfoID(String ConflictCardInfoID) {
        this.ConflictCardInfoID = ConflictCardInfoID;
    }

    public String getCustomerInfoId() {
        return CustomerInfoId;
    }

    public void setCustomerInfoId(String CustomerInfoId) {
        this.CustomerInfoId = CustomerInfoId;
    }

    public String getCustomerIMID() {
        return CustomerIMID;
    }

    public void setCustomerIMID(String CustomerIMID) {
        this.CustomerIMID = CustomerIMID;
    }

    public String getIsNewCard() {
        return IsNewCard;
    }

    public void setIsNewCard(String IsNewCard) {
        this.IsNewCard = IsNewCard;
    }

    public String getIsOffline() {
        return IsOffline;
    }

    public void setIsOffline(String IsOffline) {
        this.IsOffline = IsOffline;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCustomerPhoneCode() {
        return CustomerPhoneCode;
    }

    public void setCustomerPhoneCode(String CustomerPhoneCode) {
        this.CustomerPhoneCode = CustomerPhoneCode;
    }

    public String getCustomerPhone() {
        return CustomerPhone;
    }

    public void setCustomerPhone(String CustomerPhone) {
        this.CustomerPhone = CustomerPhone;
    }

    public String getIMID() {
        return IMID;
    }

    public void setIMID(String IMID) {
        this.IMID = IMID;
    }

    public String getCustomerCardName() {
        return CustomerCardName;
    }

    public void setCustomerCardName(String CustomerCardName) {
        this.CustomerCardName = CustomerCardName;
    }
}
