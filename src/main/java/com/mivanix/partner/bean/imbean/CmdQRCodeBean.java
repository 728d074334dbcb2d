package com.mivanix.partner.bean.imbean;

/**
 * Data of the IM command sent when a customer scans the salesperson's WeChat card code: who the
 * customer is and where the scan came from, used to build a customer card.
 */
public class CmdQRCodeBean {
    private String userphone;
    private String imid;
    private String username;
    private String userip;
    private String longitude;
    private String latitude;

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public String getImid() {
        return imid;
    }

    public void setImid(String imid) {
        this.imid = imid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserip() {
        return userip;
    }

    public void setUserip(String userip) {
        this.userip = userip;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
}
