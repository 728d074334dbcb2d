/*
 * A Serializable record of one order, with its ID, title, creation time, location, province, city
 * and a deletion-date string, all stored as text with plain accessors.
 */
package com.mivanix.partner.bean;

import java.io.Serializable;

public class LootOrder implements Serializable {


  /**
   * This value is fixed so that Java serialization still accepts instances written before
   * compatible changes to the fields; without it the JVM would compute a version ID from the class
   * shape.
   */
  private static final long serialVersionUID = 1L;

  private String OrderID;
  private String OrderTitle;
  /**
   * IsSas is a string flag; no values for it are defined here.
   */
  private String IsSas;
  private String CreateTime;
  private String LocationName;
  private String ProvinceName;
  private String CityName;
  private String LocationID;
  private String DbDelDate;

  public LootOrder() {
  }

  public String getOrderID() {
    return OrderID;
  }

  public void setOrderID(String OrderID) {
    this.OrderID = OrderID;
  }

  public String getOrderTitle() {
    return OrderTitle;
  }

  public void setOrderTitle(String OrderTitle) {
    this.OrderTitle = OrderTitle;
  }

  public String getIsSas() {
    return IsSas;
  }

  public void setIsSas(String IsSas) {
    this.IsSas = IsSas;
  }

  public String getCreateTime() {
    return CreateTime;
  }

  public void setCreateTime(String CreateTime) {
    this.CreateTime = CreateTime;
  }

  public String getLocationName() {
    return LocationName;
  }

  public void setLocationName(String LocationName) {
    this.LocationName = LocationName;
  }

  public String getProvinceName() {
    return ProvinceName;
  }

  public void setProvinceName(String ProvinceName) {
    this.ProvinceName = ProvinceName;
  }

  public String getCityName() {
    return CityName;
  }

  public void setCityName(String CityName) {
    this.CityName = CityName;
  }

  public String getLocationID() {
    return LocationID;
  }

  public void setLocationID(String LocationID) {
    this.LocationID = LocationID;
  }

  public String getDbDelDate() {
    return DbDelDate;
  }

  public void setDbDelDate(String DbDelDate) {
    this.DbDelDate = DbDelDate;
  }

  /**
   * Returns the static version constant, which is the same for every instance.
   */
  public static long getSerialVersionUID() {
    return serialVersionUID;
  }
}
