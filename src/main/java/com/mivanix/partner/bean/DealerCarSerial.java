/*
 * Holds one car-series entry (row number, series ID, series name, image URL) plus a view-type tag,
 * and carries it between Android components as a Parcelable. writeToParcel writes the four strings
 * and then the int, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. The two methods must change together, or values shift into the wrong fields.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 经销商车系
 *
 */

public class DealerCarSerial implements Parcelable {
    private String RowNum;
    private String CarSerialID;
    private String CarSerialName;
    private String CarSerialImgUrl;
    /**
     * Starts as TYPE_DATA, so an entry is a header only when a caller sets TYPE_HEADER; the tag
     * travels through the Parcel with the data.
     */
    private int viewType = TYPE_DATA;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_DATA = 1;


    /**
     * Leaves every string null and viewType at TYPE_DATA, for callers that fill the fields through
     * setters.
     */
    public DealerCarSerial() {
    }

    /**
     * Reads strictly in write order; a string written as null comes back as null.
     */
    public DealerCarSerial(Parcel in) {
        this.RowNum = in.readString();
        this.CarSerialID = in.readString();
        this.CarSerialName = in.readString();
        this.CarSerialImgUrl = in.readString();
        this.viewType = in.readInt();

    }

    public String getCarSerialID() {
        return CarSerialID;
    }

    public void setCarSerialID(String value) {
        CarSerialID = value;
    }

    public String getCarSerialName() {
        return CarSerialName;
    }

    public void setCarSerialName(String value) {
        CarSerialName = value;
    }

    public String getCarSerialImgUrl() {
        return CarSerialImgUrl;
    }

    public void setCarSerialImgUrl(String value) {
        CarSerialImgUrl = value;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getRowNum() {
        return RowNum;
    }

    public void setRowNum(String value) {
        RowNum = value;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RowNum);
        dest.writeString(CarSerialID);
        dest.writeString(CarSerialName);
        dest.writeString(CarSerialImgUrl);
        dest.writeInt(viewType);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Lets Parcel rebuild single instances and typed arrays; newArray only allocates, so every
     * slot starts null.
     */
    public static final Creator<DealerCarSerial> CREATOR = new Creator<DealerCarSerial>() {
        @Override
        public DealerCarSerial createFromParcel(Parcel in) {
            return new DealerCarSerial(in);
        }

        @Override
        public DealerCarSerial[] newArray(int size) {
            return new DealerCarSerial[size];
        }
    };
}
