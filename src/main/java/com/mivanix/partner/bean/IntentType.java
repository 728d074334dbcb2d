/*
 * Plain holder pairing an intent type's name with its ID, used as list elements in BuildCardBean;
 * both stay null until set.
 */
package com.mivanix.partner.bean;

public class IntentType {
    private String intentTypeName;
    private String intentTypeID;

    public String getIntentTypeName() {
        return intentTypeName;
    }

    public void setIntentTypeName(String intentTypeName) {
        this.intentTypeName = intentTypeName;
    }

    public String getIntentTypeID() {
        return intentTypeID;
    }

    public void setIntentTypeID(String intentTypeID) {
        this.intentTypeID = intentTypeID;
    }
}
