/*
 * Describes one account that can be picked from a list: ID, name, image URL, a string IsChecked
 * and a separate boolean isSelect.
 */
package com.mivanix.partner.bean.usedcar;

public class UsedCarAssignAccount {

    private String DasAccountID;
    private String DasAccountName;
    private String IsChecked;
    /**
     * The boolean isSelect and the string IsChecked are independent; neither setter touches the
     * other field, so code reading both must keep them in step itself.
     */
    private boolean isSelect;
    private String DasAccountImageUrl;

    public String getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(String isChecked) {
        IsChecked = isChecked;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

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

    public String getDasAccountImageUrl() {
        return DasAccountImageUrl;
    }

    public void setDasAccountImageUrl(String dasAccountImageUrl) {
        DasAccountImageUrl = dasAccountImageUrl;
    }
}
