/*
 * Stores one customer's profile: IDs, picture link, username, nickname, phone, region and sex as
 * Strings, plus a list of CustomerServiceInfo service records. Nothing is checked or defaulted, so
 * each getter returns null until its setter is called.
 */
package com.mivanix.partner.bean;

import java.util.List;

public class CustomerInfo {

    //间接客户ID
    private String customerid;

    //用户ID
    private String clientuserid;
    private String userpicurl;
    private String username;
    private String mobilenum;
    private String region;
    private String nickname;
    private String sex;

    /**
     * Kept as the caller's list itself, so editing the list returned by getServiceitemlist changes
     * this object. The getter returns null rather than an empty list when nothing was set.
     */
    private List<CustomerServiceInfo> serviceitemlist;

    public String getClientuserid() {
        return clientuserid;
    }

    public void setClientuserid(String clientuserid) {
        this.clientuserid = clientuserid;
    }

    public String getCustomerid() {
        return customerid;
    }

    public String getUserpicurl() {
        return userpicurl;
    }

    public String getUsername() {
        return username;
    }

    public String getMobilenum() {
        return mobilenum;
    }

    public String getRegion() {
        return region;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public List<CustomerServiceInfo> getServiceitemlist() {
        return serviceitemlist;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public void setUserpicurl(String userpicurl) {
        this.userpicurl = userpicurl;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMobilenum(String mobilenum) {
        this.mobilenum = mobilenum;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setServiceitemlist(List<CustomerServiceInfo> serviceitemlist) {
        this.serviceitemlist = serviceitemlist;
    }
}
