/*
 * Defines the MVP pair for the message list. The presenter requests a page by last id and page
 * size, and the view receives the MyFeedMessage items.
 */
package com.mivanix.partner.homepage.myfeed.contract;

import com.mivanix.partner.bean.homepage.MyFeedMessage;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

import java.util.List;

public interface MyFeedMessageListContract {
    interface View extends BaseView {
        void onGetMessageListSuccess(List<MyFeedMessage> data);
    }

    interface Presenter extends BasePresenter<MyFeedMessageListContract.View> {
        void getMessageList(String lastid, String pagesize,boolean isLoadMore);
    }
}
