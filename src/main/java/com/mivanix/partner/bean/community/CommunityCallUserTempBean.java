/*
 * Pairs a string start key with one user's PostUserInfoBean; CommunityCallUserWrapBean wraps it as
 * the body of a list row.
 */
package com.mivanix.partner.bean.community;

public class CommunityCallUserTempBean {

    /**
     * A String here, whereas CommunityMsgBean stores its StartKeyId as an int.
     */
    private String StartKeyId;
    private PostUserInfoBean UserInfo;

    public String getStartKeyId() {
        return StartKeyId;
    }

    public void setStartKeyId(String startKeyId) {
        StartKeyId = startKeyId;
    }

    public PostUserInfoBean getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(PostUserInfoBean userInfo) {
        UserInfo = userInfo;
    }
}
