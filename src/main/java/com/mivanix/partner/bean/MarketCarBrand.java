package com.mivanix.partner.bean;

import java.util.List;

/**
 * One dealer brand with the car series shown under its header in the recommended car list.
 */
public class MarketCarBrand {

  private String CarBrandID;
  private String CarBrandName;
  private List<MarketCarSerial> CarSerialList;

  public String getCarBrandID() {
    return CarBrandID;
  }

  public void setCarBrandID(String CarBrandID) {
    this.CarBrandID = CarBrandID;
  }

  public String getCarBrandName() {
    return CarBrandName;
  }

  public void setCarBrandName(String CarBrandName) {
    this.CarBrandName = CarBrandName;
  }

  public List<MarketCarSerial> getCarSerialList() {
    return CarSerialList;
  }

  public void setCarSerialList(List<MarketCarSerial> CarSerialList) {
    this.CarSerialList = CarSerialList;
  }
}
