/*
 * Holds one store news item with ids, title, page and share URLs, a picture, a summary, promotion
 * dates, remaining days and publish time, all as strings, plus an int IsTemplateNews code.
 * getNewsType turns that code into a label from the app's string resources, so it is the only
 * member that needs the application context.
 */
package com.mivanix.partner.bean;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.R;

public class StoreNews {

    /**
     * NewsId and VendorId are strings, so compare them with equals, not ==.
     */
    private String NewsId;
    private String NewsTitle;
    private String NewsUrl;
    private String CarSerialPic;
    private String Summary;
    /**
     * The promotion dates, SurplusDay and NewsPubTime are stored as strings with no parsing or
     * checks, so their format is whatever the setter was given.
     */
    private String PromotionStartDate;
    private String PromotionEndDate;
    private String SurplusDay;
    private int IsTemplateNews;
    private String VendorId;
    /**
     * NewsShareUrl is kept apart from NewsUrl; nothing here derives one from the other.
     */
    private String NewsShareUrl;
    private String NewsPubTime;


    public String getNewsId() {
        return NewsId;
    }

    public void setNewsId(String newsId) {
        NewsId = newsId;
    }

    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        NewsTitle = newsTitle;
    }

    public String getNewsUrl() {
        return NewsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        NewsUrl = newsUrl;
    }

    public String getCarSerialPic() {
        return CarSerialPic;
    }

    public void setCarSerialPic(String carSerialPic) {
        CarSerialPic = carSerialPic;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getPromotionStartDate() {
        return PromotionStartDate;
    }

    public void setPromotionStartDate(String promotionStartDate) {
        PromotionStartDate = promotionStartDate;
    }

    public String getPromotionEndDate() {
        return PromotionEndDate;
    }

    public void setPromotionEndDate(String promotionEndDate) {
        PromotionEndDate = promotionEndDate;
    }

    public String getSurplusDay() {
        return SurplusDay;
    }

    public void setSurplusDay(String surplusDay) {
        SurplusDay = surplusDay;
    }

    public int getIsTemplateNews() {
        return IsTemplateNews;
    }

    public void setIsTemplateNews(int isTemplateNews) {
        IsTemplateNews = isTemplateNews;
    }

    public String getVendorId() {
        return VendorId;
    }

    public void setVendorId(String vendorId) {
        VendorId = vendorId;
    }

    public String getNewsShareUrl() {
        return NewsShareUrl;
    }

    public void setNewsShareUrl(String newsShareUrl) {
        NewsShareUrl = newsShareUrl;
    }

    public String getNewsPubTime() {
        return NewsPubTime;
    }

    public void setNewsPubTime(String newsPubTime) {
        NewsPubTime = newsPubTime;
    }

    /**
     * Maps IsTemplateNews to a label: 1 and 2 have their own strings, and any other value,
     * including the default 0, falls through to the last one. This needs MyApplication.instance to be
     * set.
     */
    public String getNewsType(){
        if (IsTemplateNews==1){
            // getString resolves against the app's resources at each call, so the label follows
            // the current locale rather than being stored in the bean.
            return MyApplication.instance.getString(R.string.news_type_jiangjia);
        }else if (IsTemplateNews==2){
            return MyApplication.instance.getString(R.string.news_type_zhihuan);
        }else {
            return MyApplication.instance.getString(R.string.news_type_jiajia);
        }
    }
}
