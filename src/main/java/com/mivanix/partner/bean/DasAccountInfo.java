/*
 * Describes one account in a selectable list: ID, name, image link, a String IsChecked and a
 * separate boolean isSelect.
 */
package com.mivanix.partner.bean;

public class DasAccountInfo {

    private String DasAccountID;
    private String DasAccountName;

    private String DasAccountImageUrl;
    private String IsChecked;
    public String getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(String isChecked) {
        IsChecked = isChecked;
    }

    /**
     * Not tied to IsChecked. setSelect leaves IsChecked unchanged, and this stays false, its
     * default, until setSelect is called.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getDasAccountID() {
        return DasAccountID;
    }

    public void setDasAccountID(String DasAccountID) {
        this.DasAccountID = DasAccountID;
    }

    public String getDasAccountName() {
        return DasAccountName;
    }

    public void setDasAccountName(String DasAccountName) {
        this.DasAccountName = DasAccountName;
    }

    public String getDasAccountImageUrl() {
        return DasAccountImageUrl;
    }

    public void setDasAccountImageUrl(String dasAccountImageUrl) {
        DasAccountImageUrl = dasAccountImageUrl;
    }
}
