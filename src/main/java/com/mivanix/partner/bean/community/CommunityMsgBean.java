/*
 * Base community message that CommentMsgBean and NoticeMsgBean extend and inherit all accessors
 * from. It stores a start key, the post id, the sender's PostUserInfoBean, resource text, content,
 * post type, target user id and creation time, with no logic beyond getters and setters.
 */
package com.mivanix.partner.bean.community;

public class CommunityMsgBean {

    /**
     * An int here, while CommunityCallUserTempBean keeps its start key as a String.
     */
    private int StartKeyId;
    private int PostId;
    private PostUserInfoBean UserInfo;
    private String ResourceContent;
    /**
     * No range check, so any int passed to setPostType is kept as given.
     */
    private int PostType;
    private int ToUserID;
    private String Content;
    /**
     * Kept as the raw string; this class does no parsing or format check on it.
     */
    private String CreateTime;

    public int getStartKeyId() {
        return StartKeyId;
    }

    public void setStartKeyId(int startKeyId) {
        StartKeyId = startKeyId;
    }

    public int getPostId() {
        return PostId;
    }

    public void setPostId(int postId) {
        PostId = postId;
    }

    public PostUserInfoBean getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(PostUserInfoBean userInfo) {
        UserInfo = userInfo;
    }

    public String getResourceContent() {
        return ResourceContent;
    }

    public void setResourceContent(String resourceContent) {
        ResourceContent = resourceContent;
    }

    public int getPostType() {
        return PostType;
    }

    public void setPostType(int postType) {
        PostType = postType;
    }

    public int getToUserID() {
        return ToUserID;
    }

    public void setToUserID(int toUserID) {
        ToUserID = toUserID;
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

}
