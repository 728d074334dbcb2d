/*
 * Carries a card id and a car name as Strings and moves them between Android components as a
 * Parcelable, writing and reading the two strings in the same order.
 */
package com.mivanix.partner.bean.imbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：用户跳涌道车详情参数
 *
 */

public class ReceivedParamData implements Parcelable {
    private String cardid;//订阅卡片id   -1 是默认为多车型
    private String carname;

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public ReceivedParamData() {
    }

    public ReceivedParamData(String cardid, String carname) {
        this.cardid = cardid;
        this.carname = carname;
    }

    public ReceivedParamData(Parcel in) {
        // Reads cardid then carname, mirroring writeToParcel; a null written for either comes back
        // as null.
        cardid = in.readString();
        carname = in.readString();
    }

    public static final Creator<ReceivedParamData> CREATOR = new Creator<ReceivedParamData>() {
        @Override
        public ReceivedParamData createFromParcel(Parcel in) {
            return new ReceivedParamData(in);
        }

        @Override
        public ReceivedParamData[] newArray(int size) {
            return new ReceivedParamData[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardid);
        dest.writeString(carname);

    }

    @Override
    public String toString() {
        // Both values are shown inside quotes, so a null field prints as 'null'.
        return "ReceivedParamData{" +
                "cardid='" + cardid + '\'' +
                ", carname='" + carname + '\'' +
                '}';
    }
}
