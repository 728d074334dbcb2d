/*
 * Carries one banner entry as strings: a target URL path, an image URL path, a title, an ID, a
 * sort value and display flags, plus a color that has a fixed default. Only getBannerColor adds
 * logic; every other accessor reads or writes its field directly.
 */
package com.mivanix.partner.bean;

/**
 * Banner
 */
public class BannerBean {

    private String AdvertisementUrlPath;
    private String DisplayedImageUrlPath;
    private String IsClickJumpToWeburl;
    /**
     * Kept as text; any numeric use needs parsing first.
     */
    private String SortNumber;
    private String PublishTitle;
    private String IsDisplayedAdvertisement;
    private String ID;
    private String BannerColor = "#0B01DA";

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getPublishTitle() {
        return PublishTitle;
    }

    public void setPublishTitle(String publishTitle) {
        PublishTitle = publishTitle;
    }

    public String getAdvertisementUrlPath() {
        return AdvertisementUrlPath;
    }

    public void setAdvertisementUrlPath(String advertisementUrlPath) {
        AdvertisementUrlPath = advertisementUrlPath;
    }

    public String getIsDisplayedAdvertisement() {
        return IsDisplayedAdvertisement;
    }

    public void setIsDisplayedAdvertisement(String isDisplayed) {
        IsDisplayedAdvertisement = isDisplayed;
    }

    public String getDisplayedImageUrlPath() {
        return DisplayedImageUrlPath;
    }

    public void setDisplayedImageUrlPath(String displayedImageUrlPath) {
        DisplayedImageUrlPath = displayedImageUrlPath;
    }

    public String getIsClickJumpToWeburl() {
        return IsClickJumpToWeburl;
    }

    public void setIsClickJumpToWeburl(String isClickJumpToWeburl) {
        IsClickJumpToWeburl = isClickJumpToWeburl;
    }

    public String getSortNumber() {
        return SortNumber;
    }

    public void setSortNumber(String sortNumber) {
        SortNumber = sortNumber;
    }

    /**
     * Falls back to the same default as the field initializer when the color was set to null:
     * setBannerColor(null) followed by getBannerColor() returns "#0B01DA". An empty string is
     * returned unchanged.
     */
    public String getBannerColor() {
        if (BannerColor == null) {
            return "#0B01DA";
        }
        return BannerColor;
    }

    public void setBannerColor(String bannerColor) {
        BannerColor = bannerColor;
    }
}
