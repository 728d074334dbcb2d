/*
 * Pairs a user's public info (PostUserInfoBean) with a creation time and a StartKeyId int, which
 * stays 0 when never set; the class only stores these values.
 */
package com.mivanix.partner.bean;

import com.mivanix.partner.bean.community.PostUserInfoBean;

public class FansBean {

    private String CreateTime;
    private int StartKeyId;
    private PostUserInfoBean UserInfo;

    public PostUserInfoBean getUserInfo() {
        return UserInfo;
    }

    public int getStartKeyId() {
        return StartKeyId;
    }

    public void setStartKeyId(int StartKeyId) {
        this.StartKeyId = StartKeyId;
    }

    public void setUserInfo(PostUserInfoBean UserInfo) {
        this.UserInfo = UserInfo;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

}
