/*
 * Wraps one image URL string so it can be passed as a Parcelable, writing and reading that one
 * string in the same slot.
 */
package com.mivanix.partner.bean.imbean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageUrlData implements Parcelable {
    private String imageurl;

    public ImageUrlData() {
    }

    protected ImageUrlData(Parcel in) {
        // Reads the one string written by writeToParcel; a null URL comes back as null.
        imageurl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageurl);
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<ImageUrlData> CREATOR = new Creator<ImageUrlData>() {
        @Override
        public ImageUrlData createFromParcel(Parcel in) {
            return new ImageUrlData(in);
        }

        @Override
        public ImageUrlData[] newArray(int size) {
            return new ImageUrlData[size];
        }
    };
}
