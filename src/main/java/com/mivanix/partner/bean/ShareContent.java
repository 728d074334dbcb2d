/*
 * Carries share data (a title, description, image URL and link) as a Parcelable, so it can be
 * passed between Android components.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareContent implements Parcelable {
    private String Title;                   //分享标题
    private String Description;             //分享描述
    private String ImageUrl;                //分享图片
    private String Link;                    //分享链接

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    /**
     * True when any of the four fields is null. Empty strings still count as present, so a share
     * whose Title is "" passes.
     */
    public boolean isNull(){
        return Title==null||Description==null||ImageUrl==null||Link==null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order Title, Description, ImageUrl, Link; the Parcel constructor reads in
        // the same order, and both must change together.
        dest.writeString(Title);
        dest.writeString(Description);
        dest.writeString(ImageUrl);
        dest.writeString(Link);
    }

    public ShareContent() {
    }

    /**
     * Public, unlike the Parcel constructors of the other beans here, so code outside CREATOR can
     * also build one from a Parcel.
     */
    public ShareContent(Parcel in) {
        Title = in.readString();
        Description = in.readString();
        ImageUrl = in.readString();
        Link = in.readString();
    }

    public static final Creator<ShareContent> CREATOR = new Creator<ShareContent>() {
        @Override
        public ShareContent createFromParcel(Parcel in) {
            return new ShareContent(in);
        }

        @Override
        public ShareContent[] newArray(int size) {
            return new ShareContent[size];
        }
    };
}
