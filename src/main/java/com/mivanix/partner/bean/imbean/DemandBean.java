/*
 * Holds one demand option group (a type, a default selection and an array of item strings) and
 * passes it between Android components as a Parcelable. The array is written as an explicit length
 * followed by the array itself. This lets the reading constructor allocate a String[] of matching
 * size before Parcel.readStringArray fills it. A null array arrives on the other side as an empty
 * array, not as null.
 */
package com.mivanix.partner.bean.imbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class DemandBean implements Parcelable {
    private String type;
    private String defaultselect;
    private String[] item;


    public DemandBean(String type, String defaultselect, String[] item) {
        this.type = type;
        this.defaultselect = defaultselect;
        this.item = item;
    }

    public DemandBean() {

    }

    public DemandBean(Parcel in) {
        type = in.readString();
        defaultselect = in.readString();
        int len=in.readInt();
        // Any length of 0 or less gives an empty array. For example, a written length of 3
        // allocates String[3], which readStringArray then fills.
        if(len>0) {
            item = new String[len];
        }else {
            item = new String[0];
        }
        // This read must mirror the write: an array always follows the length, even when it is 0.
        in.readStringArray(item);
    }

    public static final Creator<DemandBean> CREATOR = new Creator<DemandBean>() {
        @Override
        public DemandBean createFromParcel(Parcel in) {
            return new DemandBean(in);
        }

        @Override
        public DemandBean[] newArray(int size) {
            return new DemandBean[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDefaultselect() {
        return defaultselect;
    }

    public void setDefaultselect(String defaultselect) {
        this.defaultselect = defaultselect;
    }

    public String[] getItem() {
        return item;
    }

    public void setItem(String[] item) {
        this.item = item;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(defaultselect);
        // A null array writes the 0 length followed by an empty array.
        if(item==null){
            dest.writeInt(0);
            dest.writeStringArray(new String[0]);
        }else {
            dest.writeInt(item.length);
            // writeStringArray records the length again, and readStringArray checks that length
            // against the array allocated on the reading side.
            dest.writeStringArray(item);
        }

    }

    @Override
    public String toString() {
        // Arrays.toString prints the item contents, or "null" for a null array.
        return "DemandBean{" +
                "type='" + type + '\'' +
                ", defaultselect='" + defaultselect + '\'' +
                ", item=" + Arrays.toString(item) +
                '}';
    }
}
