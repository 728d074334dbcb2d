/*
 * Defines the MVP pair for a single feed's detail screen. It covers loading the feed, deleting it
 * and posting a comment, and each action has its own success callback on the view.
 */
package com.mivanix.partner.homepage.myfeed.contract;

import com.mivanix.partner.bean.homepage.FeedCommentReplySubmitRet;
import com.mivanix.partner.bean.homepage.MyFeedBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface MyFeedDetailContract {
    interface View extends BaseView {
        void onGetFeedDetailSuccess(MyFeedBean bean);

        void OnDeleteFeedDataSuccess(String content);

        void onSubmitCommentSuccess(String result, String comment, FeedCommentReplySubmitRet data);

    }

    interface Presenter extends BasePresenter<MyFeedDetailContract.View> {
        void getFeedDetail(String feedid);

        void deleteFeedData(String feedid);

        void submitComment(String feedid, String productId, String comment, String commentParentId);
    }
}
