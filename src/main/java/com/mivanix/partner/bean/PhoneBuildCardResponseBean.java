/*
 * Plain holder of seven String values: a code, card and customer ids, an account id and name, a
 * card name and a creation time, each with a getter and setter. No field has a default, so each
 * reads null until set, and nothing is validated here.
 */
package com.mivanix.partner.bean;

public class PhoneBuildCardResponseBean{
    /**
     * Stored as text, not a number, so callers compare it as a string.
     */
    private String Code;

    private String CardInfoID;

    private String CustomerInfoId;

    private String CustomerCardDasAccountID;

    private String CustomerCardDasAccountName;

    private String CustomerCardName;

    /**
     * Kept as a raw string; no date parsing or format check happens here.
     */
    private String CreateTime;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getCardInfoID() {
        return CardInfoID;
    }

    public void setCardInfoID(String cardInfoID) {
        CardInfoID = cardInfoID;
    }

    public String getCustomerInfoId() {
        return CustomerInfoId;
    }

    public void setCustomerInfoId(String customerInfoId) {
        CustomerInfoId = customerInfoId;
    }

    public String getCustomerCardDasAccountID() {
        return CustomerCardDasAccountID;
    }

    public void setCustomerCardDasAccountID(String customerCardDasAccountID) {
        CustomerCardDasAccountID = customerCardDasAccountID;
    }

    public String getCustomerCardDasAccountName() {
        return CustomerCardDasAccountName;
    }

    public void setCustomerCardDasAccountName(String customerCardDasAccountName) {
        CustomerCardDasAccountName = customerCardDasAccountName;
    }

    public String getCustomerCardName() {
        return CustomerCardName;
    }

    public void setCustomerCardName(String customerCardName) {
        CustomerCardName = customerCardName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }
}
