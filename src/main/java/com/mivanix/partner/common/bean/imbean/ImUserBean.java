/*
 * Carries an IM user's id, name and icon URL, and can be passed between Android components as a
 * Parcelable. writeToParcel writes the three strings in the order id, name, icon, and CREATOR
 * rebuilds the bean through the Parcel constructor, which reads them back in that same order.
 */
package com.mivanix.partner.common.bean.imbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The IM user carried inside custom messages: id, display name and avatar url.
 */
public class ImUserBean implements Parcelable {
    private String id;
    private String name;
    private String icon;

    public ImUserBean() {
    }

    public ImUserBean(String id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    /**
     * The reads must follow the order of writeToParcel exactly; adding or reordering a field in
     * only one of the two puts values into the wrong fields.
     */
    public ImUserBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        icon = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(icon);
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds an ImUserBean or
     * an array of them from a Parcel.
     */
    public static final Creator<ImUserBean> CREATOR = new Creator<ImUserBean>() {
        @Override
        public ImUserBean createFromParcel(Parcel in) {
            return new ImUserBean(in);
        }

        @Override
        public ImUserBean[] newArray(int size) {
            return new ImUserBean[size];
        }
    };
}
