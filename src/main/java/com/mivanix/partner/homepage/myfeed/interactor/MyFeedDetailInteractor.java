/*
 * Declares fetching one article's detail and deleting an article by product id, each returning a
 * Disposable and reporting through its own callback.
 */
package com.mivanix.partner.homepage.myfeed.interactor;

import com.mivanix.partner.bean.homepage.MyFeedBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

/**
 * @des 每一条文章的操作
 **/

public interface MyFeedDetailInteractor {


    /**
     * 请求文章详情
     * @param id
     * @param callBack
     */
    Disposable getFeedDetail(String id, GetFeedDetailCallBack callBack);

    /**
     * 删除文章
     * @param productId
     * @param callBack
     */
    Disposable deleteFeedData(String productId, DeleteFeedCallBack callBack);

    /**
     * Delete success reports only an id string, while detail success delivers a whole MyFeedBean.
     */
    interface DeleteFeedCallBack extends OnErrorCallBack{
        void onDeleteFeedSuccess(String id);
    }

    interface GetFeedDetailCallBack extends OnErrorCallBack{
        void onGetFeedDetailSuccess(MyFeedBean data);
    }


}
