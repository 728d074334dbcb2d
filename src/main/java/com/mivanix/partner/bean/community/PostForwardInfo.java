/*
 * Describes a forwarded post: the forward text, a second text MultForwardContent, content type,
 * media address, source name and id, author fields and the previous post id.
 * resetMultForwardContent puts an attribution built with CallUser in front of MultForwardContent.
 * clone gives a field-by-field copy, and Parcelable support writes and reads all ten fields in one
 * fixed order.
 */
package com.mivanix.partner.bean.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivanix.partner.common.tools.widget.mentions.user.CallUser;

/**
 * 这个转发的对象
 */
public class PostForwardInfo implements Parcelable, Cloneable {

    /**
     * Content-type codes 0 to 3, as the trailing comment lists; setType does not check the range.
     */
    public static final int TYPE_WORD = 0, TYPE_PICTURE = 1, TYPE_VIDEO = 2, TYPE_HTML = 3; // 0:文字 1:图片 2:视频 3:网页


    /**
     * Declared as a String, the same type as SourceId.
     */
    public static final String SOURCE_ID_ORIGINAL_POST = "25";


    private String MultForwardContent;
    private String ForwardContent;
    private int Type;
    private String MediaZipUrl;
    private String Name;
    private String Source;
    private String SourceId;
    private String UserDescription;
    private String DasAccountId;
    private String PrevPostId;

    /**
     * Builds "转自 " + the CallUser text for this id and name + ": " + the current
     * MultForwardContent, with userId turned into a string first. Each call adds one more prefix,
     * so calling it twice nests two attributions. It returns this so calls can be chained.
     */
    public PostForwardInfo resetMultForwardContent(long userId, String userName) {
        MultForwardContent = "转自 " + new CallUser(userId + "", userName).formatData().formatCharSequence() + ": " + MultForwardContent;
        return this;
    }

    public String getMultForwardContent() {
        return MultForwardContent;
    }

    public void setMultForwardContent(String multForwardContent) {
        MultForwardContent = multForwardContent;
    }

    public String getForwardContent() {
        return ForwardContent;
    }

    public void setForwardContent(String forwardContent) {
        ForwardContent = forwardContent;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getSourceId() {
        return SourceId;
    }

    public void setSourceId(String sourceId) {
        SourceId = sourceId;
    }

    public String getMediaZipUrl() {
        return MediaZipUrl;
    }

    public void setMediaZipUrl(String mediaZipUrl) {
        MediaZipUrl = mediaZipUrl;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getDasAccountId() {
        return DasAccountId;
    }

    public void setDasAccountId(String dasAccountId) {
        DasAccountId = dasAccountId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getUserDescription() {
        return UserDescription;
    }

    public void setUserDescription(String userDescription) {
        UserDescription = userDescription;
    }

    public String getPrevPostId() {
        return PrevPostId;
    }

    public void setPrevPostId(String prevPostId) {
        PrevPostId = prevPostId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println(e.toString());
        }
        return o;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.MultForwardContent);
        dest.writeString(this.ForwardContent);
        dest.writeString(this.Source);
        dest.writeString(this.SourceId);
        dest.writeString(this.MediaZipUrl);
        dest.writeInt(this.Type);
        dest.writeString(this.DasAccountId);
        dest.writeString(this.Name);
        dest.writeString(this.UserDescription);
        dest.writeString(this.PrevPostId);
    }

    public PostForwardInfo() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them.
     */
    protected PostForwardInfo(Parcel in) {
        this.MultForwardContent = in.readString();
        this.ForwardContent = in.readString();
        this.Source = in.readString();
        this.SourceId = in.readString();
        this.MediaZipUrl = in.readString();
        this.Type = in.readInt();
        this.DasAccountId = in.readString();
        this.Name = in.readString();
        this.UserDescription = in.readString();
        this.PrevPostId = in.readString();
    }

    /**
     * The Creator Android uses to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<PostForwardInfo> CREATOR = new Creator<PostForwardInfo>() {
        @Override
        public PostForwardInfo createFromParcel(Parcel source) {
            return new PostForwardInfo(source);
        }

        @Override
        public PostForwardInfo[] newArray(int size) {
            return new PostForwardInfo[size];
        }
    };
}
