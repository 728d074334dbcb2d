/*
 * Describes one entry with an id, name, description, int type, link, two icon addresses, a
 * hot-icon address and a sort value, plus two boolean flags kept alongside them. Every String
 * getter except getID returns "" whenever CommonUtils.isEmpty judges the value empty, so display
 * code can use the results directly. The class is Parcelable. Its Parcel order differs from the
 * field declaration order: IsFillingData is written between IconUrl2 and HotIcon. The constructor
 * and writeToParcel must stay in step.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivanix.partner.common.utils.CommonUtils;

public class MarketTreasureChest implements Parcelable {
    private String ID;
    private String Name;// 宝箱名称
    private String Desc;// 宝箱描述

    /**
     * The meaning of each int value is not defined in this class.
     */
    private int Type;//类型

    private String Url;// 跳转链接
    private String IconUrl;// 图标链接
    private String IconUrl2;// 图标链接2
    private String HotIcon;// 热点图标链接
    /**
     * An int used for ordering. Nothing in this class sorts by it.
     */
    private int OperationSort;//运营排序

    // 以下不是接口中返回的字段
    private boolean IsFillingData = false;// 是否是首页填充页面
    private boolean IsShowHotIcon = false;// 是否显示热点图标



    public MarketTreasureChest() {
    }

    /**
     * Reads ID, Name, Desc, Type, Url, IconUrl, IconUrl2, IsFillingData, HotIcon, IsShowHotIcon,
     * OperationSort, the exact sequence writeToParcel uses. A new field must be inserted at the
     * same position on both sides.
     */
    protected MarketTreasureChest(Parcel in) {
        ID = in.readString();
        Name = in.readString();
        Desc = in.readString();
        Type = in.readInt();
        Url = in.readString();
        IconUrl = in.readString();
        IconUrl2 = in.readString();
        // Each flag travels as one byte, and any non-zero byte reads back as true.
        IsFillingData = in.readByte() != 0;
        HotIcon = in.readString();
        IsShowHotIcon = in.readByte() != 0;
        OperationSort = in.readInt();
    }

    public static final Creator<MarketTreasureChest> CREATOR = new Creator<MarketTreasureChest>() {
        @Override
        public MarketTreasureChest createFromParcel(Parcel in) {
            return new MarketTreasureChest(in);
        }

        @Override
        public MarketTreasureChest[] newArray(int size) {
            return new MarketTreasureChest[size];
        }
    };

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        // Returns "" in place of any value CommonUtils.isEmpty treats as empty, so the field
        // itself can still hold null.
        if(CommonUtils.isEmpty(Name)){
            return "";
        }
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDesc() {
        if(CommonUtils.isEmpty(Desc)){
            return "";
        }
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getIconUrl() {
        if(CommonUtils.isEmpty(IconUrl)){
            return "";
        }
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public String getUrl() {
        if(CommonUtils.isEmpty(Url)){
            return "";
        }
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public boolean getIsFillingData() {
        return IsFillingData;
    }

    public void setIsFillingData(boolean isFillingData) {
        IsFillingData = isFillingData;
    }

    public String getHotIcon() {
        if(CommonUtils.isEmpty(HotIcon)){
            return "";
        }
        return HotIcon;
    }

    public void setHotIcon(String hotIcon) {
        HotIcon = hotIcon;
    }

    public boolean getIsShowHotIcon() {
        return IsShowHotIcon;
    }

    public void setIsShowHotIcon(boolean isShowHotIcon) {
        IsShowHotIcon = isShowHotIcon;
    }

    public int getOperationSort() {
        return OperationSort;
    }

    public void setOperationSort(int operationSort) {
        OperationSort = operationSort;
    }

    public String getIconUrl2() {
        if(CommonUtils.isEmpty(IconUrl2)){
            return "";
        }
        return IconUrl2;
    }

    public void setIconUrl2(String iconUrl2) {
        IconUrl2 = iconUrl2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw fields rather than the getters, so a null name or link survives the round
        // trip as null and is only turned into "" when read through a getter.
        dest.writeString(ID);
        dest.writeString(Name);
        dest.writeString(Desc);
        dest.writeInt(Type);
        dest.writeString(Url);
        dest.writeString(IconUrl);
        dest.writeString(IconUrl2);
        dest.writeByte((byte) (IsFillingData ? 1 : 0));
        dest.writeString(HotIcon);
        dest.writeByte((byte) (IsShowHotIcon ? 1 : 0));
        dest.writeInt(OperationSort);
    }
}
