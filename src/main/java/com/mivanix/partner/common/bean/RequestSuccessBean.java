/*
 * Holds a post id, a show flag and a main title and subtitle, matching the keys of the sample
 * below; each field is read and written through a plain getter and setter.
 */
package com.mivanix.partner.common.bean;

public class RequestSuccessBean {

    /**
     * "PostId": "123",
     * "IsShow": "1",
     * "MainTitle": "标题",
     * "Subtitle": "副标题"
     */

    private String PostId;
    /**
     * Stored as an int, so it reads 0 when never set.
     */
    private int IsShow;
    private String MainTitle;
    private String Subtitle;

    public String getPostId() {
        return PostId;
    }

    public void setPostId(String postId) {
        PostId = postId;
    }

    public int getIsShow() {
        return IsShow;
    }

    public void setIsShow(int isShow) {
        IsShow = isShow;
    }

    public String getMainTitle() {
        return MainTitle;
    }

    public void setMainTitle(String mainTitle) {
        MainTitle = mainTitle;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    public void setSubtitle(String subtitle) {
        Subtitle = subtitle;
    }
}
