/*
 * Declares the View and Presenter interfaces for a list of the user's live data and its filter
 * options, with the Presenter bound to this View via BasePresenter<View>.
 */
package com.mivanix.partner.live.contract;

import com.mivanix.partner.bean.live.LiveDataBean;
import com.mivanix.partner.bean.live.LiveFilterCondition;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

/**
 * 数据列表 Contract
 */

public interface MyLiveDataListContract {
    interface View extends BaseView {
        //获取数据列表成功
        void onGetMyLiveDataSuccess(boolean isEndPage, List<LiveDataBean.LiveDataItem> liveDataItemList, String strCount);

        //获取数据列表为空
        void onGetMyLiveDataEmpty();

        //获取筛选条件成功
        void onGetFilterConditionsSuccess(LiveFilterCondition liveFilterCondition);
    }

    /**
     * startIndex is an int that sets where the requested list starts. Each successful result comes
     * back with an isEndPage flag and a count string, and an empty result has its own callback.
     */
    interface Presenter extends BasePresenter<View> {
        //获取直播数据列表
        void getMyLiveData(String startDate, String endDate, int startIndex, String productType, boolean needDialog);

        //获取筛选条件
        void getFilterConditions();
    }
}
