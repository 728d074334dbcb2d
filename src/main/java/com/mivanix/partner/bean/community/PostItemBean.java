/*
 * Holds one community feed entry: post text, counters, location, media, topics and forward data,
 * with plain getters and setters. It implements MultiItemEntity, so a multi-type list adapter
 * calls getItemType to choose the row kind. itemType and spanSize are set through setCardType,
 * setItemType and setSpanSize. It also implements Parcelable: writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, or every later field is read from the
 * wrong bytes.
 */
package com.mivanix.partner.bean.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PostItemBean implements Parcelable, MultiItemEntity {
    private long PostID;
    private long RowNo;
    private PostUserInfoBean UserInfo;
    private String Content;
    private String CreateTime;
    private int ReplyCount;
    private int LikeCount;
    private int ViewCount;
    private String Longitude;
    private String Latitude;
    private String Address;
    private int Type;
    private List<PostImage> PostImages;
    private PostVideo PostVideo;
    private int IsLiked;
    private boolean Flag;
    private int CardType;
    private int StandType;
    private int IsFavorited;
    private int IsHot;
    private boolean IsTop;
    private List<TopicInfo> TopicInfos;
    private PostForwardInfo ForwardInfo;
    private int ForwardCount;  //转发数
    /**
     * Row kind returned by getItemType. It defaults to 0, which equals TYPE_POST_ITEM, until
     * setItemType or setCardType changes it.
     */
    private int itemType;
    /**
     * Grid span for the row. It defaults to 0 and is changed only by setSpanSize or setCardType.
     */
    private int spanSize;

    /**
     * Values compared against itemType. setCardType copies CardType into itemType unchanged, so
     * card type numbers share this same range.
     */
    public static final int TYPE_POST_ITEM = 0;
    public static final int TYPE_TOPIC_CARD = 1;
    public static final int TYPE_TOPIC_LIST = 2;
    public static final int TYPE_TOPIC_TYPE_3 = 3;
    public static final int TYPE_TOPIC_TYPE_4 = 4;



    public PostItemBean() {
    }

    public long getPostID() {
        return PostID;
    }

    public void setPostID(long postID) {
        PostID = postID;
    }

    public long getRowNo() {
        return RowNo;
    }

    public void setRowNo(long rowNo) {
        RowNo = rowNo;
    }

    public PostUserInfoBean getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(PostUserInfoBean userInfo) {
        UserInfo = userInfo;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getReplyCount() {
        return ReplyCount;
    }

    public void setReplyCount(int replyCount) {
        ReplyCount = replyCount;
    }

    public int getLikeCount() {
        return LikeCount;
    }

    public void setLikeCount(int likeCount) {
        LikeCount = likeCount;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public List<PostImage> getPostImages() {
        return PostImages;
    }

    public void setPostImages(List<PostImage> postImages) {
        PostImages = postImages;
    }

    public PostVideo getPostVideo() {
        return PostVideo;
    }

    public void setPostVideo(PostVideo postVideo) {
        PostVideo = postVideo;
    }

    public int getIsLiked() {
        return IsLiked;
    }

    public void setIsLiked(int isLiked) {
        IsLiked = isLiked;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }

    public boolean isFlag() {
        return Flag;
    }

    public void setFlag(boolean flag) {
        Flag = flag;
    }

    public int getCardType() {
        return CardType;
    }

    /**
     * Updates three fields together. CardType is stored, itemType is set to the same value, and
     * spanSize is set to TYPE_TOPIC_CARD, which is 1. For example, setCardType(2) leaves itemType
     * 2 and spanSize 1. A later setItemType or setSpanSize call overrides these two.
     */
    public void setCardType(int cardType) {
        CardType = cardType;
        itemType = cardType;
        spanSize = TYPE_TOPIC_CARD;
    }

    public int getStandType() {
        return StandType;
    }

    public void setStandType(int standType) {
        StandType = standType;
    }

    public int getIsFavorited() {
        return IsFavorited;
    }

    public void setIsFavorited(int isFavorited) {
        IsFavorited = isFavorited;
    }

    public int getIsHot() {
        return IsHot;
    }

    public void setIsHot(int isHot) {
        IsHot = isHot;
    }

    public boolean getIsTop() {
        return IsTop;
    }

    public void setIsTop(boolean isTop) {
        IsTop = isTop;
    }

    public List<TopicInfo> getTopicInfos() {
        return TopicInfos;
    }

    public void setTopicInfos(List<TopicInfo> topicInfos) {
        TopicInfos = topicInfos;
    }

    public void setItemType(int type) {
        itemType = type;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public PostForwardInfo getForwardInfo() {
        return ForwardInfo;
    }

    public void setForwardInfo(PostForwardInfo forwardInfo) {
        ForwardInfo = forwardInfo;
    }

    public int getForwardCount() {
        return ForwardCount;
    }

    public void setForwardCount(int forwardCount) {
        ForwardCount = forwardCount;
    }

    /**
     * Rebuilds an instance from a parcel, reading values in exactly the order writeToParcel wrote
     * them. A field added to one method must be added at the same position in the other.
     */
    protected PostItemBean(Parcel in) {
        itemType = in.readInt();
        spanSize = in.readInt();
        PostID = in.readLong();
        RowNo = in.readLong();
        Content = in.readString();
        CreateTime = in.readString();
        ReplyCount = in.readInt();
        LikeCount = in.readInt();
        ViewCount = in.readInt();
        Longitude = in.readString();
        Latitude = in.readString();
        Address = in.readString();
        Type = in.readInt();
        IsLiked = in.readInt();
        // Booleans travel as one byte. Any nonzero byte reads back as true, matching the 1 or 0
        // that writeToParcel writes.
        Flag = in.readByte()!=0;
        CardType = in.readInt();
        StandType = in.readInt();
        IsFavorited = in.readInt();
        IsHot = in.readInt();
        IsTop = in.readByte()!=0;
        ForwardCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only numbers, booleans and strings are written. UserInfo, PostImages, PostVideo,
        // TopicInfos and ForwardInfo are not written, so an instance built from the parcel has
        // them null.
        dest.writeInt(itemType);
        dest.writeInt(spanSize);
        dest.writeLong(PostID);
        dest.writeLong(RowNo);
        dest.writeString(Content);
        dest.writeString(CreateTime);
        dest.writeInt(ReplyCount);
        dest.writeInt(LikeCount);
        dest.writeInt(ViewCount);
        dest.writeString(Longitude);
        dest.writeString(Latitude);
        dest.writeString(Address);
        dest.writeInt(Type);
        dest.writeInt(IsLiked);
        dest.writeByte((byte)(Flag ? 1 : 0));
        dest.writeInt(CardType);
        dest.writeInt(StandType);
        dest.writeInt(IsFavorited);
        dest.writeInt(IsHot);
        dest.writeByte((byte)(IsTop ? 1 : 0));
        dest.writeInt(ForwardCount);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no parcelled field is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to turn a parcel back into a PostItemBean
     * or to size an array of them.
     */
    public static final Parcelable.Creator<PostItemBean> CREATOR = new Parcelable.Creator<PostItemBean>() {
        @Override
        public PostItemBean createFromParcel(Parcel in) {
            return new PostItemBean(in);
        }

        @Override
        public PostItemBean[] newArray(int size) {
            return new PostItemBean[size];
        }
    };

    /**
     * Returns itemType, not CardType or Type. Only setCardType and setItemType change the
     * adapter's view of the row.
     */
    @Override
    public int getItemType() {
        return itemType;
    }


    /**
     * Non-static inner class, so each instance needs an enclosing PostItemBean to be created. It
     * holds only a head image string.
     */
    class LikeUserInfo{
        private String HeadImage;

        public String getHeadImage() {
            return HeadImage;
        }

        public void setHeadImage(String headImage) {
            HeadImage = headImage;
        }
    }

}
