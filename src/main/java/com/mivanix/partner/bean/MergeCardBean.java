/*
 * Holds, as plain strings, one customer card that clashes with an existing card: this card's name,
 * phone fields, IMID and CardInfoID, plus the card ID, customer-info ID and IMID on the
 * conflicting side. It has no logic. Every field is private, is reached only through its getter
 * and setter, and stays null until it is set.
 */
package com.mivanix.partner.bean;

/**
 * 查询当前需要合并客户的信息
 */

public class MergeCardBean {
    private String IMID;
    /*	客户姓名 */
    private String CustomerCardName;
    /**
     * The phone code is kept apart from CustomerCardPhone; the two are set independently and
     * nothing here joins them.
     */
    private String CustomerCardPhoneCode;
    private String CustomerCardPhone;
    /*	NMF客户卡CardInfoID */
    private String CardInfoID;
    /*	和已有的卡冲突的ConflictCardInfoID */
    private String ConflictCardInfoID;
    /**
     * The customer-info ID on the conflicting side, paired with ConflictCardInfoID above.
     */
    private String ConflictCustomerInfoId;
    /**
     * The IMID of the conflicting customer, the counterpart of IMID for this card.
     */
    private String ConflictCustomerIMID;




    public String getIMID() {
        return IMID;
    }

    public void setIMID(String IMID) {
        this.IMID = IMID;
    }

    public String getCustomerCardName() {
        return CustomerCardName;
    }

    public void setCustomerCardName(String customerCardName) {
        CustomerCardName = customerCardName;
    }

    public String getCustomerCardPhoneCode() {
        return CustomerCardPhoneCode;
    }

    public void setCustomerCardPhoneCode(String customerCardPhoneCode) {
        CustomerCardPhoneCode = customerCardPhoneCode;
    }

    public String getCustomerCardPhone() {
        return CustomerCardPhone;
    }

    public void setCustomerCardPhone(String customerCardPhone) {
        CustomerCardPhone = customerCardPhone;
    }

    public String getCardInfoID() {
        return CardInfoID;
    }

    public void setCardInfoID(String cardInfoID) {
        CardInfoID = cardInfoID;
    }

    public String getConflictCardInfoID() {
        return ConflictCardInfoID;
    }

    public void setConflictCardInfoID(String conflictCardInfoID) {
        ConflictCardInfoID = conflictCardInfoID;
    }

    public String getConflictCustomerInfoId() {
        return ConflictCustomerInfoId;
    }

    public void setConflictCustomerInfoId(String conflictCustomerInfoId) {
        ConflictCustomerInfoId = conflictCustomerInfoId;
    }

    public String getConflictCustomerIMID() {
        return ConflictCustomerIMID;
    }

    public void setConflictCustomerIMID(String conflictCustomerIMID) {
        ConflictCustomerIMID = conflictCustomerIMID;
    }
}
