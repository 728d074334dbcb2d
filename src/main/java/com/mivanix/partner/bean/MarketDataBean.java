package com.mivanix.partner.bean;

/**
 * One cell of a marketing data group: its icon URL, the value as shown and its name.
 */
public class MarketDataBean {

  private String Url;
  private String DataDisplayed;
  private String Name;

  public String getUrl() {
    return Url;
  }

  public void setUrl(String Url) {
    this.Url = Url;
  }

  public String getDataDisplayed() {
    return DataDisplayed;
  }

  public void setDataDisplayed(String DataDisplayed) {
    this.DataDisplayed = DataDisplayed;
  }

  public String getName() {
    return Name;
  }

  public void setName(String Name) {
    this.Name = Name;
  }
}
