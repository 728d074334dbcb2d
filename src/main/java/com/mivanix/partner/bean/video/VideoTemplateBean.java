/*
 * Holds the summary of one video template and carries it across Android Parcels. writeToParcel
 * writes the nine fields in a fixed order, the protected constructor reads them back in that same
 * order, and CREATOR hands that constructor to the platform. The getters and setters store and
 * return values without any checks, so ints that were never set read as 0 and Strings as null.
 */
package com.mivanix.partner.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频模板信息
 **/
public class VideoTemplateBean implements Parcelable {

    private String shotlevelname;
    private String shotlevelid;
    private int playtimes;
    private int usetimes;
    private int storyboardnums;
    private String temptitle;
    private String tempimg;
    private int tempid;
    /**
     * isnew is a plain int, not a boolean; nothing here limits it to particular values, and it is
     * parcelled with writeInt and readInt.
     */
    private int isnew;

    public int getIsnew() {
        return isnew;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }

    public String getShotlevelname() {
        return shotlevelname;
    }

    public void setShotlevelname(String shotlevelname) {
        this.shotlevelname = shotlevelname;
    }

    public String getShotlevelid() {
        return shotlevelid;
    }

    public void setShotlevelid(String shotlevelid) {
        this.shotlevelid = shotlevelid;
    }

    public int getPlaytimes() {
        return playtimes;
    }

    public void setPlaytimes(int playtimes) {
        this.playtimes = playtimes;
    }

    public int getUsetimes() {
        return usetimes;
    }

    public void setUsetimes(int usetimes) {
        this.usetimes = usetimes;
    }

    public int getStoryboardnums() {
        return storyboardnums;
    }

    public void setStoryboardnums(int storyboardnums) {
        this.storyboardnums = storyboardnums;
    }

    public String getTemptitle() {
        return temptitle;
    }

    public void setTemptitle(String temptitle) {
        this.temptitle = temptitle;
    }

    public String getTempimg() {
        return tempimg;
    }

    public void setTempimg(String tempimg) {
        this.tempimg = tempimg;
    }

    public int getTempid() {
        return tempid;
    }

    public void setTempid(int tempid) {
        this.tempid = tempid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write sequence is shotlevelname, shotlevelid, playtimes, usetimes, storyboardnums,
     * temptitle, tempimg, tempid, isnew. The constructor must read the same sequence, and a new
     * field must go at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shotlevelname);
        dest.writeString(this.shotlevelid);
        dest.writeInt(this.playtimes);
        dest.writeInt(this.usetimes);
        dest.writeInt(this.storyboardnums);
        dest.writeString(this.temptitle);
        dest.writeString(this.tempimg);
        dest.writeInt(this.tempid);
        dest.writeInt(this.isnew);
    }

    public VideoTemplateBean() {
    }

    /**
     * Rebuilds an object from the values writeToParcel wrote; a Parcel holds no names, so only
     * position and type tie each read to its field.
     */
    protected VideoTemplateBean(Parcel in) {
        this.shotlevelname = in.readString();
        this.shotlevelid = in.readString();
        this.playtimes = in.readInt();
        this.usetimes = in.readInt();
        this.storyboardnums = in.readInt();
        this.temptitle = in.readString();
        this.tempimg = in.readString();
        this.tempid = in.readInt();
        this.isnew = in.readInt();
    }

    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static, final
     * and named CREATOR.
     */
    public static final Parcelable.Creator<VideoTemplateBean> CREATOR = new Parcelable.Creator<VideoTemplateBean>() {
        @Override
        public VideoTemplateBean createFromParcel(Parcel source) {
            return new VideoTemplateBean(source);
        }

        @Override
        public VideoTemplateBean[] newArray(int size) {
            return new VideoTemplateBean[size];
        }
    };
}
