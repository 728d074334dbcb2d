/*
 * Declares a single call that fetches the article list for a product id and delivers it to the
 * callback as a list of MyFeedBean.
 */
package com.mivanix.partner.homepage.myfeed.interactor;

import com.mivanix.partner.bean.homepage.MyFeedBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @des 文章列表
 **/

public interface MyFeedListInteractor {

    Disposable getFeedList(String productId, GetFeedListCallBack callBack);

    interface GetFeedListCallBack extends OnErrorCallBack{
        void onGetFeedListSuccess(List<MyFeedBean> response);
    }

}
