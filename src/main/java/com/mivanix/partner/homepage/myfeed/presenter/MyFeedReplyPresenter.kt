/*
 * Presenter that turns view requests into string-keyed maps and hands them to a reply interactor
 * or a comment interactor, passing itself as the callback. Each success callback clears the
 * loading state where one was shown and forwards the result to the view. initialize must run
 * before any request method, because both interactors are created only there.
 */
package com.mivanix.partner.homepage.myfeed.presenter

import com.mivanix.partner.bean.homepage.FeedCommentReplySubmitRet
import com.mivanix.partner.bean.homepage.MyFeedComment
import com.mivanix.partner.bean.homepage.MyFeedReplyBean
import com.mivanix.partner.common.base.mvp.BasePresenter2
import com.mivanix.partner.common.utils.ToastUtils
import com.mivanix.partner.homepage.myfeed.contract.MyFeedReplyContract
import com.mivanix.partner.homepage.myfeed.impl.MyFeedCommentImpl
import com.mivanix.partner.homepage.myfeed.impl.MyFeedReplyInteractorImpl
import com.mivanix.partner.homepage.myfeed.interactor.MyFeedCommentInteractor
import com.mivanix.partner.homepage.myfeed.interactor.MyFeedReplyInteractor

/**
 * @property replyInteractor MyFeedReplyInteractor
 * @property commentInteractor MyFeedCommentInteractor
 */
class MyFeedReplyPresenter : BasePresenter2<MyFeedReplyContract.View>(), MyFeedReplyContract.Presenter, MyFeedCommentInteractor.SubmitCommentCallBack,
        MyFeedReplyInteractor.CallBack {

    /**
     * These are lateinit, so calling any request method before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var replyInteractor: MyFeedReplyInteractor
    private lateinit var commentInteractor: MyFeedCommentInteractor

    override fun initialize() {
        replyInteractor = MyFeedReplyInteractorImpl()
        commentInteractor = MyFeedCommentImpl()
    }

    /**
     * Requests one page of replies with the page size fixed at "20"; lastId and upDown are passed
     * through unchanged. No loading indicator is shown here, which matches getReplyListSuccess
     * calling no hideLoading.
     */
    override fun getReplyData(productId: String, commentid: String, lastId: String, objectId: String, upDown: String) {
        val map = HashMap<String, String>()
        map["productId"] = productId
        map["commentid"] = commentid
        map["pagesize"] = "20"
        map["lastid"] = lastId
        map["objectId"] = objectId
        map["updown"] = upDown
        replyInteractor.getReplyList(map, this)
    }

    override fun getReplyListSuccess(bean: MyFeedReplyBean) {
        view.getReplyDataSuccess(bean)
    }

    /**
     * The loading indicator shown here is cleared only in getCommentDataSuccess.
     */
    override fun getCommentData(productId: String, commentid: String, objectId: String) {
        view.onLoading()
        val map = HashMap<String, String>()
        map["productId"] = productId
        map["commentid"] = commentid
        map["objectId"] = objectId
        replyInteractor.getCommentList(map, this)
    }

    override fun delectComment(productId: String, objectId: String, commentId: String) {
        view.onLoading()

        val map = HashMap<String, String>()
        map["productId"] = productId
        map["objectId"] = objectId
        map["commentid"] = commentId
        // Sends the flag 1, while delectReply sends 2 with the same three map keys.
        replyInteractor.delectComment(map, 1, this)
    }

    override fun delectReply(productId: String, objectId: String, commentId: String, positon: Int) {
        view.onLoading()

        val map = HashMap<String, String>()
        map["productId"] = productId
        map["objectId"] = objectId
        map["commentid"] = commentId
        // Also passes the list position; delectReplySuccess receives a position and hands it to
        // the view unchanged.
        replyInteractor.delectReply(map, 2, positon, this)
    }

    override fun getCommentDataSuccess(bean: MyFeedComment) {
        view.hideLoading()
        view.getCommentDataSuccess(bean)
    }

    override fun delectCommentSuccess() {
        view.hideLoading()
        view.onDelectCommentSuccess()
    }

    override fun delectReplySuccess(position: Int) {
        view.hideLoading()
        view.onDelectReplySuccess(position)
    }

    /**
     * No map is built here; the raw arguments go to the comment interactor in the same order, and
     * the reply comes back through onSubmitCommentSuccess.
     */
    override fun submitReply(productId: String, objectId: String, commentparnetid: String, commenttext: String, tag: String) {
        view.onLoading()
        commentInteractor.submitComment(productId, objectId, commentparnetid, commenttext, tag, this)
    }

    /**
     * The toast is shown even when submitRet is null. The view is updated only for a non-null
     * result, and a possibly null commenttext is passed through as is.
     */
    override fun onSubmitCommentSuccess(description: String?, commenttext: String?, submitRet: FeedCommentReplySubmitRet?) {
        view.hideLoading()
        ToastUtils.showToast(description)
        if (submitRet != null) {
            view.onSubmitReplySuccess(commenttext, submitRet)
        }
    }

}
