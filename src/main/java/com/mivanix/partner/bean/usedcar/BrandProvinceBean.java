/*
 * Holds the ids and names of a picked brand, serial and style, and of a province and city, as one
 * Serializable value object. Only getCarFullName computes anything: when no full name was set, it
 * builds one from serialName and carName. Every other member is a plain accessor.
 */
package com.mivanix.partner.bean.usedcar;

import java.io.Serializable;

/**
 * A picked brand/serial/style or province/city, handed back from the used-car pickers by event.
 */
public class BrandProvinceBean implements Serializable {

    private String brandId;
    private String brandName;
    private String serialId;
    private String serialName;
    private String carId;
    private String carName;
    private String carFullName;
    private String name;
    private String logoUrl;
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    /**
     * Starts as an empty string rather than null, so getTargetId returns "" until a setter assigns
     * another value; every other String field defaults to null and sourceId to 0.
     */
    private String targetId = "";
    private int sourceId;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getSerialName() {
        return serialName;
    }

    public void setSerialName(String serialName) {
        this.serialName = serialName;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    /**
     * The full name as set, else the serial and style names the pickers set.
     */
    public String getCarFullName() {
        // Null and "" both count as unset, so the fallback runs. Example: serialName "S" and
        // carName "C" give "S C"; serialName null gives "C"; carName null gives "S " with a
        // trailing space; both null give "".
        if (carFullName == null || carFullName.isEmpty()) {
            return (serialName == null ? "" : serialName + " ") + (carName == null ? "" : carName);
        }
        return carFullName;
    }

    /**
     * An empty string set here does not block the fallback, because getCarFullName treats it like
     * null.
     */
    public void setCarFullName(String carFullName) {
        this.carFullName = carFullName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }
}
