/*
 * Describes one launch-screen ad and can pass it between components as a Parcelable.
 * getImageFileUrl derives a local file path for the ad image by joining AppConstants.AD_DIR with
 * the MD5 of the image URL. writeToParcel and the Parcel constructor handle twelve fields, strings
 * and ints mixed, and must use the same order and types. CREATOR rebuilds instances through that
 * constructor.
 */
package com.mivanix.partner.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.Md5Utils;

/**
 * 启动页广告的实体类
 */

public class OpenScreenAdInfo implements Parcelable {
    //广告是否展示
    public static final int DISPLAY_AD_YES = 1;
    //是否可以点击跳转
    public static final int CLICK_JUMP_YES = 1;
    /*	该广告的ID */
    private String ID;
    /*	广告类型 */
    private String AdvertiseTypeID;
    /*	设备的宽度 */
    private String AppDeviceWidth;
    /*	设备的高度 */
    private String AppDeviceHeight;
    /*	广告的网页的Url地址 */
    private String AdvertisementUrlPath;
    /*	广告展示的时间长度（单位：秒） */
    private int DisplayedTime;
    /*	此广告是否要被显示;0表示不显示，1表示显示 */
    private int IsDisplayedAdvertisement;
    /*	要展示的广告的图片的地址 */
    private String DisplayedImageUrlPath;
    /*	要展示的广告的图片的格式 */
    private String ImageFormat;
    /*	该图片是否能点击打开网页 */
    private int IsClickJumpToWeburl;
    /**
     * An int written to and read from the parcel in the eleventh slot.
     */
    private int NoDisplayedTimeLength;
    /**
     * The sort number is held as a String and parceled last.
     */
    private String SortNumber;

    /**
     * Leaves the int fields at 0, which matches neither DISPLAY_AD_YES nor CLICK_JUMP_YES, and
     * every String null.
     */
    public OpenScreenAdInfo() {
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getAdvertiseTypeID() {
        return AdvertiseTypeID;
    }

    public void setAdvertiseTypeID(String advertiseTypeID) {
        AdvertiseTypeID = advertiseTypeID;
    }

    public String getAppDeviceWidth() {
        return AppDeviceWidth;
    }

    public void setAppDeviceWidth(String appDeviceWidth) {
        AppDeviceWidth = appDeviceWidth;
    }

    public String getAppDeviceHeight() {
        return AppDeviceHeight;
    }

    public void setAppDeviceHeight(String appDeviceHeight) {
        AppDeviceHeight = appDeviceHeight;
    }

    public String getAdvertisementUrlPath() {
        return AdvertisementUrlPath;
    }

    public void setAdvertisementUrlPath(String advertisementUrlPath) {
        AdvertisementUrlPath = advertisementUrlPath;
    }

    public int getDisplayedTime() {
        return DisplayedTime;
    }

    public void setDisplayedTime(int displayedTime) {
        DisplayedTime = displayedTime;
    }

    public int getIsDisplayedAdvertisement() {
        return IsDisplayedAdvertisement;
    }

    public void setIsDisplayedAdvertisement(int isDisplayedAdvertisement) {
        IsDisplayedAdvertisement = isDisplayedAdvertisement;
    }

    public String getDisplayedImageUrlPath() {
        return DisplayedImageUrlPath;
    }

    public void setDisplayedImageUrlPath(String displayedImageUrlPath) {
        DisplayedImageUrlPath = displayedImageUrlPath;
    }

    public String getImageFormat() {
        return ImageFormat;
    }

    public void setImageFormat(String imageFormat) {
        ImageFormat = imageFormat;
    }

    public int getIsClickJumpToWeburl() {
        return IsClickJumpToWeburl;
    }

    public void setIsClickJumpToWeburl(int isClickJumpToWeburl) {
        IsClickJumpToWeburl = isClickJumpToWeburl;
    }

    public int getNoDisplayedTimeLength() {
        return NoDisplayedTimeLength;
    }

    public void setNoDisplayedTimeLength(int noDisplayedTimeLength) {
        NoDisplayedTimeLength = noDisplayedTimeLength;
    }

    public String getSortNumber() {
        return SortNumber;
    }

    public void setSortNumber(String sortNumber) {
        SortNumber = sortNumber;
    }

    /*拼凑一个广告本地的图片的地址 */
    public String getImageFileUrl() {
        // A null or empty image URL returns "" instead of a path.
        if (TextUtils.isEmpty(getDisplayedImageUrlPath())) {
            return "";
        }
        // The file name is the MD5 of the URL with no extension added, so the same URL always maps
        // to the same file and ImageFormat plays no part in the name.
        return AppConstants.AD_DIR + Md5Utils.MD5(getDisplayedImageUrlPath());
    }

    @Override
    public int describeContents() {
        // Zero, since only strings and ints are written.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and types here must match OpenScreenAdInfo(Parcel) exactly. Swapping two
        // adjacent ints such as DisplayedTime and IsDisplayedAdvertisement would silently exchange
        // their values, while mixing up a String and an int would shift every read that follows.
        dest.writeString(ID);
        dest.writeString(AdvertiseTypeID);
        dest.writeString(AppDeviceWidth);
        dest.writeString(AppDeviceHeight);
        dest.writeString(AdvertisementUrlPath);
        dest.writeInt(DisplayedTime);
        dest.writeInt(IsDisplayedAdvertisement);
        dest.writeString(DisplayedImageUrlPath);
        dest.writeString(ImageFormat);
        dest.writeInt(IsClickJumpToWeburl);
        dest.writeInt(NoDisplayedTimeLength);
        dest.writeString(SortNumber);
    }


    /**
     * Reads back in writeToParcel's order, using readInt exactly where writeInt was used.
     */
    public OpenScreenAdInfo(Parcel in) {
        ID = in.readString();
        AdvertiseTypeID = in.readString();
        AppDeviceWidth = in.readString();
        AppDeviceHeight = in.readString();
        AdvertisementUrlPath = in.readString();
        DisplayedTime = in.readInt();
        IsDisplayedAdvertisement = in.readInt();
        DisplayedImageUrlPath = in.readString();
        ImageFormat = in.readString();
        IsClickJumpToWeburl = in.readInt();
        NoDisplayedTimeLength = in.readInt();
        SortNumber = in.readString();
    }

    public static final Creator<OpenScreenAdInfo> CREATOR = new Creator<OpenScreenAdInfo>() {
        @Override
        public OpenScreenAdInfo createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so unparceling depends on its field order.
            return new OpenScreenAdInfo(in);
        }

        @Override
        public OpenScreenAdInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new OpenScreenAdInfo[size];
        }
    };
}
