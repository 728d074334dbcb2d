/*
 * Logs the analytics events for post clicks on the home page, one fixed event name per click kind,
 * using the context supplied at construction. Each click kind except user mention sends an event.
 * Callers hand this object to shared post views so those views report clicks with home-page event
 * names.
 */
package com.mivanix.partner.community.common.strategy.impl;

import android.content.Context;

import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.community.common.strategy.IPostClickRecord;

/**
 * @Description:
 *  首页埋点
 */
public class HomePageClickRecord implements IPostClickRecord {
    /**
     * Passed to every log call, and held as long as this object lives.
     */
    private Context mContext;

    public HomePageClickRecord(Context context) {
        this.mContext = context;
    }


    @Override
    public void clickHeadRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_HomePage_ClickHeadAndName");
    }

    @Override
    public void clickFocusRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_HomePage_ClickAttentionButton");
    }

    @Override
    public void clickContentRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_HomePage_ClickPostContent");
    }

    @Override
    public void clickImageRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_HomePage_ClickSeeImagesButton");
    }

    @Override
    public void clickVideoRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_HomePage_ClickVideoPlayButton");
    }

    @Override
    public void clickReplyRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_HomePage_ClickReplyButton");
    }

    @Override
    public void clickLikeRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_HomePage_ClickFabulousButton");
    }

    @Override
    public void clickAllRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_HomePage_ClickAllArticlesButton");
    }

    @Override
    public void clickTopicRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_HomePage_ClickTopicButton");
    }

    /**
     * Left empty, so a mention click on the home page sends no event.
     */
    @Override
    public void clickATUser() {

    }
}
