/*
 * Logs the analytics events for post clicks on the all-topics screen, one fixed event name per
 * click kind, using the context given at construction. Topic and user-mention clicks log nothing
 * here.
 */
package com.mivanix.partner.community.common.strategy.impl;

import android.content.Context;

import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.community.common.strategy.IPostClickRecord;

/**
 * @Description:
 * 全部话题埋点
 */
public class AllTopicClickRecord implements IPostClickRecord {
    /**
     * Passed to every log call, and held for the life of this object.
     */
    private Context mContext;

    public AllTopicClickRecord(Context context) {
        this.mContext = context;
    }

    @Override
    public void clickHeadRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_AllTopic_ClickHeadButton");
    }

    @Override
    public void clickFocusRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_AllTopic_ClickAttentionButton");
    }

    @Override
    public void clickContentRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_AllTopic_ClickPostContent");
    }

    @Override
    public void clickImageRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_AllTopic_ClickSeeImagesButton");
    }

    @Override
    public void clickVideoRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_AllTopic_ClickVideoPlayButton");
    }

    @Override
    public void clickReplyRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_AllTopic_ClickReplyButton");
    }

    @Override
    public void clickLikeRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_AllTopic_ClickFabulousButton");
    }

    /**
     * Left empty, so a topic click on this screen sends no event.
     */
    @Override
    public void clickTopicRecord() {

    }

    /**
     * Left empty, so a mention click on this screen sends no event.
     */
    @Override
    public void clickATUser() {

    }

    @Override
    public void clickAllRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_AllTopic_ClickAllArticlesButton");
    }
}
