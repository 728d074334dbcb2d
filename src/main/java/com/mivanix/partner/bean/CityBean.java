package com.mivanix.partner.bean;

/**
 * City of the province/city lists; the province name is filled in by the screen that picked it.
 */
public class CityBean {

    private String CityID;
    private String CityName;
    private String ProvinceName;

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String CityID) {
        this.CityID = CityID;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String CityName) {
        this.CityName = CityName;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String ProvinceName) {
        this.ProvinceName = ProvinceName;
    }
}
