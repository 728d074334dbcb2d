/*
 * Carries a feed template between screens by Parcel: an id, its text with placeholder keys, a use
 * count, image URLs and one ContentRuleListBean per placeholder. The rule list is written with
 * writeTypedList and read with createTypedArrayList using the rule's CREATOR, so the outer format
 * depends on the nested one.
 */
package com.mivanix.partner.bean.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A feed template: text with placeholder keys, the rules that fill each key, images and how often
 * it was used. Passed to the edit dialog as a Parcelable; the field order in writeToParcel must
 * match the Parcel constructor.
 */
public class MyFeedTemplateLIstBean implements Parcelable {
    private int id;
    private String content;
    private int usedTimes;
    private List<String> imageUrlList;
    private List<ContentRuleListBean> contentRuleList;

    /**
     * Leaves every field at its default: id and usedTimes are 0, and the string and lists are
     * null.
     */
    public MyFeedTemplateLIstBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUsedTimes() {
        return usedTimes;
    }

    public void setUsedTimes(int usedTimes) {
        this.usedTimes = usedTimes;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public List<ContentRuleListBean> getContentRuleList() {
        return contentRuleList;
    }

    public void setContentRuleList(List<ContentRuleListBean> contentRuleList) {
        this.contentRuleList = contentRuleList;
    }

    /**
     * One placeholder of the template: the key as it stands in the text, its name, its input type
     * (1 free text, else a car picked from a list) and the value the user gives.
     */
    public static class ContentRuleListBean implements Parcelable {
        private String key;
        private String name;
        private String type;
        private String value;

        /**
         * All four strings start out null here.
         */
        public ContentRuleListBean() {
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes key, name, type and value in that order, and the Parcel constructor below
            // reads them in exactly this order; a new field must go in at the same place in both.
            dest.writeString(this.key);
            dest.writeString(this.name);
            dest.writeString(this.type);
            dest.writeString(this.value);
        }

        /**
         * Protected, so outside code rebuilds through CREATOR. Null strings survive the round trip
         * because writeString and readString carry null.
         */
        protected ContentRuleListBean(Parcel in) {
            this.key = in.readString();
            this.name = in.readString();
            this.type = in.readString();
            this.value = in.readString();
        }

        /**
         * The Android runtime finds this static field by name; the outer class also passes it to
         * createTypedArrayList to rebuild contentRuleList.
         */
        public static final Creator<ContentRuleListBean> CREATOR = new Creator<ContentRuleListBean>() {
            @Override
            public ContentRuleListBean createFromParcel(Parcel source) {
                return new ContentRuleListBean(source);
            }

            @Override
            public ContentRuleListBean[] newArray(int size) {
                return new ContentRuleListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The resulting order is an int id, the content string, an int usedTimes, the image URL
        // string list, then the typed rule list, with each rule written through its own
        // writeToParcel.
        dest.writeInt(this.id);
        dest.writeString(this.content);
        dest.writeInt(this.usedTimes);
        // A null list is written as a marker, so reading it back yields null again rather than an
        // empty list; the same holds for writeTypedList below.
        dest.writeStringList(this.imageUrlList);
        dest.writeTypedList(this.contentRuleList);
    }

    protected MyFeedTemplateLIstBean(Parcel in) {
        this.id = in.readInt();
        this.content = in.readString();
        this.usedTimes = in.readInt();
        // createStringArrayList and createTypedArrayList build new ArrayList instances, so the
        // rebuilt bean shares no list with the sender.
        this.imageUrlList = in.createStringArrayList();
        this.contentRuleList = in.createTypedArrayList(ContentRuleListBean.CREATOR);
    }

    public static final Creator<MyFeedTemplateLIstBean> CREATOR = new Creator<MyFeedTemplateLIstBean>() {
        @Override
        public MyFeedTemplateLIstBean createFromParcel(Parcel source) {
            return new MyFeedTemplateLIstBean(source);
        }

        @Override
        public MyFeedTemplateLIstBean[] newArray(int size) {
            return new MyFeedTemplateLIstBean[size];
        }
    };
}
