/*
 * Holds a customer's test-drive state as a numeric status and its shown text, along with the URLs
 * of the pages that book a test drive and list test drives, and a ShareBean for sharing.
 */
package com.mivanix.partner.bean;

import com.mivanix.partner.common.bean.umeng.ShareBean;

/**
 * Test-drive state of a customer, with the pages to book and list test drives and the share card.
 */
public class TrialDriveBean {

    /**
     * Numeric status code; statusText is the text that goes with it, and the two are set
     * independently.
     */
    private int status;
    private String statusText;
    private String driveCreateUrl;
    private String driveListUrl;
    /**
     * Stays null until setShareBean is called, because no default share card is built here.
     */
    private ShareBean shareBean;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getDriveCreateUrl() {
        return driveCreateUrl;
    }

    public void setDriveCreateUrl(String driveCreateUrl) {
        this.driveCreateUrl = driveCreateUrl;
    }

    public String getDriveListUrl() {
        return driveListUrl;
    }

    public void setDriveListUrl(String driveListUrl) {
        this.driveListUrl = driveListUrl;
    }

    public ShareBean getShareBean() {
        return shareBean;
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }
}
