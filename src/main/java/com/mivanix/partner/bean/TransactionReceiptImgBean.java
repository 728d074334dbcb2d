/*
 * Holds one image as a remote URL and a local path, and is Parcelable so that it, or a list of
 * such images, can pass between Android components.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TransactionReceiptImgBean implements Parcelable {
    private String carSourceImageUrl;
    /**
     * Either field may be null; nothing here requires one of them to be set.
     */
    private String path;

    public String getCarSourceImageUrl() {
        return carSourceImageUrl;
    }

    public void setCarSourceImageUrl(String carSourceImageUrl) {
        this.carSourceImageUrl = carSourceImageUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns the same static CREATOR instance, for callers that reach it through a getter.
     */
    public static Creator<TransactionReceiptImgBean> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes carSourceImageUrl, then path; the Parcel constructor reads them in this order, so
        // both must change together.
        dest.writeString(this.carSourceImageUrl);
        dest.writeString(this.path);
    }

    public TransactionReceiptImgBean() {
    }

    protected TransactionReceiptImgBean(Parcel in) {
        this.carSourceImageUrl = in.readString();
        this.path = in.readString();
    }

    public static final Creator<TransactionReceiptImgBean> CREATOR = new Creator<TransactionReceiptImgBean>() {
        @Override
        public TransactionReceiptImgBean createFromParcel(Parcel source) {
            return new TransactionReceiptImgBean(source);
        }

        @Override
        public TransactionReceiptImgBean[] newArray(int size) {
            return new TransactionReceiptImgBean[size];
        }
    };
}
