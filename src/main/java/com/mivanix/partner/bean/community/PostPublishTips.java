/*
 * Pairs an int flag with a text; the flag is a primitive, so a missing value reads as 0, and the
 * text stays null until set.
 */
package com.mivanix.partner.bean.community;

/**
 * 发帖页的提示语：IsShow 为 1 时在发帖页显示 Content。
 */
public class PostPublishTips {
    private int IsShow;
    private String Content;

    public int getIsShow() {
        return IsShow;
    }

    public void setIsShow(int isShow) {
        IsShow = isShow;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }
}
