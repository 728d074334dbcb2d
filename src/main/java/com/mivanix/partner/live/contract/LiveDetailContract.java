/*
 * Declares the View and Presenter interfaces for the live-detail screen, with the Presenter bound
 * to this View via BasePresenter<View>. Details and the push URL are both requested by live
 * activity id, while deletion takes a live code instead.
 */
package com.mivanix.partner.live.contract;

import com.mivanix.partner.bean.live.GetLivePushUrlBean;
import com.mivanix.partner.bean.live.LiveDetailsBean;
import com.mivanix.partner.bean.live.LivePermiissionsVerifyBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

/**
 * 详情 Contract
 */

public interface LiveDetailContract {
    /**
     * An empty push URL gets its own callback, which carries a LivePermiissionsVerifyBean rather
     * than a PushinfoBean.
     */
    interface View extends BaseView {

        //获取直播详情成功
        void onGetLiveDetailsSuccess(LiveDetailsBean liveDetailsBean);

        //获取直播详情失败
        void onGetLiveDetailsError();

        //获取直播push地址
        void onLivePushUrlSuccess(GetLivePushUrlBean.PushinfoBean pushinfoBean);

        //推流地址为空
        void livePushUrlIsEmpty(LivePermiissionsVerifyBean livePermiissionsVerifyBean);
    }

    interface Presenter extends BasePresenter<View> {
        //获取直播详情
        void getLiveDetails(String liveActivityId);

        // 获取直播PushUrl
        void getLivePushUrl(String liveActivityId);

        //删除直播
        void delectLive(String liveCode);
    }
}
