/*
 * Carries a single int, os, and makes it Parcelable so it can be passed through Intents or
 * Bundles.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImExtra implements Parcelable {
  private int os;

  public ImExtra() {
  }

  /**
   * Reads the one int that writeToParcel writes; both sides must change together or the parcel is
   * read out of step.
   */
  public ImExtra(Parcel in) {
    os = in.readInt();
  }

  public int getOs() {
    return os;
  }

  public void setOs(int os) {
    this.os = os;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(os);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<ImExtra> CREATOR = new Creator<ImExtra>() {
    @Override
    public ImExtra createFromParcel(Parcel in) {
      return new ImExtra(in);
    }

    @Override
    public ImExtra[] newArray(int size) {
      return new ImExtra[size];
    }
  };

  @Override
  public String toString() {
    return "ImExtra{" +
            "os=" + os +
            '}';
  }
}
