/*
 * Links one user's info to a key string and a creation time, through plain accessors with no
 * logic.
 */
package com.mivanix.partner.bean.community;

/**
 * 用于帖子点赞成员列表显示
 */
public class PostLikeUser {
    /**
     * Kept as text rather than a number, unlike the long post ids in PostItemBean.
     */
    private String StartKeyId;
    private String CreateTime;
    private PostUserInfoBean UserInfo;

    public String getStartKeyId() {
        return StartKeyId;
    }

    public void setStartKeyId(String startKeyId) {
        StartKeyId = startKeyId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public PostUserInfoBean getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(PostUserInfoBean userInfo) {
        UserInfo = userInfo;
    }
}
