package com.mivanix.partner.bean.usedcar;

/**
 * What the server read from an uploaded driving-licence photo: its image url and the VIN.
 */
public class UsedCarVinBean {

    private String imgUrl;
    private String vin;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
