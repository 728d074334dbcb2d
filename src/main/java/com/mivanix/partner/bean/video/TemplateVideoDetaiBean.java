/*
 * Holds one video template's details together with its subtitle entries and storyboard entries,
 * and carries all three kinds of object across Android Parcels. Each class pairs writeToParcel
 * with a protected constructor that reads the same values back in the same order, and a public
 * static CREATOR hands that constructor to the platform. The outer object writes its scalar fields
 * first and then both lists through writeTypedList, which calls each element's own writeToParcel.
 * Reading rebuilds the lists through the nested classes' CREATOR fields. The getters and setters
 * share the fields directly, so any list passed in or handed out is the same reference the object
 * keeps.
 */
package com.mivanix.partner.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TemplateVideoDetaiBean implements Parcelable {

    /**
     * tempseconds and the other int fields stay 0 when their setter is never called, and 0 is then
     * what travels through the parcel; the String fields stay null, and writeString and readString
     * carry that null through unchanged.
     */
    private int tempseconds;
    private String tempimg;
    private String coverPath;
    private String shotlevelname;
    private int usetimes;
    private int storyboardnums;
    private String userintroduce;
    private String propintroduce;
    private String sceneintroduce;
    private int tempid;
    private String tempvideourl;
    private String tempintroducevideourl;
    private int tempvideoseconds;
    /**
     * Unlike tempvideoseconds this is a String, so it is paired with writeString and readString;
     * changing its type means changing both parcel methods together, or every later read goes out
     * of step.
     */
    private String tempintroducevideoseconds;
    private int sharetimes;
    private String sharetitle;
    private String shareurl;
    private String shareimg;
    private int sharetype;
    private String temptitle;
    private int playtimes;
    /**
     * Declared as ArrayList while storyboardls is declared as List; both come back from a parcel
     * as ArrayList, and both stay null if never set.
     */
    private ArrayList<SubtitleListBean> subtitleList;
    private List<StoryboardlsBean> storyboardls;

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public int getTempseconds() {
        return tempseconds;
    }

    public void setTempseconds(int tempseconds) {
        this.tempseconds = tempseconds;
    }

    public String getTempimg() {
        return tempimg;
    }

    public void setTempimg(String tempimg) {
        this.tempimg = tempimg;
    }

    public String getShotlevelname() {
        return shotlevelname;
    }

    public void setShotlevelname(String shotlevelname) {
        this.shotlevelname = shotlevelname;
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

    public String getUserintroduce() {
        return userintroduce;
    }

    public void setUserintroduce(String userintroduce) {
        this.userintroduce = userintroduce;
    }

    public String getPropintroduce() {
        return propintroduce;
    }

    public void setPropintroduce(String propintroduce) {
        this.propintroduce = propintroduce;
    }

    public String getSceneintroduce() {
        return sceneintroduce;
    }

    public void setSceneintroduce(String sceneintroduce) {
        this.sceneintroduce = sceneintroduce;
    }

    public int getTempid() {
        return tempid;
    }

    public void setTempid(int tempid) {
        this.tempid = tempid;
    }

    public String getTempvideourl() {
        return tempvideourl;
    }

    public void setTempvideourl(String tempvideourl) {
        this.tempvideourl = tempvideourl;
    }

    public String getTempintroducevideourl() {
        return tempintroducevideourl;
    }

    public void setTempintroducevideourl(String tempintroducevideourl) {
        this.tempintroducevideourl = tempintroducevideourl;
    }

    public int getTempvideoseconds() {
        return tempvideoseconds;
    }

    public void setTempvideoseconds(int tempvideoseconds) {
        this.tempvideoseconds = tempvideoseconds;
    }

    public String getTempintroducevideoseconds() {
        return tempintroducevideoseconds;
    }

    public void setTempintroducevideoseconds(String tempintroducevideoseconds) {
        this.tempintroducevideoseconds = tempintroducevideoseconds;
    }

    public int getSharetimes() {
        return sharetimes;
    }

    public void setSharetimes(int sharetimes) {
        this.sharetimes = sharetimes;
    }

    public String getSharetitle() {
        return sharetitle;
    }

    public void setSharetitle(String sharetitle) {
        this.sharetitle = sharetitle;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getShareimg() {
        return shareimg;
    }

    public void setShareimg(String shareimg) {
        this.shareimg = shareimg;
    }

    public int getSharetype() {
        return sharetype;
    }

    public void setSharetype(int sharetype) {
        this.sharetype = sharetype;
    }

    public String getTemptitle() {
        return temptitle;
    }

    public void setTemptitle(String temptitle) {
        this.temptitle = temptitle;
    }

    public int getPlaytimes() {
        return playtimes;
    }

    public void setPlaytimes(int playtimes) {
        this.playtimes = playtimes;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object.
     */
    public ArrayList<SubtitleListBean> getSubtitleList() {
        return subtitleList;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here, including in what writeToParcel writes.
     */
    public void setSubtitleList(ArrayList<SubtitleListBean> subtitleList) {
        this.subtitleList = subtitleList;
    }

    public List<StoryboardlsBean> getStoryboardls() {
        return storyboardls;
    }

    /**
     * Any List implementation is accepted, but after a trip through a Parcel the field holds an
     * ArrayList built by createTypedArrayList, with the elements in the same order.
     */
    public void setStoryboardls(List<StoryboardlsBean> storyboardls) {
        this.storyboardls = storyboardls;
    }

    /**
     * Leaves every int at 0 and every String and list null until the setters fill them.
     */
    public TemplateVideoDetaiBean() {
    }

    /**
     * Returns 0 because none of the values written are file descriptors, which is what this
     * bitmask would otherwise report to the platform.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 21 scalar fields and then the two lists. The protected Parcel constructor must
     * read them in exactly this order and with the matching types, since a Parcel keeps no field
     * names. For example, moving writeInt(usetimes) above writeString(shotlevelname) without the
     * same move on the read side would misread usetimes and shift every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.tempseconds);
        dest.writeString(this.tempimg);
        dest.writeString(this.coverPath);
        dest.writeString(this.shotlevelname);
        dest.writeInt(this.usetimes);
        dest.writeInt(this.storyboardnums);
        dest.writeString(this.userintroduce);
        dest.writeString(this.propintroduce);
        dest.writeString(this.sceneintroduce);
        dest.writeInt(this.tempid);
        dest.writeString(this.tempvideourl);
        dest.writeString(this.tempintroducevideourl);
        dest.writeInt(this.tempvideoseconds);
        dest.writeString(this.tempintroducevideoseconds);
        dest.writeInt(this.sharetimes);
        dest.writeString(this.sharetitle);
        dest.writeString(this.shareurl);
        dest.writeString(this.shareimg);
        dest.writeInt(this.sharetype);
        dest.writeString(this.temptitle);
        dest.writeInt(this.playtimes);
        // writeTypedList writes the element count and then each element through its own
        // writeToParcel. A null list is written as count -1, which createTypedArrayList turns back
        // into null, while an empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.subtitleList);
        dest.writeTypedList(this.storyboardls);
    }

    /**
     * CREATOR calls this to rebuild an object from a Parcel positioned at data that writeToParcel
     * wrote. Each read mirrors the write at the same step, and every field value comes from the
     * Parcel alone.
     */
    protected TemplateVideoDetaiBean(Parcel in) {
        this.tempseconds = in.readInt();
        this.tempimg = in.readString();
        this.coverPath = in.readString();
        this.shotlevelname = in.readString();
        this.usetimes = in.readInt();
        this.storyboardnums = in.readInt();
        this.userintroduce = in.readString();
        this.propintroduce = in.readString();
        this.sceneintroduce = in.readString();
        this.tempid = in.readInt();
        this.tempvideourl = in.readString();
        this.tempintroducevideourl = in.readString();
        this.tempvideoseconds = in.readInt();
        this.tempintroducevideoseconds = in.readString();
        this.sharetimes = in.readInt();
        this.sharetitle = in.readString();
        this.shareurl = in.readString();
        this.shareimg = in.readString();
        this.sharetype = in.readInt();
        this.temptitle = in.readString();
        this.playtimes = in.readInt();
        // The nested CREATOR builds each element, so SubtitleListBean's read order must also match
        // its write order, both for this list and for storyboardls, which is read after it.
        this.subtitleList = in.createTypedArrayList(SubtitleListBean.CREATOR);
        this.storyboardls = in.createTypedArrayList(StoryboardlsBean.CREATOR);
    }

    /**
     * Android finds this field by its name through reflection when unparcelling, so it must stay
     * public, static, final and named CREATOR.
     */
    public static final Creator<TemplateVideoDetaiBean> CREATOR = new Creator<TemplateVideoDetaiBean>() {
        @Override
        public TemplateVideoDetaiBean createFromParcel(Parcel source) {
            return new TemplateVideoDetaiBean(source);
        }

        // Gives the platform an array of the right type and length, filled with nulls, for reading
        // arrays of this class.
        @Override
        public TemplateVideoDetaiBean[] newArray(int size) {
            return new TemplateVideoDetaiBean[size];
        }
    };

    /**
     * One subtitle entry. Its seven fields are parcelled in declaration order, and the outer class
     * reads a list of them through this class's CREATOR.
     */
    public static class SubtitleListBean implements Parcelable {

        private String storyboardid;
        private String subtitlecontent;
        private int subtitleendtime;
        private String subtitleid;
        private String subtitlename;
        /**
         * The setters take any int, so nothing here keeps subtitlestarttime at or below
         * subtitleendtime; code that relies on that order has to check it itself.
         */
        private int subtitlestarttime;
        private int positon;

        public int getPositon() {
            return positon;
        }

        public void setPositon(int positon) {
            this.positon = positon;
        }

        public String getStoryboardid() {
            return storyboardid;
        }

        public void setStoryboardid(String storyboardid) {
            this.storyboardid = storyboardid;
        }

        public String getSubtitlecontent() {
            return subtitlecontent;
        }

        public void setSubtitlecontent(String subtitlecontent) {
            this.subtitlecontent = subtitlecontent;
        }

        public int getSubtitleendtime() {
            return subtitleendtime;
        }

        public void setSubtitleendtime(int subtitleendtime) {
            this.subtitleendtime = subtitleendtime;
        }

        public String getSubtitleid() {
            return subtitleid;
        }

        public void setSubtitleid(String subtitleid) {
            this.subtitleid = subtitleid;
        }

        public String getSubtitlename() {
            return subtitlename;
        }

        public void setSubtitlename(String subtitlename) {
            this.subtitlename = subtitlename;
        }

        public int getSubtitlestarttime() {
            return subtitlestarttime;
        }

        public void setSubtitlestarttime(int subtitlestarttime) {
            this.subtitlestarttime = subtitlestarttime;
        }

        public SubtitleListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Follows the same contract as the outer writeToParcel: the protected constructor below
         * reads these seven values back in this order, ints with readInt and Strings with
         * readString.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.storyboardid);
            dest.writeString(this.subtitlecontent);
            dest.writeInt(this.subtitleendtime);
            dest.writeString(this.subtitleid);
            dest.writeString(this.subtitlename);
            dest.writeInt(this.subtitlestarttime);
            dest.writeInt(this.positon);
        }

        protected SubtitleListBean(Parcel in) {
            this.storyboardid = in.readString();
            this.subtitlecontent = in.readString();
            this.subtitleendtime = in.readInt();
            this.subtitleid = in.readString();
            this.subtitlename = in.readString();
            this.subtitlestarttime = in.readInt();
            this.positon = in.readInt();
        }

        public static final Creator<SubtitleListBean> CREATOR = new Creator<SubtitleListBean>() {
            @Override
            public SubtitleListBean createFromParcel(Parcel source) {
                return new SubtitleListBean(source);
            }

            @Override
            public SubtitleListBean[] newArray(int size) {
                return new SubtitleListBean[size];
            }
        };
    }

    /**
     * One storyboard entry. Besides the course and effect video fields, it holds mineVideoPath,
     * coverPath and three boolean flags, and all of these are written to the parcel too.
     */
    public static class StoryboardlsBean implements Parcelable {

        private int coursevideoseconds;
        private String coursevideourl;
        private int effectvideoseconds;
        private String effectvideourl;
        private String storyboardid;
        private String storyboardname;
        private int storyboardrank;
        private String storyboardseconds;
        private String storyboardtipimg;
        private String mineVideoPath;
        private String coverPath;
        private boolean isSelect;
        private boolean isComplete;
        private boolean isCover;
        /**
         * storyboardseconds is a String and storyboardsecondsint is an int. Each has its own
         * setter and neither updates the other, so the two can disagree.
         */
        private int storyboardsecondsint;

        public int getStoryboardsecondsint() {
            return storyboardsecondsint;
        }

        public void setStoryboardsecondsint(int storyboardsecondsint) {
            this.storyboardsecondsint = storyboardsecondsint;
        }

        public String getMineVideoPath() {
            return mineVideoPath;
        }

        public void setMineVideoPath(String mineVideoPath) {
            this.mineVideoPath = mineVideoPath;
        }

        public boolean isCover() {
            return isCover;
        }

        public void setCover(boolean cover) {
            isCover = cover;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public boolean isComplete() {
            return isComplete;
        }

        public void setComplete(boolean complete) {
            isComplete = complete;
        }

        public int getCoursevideoseconds() {
            return coursevideoseconds;
        }

        public void setCoursevideoseconds(int coursevideoseconds) {
            this.coursevideoseconds = coursevideoseconds;
        }

        public String getCoursevideourl() {
            return coursevideourl;
        }

        public void setCoursevideourl(String coursevideourl) {
            this.coursevideourl = coursevideourl;
        }

        public int getEffectvideoseconds() {
            return effectvideoseconds;
        }

        public void setEffectvideoseconds(int effectvideoseconds) {
            this.effectvideoseconds = effectvideoseconds;
        }

        public String getEffectvideourl() {
            return effectvideourl;
        }

        public void setEffectvideourl(String effectvideourl) {
            this.effectvideourl = effectvideourl;
        }

        public String getStoryboardid() {
            return storyboardid;
        }

        public void setStoryboardid(String storyboardid) {
            this.storyboardid = storyboardid;
        }

        public String getStoryboardname() {
            return storyboardname;
        }

        public void setStoryboardname(String storyboardname) {
            this.storyboardname = storyboardname;
        }

        public int getStoryboardrank() {
            return storyboardrank;
        }

        public void setStoryboardrank(int storyboardrank) {
            this.storyboardrank = storyboardrank;
        }

        public String getStoryboardseconds() {
            return storyboardseconds;
        }

        public void setStoryboardseconds(String storyboardseconds) {
            this.storyboardseconds = storyboardseconds;
        }

        public String getStoryboardtipimg() {
            return storyboardtipimg;
        }

        public void setStoryboardtipimg(String storyboardtipimg) {
            this.storyboardtipimg = storyboardtipimg;
        }

        public StoryboardlsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in an order that differs from their declaration: after
         * storyboardtipimg come the flags isCover, isSelect and isComplete, then coverPath,
         * mineVideoPath and storyboardsecondsint. The constructor below follows this write order,
         * not the field order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.coursevideoseconds);
            dest.writeString(this.coursevideourl);
            dest.writeInt(this.effectvideoseconds);
            dest.writeString(this.effectvideourl);
            dest.writeString(this.storyboardid);
            dest.writeString(this.storyboardname);
            dest.writeInt(this.storyboardrank);
            dest.writeString(this.storyboardseconds);
            dest.writeString(this.storyboardtipimg);
            // Each boolean takes one byte, 1 for true and 0 for false; on the read side any
            // nonzero byte counts as true.
            dest.writeByte(this.isCover ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isComplete ? (byte) 1 : (byte) 0);
            dest.writeString(this.coverPath);
            dest.writeString(this.mineVideoPath);
            dest.writeInt(this.storyboardsecondsint);
        }

        /**
         * Reads the fifteen values back in the write order above; a new field has to be added at
         * the same position in both methods.
         */
        protected StoryboardlsBean(Parcel in) {
            this.coursevideoseconds = in.readInt();
            this.coursevideourl = in.readString();
            this.effectvideoseconds = in.readInt();
            this.effectvideourl = in.readString();
            this.storyboardid = in.readString();
            this.storyboardname = in.readString();
            this.storyboardrank = in.readInt();
            this.storyboardseconds = in.readString();
            this.storyboardtipimg = in.readString();
            this.isCover = in.readByte() != 0;
            this.isSelect = in.readByte() != 0;
            this.isComplete = in.readByte() != 0;
            this.coverPath = in.readString();
            this.mineVideoPath = in.readString();
            this.storyboardsecondsint = in.readInt();
        }

        /**
         * The outer class's Parcel constructor uses this through createTypedArrayList to build
         * each storyboardls element.
         */
        public static final Creator<StoryboardlsBean> CREATOR = new Creator<StoryboardlsBean>() {
            @Override
            public StoryboardlsBean createFromParcel(Parcel source) {
                return new StoryboardlsBean(source);
            }

            @Override
            public StoryboardlsBean[] newArray(int size) {
                return new StoryboardlsBean[size];
            }
        };
    }
}
