/*
 * A plain data holder for one news item. Most fields are public and also have getters and setters,
 * so callers may read it either way. Category code strings and share type ints are declared as
 * constants side by side, and getIsTemplateNewsStr turns the IsTemplateNews code into a display
 * label. The class is neither Parcelable nor Serializable.
 */
package com.mivanix.partner.bean;

import java.util.List;

public class MarketNewsBean {
    /**
     * CATEGORY_* constants are strings and SHARE_TYPE_* constants are ints, paired only by where
     * they are declared: "1" with 3, "2" with 4, "3" with 8 and "4" with 9. No method in this
     * class maps one to the other.
     */
    public static final String CATEGORY_PROMOTION = "1";

    public static final int SHARE_TYPE_PROMOTION = 3;

    public static final String CATEGORY_YICHE_CONSULTATION = "2";

    public static final int SHARE_TYPE_YICHE_CONSULTATION = 4;

    public static final String CATEGORY_LIMITED = "3";

    public static final int SHARE_TYPE_LIMITED = 8;

    /**
     * 车型库分享类型
     */
    public static final String CATEGORY_VR_CAR = "4";

    public static final int SHARE_TYPE_VR_CAR = 9;

    /**
     * CreateTime and ShowTime are private, unlike most other fields, so they are reachable only
     * through their accessors.
     */
    private String CreateTime;
    private String ShowTime;
    public String NewsID;
    public String Source;
    /**
     * Held as an int while the CATEGORY_* constants are strings, so comparing the two needs a
     * conversion on one side.
     */
    public int CategoryID;
    public String Title;
    public String NewsPubTime;
    private int ShareType = -1;//-1表示未设置，见 SHARE_TYPE_* 常量

    public String Summary;
    public String BeginDateTime;
    public String EndDateTime;
    /**
     * Kept as a String, so any day arithmetic needs parsing first.
     */
    public String SurplusDay;
    /**
     * A code string that getIsTemplateNewsStr turns into a label.
     */
    public String IsTemplateNews;
    public String ArticleTypeName;
    public String NewsShareUrl;
    public String NewsUrl;
    public String PicUrlForList;//图片链接
    public String PicUrlForShare;//分享的图片链接
    public String VendorId;
    public String DasAccountID;
    /**
     * May be null if never set, and the getter hands back this same list rather than a copy.
     */
    public List<MarketNewsFodderExtendItem> NewsFodderExtendItemList;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getShowTime() {
        return ShowTime;
    }

    public void setShowTime(String ShowTime) {
        this.ShowTime = ShowTime;
    }

    public String getNewsID() {
        return NewsID;
    }

    public void setNewsID(String NewsID) {
        this.NewsID = NewsID;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    public int getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(int CategoryID) {
        this.CategoryID = CategoryID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getNewsPubTime() {
        return NewsPubTime;
    }

    public void setNewsPubTime(String NewsPubTime) {
        this.NewsPubTime = NewsPubTime;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    public String getBeginDateTime() {
        return BeginDateTime;
    }

    public void setBeginDateTime(String BeginDateTime) {
        this.BeginDateTime = BeginDateTime;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public void setEndDateTime(String EndDateTime) {
        this.EndDateTime = EndDateTime;
    }

    public String getSurplusDay() {
        return SurplusDay;
    }

    public void setSurplusDay(String SurplusDay) {
        this.SurplusDay = SurplusDay;
    }

    public String getIsTemplateNews() {
        return IsTemplateNews;
    }

    /**
     * Calls equals on the literal rather than on the field, so a null IsTemplateNews does not
     * throw and simply yields null. Codes "1", "2" and "3" each map to their own fixed label; any
     * other value, such as "4" or "", also returns null, so callers must handle null.
     */
    public String getIsTemplateNewsStr() {
        String str = null;
        if ("1".equals(IsTemplateNews)) str = "降价";
        else if ("2".equals(IsTemplateNews)) str = "置换";
        else if ("3".equals(IsTemplateNews)) str = "加价";
        return str;
    }

    public void setIsTemplateNews(String IsTemplateNews) {
        this.IsTemplateNews = IsTemplateNews;
    }

    public String getArticleTypeName() {
        return ArticleTypeName;
    }

    public void setArticleTypeName(String ArticleTypeName) {
        this.ArticleTypeName = ArticleTypeName;
    }

    public String getNewsShareUrl() {
        return NewsShareUrl;
    }

    public void setNewsShareUrl(String NewsShareUrl) {
        this.NewsShareUrl = NewsShareUrl;
    }

    public String getNewsUrl() {
        return NewsUrl;
    }

    public void setNewsUrl(String NewsUrl) {
        this.NewsUrl = NewsUrl;
    }

    public String getVendorId() {
        return VendorId;
    }

    /**
     * The parameter's name differs in case from the field, so the bare assignment targets the
     * field without needing this.
     */
    public void setVendorId(String vendorId) {
        VendorId = vendorId;
    }

    public String getDasAccountID() {
        return DasAccountID;
    }

    public void setDasAccountID(String dasAccountID) {
        DasAccountID = dasAccountID;
    }

    public String getPicUrlForList() {
        return PicUrlForList;
    }

    public void setPicUrlForList(String PicUrlForList) {
        this.PicUrlForList = PicUrlForList;
    }

    public String getPicUrlForShare() {
        return PicUrlForShare;
    }

    public void setPicUrlForShare(String PicUrlForShare) {
        this.PicUrlForShare = PicUrlForShare;
    }

    public List<MarketNewsFodderExtendItem> getNewsFodderExtendItemList() {
        return NewsFodderExtendItemList;
    }

    public void setNewsFodderExtendItemList(List<MarketNewsFodderExtendItem> NewsFodderExtendItemList) {
        this.NewsFodderExtendItemList = NewsFodderExtendItemList;
    }

    public int getShareType() {
        return ShareType;
    }

    public void setShareType(int shareType) {
        this.ShareType = shareType;
    }

}
