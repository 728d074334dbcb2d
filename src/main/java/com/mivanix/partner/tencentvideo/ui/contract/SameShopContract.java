/*
 * Same-shop video list contract. Its nested View and Prsenter hide the inherited ones: the view
 * supplies the selected video ids and reload triggers, and the presenter fetches same-shop videos
 * after a given video id and deletes. deleteVideoById takes no arguments.
 */
package com.mivanix.partner.tencentvideo.ui.contract;

import com.mivanix.partner.bean.video.MarkerVideoBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

/**
 * 同店短视频列表 Contract类
 */
public interface SameShopContract extends MarketVideoContract {

    interface View extends BaseView {
        void getSameShopVideoListSuccess(List<MarkerVideoBean> videoList);

        String getVideoId();

        void getData();

        void refreshData();
    }

    interface Prsenter extends BasePresenter<View> {
        void getSameShopVideoList(String videoId);

        void deleteVideoById();
    }
}
