/*
 * Logs the analytics events for post clicks on a personal page, one fixed event name per click
 * kind, using the context given at construction. Head, follow and user-mention clicks log nothing,
 * so callers may call every method without checking which ones report.
 */
package com.mivanix.partner.community.common.strategy.impl;

import android.content.Context;

import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.community.common.strategy.IPostClickRecord;

/**
 * @Description: 个人主页埋点
 */
public class PersonalClickRecord implements IPostClickRecord {

    /**
     * Passed to every log call, and held as long as this object lives.
     */
    private Context mContext;

    public PersonalClickRecord(Context context) {
        mContext = context;
    }

    @Override
    public void clickAllRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_Personal_ClickCheckAllContentButton");
    }

    @Override
    public void clickContentRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_Personal_ClickTopicCheckContentButton");
    }

    /**
     * Left empty, so a head click on a personal page sends no event.
     */
    @Override
    public void clickHeadRecord() {

    }

    /**
     * Left empty, so a follow click on a personal page sends no event.
     */
    @Override
    public void clickFocusRecord() {

    }

    @Override
    public void clickImageRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_Personal_ClickCheckImagesButton");
    }

    @Override
    public void clickVideoRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_Personal_ClickCheckVideoButton");
    }

    @Override
    public void clickReplyRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_Personal_ClickCommentButton");
    }

    @Override
    public void clickLikeRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_Personal_ClickFabulousButton");
    }

    @Override
    public void clickTopicRecord() {
        UmengEventUtils.logUmengEvent(mContext, "YiChe-Community_Personal_ClickTopicButton");
    }

    @Override
    public void clickATUser() {

    }
}
