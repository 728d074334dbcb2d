package com.mivanix.partner.common.bean.umeng;

/**
 * The poster image the server made for a share.
 */
public class PosterShareUrlBean {
    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
