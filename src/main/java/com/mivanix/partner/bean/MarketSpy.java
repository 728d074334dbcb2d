/*
 * A data holder for one advertisement entry: id, image address, a click-jump flag stored as an
 * int, extra data and a message text.
 */
package com.mivanix.partner.bean;

/**
 * 营销未发车谍影实体类
 */

public class MarketSpy {

    /**
     * The value getIsClickJumpToWeburl is compared against. Any other value, including the int
     * default 0 for an unset field, is not equal to it.
     */
    public static final int IS_CLICK_JUMP_YES = 1;

    private String ID;

    private String AdvertisementUrlPath;// 营销王的地址图片

    private int IsClickJumpToWeburl;// 是否需要跳转点击事件

    private String AdvertiseExtData;// 跳转之后需要执行的URL

    private String AdvertiseMsg;// 描述

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getAdvertisementUrlPath() {
        return AdvertisementUrlPath;
    }

    public void setAdvertisementUrlPath(String advertisementUrlPath) {
        AdvertisementUrlPath = advertisementUrlPath;
    }

    public int getIsClickJumpToWeburl() {
        return IsClickJumpToWeburl;
    }

    public void setIsClickJumpToWeburl(int isClickJumpToWeburl) {
        IsClickJumpToWeburl = isClickJumpToWeburl;
    }

    public String getAdvertiseExtData() {
        return AdvertiseExtData;
    }

    /**
     * The parameter is named advertiseUrl, but it is stored in AdvertiseExtData.
     */
    public void setAdvertiseExtData(String advertiseUrl) {
        AdvertiseExtData = advertiseUrl;
    }

    public String getAdvertiseMsg() {
        return AdvertiseMsg;
    }

    public void setAdvertiseMsg(String advertiseMsg) {
        AdvertiseMsg = advertiseMsg;
    }
}
