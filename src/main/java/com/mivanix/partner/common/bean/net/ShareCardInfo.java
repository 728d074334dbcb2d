/*
 * Plain holder for the four share card strings, each with a getter and setter and no checks, so
 * any field the server leaves out stays null.
 */
package com.mivanix.partner.common.bean.net;

/**
 * The salesperson's card share info returned with the user: title, text, image and the marketing page link.
 */
public class ShareCardInfo {
    private String sharetitle;
    private String sharecontent;
    private String shareimg;
    /**
     * The doubled prefix of getGetmarketinginfo comes from adding "get" to this field's name.
     */
    private String getmarketinginfo;

    public String getSharetitle() {
        return sharetitle;
    }

    public void setSharetitle(String sharetitle) {
        this.sharetitle = sharetitle;
    }

    public String getSharecontent() {
        return sharecontent;
    }

    public void setSharecontent(String sharecontent) {
        this.sharecontent = sharecontent;
    }

    public String getShareimg() {
        return shareimg;
    }

    public void setShareimg(String shareimg) {
        this.shareimg = shareimg;
    }

    /**
     * Returns the marketing page link, or null when it was not set.
     */
    public String getGetmarketinginfo() {
        return getmarketinginfo;
    }

    public void setGetmarketinginfo(String getmarketinginfo) {
        this.getmarketinginfo = getmarketinginfo;
    }
}
