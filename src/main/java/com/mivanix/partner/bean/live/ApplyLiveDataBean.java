/*
 * Holds one live broadcast application as a flat set of fields plus two nested lists, and moves it
 * between Android components through the Parcelable protocol. writeToParcel emits the fields in a
 * fixed sequence, and the protected Parcel constructor, reached through CREATOR, reads them back
 * in that same sequence, so the two methods must always change together. The inherited liveDate
 * travels inside that sequence as a plain public field of BaseApplyLiveDataBean. The nested
 * ApplyLiveSelectCarModel and LiveContentBean types each carry their own CREATOR, which the outer
 * constructor hands to createTypedArrayList to rebuild the car list and the content list.
 */
package com.mivanix.partner.bean.live;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 申请直播的数据构造对象
 */
public class ApplyLiveDataBean extends BaseApplyLiveDataBean implements Parcelable {

    /**
     * Declared first but written to the parcel late, right after liveTimeId; the Parcel
     * constructor reads it at that same late spot, so moving this field has no effect on the
     * parcel order.
     */
    private String liveID; //直播ID

    private String userImg; //用户头像

    private String userDealerName;//用户经销商名称

    private String userName;//用户名

    private String liveImg;//直播封面图

    /**
     * Parceled directly after liveID and before the activity fields, not in declaration order;
     * keep the write and the read at the same position.
     */
    private String liveShowDealerName;//直播展示的经销商名称

    private String liveCsDesc;//车系描述

    private String liveTitle;//直播主题

    private String liveTime;//直播时间

    /**
     * An int, unlike the like count below, so it goes through writeInt/readInt and is 0 when never
     * set.
     */
    private int liveLookNumber;//直播观看数

    /**
     * Kept as a String, so it is parceled with writeString, may come back null, and is not parsed
     * or range-checked here.
     */
    private String liveFriendlyNumber;//点赞数

    /**
     * Int status code parceled with writeInt as the eleventh value; it defaults to 0 when never
     * set.
     */
    private int liveStatus;//直播状态

    private String liveDocument;//直播状态的文案

    private String liveDocumentColor;//直播状态文案的颜色

    /**
     * Stored and parceled separately from the int liveStatus; nothing in this class keeps the two
     * in agreement.
     */
    private String liveStatusEnum;//直播状态枚举

    private String liveRefusedReason;//直播被拒原因

    private String liveOverdueReason;//过期原因

    private String liveShareTitle;//直播分享title

    private String liveShareContent;//直播分享内容

    private String liveShareImg;//直播分享图片

    private String liveShareUrl;//直播分享url

    private String liveShareID;//直播分享ID

    private String liveShareType;//直播分享类型

    private String liveReturnLookUrl;//返回看直播url

    private String liveTimeId;//直播时间id

    //活动的属性
    private String activityID;
    private String activityType;
    private String activityTitle;
    private String activityTag;
    private String activityUrl;
    /**
     * Held as text rather than a number, so no parsing or range check happens here; it is parceled
     * with writeString like the other activity strings.
     */
    private String activityAmount;
    /**
     * Begin and end times are plain strings; this class neither parses nor compares them.
     */
    private String activityBeginTime;
    private String activityEndTime;
    /**
     * Int flag parceled with writeInt as the last scalar value, just before the two lists; it is 0
     * unless set.
     */
    private int isActivity;

    /**
     * May be null. writeTypedList writes a null list as a -1 length marker, and
     * createTypedArrayList turns that back into null, while a non-null list comes back as a new
     * ArrayList whose elements are rebuilt by ApplyLiveSelectCarModel.CREATOR.
     */
    private List<ApplyLiveSelectCarModel> liveCsDetail;//直播车型集合

    /**
     * Parceled last, after liveCsDetail, with the same null handling; each element is a key/value
     * pair rebuilt by LiveContentBean.CREATOR.
     */
    private List<LiveContentBean> liveContent;//直播展示的信息

    public String getActivityID() {
        return activityID;
    }

    public void setActivityID(String activityID) {
        this.activityID = activityID;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String getActivityAmount() {
        return activityAmount;
    }

    public void setActivityAmount(String activityAmount) {
        this.activityAmount = activityAmount;
    }

    public String getActivityBeginTime() {
        return activityBeginTime;
    }

    public void setActivityBeginTime(String activityBeginTime) {
        this.activityBeginTime = activityBeginTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public int getIsActivity() {
        return isActivity;
    }

    public void setIsActivity(int isActivity) {
        this.isActivity = isActivity;
    }

    /**
     * Static accessor that returns the same instance as the public CREATOR field.
     */
    public static Creator<ApplyLiveDataBean> getCREATOR() {
        return CREATOR;
    }

    public String getLiveShowDealerName() {
        return liveShowDealerName;
    }

    public void setLiveShowDealerName(String liveShowDealerName) {
        this.liveShowDealerName = liveShowDealerName;
    }

    public String getLiveID() {
        return liveID;
    }

    public void setLiveID(String liveID) {
        this.liveID = liveID;
    }




    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getUserDealerName() {
        return userDealerName;
    }

    public void setUserDealerName(String userDealerName) {
        this.userDealerName = userDealerName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public void setLiveImg(String liveImg) {
        this.liveImg = liveImg;
    }

    public String getLiveCsDesc() {
        return liveCsDesc;
    }

    public void setLiveCsDesc(String liveCsDesc) {
        this.liveCsDesc = liveCsDesc;
    }

    /**
     * Reads the public liveDate field declared in BaseApplyLiveDataBean; this class has no field
     * of its own by that name, so the result equals what the base getter would return.
     */
    @Override
    public String getLiveDate() {
        return liveDate;
    }

    /**
     * Writes the inherited public field, which writeToParcel then emits as the sixth value.
     */
    @Override
    public void setLiveDate(String liveDate) {
        this.liveDate = liveDate;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public int getLiveLookNumber() {
        return liveLookNumber;
    }

    public void setLiveLookNumber(int liveLookNumber) {
        this.liveLookNumber = liveLookNumber;
    }

    public String getLiveFriendlyNumber() {
        return liveFriendlyNumber;
    }

    public void setLiveFriendlyNumber(String liveFriendlyNumber) {
        this.liveFriendlyNumber = liveFriendlyNumber;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveDocument() {
        return liveDocument;
    }

    public void setLiveDocument(String liveDocument) {
        this.liveDocument = liveDocument;
    }

    public String getLiveDocumentColor() {
        return liveDocumentColor;
    }

    public void setLiveDocumentColor(String liveDocumentColor) {
        this.liveDocumentColor = liveDocumentColor;
    }

    public String getLiveStatusEnum() {
        return liveStatusEnum;
    }

    public void setLiveStatusEnum(String liveStatusEnum) {
        this.liveStatusEnum = liveStatusEnum;
    }

    public String getLiveRefusedReason() {
        return liveRefusedReason;
    }

    public void setLiveRefusedReason(String liveRefusedReason) {
        this.liveRefusedReason = liveRefusedReason;
    }

    public String getLiveOverdueReason() {
        return liveOverdueReason;
    }

    public void setLiveOverdueReason(String liveOverdueReason) {
        this.liveOverdueReason = liveOverdueReason;
    }

    public String getLiveShareTitle() {
        return liveShareTitle;
    }

    public void setLiveShareTitle(String liveShareTitle) {
        this.liveShareTitle = liveShareTitle;
    }

    public String getLiveShareContent() {
        return liveShareContent;
    }

    public void setLiveShareContent(String liveShareContent) {
        this.liveShareContent = liveShareContent;
    }

    public String getLiveShareImg() {
        return liveShareImg;
    }

    public void setLiveShareImg(String liveShareImg) {
        this.liveShareImg = liveShareImg;
    }

    public String getLiveShareUrl() {
        return liveShareUrl;
    }

    public void setLiveShareUrl(String liveShareUrl) {
        this.liveShareUrl = liveShareUrl;
    }

    public String getLiveShareID() {
        return liveShareID;
    }

    public void setLiveShareID(String liveShareID) {
        this.liveShareID = liveShareID;
    }

    public String getLiveShareType() {
        return liveShareType;
    }

    public void setLiveShareType(String liveShareType) {
        this.liveShareType = liveShareType;
    }

    public String getLiveReturnLookUrl() {
        return liveReturnLookUrl;
    }

    public void setLiveReturnLookUrl(String liveReturnLookUrl) {
        this.liveReturnLookUrl = liveReturnLookUrl;
    }

    public String getLiveTimeId() {
        return liveTimeId;
    }

    public void setLiveTimeId(String liveTimeId) {
        this.liveTimeId = liveTimeId;
    }

    public List<ApplyLiveSelectCarModel> getLiveCsDetail() {
        return liveCsDetail;
    }

    public void setLiveCsDetail(List<ApplyLiveSelectCarModel> liveCsDetail) {
        this.liveCsDetail = liveCsDetail;
    }

    public List<LiveContentBean> getLiveContent() {
        return liveContent;
    }

    public void setLiveContent(List<LiveContentBean> liveContent) {
        this.liveContent = liveContent;
    }

    /**
     * Returns 0, so the parcel is not flagged as holding special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 37 values in a fixed order: 24 from userImg to liveTimeId, then liveID and
     * liveShowDealerName, then the nine activity values, then the two typed lists. Adding,
     * dropping or swapping a line here without the same change in the Parcel constructor shifts
     * every later read, for example a readInt landing on a string. The flags argument is not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userImg);
        dest.writeString(this.userDealerName);
        dest.writeString(this.userName);
        dest.writeString(this.liveImg);
        dest.writeString(this.liveCsDesc);
        dest.writeString(this.liveDate);
        dest.writeString(this.liveTitle);
        dest.writeString(this.liveTime);
        // The view count here and liveStatus two lines down are the only ints in this first block;
        // the constructor uses readInt at exactly those two spots.
        dest.writeInt(this.liveLookNumber);
        dest.writeString(this.liveFriendlyNumber);
        dest.writeInt(this.liveStatus);
        dest.writeString(this.liveDocument);
        dest.writeString(this.liveDocumentColor);
        dest.writeString(this.liveStatusEnum);
        dest.writeString(this.liveRefusedReason);
        dest.writeString(this.liveOverdueReason);
        dest.writeString(this.liveShareTitle);
        dest.writeString(this.liveShareContent);
        dest.writeString(this.liveShareImg);
        dest.writeString(this.liveShareUrl);
        dest.writeString(this.liveShareID);
        dest.writeString(this.liveShareType);
        dest.writeString(this.liveReturnLookUrl);
        dest.writeString(this.liveTimeId);
        // liveID and liveShowDealerName come after liveTimeId here instead of at their declaration
        // position; the constructor reads them at the same point.
        dest.writeString(this.liveID);
        dest.writeString(this.liveShowDealerName);
        dest.writeString(this.activityID);
        dest.writeString(this.activityType);
        dest.writeString(this.activityTitle);
        dest.writeString(this.activityTag);
        dest.writeString(this.activityUrl);
        dest.writeString(this.activityAmount);
        dest.writeString(this.activityBeginTime);
        dest.writeString(this.activityEndTime);
        // The only int in the activity block; it must be read back with readInt at the matching
        // spot.
        dest.writeInt(this.isActivity);
        // Each element is written through its own writeToParcel, so the element classes fix the
        // inner layout.
        dest.writeTypedList(this.liveCsDetail);
        dest.writeTypedList(this.liveContent);
    }

    /**
     * Leaves every field at its default: strings and lists null, ints 0. Values are then filled
     * through the setters.
     */
    public ApplyLiveDataBean() {
    }

    /**
     * Reads back exactly the sequence writeToParcel produces. It is protected, so outside this
     * package only subclasses call it, and other code goes through CREATOR.
     */
    protected ApplyLiveDataBean(Parcel in) {
        this.userImg = in.readString();
        this.userDealerName = in.readString();
        this.userName = in.readString();
        this.liveImg = in.readString();
        this.liveCsDesc = in.readString();
        this.liveDate = in.readString();
        this.liveTitle = in.readString();
        this.liveTime = in.readString();
        this.liveLookNumber = in.readInt();
        this.liveFriendlyNumber = in.readString();
        this.liveStatus = in.readInt();
        this.liveDocument = in.readString();
        this.liveDocumentColor = in.readString();
        this.liveStatusEnum = in.readString();
        this.liveRefusedReason = in.readString();
        this.liveOverdueReason = in.readString();
        this.liveShareTitle = in.readString();
        this.liveShareContent = in.readString();
        this.liveShareImg = in.readString();
        this.liveShareUrl = in.readString();
        this.liveShareID = in.readString();
        this.liveShareType = in.readString();
        this.liveReturnLookUrl = in.readString();
        this.liveTimeId = in.readString();
        this.liveID = in.readString();
        this.liveShowDealerName = in.readString();
        this.activityID = in.readString();
        this.activityType = in.readString();
        this.activityTitle = in.readString();
        this.activityTag = in.readString();
        this.activityUrl = in.readString();
        this.activityAmount = in.readString();
        this.activityBeginTime = in.readString();
        this.activityEndTime = in.readString();
        this.isActivity = in.readInt();
        // The CREATOR passed here must belong to the element type that was written; a -1 length
        // marker yields null rather than an empty list.
        this.liveCsDetail = in.createTypedArrayList(ApplyLiveSelectCarModel.CREATOR);
        this.liveContent = in.createTypedArrayList(LiveContentBean.CREATOR);
    }

    /**
     * Android looks up this public static field named CREATOR to unparcel the type.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Creator<ApplyLiveDataBean> CREATOR = new Creator<ApplyLiveDataBean>() {
        @Override
        public ApplyLiveDataBean createFromParcel(Parcel source) {
            return new ApplyLiveDataBean(source);
        }

        @Override
        public ApplyLiveDataBean[] newArray(int size) {
            return new ApplyLiveDataBean[size];
        }
    };

    /**
     * A car model entry of two strings, parceled as id then name and read back in that order; the
     * outer constructor uses its CREATOR to rebuild liveCsDetail.
     */
    public static class ApplyLiveSelectCarModel implements Parcelable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order id then name must match the Parcel constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
        }

        public ApplyLiveSelectCarModel() {
        }

        protected ApplyLiveSelectCarModel(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
        }

        /**
         * Passed to createTypedArrayList by the outer class to rebuild each car model element.
         */
        public static final Creator<ApplyLiveSelectCarModel> CREATOR = new Creator<ApplyLiveSelectCarModel>() {
            @Override
            public ApplyLiveSelectCarModel createFromParcel(Parcel source) {
                return new ApplyLiveSelectCarModel(source);
            }

            @Override
            public ApplyLiveSelectCarModel[] newArray(int size) {
                return new ApplyLiveSelectCarModel[size];
            }
        };
    }

    /**
     * A key/value pair of strings that makes up liveContent, parceled as key then value and read
     * back in that order.
     */
    public static class LiveContentBean implements Parcelable {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order key then value must match the Parcel constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
            dest.writeString(this.value);
        }

        public LiveContentBean() {
        }

        protected LiveContentBean(Parcel in) {
            this.key = in.readString();
            this.value = in.readString();
        }

        /**
         * Passed to createTypedArrayList by the outer class to rebuild each content element.
         */
        public static final Creator<LiveContentBean> CREATOR = new Creator<LiveContentBean>() {
            @Override
            public LiveContentBean createFromParcel(Parcel source) {
                return new LiveContentBean(source);
            }

            @Override
            public LiveContentBean[] newArray(int size) {
                return new LiveContentBean[size];
            }
        };
    }
}
