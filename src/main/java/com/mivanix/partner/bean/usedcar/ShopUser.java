/*
 * Holds one account entry with an ID, a name and an IsChecked value, all strings behind plain
 * accessors; nothing here parses or validates IsChecked.
 */
package com.mivanix.partner.bean.usedcar;

public class ShopUser {
    private String DasAccountID;
    private String DasAccountName;
    private String IsChecked;

    public String getDasAccountID() {
        return DasAccountID;
    }

    public void setDasAccountID(String dasAccountID) {
        DasAccountID = dasAccountID;
    }

    public String getDasAccountName() {
        return DasAccountName;
    }

    public void setDasAccountName(String dasAccountName) {
        DasAccountName = dasAccountName;
    }

    public String getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(String isChecked) {
        IsChecked = isChecked;
    }
}
