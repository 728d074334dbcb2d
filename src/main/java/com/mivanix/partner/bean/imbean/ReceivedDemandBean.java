/*
 * Holds one received demand entry (a type code, a display flag and a parameter string, all kept as
 * Strings) and moves it between Android components as a Parcelable. Nothing here parses parmdata;
 * it is stored and parcelled as an opaque string.
 */
package com.mivanix.partner.bean.imbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述：客户车源订阅
 */

public class ReceivedDemandBean implements Parcelable {
    private String type;       //  需求类型  2车型 3 预算 4 贷款 5 置换 6 金融方案 7 网点
    private String displayed;  //  是否显示
    private String parmdata;


    public ReceivedDemandBean() {

    }

    public ReceivedDemandBean(String type, String displayed, String parmdata) {
        this.type = type;
        this.displayed = displayed;
        this.parmdata = parmdata;
    }


    public ReceivedDemandBean(Parcel in) {
        // Reads the three strings in the order writeToParcel writes them; changing only one of the
        // two orders would swap values between fields.
        type = in.readString();
        displayed = in.readString();
        parmdata = in.readString();
    }

    /**
     * Android rebuilds instances through this field, which it finds by name.
     */
    public static final Creator<ReceivedDemandBean> CREATOR = new Creator<ReceivedDemandBean>() {
        @Override
        public ReceivedDemandBean createFromParcel(Parcel in) {
            return new ReceivedDemandBean(in);
        }

        @Override
        public ReceivedDemandBean[] newArray(int size) {
            return new ReceivedDemandBean[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDisplayed() {
        return displayed;
    }

    public void setDisplayed(String displayed) {
        this.displayed = displayed;
    }

    public String getParmdata() {
        return parmdata;
    }

    public void setParmdata(String parmdata) {
        this.parmdata = parmdata;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(displayed);
        dest.writeString(parmdata);

    }

    @Override
    public String toString() {
        // parmdata is printed without quotes, unlike type and displayed, and any null field prints
        // as null.
        return "ReceivedDemandBean{" +
                "type='" + type + '\'' +
                ", displayed='" + displayed + '\'' +
                ", parmdata=" + parmdata +
                '}';
    }
}
