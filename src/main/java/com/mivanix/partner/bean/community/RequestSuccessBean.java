/*
 * Carries a post id, an int show flag, a main title and a subtitle, with plain getters and setters
 * and no other logic.
 */
package com.mivanix.partner.bean.community;

public class RequestSuccessBean {
    /*帖子Id*/
    private String PostId;
    /**
     * An int, so it reads 0 when the value was never set.
     */
    private int IsShow;
    private String MainTitle;
    private String Subtitle;

    public String getPostId() {
        return PostId;
    }

    public void setPostId(String PostId) {
        this.PostId = PostId;
    }

    public int getIsShow() {
        return IsShow;
    }

    public void setIsShow(int IsShow) {
        this.IsShow = IsShow;
    }

    public String getMainTitle() {
        return MainTitle;
    }

    public void setMainTitle(String MainTitle) {
        this.MainTitle = MainTitle;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    public void setSubtitle(String Subtitle) {
        this.Subtitle = Subtitle;
    }
}
