/*
 * One named group of MarketDataBean entries, held as a group name and a list that is null until
 * set.
 */
package com.mivanix.partner.bean;

import java.util.List;

public class MarketItemData {

  private String GroupName;
  private List<MarketDataBean> GroupData;

  public String getGroupName() {
    return GroupName;
  }

  public void setGroupName(String GroupName) {
    this.GroupName = GroupName;
  }

  public List<MarketDataBean> getGroupData() {
    return GroupData;
  }

  public void setGroupData(List<MarketDataBean> GroupData) {
    this.GroupData = GroupData;
  }
}
