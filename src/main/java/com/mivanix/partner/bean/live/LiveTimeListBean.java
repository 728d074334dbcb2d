/*
 * Holds one time slot as a title, an identifier and an int status, each read and written directly
 * with no checks or defaults beyond Java's null and 0.
 */
package com.mivanix.partner.bean.live;

public class LiveTimeListBean {

    public String getTimeTitle() {
        return timeTitle;
    }

    public void setTimeTitle(String timeTitle) {
        this.timeTitle = timeTitle;
    }

    private String timeTitle;

    private String timeID;

    private int timeStatus;

    public String getTimeID() {
        return timeID;
    }

    public void setTimeID(String timeID) {
        this.timeID = timeID;
    }

    public int getTimeStatus() {
        return timeStatus;
    }

    public void setTimeStatus(int timeStatus) {
        this.timeStatus = timeStatus;
    }
}
