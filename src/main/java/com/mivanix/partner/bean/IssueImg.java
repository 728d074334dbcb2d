/*
 * Describes one image with an ordering number and three URL strings, and makes it Parcelable.
 * ImgComparator lets a list of images be sorted by Number.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class IssueImg implements Parcelable {

  private int Number;
  private String Original;
  private String Cpspic;
  private String Thumbnails;

  public IssueImg() {
  }

  /**
   * Sets only Cpspic; Number stays 0 and the other strings stay null.
   */
  public IssueImg(String cpspic) {
    this.Cpspic = cpspic;
  }

  /**
   * Reads in the same order that writeToParcel writes, the int first and then Original, Cpspic and
   * Thumbnails; reordering either side shifts every value.
   */
  public IssueImg(Parcel in) {
    Number = in.readInt();
    Original = in.readString();
    Cpspic = in.readString();
    Thumbnails = in.readString();
  }

  public int getNumber() {
    return Number;
  }

  public void setNumber(int Number) {
    this.Number = Number;
  }

  public String getOriginal() {
    return Original;
  }

  public void setOriginal(String Original) {
    this.Original = Original;
  }

  public String getCpspic() {
    return Cpspic;
  }

  public void setCpspic(String Cpspic) {
    this.Cpspic = Cpspic;
  }

  public String getThumbnails() {
    return Thumbnails;
  }

  public void setThumbnails(String Thumbnails) {
    this.Thumbnails = Thumbnails;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(Number);
    parcel.writeString(Original);
    parcel.writeString(Cpspic);
    parcel.writeString(Thumbnails);
  }

  public static final Parcelable.Creator<IssueImg> CREATOR = new Parcelable.Creator<IssueImg>() {
    @Override
    public IssueImg createFromParcel(Parcel in) {
      return new IssueImg(in);
    }

    @Override
    public IssueImg[] newArray(int size) {
      return new IssueImg[size];
    }
  };

  public static class ImgComparator implements Comparator<IssueImg> {

    @Override
    public int compare(IssueImg imgData1, IssueImg imgData2) {
      int number1 = imgData1.getNumber();
      int number2 = imgData2.getNumber();
      // Compares instead of subtracting, so extreme values cannot overflow. Numbers 2 and 5 give
      // -1, equal Numbers give 0, and the resulting sort is ascending.
      return number1 < number2 ? -1 : (number1 == number2 ? 0 : 1);
    }
  }
}
