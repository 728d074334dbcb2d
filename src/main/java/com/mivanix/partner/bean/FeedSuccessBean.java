/*
 * Result of a feed request: display flag, main title, subtitle and a FeedId. FeedId starts at -1,
 * and isError treats that value as failure.
 */
package com.mivanix.partner.bean;

/**
 * Feed 返回
 */

public class FeedSuccessBean {

    private int IsShow;
    private String MainTitle;
    private String Subtitle;

    public int getFeedId() {
        return FeedId;
    }

    public void setFeedId(int feedId) {
        FeedId = feedId;
    }

    /**
     * Starts at -1 so that a bean whose id is never set reports isError() as true.
     */
    private int FeedId = -1;

    public int getIsShow() {
        return IsShow;
    }

    public void setIsShow(int IsShow) {
        this.IsShow = IsShow;
    }

    public String getMainTitle() {
        return MainTitle;
    }

    public void setMainTitle(String MainTitle) {
        this.MainTitle = MainTitle;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    public void setSubtitle(String Subtitle) {
        this.Subtitle = Subtitle;
    }


    /**
     * True only while FeedId is -1; any other value, including 0, counts as success.
     */
    public boolean isError(){
       return FeedId==-1;
    }
}
