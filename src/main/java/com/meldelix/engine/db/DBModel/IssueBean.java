/*
 * Holds one published feed entry (id, type, text, publish time, image data and optional share
 * content) and moves it between Android components as a Parcelable. Image lists come either from a
 * comma-separated string of local paths, which takes priority, or from a list of server images
 * that is sorted before use. Publish time is kept as a "yyyy-MM-dd HH:mm:ss" string and
 * reformatted into day-month and year strings, which the same-day and today checks compare.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.meldelix.engine.db.DBModel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivanix.partner.bean.IssueImg;
import com.mivanix.partner.bean.ShareContent;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 发布实体类
 */
public class IssueBean implements Parcelable {
    public static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Output pattern for list items: a two-digit day followed by the month number and 月, so day 05
     * of month 3 becomes "053月". It carries no year.
     */
    public static final String D_M_PATTERN = "ddM月";

    private long     FeedId;
    private int      Type;
    /**
     * Marks an entry as a year entry; isSameDayToPre treats a year-type predecessor as a different
     * day. It is not written to the Parcel, so a parceled copy reads back false.
     */
    private boolean  isYearType       = false;
    private String   TextContent;
    private String   PublishTime;
    /**
     * Comma-separated local image paths loaded from the database. When non-empty, they replace
     * ImageList in both image getters.
     */
    private String   localImgs;
    private ShareContent       ShareContent;
    private ArrayList<IssueImg> ImageList;

    public IssueBean() {
    }

    public IssueBean(long feedId, String textContent, String publishTime,
                     String localImgs) {
        FeedId = feedId;
        TextContent = textContent;
        PublishTime = publishTime;
        this.localImgs = localImgs;
    }

    public static final Creator<IssueBean> CREATOR = new Creator<IssueBean>() {

        @Override
        public IssueBean createFromParcel(Parcel source) {
            return new IssueBean(source);
        }

        @Override
        public IssueBean[] newArray(int size) {
            return new IssueBean[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A placeholder ShareContent
     * whose isNull() is true becomes null again. ImageList is always null at this point, so it
     * gets a fresh list for readTypedList to fill.
     */
    public IssueBean(Parcel parcel) {
        FeedId = parcel.readLong();
        Type = parcel.readInt();
        TextContent = parcel.readString();
        PublishTime = parcel.readString();
        localImgs = parcel.readString();

        ShareContent = parcel.readParcelable(ShareContent.class.getClassLoader());
        if (ShareContent != null && ShareContent.isNull()) {
            setShareContent(null);
        }

        if (ImageList == null) {
            ImageList = new ArrayList<IssueImg>();
        }
        parcel.readTypedList(ImageList, IssueImg.CREATOR);
    }

    public long getFeedId() {
        return FeedId;
    }

    /**
     * Overloaded with setFeedId(long) further down; an int argument widens into the long field.
     */
    public void setFeedId(int feedId) {
        FeedId = feedId;
    }

    public String getTextContent() {
        return TextContent;
    }

    public void setTextContent(String textContent) {
        TextContent = textContent;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public void setShareContent(ShareContent shareContent) {
        ShareContent = shareContent;
    }

    public ShareContent getShareContent() {
        return ShareContent;
    }

    public List<IssueImg> getImageList() {
        return ImageList;
    }

    /**
     * 获取图片的url，优先选择本地图片
     */
    public List<String> getImageThumbs() {
        List<String> localImg = getLocalImg();
        if (localImg != null) {
            return localImg;
        }
        if (ImageList == null) {
            return null;
        }
        List<String> thumbs = new ArrayList<>();
        // Sorts ImageList in place with IssueImg.ImgComparator, so the stored list's order changes
        // as well. The returned thumbnails follow the comparator's order.
        Collections.sort(ImageList, new IssueImg.ImgComparator());
        for (IssueImg img : ImageList) {
            thumbs.add(img.getThumbnails());
        }
        return thumbs;
    }

    /**
     * 获取图片的cpspic，优先选择本地图片
     */
    public List<String> getImageCps() {
        List<String> localImg = getLocalImg();
        if (localImg != null) {
            return localImg;
        }
        if (ImageList == null) {
            return null;
        }
        // Same local-first selection and in-place sort as getImageThumbs, but each image is mapped
        // to its cpspic value.
        List<String> thumbs = new ArrayList<>();
        Collections.sort(ImageList, new IssueImg.ImgComparator());
        for (IssueImg img : ImageList) {
            thumbs.add(img.getCpspic());
        }
        return thumbs;
    }

    /*从数据库中查询到的本地图片*/
    private List<String> getLocalImg() {
        // A null or empty string yields null, so callers fall back to ImageList. The string
        // "a.jpg,b.jpg" gives ["a.jpg", "b.jpg"] in a new mutable list.
        if (!TextUtils.isEmpty(localImgs)) {
            String[] split = localImgs.split(",");
            return new ArrayList<String>(Arrays.asList(split));
        }
        return null;
    }

    public void setImageList(ArrayList<IssueImg> ImageList) {
        this.ImageList = ImageList;
    }

    public String getPublishTime() {
        return PublishTime;
    }

    public String getTimeInItem() {
        // A null or empty publish time is returned as is, and the format conversion is skipped.
        if (TextUtils.isEmpty(getPublishTime())) {
            return getPublishTime();
        }

        return CommonUtils.convertDateFormat(getPublishTime(), TIME_PATTERN,
                D_M_PATTERN);
    }
    public String getYearTime(){
        if (TextUtils.isEmpty(getPublishTime())) {
            return getPublishTime();
        }

        return CommonUtils.convertDateFormat(getPublishTime(), TIME_PATTERN,
                "yyyy");
    }
    /**
     * 与前一条feed是否是同一天
     */
    public boolean isSameDayToPre(IssueBean preBean) {
        // With no previous entry, the result is whether this entry is dated today. Otherwise only
        // day and month are compared, so the same calendar date in different years matches.
        if (preBean == null) {
            return isToday();
        } else if (preBean.isYearType()) {
            return false;
        }

        // A null publish time on either side simply compares as a different day.
        return TextUtils.equals(getTimeInItem(), preBean.getTimeInItem());
    }

    /**
     * 是否是今天
     */
    public boolean isToday() {
        // Compares day and month, then the year, against today.
        return getPublishTime() != null
                && getTimeInItem().equals(
                DateUtils.formatDateWithPattern(D_M_PATTERN, new Date()))
                && getYearTime().equals(DateUtils.formatDateWithPattern("yyyy", new Date()));
    }

    public void setPublishTime(String PublishTime) {
        this.PublishTime = PublishTime;
    }

    public boolean isYearType() {
        return isYearType;
    }

    public void setYearType(boolean yearType) {
        isYearType = yearType;
    }
    public String getLocalImgs() {
        return localImgs;
    }

    public void setLocalImgs(String localImgs) {
        this.localImgs = localImgs;
    }

    /**
     * 获取转化成数据库格式的字符串
     */
    public String toDbString (){
        // Joins the four stored fields as key:value pairs separated by commas. Type, ShareContent
        // and ImageList are left out.
        return "feedId:" + FeedId + ",textContent:" + TextContent + ",publishTime:" + PublishTime + ",localImgs:" + localImgs;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(FeedId);
        dest.writeInt(Type);
        dest.writeString(TextContent);
        dest.writeString(PublishTime);
        // A null localImgs is rewritten to "" on this bean itself, so after parceling,
        // getLocalImgs returns "" rather than null.
        if (localImgs == null) {
            localImgs = "";
        }
        dest.writeString(localImgs);

        // A placeholder ShareContent is written when none is set, without changing this bean; the
        // reader turns it back to null via isNull().
        dest.writeParcelable(ShareContent != null ? ShareContent : new ShareContent(), flags);

        // As with localImgs, a null ImageList is replaced on the bean by an empty list before
        // writing, so getImageList no longer returns null afterwards.
        if (ImageList == null) {
            ImageList = new ArrayList<IssueImg>();
        }
        dest.writeTypedList(ImageList);
    }

    public void setFeedId(long feedId) {
        FeedId = feedId;
    }
}
