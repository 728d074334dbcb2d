/*
 * Groups a list of MarksBean items under a type and a name.
 */
package com.mivanix.partner.bean;

import java.util.List;

public class MarkInfo {

  private String Type;
  private String Name;
  /**
   * Null until set; the getter returns the stored list itself, not a copy.
   */
  private List<MarksBean> ItemList;

  public String getType() {
    return Type;
  }

  public void setType(String Type) {
    this.Type = Type;
  }

  public String getName() {
    return Name;
  }

  public void setName(String Name) {
    this.Name = Name;
  }

  public List<MarksBean> getItemList() {
    return ItemList;
  }

  public void setItemList(List<MarksBean> ItemList) {
    this.ItemList = ItemList;
  }
}
