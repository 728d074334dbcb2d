/*
 * Holds one hot recommendation: title, date, picture URL, link and sharing fields. getShareBean
 * packs the share fields and the picture into a new ShareBean, and transShareType maps the string
 * share type to the int that ShareBean takes.
 */
package com.mivanix.partner.bean;

import com.mivanix.partner.common.bean.umeng.ShareBean;

/**
 * 热门推荐 bean
 */

public class HotRecommend {

    private String Title;
    private String Date;
    private String PicUrl;
    private String RecommendHref;
    private String ShareHref;
    private String ShareTitle;
    private String ShareContent;
    private String ShareType;
    /**
     * Has no getter or setter here; it is read only by getShareBean.
     */
    private String ShareID;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public String getRecommendHref() {
        return RecommendHref;
    }

    public void setRecommendHref(String RecommendHref) {
        this.RecommendHref = RecommendHref;
    }

    public String getShareHref() {
        return ShareHref;
    }

    public void setShareHref(String ShareHref) {
        this.ShareHref = ShareHref;
    }

    public String getShareTitle() {
        return ShareTitle;
    }

    public void setShareTitle(String ShareTitle) {
        this.ShareTitle = ShareTitle;
    }

    public String getShareContent() {
        return ShareContent;
    }

    public void setShareContent(String ShareContent) {
        this.ShareContent = ShareContent;
    }

    public String getShareType() {
        return ShareType;
    }

    public void setShareType(String ShareType) {
        this.ShareType = ShareType;
    }

    /**
     * Builds a new ShareBean on every call, with the picture URL reused as the share image and
     * ShareType mapped by transShareType.
     */
    public ShareBean getShareBean() {
        return new ShareBean(ShareHref, ShareTitle, ShareContent, PicUrl, ShareID, transShareType(ShareType));
    }

    /**
     * Maps "1" to 3, "2" to 4 and "3" to 6; any other string returns -1. A null ShareType throws
     * NullPointerException, because a switch on a String calls hashCode.
     */
    public static int transShareType(String ShareType) {
        int shareTypeId = -1;//默认
        switch (ShareType) {
            case "1":
                shareTypeId = 3;
                break;
            case "2":
                shareTypeId = 4;
                break;
            case "3":
                shareTypeId = 6;
                break;
            default:
        }
        return shareTypeId;
    }
}
