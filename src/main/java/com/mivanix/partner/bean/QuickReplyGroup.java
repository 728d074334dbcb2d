/*
 * Carries a quick-reply group's GroupId and GroupName and makes them Parcelable, so a group can
 * travel in an Intent or Bundle; CREATOR hands each incoming Parcel to the Parcel constructor.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuickReplyGroup implements Parcelable {

    private String GroupId;
    private String GroupName;

    public QuickReplyGroup() {
    }

    public String getGroupId() {
        return GroupId;
    }

    public void setGroupId(String GroupId) {
        this.GroupId = GroupId;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // GroupId must stay first and GroupName second to match the read order in the Parcel
        // constructor, because a Parcel keeps no field names, only positions.
        dest.writeString(GroupId);
        dest.writeString(GroupName);
    }

    /**
     * Called by CREATOR when unparcelling; the no-argument constructor instead leaves both fields
     * null until the setters run.
     */
    public QuickReplyGroup(Parcel in){
        GroupId = in.readString();
        GroupName = in.readString();
    }

    public static final Creator<QuickReplyGroup> CREATOR = new Creator<QuickReplyGroup>() {
        @Override
        public QuickReplyGroup createFromParcel(Parcel source) {
            return new QuickReplyGroup(source);
        }

        @Override
        public QuickReplyGroup[] newArray(int size) {
            return new QuickReplyGroup[size];
        }
    };
}
