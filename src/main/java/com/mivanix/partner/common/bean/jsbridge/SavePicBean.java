package com.mivanix.partner.common.bean.jsbridge;

/**
 * Request from the web page to save the picture at imgUrl to the gallery.
 */
public class SavePicBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
