/*
 * One tile in a topic list, carrying a tag id, name, description, count, sort value and two image
 * addresses. From its Type it derives both the view type an adapter reads through getItemType and
 * a span size, and setType is the one place that keeps these three in step. As a Parcelable it
 * writes its fields in a fixed order that the Parcel constructor reads back in exactly that order.
 */
package com.mivanix.partner.bean.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeTopicItem implements Parcelable, MultiItemEntity {

    /**
     * Span sizes returned by getSpanSize: HOT_ITEM and ADD_MORE_ITEM get 2, while NORMAL_ITEM,
     * NEW_ITEM and TITLE_ITEM get 1.
     */
    public static final int
            NORMAL_SPAN_SIZE = 1,
            FIRST_SPAN_SIZE = 2;

    public static final int
            NORMAL_ITEM = 0,
            HOT_ITEM = 1,
            NEW_ITEM = 2,
            ADD_MORE_ITEM = 3,
            TITLE_ITEM = 4;

    private int Type;
    private int Sort;
    private int TagId;
    private String TagName;
    private String Decription;
    private int Count;
    private String ImageUrl;
    /**
     * ImageUrl and ImgUrl are separate fields, parcelled separately; neither getter falls back to
     * the other.
     */
    private String ImgUrl;

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public int getTagId() {
        return TagId;
    }

    public void setTagId(int tagId) {
        TagId = tagId;
    }

    public String getTagName() {
        return TagName;
    }

    public void setTagName(String tagName) {
        TagName = tagName;
    }

    public String getDecription() {
        return Decription;
    }

    public void setDecription(String decription) {
        Decription = decription;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public int getType() {
        return Type;
    }

    /**
     * Sets Type and itemType to the same code and picks spanSize from it. For example, setType(1)
     * (HOT_ITEM) gives itemType 1 and spanSize 2, and setType(4) (TITLE_ITEM) gives spanSize 1. A
     * code outside 0..4 updates Type and itemType but leaves spanSize at its previous value, which
     * is 0 on a fresh instance.
     */
    public void setType(int type) {
        Type = type;
        this.itemType = type;
        switch (type) {
            case NORMAL_ITEM:
            case NEW_ITEM:
            case TITLE_ITEM:
                spanSize = NORMAL_SPAN_SIZE;
                break;
            case HOT_ITEM:
            case ADD_MORE_ITEM:
                spanSize = FIRST_SPAN_SIZE;
                break;
        }
    }

    private int itemType;
    private int spanSize;


    /**
     * Changes itemType alone, so afterwards it need not match Type; setSpanSize likewise changes
     * only the span.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    /**
     * Required by MultiItemEntity; returns itemType rather than Type, so any later setItemType
     * call decides the view type.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes itemType, spanSize, TagId, TagName, Decription, Count, Type, ImgUrl, ImageUrl in this
     * order. The Parcel constructor must read in the same order, or every later value is read into
     * the wrong field. Sort is not written, so an item read back from a parcel has Sort 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemType);
        dest.writeInt(this.spanSize);
        dest.writeInt(this.TagId);
        dest.writeString(this.TagName);
        dest.writeString(this.Decription);
        dest.writeInt(this.Count);
        dest.writeInt(this.Type);
        dest.writeString(this.ImgUrl);
        dest.writeString(this.ImageUrl);
    }

    public HomeTopicItem() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. It assigns fields directly without
     * calling setType, so the parcelled itemType and spanSize are kept even when they differ from
     * what Type would give.
     */
    protected HomeTopicItem(Parcel in) {
        this.itemType = in.readInt();
        this.spanSize = in.readInt();
        this.TagId = in.readInt();
        this.TagName = in.readString();
        this.Decription = in.readString();
        this.Count = in.readInt();
        this.Type = in.readInt();
        this.ImgUrl = in.readString();
        this.ImageUrl = in.readString();
    }

    /**
     * The Parcelable.Creator that Android uses to rebuild items and arrays of items from a Parcel.
     */
    public static final Parcelable.Creator<HomeTopicItem> CREATOR = new Parcelable.Creator<HomeTopicItem>() {
        @Override
        public HomeTopicItem createFromParcel(Parcel source) {
            return new HomeTopicItem(source);
        }

        @Override
        public HomeTopicItem[] newArray(int size) {
            return new HomeTopicItem[size];
        }
    };
}
