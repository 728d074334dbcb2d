/*
 * Describes one car series offered for recommendation, with RowNum, SerialID, SerialName,
 * SerialImageUrl and an int IsRecommend. It implements Parcelable so it can be passed between
 * Android components, which means writeToParcel and the Parcel constructor must stay in step field
 * by field.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendCar implements Parcelable {

    /**
     * IsRecommend has no initializer, so a new RecommendCar holds 0, which matches neither
     * RECOMMEND_YES (1) nor RECOMMEND_NO (2).
     */
    public static final int RECOMMEND_YES = 1;
    public static final int RECOMMEND_NO = 2;

    private String RowNum;
    private String SerialID;
    private String SerialName;
    private int IsRecommend;
    private String SerialImageUrl;

    public RecommendCar() {
    }

    public String getRowNum() {
        return RowNum;
    }

    public void setRowNum(String RowNum) {
        this.RowNum = RowNum;
    }

    public String getSerialID() {
        return SerialID;
    }

    public void setSerialID(String SerialID) {
        this.SerialID = SerialID;
    }

    public String getSerialName() {
        return SerialName;
    }

    public void setSerialName(String SerialName) {
        this.SerialName = SerialName;
    }

    public int getIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(int IsRecommend) {
        this.IsRecommend = IsRecommend;
    }

    public String getSerialImageUrl() {
        return SerialImageUrl;
    }

    public void setSerialImageUrl(String SerialImageUrl) {
        this.SerialImageUrl = SerialImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RowNum);
        dest.writeString(SerialID);
        dest.writeString(SerialName);
        // The only int sits fourth, between SerialName and SerialImageUrl. readInt in the
        // constructor must come at the same position, or the following readString reads the wrong
        // data.
        dest.writeInt(IsRecommend);
        dest.writeString(SerialImageUrl);
    }

    public RecommendCar(Parcel in){
        RowNum = in.readString();
        SerialID = in.readString();
        SerialName = in.readString();
        IsRecommend = in.readInt();
        SerialImageUrl = in.readString();
    }

    /**
     * Android looks up this static CREATOR field when unparcelling; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<RecommendCar> CREATOR = new Creator<RecommendCar>() {
        @Override
        public RecommendCar createFromParcel(Parcel source) {
            return new RecommendCar(source);
        }

        @Override
        public RecommendCar[] newArray(int size) {
            return new RecommendCar[size];
        }
    };
}
