/*
 * Carries the result of editing one customer's note: the customer id as a String, a success flag
 * and a description, all stored as given.
 */
package com.mivanix.partner.bean.usedcar;

public class UsedCarCustomerDetailsEditNoteBean {
    private String CardInfoID;//客户ID
    private boolean editSuccess;//编辑结果
    private String editDesctiption;//编辑描述

    public String getCardInfoID() {
        return CardInfoID;
    }

    public void setCardInfoID(String cardInfoID) {
        CardInfoID = cardInfoID;
    }

    /**
     * Named getIsEditSuccess while the setter is setEditSuccess, so JavaBeans introspection sees
     * two different properties.
     */
    public boolean getIsEditSuccess() {
        return editSuccess;
    }

    public void setEditSuccess(boolean editSuccess) {
        this.editSuccess = editSuccess;
    }

    public String getEditDesctiption() {
        return editDesctiption;
    }

    public void setEditDesctiption(String editDesctiption) {
        this.editDesctiption = editDesctiption;
    }
}
