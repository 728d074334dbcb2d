/*
 * Describes one entry in a list of share channels: an int id for its picture and text, a display
 * text, the Umeng SHARE_MEDIA value that identifies the channel, and an optional platform name.
 * Instances are filled through the constructors and read or changed through plain accessors, with
 * no checks.
 */
package com.mivanix.partner.common.bean.umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享渠道实体类
 */
public class ShareItemBean {

    /**
     * 分享渠道文本和图片
     */
    private int itemResID;
    private String itemContent;

    private SHARE_MEDIA shareMedia;

    /**
     * 分享渠道名称
     */
    private String platformName;

    /**
     * Leaves platformName null; the four-argument constructor sets it as well.
     */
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
