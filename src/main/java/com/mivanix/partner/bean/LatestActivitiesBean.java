/*
 * Holds one activity or advertisement entry: a title, an image URL, a link path, start and end
 * times as raw strings, and two string flags, one for clicking through to a web page and one for
 * expiry.
 */
package com.mivanix.partner.bean;

public class LatestActivitiesBean {

  /**
   * The flag values are strings, not booleans, and these static fields are not final. Compare them
   * with equals against the string fields, since == on separately built strings can fail.
   */
  public static String EXPIRED_YES = "1";
  public static String EXPIRED_NO = "0";
  public static String CLICK_JUMPTO_WEB_YES = "1"; // 点击跳转到web页面

  private String ID;
  private String PublishTitle;
  private String PublishImgUrl;
  private String AdvertisementUrlPath;
  /**
   * Start and end times are kept as unparsed text.
   */
  private String ADStartTime;
  private String ADEndTime;
  private String IsClickJumpToWeburl;
  private String IsExpired;

  public String getID() {
    return ID;
  }

  public void setID(String ID) {
    this.ID = ID;
  }

  public String getPublishTitle() {
    return PublishTitle;
  }

  public void setPublishTitle(String PublishTitle) {
    this.PublishTitle = PublishTitle;
  }

  public String getPublishImgUrl() {
    return PublishImgUrl;
  }

  public void setPublishImgUrl(String PublishImgUrl) {
    this.PublishImgUrl = PublishImgUrl;
  }

  public String getAdvertisementUrlPath() {
    return AdvertisementUrlPath;
  }

  public void setAdvertisementUrlPath(String AdvertisementUrlPath) {
    this.AdvertisementUrlPath = AdvertisementUrlPath;
  }

  public String getADStartTime() {
    return ADStartTime;
  }

  public void setADStartTime(String ADStartTime) {
    this.ADStartTime = ADStartTime;
  }

  public String getADEndTime() {
    return ADEndTime;
  }

  public void setADEndTime(String ADEndTime) {
    this.ADEndTime = ADEndTime;
  }

  public String getIsClickJumpToWeburl() {
    return IsClickJumpToWeburl;
  }

  public void setIsClickJumpToWeburl(String IsClickJumpToWeburl) {
    this.IsClickJumpToWeburl = IsClickJumpToWeburl;
  }

  public String getIsExpired() {
    return IsExpired;
  }

  public void setIsExpired(String IsExpired) {
    this.IsExpired = IsExpired;
  }
}
