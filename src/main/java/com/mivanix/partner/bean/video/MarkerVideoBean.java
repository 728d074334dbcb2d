/*
 * Holds one video entry's data (IDs, titles, URLs, counters, int flags, activity, discount and
 * label details) and moves it between Android components as a Parcelable. writeToParcel emits the
 * fields in a fixed order, and the protected Parcel constructor reads them back in that same
 * order, so together the two methods define the parcel layout. CREATOR is the entry point Android
 * uses to rebuild instances. Two nested Parcelable types are embedded: RedEnvelopeSubject as a
 * single nested parcelable and CslistBean as a typed list. hasActivity is the only method that
 * derives a value from the fields; the rest are plain accessors.
 */
package com.mivanix.partner.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivanix.partner.common.utils.CommonUtils;

import java.util.List;

public class MarkerVideoBean implements Parcelable {
    /**
     * These constants hold the int value that means yes for the matching int flag fields;
     * hasActivity itself compares isactivity against a literal 1 rather than a constant.
     */
    public static final int IS_SUBJECT_YES = 1;
    public static final int IS_RECOMMEND_YES = 1;
    public static final int IS_UPVOTE_YES = 1;
    /**
     * DiscountType starts at this value, so a bean built with the no-arg constructor reports no
     * discount until it is set; a bean rebuilt from a Parcel carries whatever value was written.
     */
    public static final int TYPE_DISCOUNT_NONE = -1;
    /**
     * 视频分类id
     */
    private String CategoryId;
    /**
     * 视频分类name
     */
    private String CategoryName;

    /**
     * 视频类型 默认0，2-跳转
     */
    public static final int VTYPE_JUMP = 2;
    /**
     * Android looks up this public static field by name to unparcel the class. createFromParcel
     * delegates to the protected Parcel constructor, and newArray only allocates an array of nulls
     * of the requested size.
     */
    public static final Creator<MarkerVideoBean> CREATOR = new Creator<MarkerVideoBean>() {
        @Override
        public MarkerVideoBean createFromParcel(Parcel in) {
            return new MarkerVideoBean(in);
        }

        @Override
        public MarkerVideoBean[] newArray(int size) {
            return new MarkerVideoBean[size];
        }
    };
    /**
     * This flag is parceled as a single byte, 1 or 0, after CategoryName rather than in
     * declaration order.
     */
    private boolean isSelectDelte;
    /**
     * The duration is parceled as a long between ViewCount and IsPrivate, so the read side must
     * use readLong at that same position or every later field shifts.
     */
    private long mVideoDuration = 0;
    private int Id;
    private int SalesId;
    private String VideoId;
    private String CoverImg;
    private String VideoTitle;
    private String VideoDesc;
    private int IsCurrent;
    private String UpdateTime;
    private int SharePvCount;
    private String ShareUrl;
    private String VideoUrl;
    private String ShareContent;
    private int ViewCount;
    private int IsPrivate;
    private String SalesName;
    private String SalesImgUrl;
    private int VType = 0;
    private String BlockTitle;
    private String BlockUrl;
    private String IconUrl;
    private int UpVoteCount = 0;
    private int IsUpVote;
    private int IsRecommend;
    private String BGColor;
    /**
     * 原视频id
     */
    private String LastVideoId;
    private int IsDealerShow;
    //红包专题
    private RedEnvelopeSubject subject;
    //分享二维码图片地址
    private String QRCodeIcon;
    /**
     * H5Url is not written by writeToParcel, so an instance rebuilt from a Parcel has it null.
     */
    private String H5Url;
    /**
     * The list may be null. writeTypedList writes a null marker and createTypedArrayList then
     * returns null, so null survives the round trip, while an empty list comes back as an empty
     * ArrayList.
     */
    private List<CslistBean> Cslist;

    //引用视频的位置
    private int quotevideopos = -1;

    private String ActivityId;
    private String ActivityContent;
    private String ActivityTag;
    private int ActivityType;
    private String ActivityUrl;
    private int isactivity;

    //限时标示
    private int DiscountType = TYPE_DISCOUNT_NONE;
    private String DiscountTitle;
    private String DiscountUrl;

    //标签相关
    private String labelid;
    private String labelName;

    public MarkerVideoBean() {
    }

    /**
     * Reads fields strictly in the order writeToParcel writes them; Parcel has no field names, so
     * inserting, removing or reordering a field on one side only shifts every later read. For
     * example, adding a writeInt before VideoId would make VideoId read those four bytes as a
     * string. Any new field must be added at the same position in both methods.
     */
    protected MarkerVideoBean(Parcel in) {
        Id = in.readInt();
        SalesId = in.readInt();
        VideoId = in.readString();
        // The list sits between VideoId and CoverImg, mirroring writeTypedList at that spot; each
        // element is rebuilt through CslistBean.CREATOR.
        Cslist = in.createTypedArrayList(CslistBean.CREATOR);
        CoverImg = in.readString();
        VideoTitle = in.readString();
        VideoDesc = in.readString();
        IsCurrent = in.readInt();
        UpdateTime = in.readString();
        SharePvCount = in.readInt();
        ShareUrl = in.readString();
        VideoUrl = in.readString();
        ShareContent = in.readString();
        ViewCount = in.readInt();
        mVideoDuration = in.readLong();
        IsPrivate = in.readInt();
        SalesName = in.readString();
        SalesImgUrl = in.readString();
        VType = in.readInt();
        BlockTitle = in.readString();
        BlockUrl = in.readString();
        IconUrl = in.readString();
        UpVoteCount = in.readInt();
        IsUpVote = in.readInt();
        IsRecommend = in.readInt();
        BGColor = in.readString();
        LastVideoId = in.readString();
        // The nested class's loader is passed so that Android can find RedEnvelopeSubject.CREATOR.
        // A subject written as null comes back null.
        subject = in.readParcelable(RedEnvelopeSubject.class.getClassLoader());
        QRCodeIcon = in.readString();
        DiscountType = in.readInt();
        DiscountTitle = in.readString();
        DiscountUrl = in.readString();
        IsDealerShow = in.readInt();
        CategoryId = in.readString();
        CategoryName = in.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        isSelectDelte = in.readByte() != 0;
        // The activity fields are read as Content, Tag, Id, Url, then Type and isactivity. That
        // order differs from their declaration order but matches writeToParcel, which is what
        // matters.
        ActivityContent = in.readString();
        ActivityTag = in.readString();
        ActivityId = in.readString();
        ActivityUrl = in.readString();
        ActivityType = in.readInt();
        isactivity = in.readInt();
        labelid=in.readString();
        labelName=in.readString();
    }

    public int getQuotevideopos() {
        return quotevideopos;
    }

    public void setQuotevideopos(int quotevideopos) {
        this.quotevideopos = quotevideopos;
    }

    public String getH5Url() {
        return H5Url;
    }

    public void setH5Url(String h5Url) {
        H5Url = h5Url;
    }

    public boolean isSelectDelte() {
        return isSelectDelte;
    }

    public void setSelectDelte(boolean selectDelte) {
        isSelectDelte = selectDelte;
    }

    public int getDiscountType() {
        return DiscountType;
    }

    public void setDiscountType(int discountType) {
        DiscountType = discountType;
    }

    public String getDiscountTitle() {
        return DiscountTitle;
    }

    public void setDiscountTitle(String discountTitle) {
        DiscountTitle = discountTitle;
    }

    public String getDiscountUrl() {
        return DiscountUrl;
    }

    public void setDiscountUrl(String discountUrl) {
        DiscountUrl = discountUrl;
    }

    public int getIsDealerShow() {
        return IsDealerShow;
    }

    public void setIsDealerShow(int isDealerShow) {
        IsDealerShow = isDealerShow;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getLastVideoId() {
        return LastVideoId;
    }

    public void setLastVideoId(String lastVideoId) {
        LastVideoId = lastVideoId;
    }

    public int getIsPrivate() {
        return IsPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        IsPrivate = isPrivate;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getSalesId() {
        return SalesId;
    }

    public void setSalesId(int salesId) {
        SalesId = salesId;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String videoId) {
        VideoId = videoId;
    }

    public String getCoverImg() {
        return CoverImg;
    }

    public void setCoverImg(String coverImg) {
        CoverImg = coverImg;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        VideoTitle = videoTitle;
    }

    public String getVideoDesc() {
        return VideoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        VideoDesc = videoDesc;
    }

    public int getIsCurrent() {
        return IsCurrent;
    }

    public void setIsCurrent(int isCurrent) {
        IsCurrent = isCurrent;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public int getSharePvCount() {
        return SharePvCount;
    }

    public void setSharePvCount(int sharePvCount) {
        SharePvCount = sharePvCount;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getShareContent() {
        return ShareContent;
    }

    public void setShareContent(String shareContent) {
        ShareContent = shareContent;
    }

    public List<CslistBean> getCslist() {
        return Cslist;
    }

    public void setCslist(List<CslistBean> cslist) {
        Cslist = cslist;
    }

    public long getmVideoDuration() {
        return mVideoDuration;
    }

    public void setmVideoDuration(long mVideoDuration) {
        this.mVideoDuration = mVideoDuration;
    }

    public String getSalesName() {
        return SalesName;
    }

    public void setSalesName(String salesName) {
        SalesName = salesName;
    }

    public String getSalesImgUrl() {
        return SalesImgUrl;
    }

    public void setSalesImgUrl(String salesImgUrl) {
        SalesImgUrl = salesImgUrl;
    }

    public int getVType() {
        return VType;
    }

    public void setVType(int VType) {
        this.VType = VType;
    }

    public String getBlockTitle() {
        return BlockTitle;
    }

    public void setBlockTitle(String blockTitle) {
        BlockTitle = blockTitle;
    }

    public String getBlockUrl() {
        return BlockUrl;
    }

    public void setBlockUrl(String blockUrl) {
        BlockUrl = blockUrl;
    }

    public int getUpVoteCount() {
        return UpVoteCount;
    }

    public void setUpVoteCount(int upVoteCount) {
        UpVoteCount = upVoteCount;
    }

    public int getIsUpVote() {
        return IsUpVote;
    }

    public void setIsUpVote(int isUpVote) {
        IsUpVote = isUpVote;
    }

    public int getIsRecommend() {
        return IsRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        IsRecommend = isRecommend;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        IconUrl = iconUrl;
    }

    public String getBGColor() {
        return BGColor;
    }

    public void setBGColor(String BGColor) {
        this.BGColor = BGColor;
    }

    public RedEnvelopeSubject getSubject() {
        return subject;
    }

    public void setSubject(RedEnvelopeSubject subject) {
        this.subject = subject;
    }

    public String getQRCodeIcon() {
        return QRCodeIcon;
    }

    public void setQRCodeIcon(String QRCodeIcon) {
        this.QRCodeIcon = QRCodeIcon;
    }

    public String getActivityContent() {
        return ActivityContent;
    }

    public void setActivityContent(String activityContent) {
        ActivityContent = activityContent;
    }

    public String getActivityTag() {
        return ActivityTag;
    }

    public void setActivityTag(String activityTag) {
        ActivityTag = activityTag;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public String getActivityUrl() {
        return ActivityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        ActivityUrl = activityUrl;
    }

    public void setActivityType(int activityType) {
        ActivityType = activityType;
    }

    public int getIsactivity() {
        return isactivity;
    }

    public void setIsactivity(int isactivity) {
        this.isactivity = isactivity;
    }

    /**
     * Both conditions must hold. An isactivity of 0 or 2 gives false whatever the URL; an
     * isactivity of 1 gives true only when CommonUtils.isEmpty reports ActivityUrl as not empty.
     * The && short-circuits, so ActivityUrl is not examined when the flag is not 1.
     */
    public boolean hasActivity() {
        return isactivity == 1 && !CommonUtils.isEmpty(ActivityUrl);
    }

    public String getLabelid() {
        return labelid;
    }

    public void setLabelid(String labelid) {
        this.labelid = labelid;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeInt(SalesId);
        dest.writeString(VideoId);
        dest.writeTypedList(Cslist);
        dest.writeString(CoverImg);
        dest.writeString(VideoTitle);
        dest.writeString(VideoDesc);
        dest.writeInt(IsCurrent);
        dest.writeString(UpdateTime);
        dest.writeInt(SharePvCount);
        dest.writeString(ShareUrl);
        dest.writeString(VideoUrl);
        dest.writeString(ShareContent);
        dest.writeInt(ViewCount);
        dest.writeLong(mVideoDuration);
        dest.writeInt(IsPrivate);
        dest.writeString(SalesName);
        dest.writeString(SalesImgUrl);
        dest.writeInt(VType);
        dest.writeString(BlockTitle);
        dest.writeString(BlockUrl);
        dest.writeString(IconUrl);
        dest.writeInt(UpVoteCount);
        dest.writeInt(IsUpVote);
        dest.writeInt(IsRecommend);
        dest.writeString(BGColor);
        dest.writeString(LastVideoId);
        // writeParcelable records the concrete class name before the content so that
        // readParcelable can locate the right CREATOR; the flags are passed through unchanged.
        dest.writeParcelable(subject, flags);
        dest.writeString(QRCodeIcon);
        dest.writeInt(DiscountType);
        dest.writeString(DiscountTitle);
        dest.writeString(DiscountUrl);
        dest.writeInt(IsDealerShow);
        dest.writeString(CategoryId);
        dest.writeString(CategoryName);
        // Parcel has no boolean writer used here, so the flag is encoded as one byte.
        dest.writeByte((byte) (isSelectDelte ? 1 : 0));
        dest.writeString(ActivityContent);
        dest.writeString(ActivityTag);
        dest.writeString(ActivityId);
        dest.writeString(ActivityUrl);
        dest.writeInt(ActivityType);
        dest.writeInt(isactivity);
        dest.writeString(labelid);
        dest.writeString(labelName);
    }

    /**
     * A nested parcelable with a show flag and a URL. writeToParcel writes isShow then SubjectUrl,
     * and the Parcel constructor reads them in that same order; new fields must be added to both
     * at matching positions.
     */
    public static class RedEnvelopeSubject implements Parcelable {
        public static final Creator<RedEnvelopeSubject> CREATOR = new Creator<RedEnvelopeSubject>() {
            @Override
            public RedEnvelopeSubject createFromParcel(Parcel in) {
                return new RedEnvelopeSubject(in);
            }

            @Override
            public RedEnvelopeSubject[] newArray(int size) {
                return new RedEnvelopeSubject[size];
            }
        };

        private int isShow;
        private String SubjectUrl;

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public String getSubjectUrl() {
            return SubjectUrl;
        }

        public void setSubjectUrl(String subjectUrl) {
            SubjectUrl = subjectUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.isShow);
            dest.writeString(this.SubjectUrl);
        }

        public RedEnvelopeSubject() {
        }

        protected RedEnvelopeSubject(Parcel in) {
            this.isShow = in.readInt();
            this.SubjectUrl = in.readString();
        }
    }

    /**
     * A list element carrying an id and a name. The outer bean parcels these elements with
     * writeTypedList and rebuilds them through this CREATOR. CsId is written before CsName, and
     * the Parcel constructor reads them in that order.
     */
    public static class CslistBean implements Parcelable {


        public static final Creator<CslistBean> CREATOR = new Creator<CslistBean>() {
            @Override
            public CslistBean createFromParcel(Parcel in) {
                return new CslistBean(in);
            }

            @Override
            public CslistBean[] newArray(int size) {
                return new CslistBean[size];
            }
        };
        private int CsId;
        private String CsName;

        public int getCsId() {
            return CsId;
        }

        public void setCsId(int csId) {
            CsId = csId;
        }

        public String getCsName() {
            return CsName;
        }

        public void setCsName(String csName) {
            CsName = csName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(CsId);
            dest.writeString(CsName);
        }

        /**
         * Leaves CsId at 0 and CsName null until the setters are called.
         */
        public CslistBean() {

        }

        protected CslistBean(Parcel in) {
            CsId = in.readInt();
            CsName = in.readString();
        }
    }
}
