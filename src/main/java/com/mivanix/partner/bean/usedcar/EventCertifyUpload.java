package com.mivanix.partner.bean.usedcar;

/**
 * Posted by the certification screen with the uploaded shop and date photos.
 */
public class EventCertifyUpload {

    private String shopImage;
    private String dateImage;

    public String getShopImage() {
        return shopImage;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public String getDateImage() {
        return dateImage;
    }

    public void setDateImage(String dateImage) {
        this.dateImage = dateImage;
    }
}
