/*
 * A named group of MarketTreasureChest entries, made Parcelable so it can travel in a Parcel
 * together with its entries. writeToParcel writes the list, then the id, then the name, and the
 * Parcel constructor reads them back in that same order.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivanix.partner.common.utils.CommonUtils;

import java.util.ArrayList;

public class MarketTreasureChestGroup implements Parcelable {
    private ArrayList<MarketTreasureChest> GroupingDetailed;
    private String GroupingID;
    private String GroupingName;

    public MarketTreasureChestGroup() {
    }

    public ArrayList<MarketTreasureChest> getGroupingDetailed() {
        return GroupingDetailed;
    }

    public void setGroupingDetailed(ArrayList<MarketTreasureChest> groupingDetailed) {
        GroupingDetailed = groupingDetailed;
    }

    public String getGroupingID() {
        return GroupingID;
    }

    public void setGroupingID(String groupingID) {
        GroupingID = groupingID;
    }

    public String getGroupingName() {
        // Returns "" whenever CommonUtils.isEmpty judges the name empty. The field itself may
        // still be null.
        if (CommonUtils.isEmpty(GroupingName)) {
            return "";
        }
        return GroupingName;
    }

    public void setGroupingName(String groupingName) {
        GroupingName = groupingName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each element through writeValue, which records the element's class name
        // before its contents. A null list is written as a null marker.
        dest.writeList(GroupingDetailed);
        dest.writeString(this.GroupingID);
        dest.writeString(this.GroupingName);
    }

    /**
     * Public here, unlike the protected Parcel constructors in the other Parcelable beans.
     */
    public MarketTreasureChestGroup(Parcel in) {
        // readArrayList needs MarketTreasureChest's class loader to resolve the class names stored
        // by writeList. It returns a raw ArrayList, assigned here without a type check, and reads
        // back null for a list that was written as null.
        this.GroupingDetailed =
                in.readArrayList(MarketTreasureChest.class.getClassLoader());
        this.GroupingID = in.readString();
        this.GroupingName = in.readString();
    }

    public static final Parcelable.Creator<MarketTreasureChestGroup> CREATOR = new Creator<MarketTreasureChestGroup>() {
        @Override
        public MarketTreasureChestGroup createFromParcel(Parcel source) {
            return new MarketTreasureChestGroup(source);
        }

        @Override
        public MarketTreasureChestGroup[] newArray(int size) {
            return new MarketTreasureChestGroup[size];
        }
    };
}
