/*
 * Holds the details of one invoice tied to an order: order number, user mobile, invoice creation
 * time, invoice image URL, car name, invoice ID and order ID, each with a plain getter and setter.
 */
package com.mivanix.partner.bean;

public class InvoiceDetailBean {

  private String OrderNumber;
  private String UserMobile;
  private String BillCreateTime;
  private String BillImgUrl;
  private String CarName;
  private String BillId;
  /**
   * OrderID is an int that defaults to 0, while OrderNumber and BillId are strings, so an unset
   * order ID reads as 0 rather than null.
   */
  private int OrderID;

  public String getOrderNumber() {
    return OrderNumber;
  }

  public void setOrderNumber(String OrderNumber) {
    this.OrderNumber = OrderNumber;
  }

  public String getUserMobile() {
    return UserMobile;
  }

  public void setUserMobile(String UserMobile) {
    this.UserMobile = UserMobile;
  }

  public String getBillCreateTime() {
    return BillCreateTime;
  }

  public void setBillCreateTime(String BillCreateTime) {
    this.BillCreateTime = BillCreateTime;
  }

  public String getBillImgUrl() {
    return BillImgUrl;
  }

  public void setBillImgUrl(String BillImgUrl) {
    this.BillImgUrl = BillImgUrl;
  }

  public String getCarName() {
    return CarName;
  }

  public void setCarName(String CarName) {
    this.CarName = CarName;
  }

  public String getBillId() {
    return BillId;
  }

  public void setBillId(String BillId) {
    this.BillId = BillId;
  }

  public int getOrderID() {
    return OrderID;
  }

  public void setOrderID(int OrderID) {
    this.OrderID = OrderID;
  }
}
