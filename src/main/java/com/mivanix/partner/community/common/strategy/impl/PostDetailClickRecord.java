/*
 * Logs analytics events for clicks on the post detail page for head, follow, image, video and
 * topic. It keeps no context and logs against the application object, so it can be made with no
 * arguments. The other five click kinds are left empty and send nothing.
 */
package com.mivanix.partner.community.common.strategy.impl;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.community.common.strategy.IPostClickRecord;

/**
 * @Description: 帖子详情页面埋点
 */
public class PostDetailClickRecord implements IPostClickRecord {


    @Override
    public void clickAllRecord() {

    }

    @Override
    public void clickContentRecord() {

    }

    @Override
    public void clickHeadRecord() {
        // The application object serves as the context, so no screen needs to be passed in or
        // held.
        UmengEventUtils.logUmengEvent(MyApplication.getApplication(), "YiChe-Community_PostDetailed_ClickHeadAndName");
    }

    @Override
    public void clickFocusRecord() {
        UmengEventUtils.logUmengEvent(MyApplication.getApplication(), "YiChe-Community_PostDetailed_ClickAttentionButton");
    }

    @Override
    public void clickImageRecord() {
        UmengEventUtils.logUmengEvent(MyApplication.getApplication(), "YiChe-Community_PostDetailed_ClickSeeImagesButton");
    }

    @Override
    public void clickVideoRecord() {
        UmengEventUtils.logUmengEvent(MyApplication.getApplication(), "YiChe-Community_PostDetailed_ClickVideoPlayButton");
    }

    @Override
    public void clickReplyRecord() {

    }

    @Override
    public void clickLikeRecord() {

    }

    @Override
    public void clickTopicRecord() {
        UmengEventUtils.logUmengEvent(MyApplication.getApplication(), "YiChe-Community_PostDetailed_ClickTopicButton");
    }

    @Override
    public void clickATUser() {

    }
}
