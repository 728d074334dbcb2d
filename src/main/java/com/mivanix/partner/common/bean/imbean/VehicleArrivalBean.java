/*
 * Plain holder for an arrival command: the text to show, the link to open, and the arriving
 * customer's im id, name, phone, IP and coordinates. Every field is a String with a getter and
 * setter and no checks, so an unset field stays null and readers must handle that.
 */
package com.mivanix.partner.common.bean.imbean;

/**
 * Command message telling the salesperson a customer has arrived at the store: the prompt text, the page to open and who arrived where.
 */
public class VehicleArrivalBean {
    private String content;
    private String linkurl;
    private String imid;
    private String username;
    private String userphone;
    private String userip;
    /**
     * Longitude and latitude stay as text exactly as received; nothing here checks that they parse
     * as numbers or lie in a valid range, so callers must parse them before any map or distance
     * use.
     */
    private String longitude;
    private String latitude;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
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

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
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
