/*
 * Holds one account entry for filtering as three strings (dasAccountId, dasAccount and
 * displayUserPicUrl), each returned unchanged by plain accessors. dasAccountId is declared below
 * its accessors but behaves like the others.
 */
package com.mivanix.partner.bean.usedcar;

public class FilterDasAccountBean {
    private String dasAccount;
    private String displayUserPicUrl;

    public String getDasAccountId() {
        return dasAccountId;
    }

    public void setDasAccountId(String dasAccountId) {
        this.dasAccountId = dasAccountId;
    }

    private String dasAccountId;

    public String getDasAccount() {
        return dasAccount;
    }

    public void setDasAccount(String dasAccount) {
        this.dasAccount = dasAccount;
    }

    public String getDisplayUserPicUrl() {
        return displayUserPicUrl;
    }

    public void setDisplayUserPicUrl(String displayUserPicUrl) {
        this.displayUserPicUrl = displayUserPicUrl;
    }
}
