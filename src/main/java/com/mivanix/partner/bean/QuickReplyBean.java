/*
 * Holds one quick-reply entry, an ID string and its Message text, and makes it Parcelable so
 * Android can pass it between components: writeToParcel flattens the two strings and CREATOR
 * rebuilds the object through the Parcel constructor.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuickReplyBean implements Parcelable {

    public QuickReplyBean() {
    }

    private String ID;
    private String Message;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ID is written before Message, and the Parcel constructor reads them back in that same
        // order; reordering either side would swap the two values.
        dest.writeString(ID);
        dest.writeString(Message);
    }

    public QuickReplyBean(Parcel in){
        ID = in.readString();
        Message = in.readString();
    }

    public static final Creator<QuickReplyBean> CREATOR = new Creator<QuickReplyBean>() {
        @Override
        public QuickReplyBean createFromParcel(Parcel source) {
            return new QuickReplyBean(source);
        }

        @Override
        public QuickReplyBean[] newArray(int size) {
            return new QuickReplyBean[size];
        }
    };
}
