/*
 * Holds one poster entry as plain string fields plus an int type marker, each with a getter and
 * setter that only read or write the field. Nothing is computed or validated, so every value is
 * whatever the caller last set. Num and ShareNum are text, so a caller must parse them before
 * doing arithmetic.
 */
package com.mivanix.partner.bean.posterBean;

public class PosterBean {
    private String ImgEffectUrl;
    private String Title;
    private String Des;
    private String Id;
    private String RedirectH5Url;
    private String Num;
    private String ShareNum;
    /**
     * posterTypeID is tagged with PosterType, but an unset bean reads 0, which matches neither
     * constant.
     */
    @PosterType
    private int posterTypeID;

    public int getPosterTypeID() {
        return posterTypeID;
    }

    public void setPosterTypeID(int posterTypeID) {
        this.posterTypeID = posterTypeID;
    }

    public String getImgEffectUrl() {
        return ImgEffectUrl;
    }

    public void setImgEffectUrl(String imgEffectUrl) {
        ImgEffectUrl = imgEffectUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDes() {
        return Des;
    }

    public void setDes(String des) {
        Des = des;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getRedirectH5Url() {
        return RedirectH5Url;
    }

    public void setRedirectH5Url(String redirectH5Url) {
        RedirectH5Url = redirectH5Url;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String num) {
        Num = num;
    }

    public String getShareNum() {
        return ShareNum;
    }

    public void setShareNum(String shareNum) {
        ShareNum = shareNum;
    }

    /**
     * Declares no retention or target, so it defaults to class-file retention and checks nothing:
     * any int passes through setPosterTypeID unchanged.
     */
    public @interface PosterType {
        int POSTER_NEW = -100;
        int POSTER_HOT = -101;
    }
}
