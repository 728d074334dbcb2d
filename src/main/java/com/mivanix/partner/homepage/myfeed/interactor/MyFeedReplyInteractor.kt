/*
 * Declares the calls that load and delete feed replies and comments. Each takes a parameter map
 * and a CallBack, and returns an RxJava Disposable the caller can dispose. CallBack has one
 * success method per call and gets error handling from OnErrorCallBack.
 */
package com.mivanix.partner.homepage.myfeed.interactor

import com.mivanix.partner.bean.homepage.MyFeedComment
import com.mivanix.partner.bean.homepage.MyFeedReplyBean
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack
import io.reactivex.disposables.Disposable

interface MyFeedReplyInteractor {

    fun getReplyList(params: HashMap<String, String>, callBack: CallBack): Disposable

    fun getCommentList(params: HashMap<String, String>, callBack: CallBack): Disposable

    fun delectComment(params: HashMap<String, String>, sourceType: Int, callBack: CallBack): Disposable

    /**
     * The position is not used to build the request shape here; delectReplySuccess takes a
     * position too, so the caller can match the result to its row.
     */
    fun delectReply(params: HashMap<String, String>, sourceType: Int, position: Int, callBack: CallBack): Disposable

    /**
     * Success methods match the calls in order: reply list, comment list, comment delete, reply
     * delete.
     */
    interface CallBack : OnErrorCallBack {
        fun getReplyListSuccess(bean: MyFeedReplyBean)

        fun getCommentDataSuccess(bean: MyFeedComment)

        fun delectCommentSuccess()

        fun delectReplySuccess(position: Int)

    }
}
