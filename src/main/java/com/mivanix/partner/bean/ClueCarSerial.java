/*
 * Describes one car series row for a list: series and brand IDs and names, an image, and a
 * viewType that separates header rows from data rows. writeToParcel and the Parcel constructor
 * move six values in one fixed order, and CREATOR rebuilds instances from that stream.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 线索配置车系
 */

public class ClueCarSerial implements Parcelable {

    /**
     * Row kinds for viewType. New instances start as TYPE_DATA, so header rows must be marked with
     * setViewType(TYPE_HEADER).
     */
    public static final int TYPE_HEADER = 0;      //表头
    public static final int TYPE_DATA = 1;

    private String SerialID;
    private String SerialName;
    private String Image;
    private String ReferBrandName;
    private int viewType = TYPE_DATA;
    private String ReferBrandId;
    private String logoUrl;
    private String name;
    private int id;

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

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getReferBrandName() {
        return ReferBrandName;
    }

    public void setReferBrandName(String referBrandName) {
        ReferBrandName = referBrandName;
    }

    public String getReferBrandId() {
        return ReferBrandId;
    }

    public void setReferBrandId(String referBrandId) {
        ReferBrandId = referBrandId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public ClueCarSerial() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, the int viewType, then two
     * strings. Moving or adding a value on one side without the other shifts every later read.
     */
    public ClueCarSerial(Parcel in) {
        SerialID = in.readString();
        SerialName = in.readString();
        Image = in.readString();
        viewType = in.readInt();
        ReferBrandName = in.readString();
        ReferBrandId = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SerialID);
        dest.writeString(SerialName);
        dest.writeString(Image);
        dest.writeInt(viewType);
        dest.writeString(ReferBrandName);
        dest.writeString(ReferBrandId);
    }

    /**
     * Required by Parcelable; Android looks up this static field by name to recreate single
     * objects and arrays.
     */
    public static final Creator<ClueCarSerial> CREATOR = new Creator<ClueCarSerial>() {
        @Override
        public ClueCarSerial createFromParcel(Parcel in) {
            return new ClueCarSerial(in);
        }

        @Override
        public ClueCarSerial[] newArray(int size) {
            return new ClueCarSerial[size];
        }
    };
}
