package com.mivanix.partner.bean;

/**
 * Result of publishing a feed: its id, and the toast to show (isShow 1 shows mainTitle and
 * subtitle, otherwise the response message is shown).
 */
public class SendTheFeedBean {

    private String feedId;
    private int isShow;
    private String mainTitle;
    private String subtitle;

    public String getFeedId() {
        return feedId;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
