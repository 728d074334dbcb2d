/*
 * Carries an account ID and name and can pass between Android components as a Parcelable.
 * writeToParcel writes the two Strings, and the Parcel constructor, reached through CREATOR, reads
 * them back.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DasAccount implements Parcelable {

    private String DasAccountID;

    private String DasAccountName;

    public DasAccount(){

    }

    public String getDasAccountID() {
        return DasAccountID;
    }

    public void setDasAccountID(String dasAccountID) {
        DasAccountID = dasAccountID;
    }

    public String getDasAccountName() {
        return DasAccountName;
    }

    public void setDasAccountName(String dasAccountName) {
        DasAccountName = dasAccountName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the contract: ID first, then name, the same order the Parcel constructor
        // reads. Both are Strings, so swapping the order on one side silently swaps the two
        // values.
        dest.writeString(DasAccountID);
        dest.writeString(DasAccountName);
    }

    public DasAccount(Parcel in) {
        DasAccountID = in.readString();
        DasAccountName = in.readString();
    }

    public static final Creator<DasAccount> CREATOR = new Creator<DasAccount>() {
        @Override
        public DasAccount createFromParcel(Parcel in) {
            return new DasAccount(in);
        }

        @Override
        public DasAccount[] newArray(int size) {
            return new DasAccount[size];
        }
    };
}
