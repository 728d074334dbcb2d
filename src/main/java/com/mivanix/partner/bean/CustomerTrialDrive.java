package com.mivanix.partner.bean;

/**
 * Test-drive entry of a customer card: state 1 means a test-drive car is there.
 */
public class CustomerTrialDrive {

    private int state;
    private String driveDetailUrl;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDriveDetailUrl() {
        return driveDetailUrl;
    }

    public void setDriveDetailUrl(String driveDetailUrl) {
        this.driveDetailUrl = driveDetailUrl;
    }
}
