/*
 * MVP pair for short video details: the presenter fetches one video by id with refresh and mask
 * flags, and the view receives the bean with a show flag.
 */
package com.mivanix.partner.tencentvideo.ui.contract;

import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

/**
 * 短视频详情Contract类
 */
public interface ShortVideoDetailContract {

    interface View extends BaseView {

        void onGetVideoDetailSuccess(MarkerVideoBean videoBean, boolean isShow);
    }

    interface Prsenter extends BasePresenter<View> {

        void getVideoDetail(String videoId, boolean isRefresh, boolean showMask);
    }
}
