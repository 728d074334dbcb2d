/*
 * Top level of the marketing data: a display user's picture URL and name, plus a list of
 * MarketItemData groups.
 */
package com.mivanix.partner.bean;

import java.util.List;

/**
 * 描述：营销数据
 */
public class MarketData {

  private String DisplayUserPicUrl;
  private String DisplayUserName;
  /**
   * Each element is a named group of MarketDataBean entries; the list is null until set.
   */
  private List<MarketItemData> MarketingDataDetails;

  public String getDisplayUserPicUrl() {
    return DisplayUserPicUrl;
  }

  public void setDisplayUserPicUrl(String DisplayUserPicUrl) {
    this.DisplayUserPicUrl = DisplayUserPicUrl;
  }

  public String getDisplayUserName() {
    return DisplayUserName;
  }

  public void setDisplayUserName(String DisplayUserName) {
    this.DisplayUserName = DisplayUserName;
  }

  public List<MarketItemData> getMarketingDataDetails() {
    return MarketingDataDetails;
  }

  public void setMarketingDataDetails(List<MarketItemData> MarketingDataDetails) {
    this.MarketingDataDetails = MarketingDataDetails;
  }
}
