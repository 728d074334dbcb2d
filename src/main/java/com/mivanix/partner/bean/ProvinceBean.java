/*
 * Holds one province of the region picker as a string id and a name; CityBean carries only the
 * province's name, not this id.
 */
package com.mivanix.partner.bean;

/**
 * A province of the region picker.
 */
public class ProvinceBean {

    private String ProvinceID;
    private String ProvinceName;

    public String getProvinceID() {
        return ProvinceID;
    }

    public void setProvinceID(String provinceID) {
        ProvinceID = provinceID;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }
}
