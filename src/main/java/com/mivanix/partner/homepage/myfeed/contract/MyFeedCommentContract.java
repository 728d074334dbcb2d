/*
 * Defines the MVP pair for a feed's comment list. The presenter loads pages of comments and
 * submits replies, and the view receives either the loaded list or the reply result.
 */
package com.mivanix.partner.homepage.myfeed.contract;

import com.mivanix.partner.bean.homepage.FeedCommentReplySubmitRet;
import com.mivanix.partner.bean.homepage.MyFeedComment;
import com.mivanix.partner.bean.homepage.MyFeedCommentListBean;
import com.mivanix.partner.common.base.mvp.BasePresenter;
import com.mivanix.partner.common.base.mvp.BaseView;

public interface MyFeedCommentContract {
    interface View extends BaseView {
        void onGetCommentListSuccess(MyFeedCommentListBean bean);

        void onSubmitReplySuccess(String message, String commentText, MyFeedComment item,FeedCommentReplySubmitRet data);
    }

    interface Presenter extends BasePresenter<MyFeedCommentContract.View> {
        void getCommentList(String productId, String objectId, String pageSize, String lastId, boolean isLoadMore );

        /**
         * The comment item is passed in here so that onSubmitReplySuccess can receive it again
         * along with the result.
         */
        void submitReply(String productId, String objectId, String replyId, String commentText, MyFeedComment item);
    }
}
