/*
 * Declares the view-presenter pair for the reply thread screen. The Presenter loads a comment and
 * its replies, submits a reply, and deletes a comment or a reply. The View receives each result
 * through its matching success method. The position given to delectReply comes back in
 * onDelectReplySuccess.
 */
package com.mivanix.partner.homepage.myfeed.contract

import com.mivanix.partner.bean.homepage.FeedCommentReplySubmitRet
import com.mivanix.partner.bean.homepage.MyFeedComment
import com.mivanix.partner.bean.homepage.MyFeedReplyBean
import com.mivanix.partner.common.base.mvp.BasePresenter
import com.mivanix.partner.common.base.mvp.BaseView

interface MyFeedReplyContract{
    interface View: BaseView {
        fun getReplyDataSuccess(bean: MyFeedReplyBean)
        fun getCommentDataSuccess(bean: MyFeedComment)
        fun onDelectCommentSuccess()
        fun onDelectReplySuccess(position: Int)
        /**
         * The submitted text is handed back together with the server's result.
         */
        fun onSubmitReplySuccess(commenttext: String?, submitRet: FeedCommentReplySubmitRet)
    }
    interface Presenter: BasePresenter<View> {
        fun getReplyData(productId: String, commentid: String, lastId: String, objectId: String, upDown: String)
        fun getCommentData(productId: String, commentid: String, objectId: String)
        fun submitReply(productId: String, objectId: String, commentparnetid: String, commenttext: String, tag: String)
        fun delectComment(productId: String, objectId: String, commentId: String)
        fun delectReply(productId: String, objectId: String, commentId: String, positon: Int)


    }
}
