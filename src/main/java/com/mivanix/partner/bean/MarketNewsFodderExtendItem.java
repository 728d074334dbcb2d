/*
 * A public id and content string pair with matching accessors. MarketNewsBean holds a list of
 * these as its extension items.
 */
package com.mivanix.partner.bean;

public class MarketNewsFodderExtendItem {

    public String NewsFodderExtendItemID;
    public String NewsFodderExtendItemContent;

    public String getNewsFodderExtendItemID() {
        return NewsFodderExtendItemID;
    }

    public void setNewsFodderExtendItemID(String NewsFodderExtendItemID) {
        this.NewsFodderExtendItemID = NewsFodderExtendItemID;
    }

    public String getNewsFodderExtendItemContent() {
        return NewsFodderExtendItemContent;
    }

    public void setNewsFodderExtendItemContent(String NewsFodderExtendItemContent) {
        this.NewsFodderExtendItemContent = NewsFodderExtendItemContent;
    }
}
