/*
 * Holds one city of the region picker: its id, its name and the name of the province it lies in,
 * each a string with a plain getter and setter.
 */
package com.mivanix.partner.bean;

/**
 * A city of the region picker.
 */
public class CityBean {

    private String CityID;
    private String CityName;
    private String ProvinceName;

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }
}
