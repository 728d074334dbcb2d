/*
 * Mirrors an IM user record with plain getters and setters: the user ID, service type and sex as
 * ints; nickname, image and description as text; and create and update times as unparsed strings.
 */
package com.mivanix.partner.bean;

/**
 * 描述：IM用户信息
 */

public class ImUserInfo {

  /**
   * The int fields default to 0, so an unset ID, service type or sex cannot be told apart from an
   * explicit 0.
   */
  private int IMUserID;
  private String NikeName;
  private String UserImage;
  private int ServiceType;
  private int Sex;
  private String CreateTime;
  private String UpdateTime;
  private String Description;
  /**
   * Typed as Object, so callers must check the runtime type before using it; nothing here limits
   * what is stored.
   */
  private Object Remark;

  public int getIMUserID() {
    return IMUserID;
  }

  public void setIMUserID(int IMUserID) {
    this.IMUserID = IMUserID;
  }

  public String getNikeName() {
    return NikeName;
  }

  public void setNikeName(String NikeName) {
    this.NikeName = NikeName;
  }

  public String getUserImage() {
    return UserImage;
  }

  public void setUserImage(String UserImage) {
    this.UserImage = UserImage;
  }

  public int getServiceType() {
    return ServiceType;
  }

  public void setServiceType(int ServiceType) {
    this.ServiceType = ServiceType;
  }

  public int getSex() {
    return Sex;
  }

  public void setSex(int Sex) {
    this.Sex = Sex;
  }

  public String getCreateTime() {
    return CreateTime;
  }

  public void setCreateTime(String CreateTime) {
    this.CreateTime = CreateTime;
  }

  public String getUpdateTime() {
    return UpdateTime;
  }

  public void setUpdateTime(String UpdateTime) {
    this.UpdateTime = UpdateTime;
  }

  public String getDescription() {
    return Description;
  }

  public void setDescription(String Description) {
    this.Description = Description;
  }

  public Object getRemark() {
    return Remark;
  }

  public void setRemark(Object Remark) {
    this.Remark = Remark;
  }
}
