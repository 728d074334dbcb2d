/*
 * Holds one account entry for display: its id, display name, picture URL and a selection flag that
 * starts false. The flag is read with isSelect and written with setIsSelect. It is plain state
 * with no link to the other fields.
 */
package com.mivanix.partner.bean.usedcar;

public class UsedCarDasAccount {

    private String dasAccountId;
    private String displayUserName;
    private String displayUserPicUrl;
    private boolean isSelect;

    public String getDasAccountId() {
        return dasAccountId;
    }

    public void setDasAccountId(String dasAccountId) {
        this.dasAccountId = dasAccountId;
    }

    public String getDisplayUserName() {
        return displayUserName;
    }

    public void setDisplayUserName(String displayUserName) {
        this.displayUserName = displayUserName;
    }

    public String getDisplayUserPicUrl() {
        return displayUserPicUrl;
    }

    public void setDisplayUserPicUrl(String displayUserPicUrl) {
        this.displayUserPicUrl = displayUserPicUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean select) {
        isSelect = select;
    }
}
