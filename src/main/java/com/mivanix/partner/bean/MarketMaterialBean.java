/*
 * Holds one marketing material with an int type, a name, a title and a URL; the type defaults to 0
 * until set, and no values for it are defined here.
 */
package com.mivanix.partner.bean;

public class MarketMaterialBean {

  private int Type;
  private String Name;
  private String Title;
  private String Url;

  public int getType() {
    return Type;
  }

  public void setType(int Type) {
    this.Type = Type;
  }

  public String getName() {
    return Name;
  }

  public void setName(String Name) {
    this.Name = Name;
  }

  public String getTitle() {
    return Title;
  }

  public void setTitle(String Title) {
    this.Title = Title;
  }

  public String getUrl() {
    return Url;
  }

  public void setUrl(String Url) {
    this.Url = Url;
  }
}
