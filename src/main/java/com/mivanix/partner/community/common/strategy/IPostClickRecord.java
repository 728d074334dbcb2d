/*
 * Defines one callback per kind of click on a post. Each screen gets its own implementation that
 * logs its own analytics events, so shared post views can report clicks without knowing the
 * screen.
 */
package com.mivanix.partner.community.common.strategy;

/**
 * @Description: 帖子点击埋点
 */
public interface IPostClickRecord {
    void clickATUser();

    void clickAllRecord();

    void clickContentRecord();

    void clickFocusRecord();

    void clickHeadRecord();

    void clickImageRecord();

    void clickLikeRecord();

    void clickReplyRecord();

    void clickTopicRecord();

    void clickVideoRecord();
}
