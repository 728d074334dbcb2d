/*
 * Holds one news item for a headline list: ID, title, article type, three separate time strings, a
 * reading URL, a share URL with a share description, a cover image URL, and a YicheNewsId. The
 * class has no logic; each getter returns the stored string unchanged, or null when nothing was
 * set.
 */
package com.mivanix.partner.bean;

/**
 * Mivanix 头条
 */

public class MivanixNews {

    /**
     * A string ID, separate from YicheNewsId; nothing here links the two.
     */
    private String ID;
    private String Title;
    private String ArticleTypeName;
    /**
     * CreateTime, PubTime and ShowTime are three independent strings; none is derived from
     * another, so each must be set on its own.
     */
    private String CreateTime;
    private String NewsUrl;
    /**
     * Kept apart from NewsUrl, so the link opened for reading and the link shared can differ.
     */
    private String NewsShareUrl;
    private String PubTime;
    private String ImageCoverUrl;
    private String ShowTime;
    private String NewsShareDescription;
    /**
     * Stored as given, without parsing or checks.
     */
    private String YicheNewsId;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getArticleTypeName() {
        return ArticleTypeName;
    }

    public void setArticleTypeName(String ArticleTypeName) {
        this.ArticleTypeName = ArticleTypeName;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getNewsUrl() {
        return NewsUrl;
    }

    public void setNewsUrl(String NewsUrl) {
        this.NewsUrl = NewsUrl;
    }

    public String getNewsShareUrl() {
        return NewsShareUrl;
    }

    public void setNewsShareUrl(String NewsShareUrl) {
        this.NewsShareUrl = NewsShareUrl;
    }

    public String getPubTime() {
        return PubTime;
    }

    public void setPubTime(String PubTime) {
        this.PubTime = PubTime;
    }

    public String getImageCoverUrl() {
        return ImageCoverUrl;
    }

    public void setImageCoverUrl(String ImageCoverUrl) {
        this.ImageCoverUrl = ImageCoverUrl;
    }

    public String getShowTime() {
        return ShowTime;
    }

    public void setShowTime(String ShowTime) {
        this.ShowTime = ShowTime;
    }

    public String getNewsShareDescription() {
        return NewsShareDescription;
    }

    public void setNewsShareDescription(String NewsShareDescription) {
        this.NewsShareDescription = NewsShareDescription;
    }

    public String getYicheNewsId() {
        return YicheNewsId;
    }

    public void setYicheNewsId(String YicheNewsId) {
        this.YicheNewsId = YicheNewsId;
    }
}
