/*
 * Holds one car brand as an id and a name, together with the list of its series, so a brand can be
 * listed with its series nested under it.
 */
package com.mivanix.partner.bean;

import java.util.List;

/**
 * A brand with its series, as the car-brand lists return it.
 */
public class ClueCarBrand {

    private String BrandId;
    private String BrandName;
    /**
     * Stays null until setSerialData is called, so callers that iterate it must check for null
     * first.
     */
    private List<ClueCarSerial> SerialData;

    public String getBrandId() {
        return BrandId;
    }

    public void setBrandId(String brandId) {
        BrandId = brandId;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String brandName) {
        BrandName = brandName;
    }

    public List<ClueCarSerial> getSerialData() {
        return SerialData;
    }

    public void setSerialData(List<ClueCarSerial> serialData) {
        SerialData = serialData;
    }
}
