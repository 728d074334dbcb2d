/*
 * Declares the View and Presenter interfaces for a live time list: the Presenter sends a date
 * string, and the View receives a list of LiveTimeListBean.
 */
package com.mivanix.partner.live.contract;

import com.mivanix.partner.bean.live.LiveTimeListBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

/**
 * 时间列表 Contract
 */

public interface LiveTimeListContract {
    interface View extends BaseView {
        //获取直播列表
        void onLiveTimeListSuccess(List<LiveTimeListBean> liveTimeListBeen);
    }

    interface Presenter extends BasePresenter<View> {
        //获取直播列表
        void getLiveTimeList(String dateStr);
    }
}
