/*
 * Describes one message template with a title, description, content, numeric id, image list and
 * keyword list, and lets it travel between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in the same order, because a Parcel is read back
 * by position. Android rebuilds instances through the CREATOR field.
 */
package com.mivanix.partner.bean.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyFeedTemplate implements Parcelable {
    private String templatedesc;//我已热情接待了您，我会尽快为您提供最优惠的方案和最超值的服务。希望本次能为您提供帮助，如您有任何疑问，都可以直接联系我，我是……期待与您的下次相遇~
    private String templatetitle;//提醒设置
    private String templatecontent;//你向车顾问留个言吧，把自己对车的需求告诉TA
    private int templateid;
    private List<String> images;
    private List<String> tempkeywords;

    public String getTemplatedesc() {
        return templatedesc;
    }

    public void setTemplatedesc(String templatedesc) {
        this.templatedesc = templatedesc;
    }

    public String getTemplatetitle() {
        return templatetitle;
    }

    public void setTemplatetitle(String templatetitle) {
        this.templatetitle = templatetitle;
    }

    public String getTemplatecontent() {
        return templatecontent;
    }

    public void setTemplatecontent(String templatecontent) {
        this.templatecontent = templatecontent;
    }

    public int getTemplateid() {
        return templateid;
    }

    public void setTemplateid(int templateid) {
        this.templateid = templateid;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getTempkeywords() {
        return tempkeywords;
    }

    public void setTempkeywords(List<String> tempkeywords) {
        this.tempkeywords = tempkeywords;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.templatedesc);
        dest.writeString(this.templatetitle);
        dest.writeString(this.templatecontent);
        dest.writeInt(this.templateid);
        // A null list is written in a form that createStringArrayList reads back as null; a
        // non-null list comes back as a new ArrayList with the same strings.
        dest.writeStringList(this.images);
        dest.writeStringList(this.tempkeywords);
    }

    public MyFeedTemplate() {
    }

    /**
     * Reads in the write order: three strings, the int id, then the two lists. Swapping any two
     * reads would put values into the wrong fields or fail.
     */
    protected MyFeedTemplate(Parcel in) {
        this.templatedesc = in.readString();
        this.templatetitle = in.readString();
        this.templatecontent = in.readString();
        this.templateid = in.readInt();
        this.images = in.createStringArrayList();
        this.tempkeywords = in.createStringArrayList();
    }

    /**
     * Android finds this public static field by name to unparcel the class; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<MyFeedTemplate> CREATOR = new Parcelable.Creator<MyFeedTemplate>() {
        @Override
        public MyFeedTemplate createFromParcel(Parcel source) {
            return new MyFeedTemplate(source);
        }

        @Override
        public MyFeedTemplate[] newArray(int size) {
            return new MyFeedTemplate[size];
        }
    };
}
