/*
 * Plain pair of strings, an intentTypeName and an intentTypeID. Each is set and read through its
 * own accessor with no checks, so either may be null.
 */
package com.mivanix.partner.common.bean.net;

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
