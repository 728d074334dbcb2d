/*
 * Carries the strings for sharing one quote as a mini-program, keyed by PriceID, together with the
 * five MiniPro fields described on their declarations. All fields start null, and the accessors
 * store and return values unchanged, with no check that the URLs are well-formed.
 */
package com.mivanix.partner.bean;

public class QuoteWXMinBean {

    /**
     * Starts null here, while QuotePriceSingleBean's PriceID defaults to "0", so code comparing
     * the two must allow for both.
     */
    private String PriceID;
    /** 小程序分享页路径 */
    private String MiniProPageURL;
    /** 封面地址 */
    private String MiniProImgURL;
    /** 小程序分享标题 */
    private String MiniProTitle;
    /** 小程序详情摘要 */
    private String MiniProDescription;
    /** 原版小程序地址 */
    private String MiniProOldURL;

    public String getPriceID() {
        return PriceID;
    }

    public void setPriceID(String PriceID) {
        this.PriceID = PriceID;
    }

    public String getMiniProPageURL() {
        return MiniProPageURL;
    }

    public void setMiniProPageURL(String MiniProPageURL) {
        this.MiniProPageURL = MiniProPageURL;
    }

    public String getMiniProImgURL() {
        return MiniProImgURL;
    }

    public void setMiniProImgURL(String MiniProImgURL) {
        this.MiniProImgURL = MiniProImgURL;
    }

    public String getMiniProTitle() {
        return MiniProTitle;
    }

    public void setMiniProTitle(String MiniProTitle) {
        this.MiniProTitle = MiniProTitle;
    }

    public String getMiniProDescription() {
        return MiniProDescription;
    }

    public void setMiniProDescription(String MiniProDescription) {
        this.MiniProDescription = MiniProDescription;
    }

    public String getMiniProOldURL() {
        return MiniProOldURL;
    }

    public void setMiniProOldURL(String MiniProOldURL) {
        this.MiniProOldURL = MiniProOldURL;
    }
}
