/*
 * Carries the data for a post action: source text, media archive URL, the user's description,
 * forwarded content, a name, the post type and a user id. Setters store values unchanged, with no
 * checks.
 */
package com.mivanix.partner.bean.community;

/**
 * Type is a plain int. Nothing here limits it to the four constants below, so any value a caller
 * sets is kept.
 */
public class PostOperationBean {
    private String Source;
    private String MediaZipUrl;
    private String UserDescription;
    private String ForwardContent;
    private String Name;
    private int Type;//帖子类型，0文本，1图片文本 ，2视频文本 ，3H5文本
    private String UserId;

    /**
     * Values for Type, in the same order as the codes listed beside that field.
     */
    public static final int TYPE_WORD=0;
    public static final int TYPE_WORD_PICTURE=1;
    public static final int TYPE_VIDEO=2;
    public static final int TYPE_H5=3;

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getMediaZipUrl() {
        return MediaZipUrl;
    }

   public void setMediaZipUrl(String mediaZipUrl) {
        MediaZipUrl = mediaZipUrl;
    }

    public String getUserDescription() {
        return UserDescription;
    }

    public void setUserDescription(String userDescription) {
        UserDescription = userDescription;
    }

    public String getForwardContent() {
        return ForwardContent;
    }

    public void setForwardContent(String forwardContent) {
        ForwardContent = forwardContent;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }
}
