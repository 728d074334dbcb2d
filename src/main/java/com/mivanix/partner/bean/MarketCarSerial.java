/*
 * Describes one car series for a list that mixes header and data rows, together with its image, H5
 * link and sharing texts. Most of its text getters return an empty string instead of null.
 */
package com.mivanix.partner.bean;

import com.mivanix.partner.common.utils.CommonUtils;

public class MarketCarSerial {

  /**
   * viewType takes one of these two values and starts as TYPE_DATA, so only header rows need
   * setViewType(TYPE_HEADER).
   */
  public static final int TYPE_HEADER = 0;  //header
  public static final int TYPE_DATA = 1;  //data

  private String CarSerialID;
  private String CarSerialName;
  private String ShareTitle;
  private String ShareDescibe;
  private String ShareImgUrl;
  private String H5ShareUrl;
  private String CarSerialImgUrl;
  private String H5LinkUrl;
  private String rownum;
  private String CSAllSpell;

  private int viewType = TYPE_DATA;

  public String getCarSerialID() {
    return CarSerialID;
  }

  public void setCarSerialID(String CarSerialID) {
    this.CarSerialID = CarSerialID;
  }

  public String getCarSerialName() {
    // Whatever CommonUtils.isEmpty treats as empty comes back as "", so callers can use the result
    // without a null check.
    return CommonUtils.isEmpty(CarSerialName) ? "" : CarSerialName;
  }

  public void setCarSerialName(String CarSerialName) {
    this.CarSerialName = CarSerialName;
  }

  public String getCarSerialImgUrl() {
    return CommonUtils.isEmpty(CarSerialImgUrl) ? "" : CarSerialImgUrl;
  }

  public void setCarSerialImgUrl(String CarSerialImgUrl) {
    this.CarSerialImgUrl = CarSerialImgUrl;
  }

  public String getH5LinkUrl() {
    return CommonUtils.isEmpty(H5LinkUrl) ? "" : H5LinkUrl;
  }


  public void setH5LinkUrl(String H5LinkUrl) {
    this.H5LinkUrl = H5LinkUrl;
  }

  /**
   * Unlike the other text getters, getRownum, getH5ShareUrl and getCarSerialID return the raw
   * field, which may be null.
   */
  public String getRownum() {
    return rownum;
  }

  public void setRownum(String rownum) {
    this.rownum = rownum;
  }

  public int getViewType() {
    return viewType;
  }

  public void setViewType(int viewType) {
    this.viewType = viewType;
  }

  public String getCSAllSpell() {
    return CommonUtils.isEmpty(CSAllSpell) ? "" : CSAllSpell;
  }

  public void setCSAllSpell(String CSAllSpell) {
    this.CSAllSpell = CSAllSpell;
  }

  public String getShareTitle() {
    return CommonUtils.isEmpty(ShareTitle) ? "" : ShareTitle;
  }

  public void setShareTitle(String shareTitle) {
    ShareTitle = shareTitle;
  }

  public String getShareDescibe() {
    return CommonUtils.isEmpty(ShareDescibe) ? "" : ShareDescibe;
  }

  public void setShareDescibe(String shareDescibe) {
    ShareDescibe = shareDescibe;
  }

  public String getShareImgUrl() {
    return CommonUtils.isEmpty(ShareImgUrl) ? "" : ShareImgUrl;
  }

  public void setShareImgUrl(String shareImgUrl) {
    ShareImgUrl = shareImgUrl;
  }

  public String getH5ShareUrl() {
    return H5ShareUrl;
  }

  public void setH5ShareUrl(String h5ShareUrl) {
    H5ShareUrl = h5ShareUrl;
  }

}
