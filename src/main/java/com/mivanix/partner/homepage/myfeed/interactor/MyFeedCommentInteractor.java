package com.mivanix.partner.homepage.myfeed.interactor;

import com.mivanix.partner.bean.homepage.FeedCommentReplySubmitRet;
import com.mivanix.partner.bean.homepage.MyFeedComment;
import com.mivanix.partner.bean.homepage.MyFeedCommentListBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

/**
 * @des 文章详情内的评论功能
 **/

public interface MyFeedCommentInteractor {


    /**
     * 评论列表
     * @param id
     * @param productId
     * @param lastId
     * @param pageSize
     * @param callBack
     */
    Disposable getCommentList(String id, String productId, String lastId, String pageSize, GetCommentListCallBack callBack);

    /**
     * 对评论进行回复
     * @param productId
     * @param fromBrokerId
     * @param fromBrokerName
     * @param content
     * @param comment
     * @param callBack
     */
    Disposable submitReply(String productId, String fromBrokerId,
                     String fromBrokerName, String content,
                     MyFeedComment comment, SubmitReplyCallBack callBack);

    /**
     * 提交评论
     * @param articleId 文章ID
     * @param productId 产品ID
     * @param fromBrokerId 提交评论人的ID
     * @param fromBrokerName 提交评论人的名字
     * @param content
     * @param callBack
     */
    Disposable submitComment(String articleId, String productId,
                       String fromBrokerId, String fromBrokerName,
                       String content,
                       SubmitCommentCallBack callBack);

    /**
     * Each method returns a Disposable the caller should dispose. Success goes to the matching
     * callback below, and failures go through OnErrorCallBack.
     */
    interface GetCommentListCallBack extends OnErrorCallBack {
        void onGetCommentListSuccess(MyFeedCommentListBean bean);
    }


    interface SubmitCommentCallBack extends OnErrorCallBack {
        /**
         * On success, the id and productId are passed along with the server result, so the
         * listener can match the result to its article.
         */
        void onSubmitCommentSuccess(String id, String productId, FeedCommentReplySubmitRet ret);
    }

    interface SubmitReplyCallBack extends OnErrorCallBack {
        /**
         * Reply success also passes back the comment that was replied to, so the caller can update
         * that exact item.
         */
        void onSubmitReplySuccess(String id, String productId, MyFeedComment comment, FeedCommentReplySubmitRet ret);
    }

}
