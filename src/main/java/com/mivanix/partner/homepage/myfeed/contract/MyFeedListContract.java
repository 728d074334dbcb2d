/*
 * Defines the MVP pair for the user's feed list. The presenter fetches a page keyed by lastFeed,
 * and the view receives the resulting list of feeds.
 */
package com.mivanix.partner.homepage.myfeed.contract;

import com.mivanix.partner.bean.homepage.MyFeedBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface MyFeedListContract {

    interface View extends BaseView {
        void onGetFeedListSuccess(List<MyFeedBean> bean);
    }

    interface Presenter extends BasePresenter<MyFeedListContract.View> {
        void getFeedList(String lastFeed, boolean isLoadMore);
    }
}
