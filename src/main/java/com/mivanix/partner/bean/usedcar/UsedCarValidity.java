/*
 * Represents one validity option with a type, a title, a description and a checked flag, and can
 * be parceled and copied with clone. writeToParcel and the Parcel constructor move the four fields
 * in one fixed order.
 */
package com.mivanix.partner.bean.usedcar;

import android.os.Parcel;
import android.os.Parcelable;

public class UsedCarValidity implements Parcelable,Cloneable{
    /**
     * These are the values for IsCheck; a new instance starts at 0, which is UN_CHECKED.
     */
    public static final int UN_CHECKED = 0;
    public static final int CHECKED = 1;

    private int ValidityType;
    private String ShowTitle;
    private String ShowDescription;
    private int IsCheck=0;


    public UsedCarValidity() {
    }

    public int getValidityType() {
        return ValidityType;
    }

    public void setValidityType(int ValidityType) {
        this.ValidityType = ValidityType;
    }

    public String getShowTitle() {
        return ShowTitle;
    }

    public void setShowTitle(String ShowTitle) {
        this.ShowTitle = ShowTitle;
    }

    public String getShowDescription() {
        return ShowDescription;
    }

    public void setShowDescription(String ShowDescription) {
        this.ShowDescription = ShowDescription;
    }

    public int getIsCheck() {
        return IsCheck;
    }

    public void setIsCheck(int IsCheck) {
        this.IsCheck = IsCheck;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as int, string, string, int. UsedCarValidity(Parcel) must read the same types in the
        // same order.
        dest.writeInt(this.ValidityType);
        dest.writeString(this.ShowTitle);
        dest.writeString(this.ShowDescription);
        dest.writeInt(this.IsCheck);
    }

    /**
     * It is protected, so other code rebuilds instances through CREATOR.
     */
    protected UsedCarValidity(Parcel in) {
        this.ValidityType = in.readInt();
        this.ShowTitle = in.readString();
        this.ShowDescription = in.readString();
        this.IsCheck = in.readInt();
    }

    public static final Parcelable.Creator<UsedCarValidity> CREATOR = new Parcelable.Creator<UsedCarValidity>() {
        @Override
        public UsedCarValidity createFromParcel(Parcel source) {
            return new UsedCarValidity(source);
        }

        @Override
        public UsedCarValidity[] newArray(int size) {
            return new UsedCarValidity[size];
        }
    };

    /**
     * Object.clone makes a field-by-field copy. The fields are ints and Strings, and Strings are
     * immutable, so changing the copy's check state does not affect the original.
     */
    @Override
    public Object clone() {
        Object o = null;
        // Because the class implements Cloneable, super.clone does not throw here; if it ever did,
        // the exception is printed and the method returns null.
        try {
            o = (UsedCarValidity) super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return o;
    }
}
