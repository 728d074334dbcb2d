/*
 * Describes one entry in a share panel: a resource id and label that UmengShareAdapter shows as
 * the entry's logo background and text, plus the Umeng SHARE_MEDIA target and an optional platform
 * name. The three-argument constructor leaves platformName null, so readers of getPlatformName
 * must allow for that.
 */
package com.mivanix.partner.umeng.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareItemBean {

    /**
     * The adapter passes this to setBackgroundRes, so it must name a resource usable as a view
     * background.
     */
    private int itemResID;
    private String itemContent;
    private SHARE_MEDIA shareMedia;
    private String platformName;

    public ShareItemBean(int itemResID, String itemContent, SHARE_MEDIA shareMedia) {
        this.itemResID = itemResID;
        this.itemContent = itemContent;
        this.shareMedia = shareMedia;
    }

    public ShareItemBean(int itemResID, String itemContent, SHARE_MEDIA shareMedia, String platformName) {
        this.itemResID = itemResID;
        this.itemContent = itemContent;
        this.shareMedia = shareMedia;
        this.platformName = platformName;
    }

    public int getItemResID() {
        return itemResID;
    }

    public void setItemResID(int itemResID) {
        this.itemResID = itemResID;
    }

    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }

    public void setShareMedia(SHARE_MEDIA shareMedia) {
        this.shareMedia = shareMedia;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }
}
