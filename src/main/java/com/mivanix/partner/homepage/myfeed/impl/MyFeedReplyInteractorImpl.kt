/*
 * Sends the reply-thread network requests and turns their responses into
 * MyFeedReplyInteractor.CallBack calls. Each public method wraps its params in an ApiRequest for
 * one URL. It passes the resulting url and body to the matching MyFeedReplyApiService call and
 * subscribes through HttpClient with one of the observer classes. The returned Disposable lets the
 * caller cancel the request. The same callBack object is also passed as the OnErrorCallBack, so
 * failures reach it through CallbackObserver, while the observers here handle only successful
 * responses.
 */
package com.mivanix.partner.homepage.myfeed.impl

import com.meldelix.engine.apiservice.homepage.MyFeedReplyApiService
import com.mivanix.partner.bean.homepage.MyFeedComment
import com.mivanix.partner.bean.homepage.MyFeedReplyBean
import com.mivanix.partner.common.config.ApiUrls
import com.mivanix.partner.common.base.mvp.http.ApiRequest
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase
import com.mivanix.partner.common.http.newnet.base.net.HttpClient
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver
import com.mivanix.partner.common.utils.ToastUtils
import com.mivanix.partner.homepage.myfeed.interactor.MyFeedReplyInteractor
import io.reactivex.disposables.Disposable

class MyFeedReplyInteractorImpl : CachedNetBase(), MyFeedReplyInteractor {



    private val apiService: MyFeedReplyApiService
    private val requestManager: HttpClient = HttpClient.getNewNetInstance()

    /**
     * requestManager is declared above apiService, so it is already set when this block runs.
     * Swapping the two declarations would call create on null.
     */
    init {
        apiService = requestManager.create(MyFeedReplyApiService::class.java)
    }


    class ReplyListObserver(private val callBack: MyFeedReplyInteractor.CallBack, errorCallBack: OnErrorCallBack) : CallbackObserver<BaseNewNetBean<MyFeedReplyBean>>(errorCallBack) {
        override fun onSuccess(data: BaseNewNetBean<MyFeedReplyBean>) {
            handleReplyListResult(data)
        }
        fun handleReplyListResult(baseBean: BaseNewNetBean<MyFeedReplyBean>) {
            // A success response with null data is dropped without a callback or an error.
            if (baseBean.data == null) {
                return
            }
            callBack.getReplyListSuccess(baseBean.data)
        }
    }

    class CommentListObserver(private val callBack: MyFeedReplyInteractor.CallBack, errorCallBack: OnErrorCallBack) : CallbackObserver<BaseNewNetBean<MyFeedComment>>(errorCallBack) {
        override fun onSuccess(data: BaseNewNetBean<MyFeedComment>) {
            handleCommentListResult(data)
        }
        fun handleCommentListResult(baseBean: BaseNewNetBean<MyFeedComment>) {
            // As with the reply list, a null data field produces no callback at all.
            if (baseBean.data == null) {
                return
            }
            callBack.getCommentDataSuccess(baseBean.data)
        }
    }

    class DeleteCommentObserver(private val callBack: MyFeedReplyInteractor.CallBack, errorCallBack: OnErrorCallBack) : CallbackObserver<BaseNewNetBean<Any>>(errorCallBack) {
        override fun onSuccess(data: BaseNewNetBean<Any>) {
            handleDeleteCommentResult(data)
        }

        private fun handleDeleteCommentResult(baseBean: BaseNewNetBean<Any>) {
            // Only a result of 1 counts as deleted. In that case the server message is shown as a
            // toast before the callback runs. Any other result produces neither.
            if (baseBean.result == 1) {
                ToastUtils.showToast(baseBean.message)
                callBack.delectCommentSuccess()
            }

        }

    }
    /**
     * Keeps the list position given to delectReply so that delectReplySuccess can return it once
     * the request finishes.
     */
    class DeleteReplyObserver(private val callBack: MyFeedReplyInteractor.CallBack, private val position: Int, errorCallBack: OnErrorCallBack) : CallbackObserver<BaseNewNetBean<Any>>(errorCallBack) {
        override fun onSuccess(data: BaseNewNetBean<Any>) {
            handleDeleteReplyResult(data)
        }

        private fun handleDeleteReplyResult(baseBean: BaseNewNetBean<Any>) {
            if (baseBean.result == 1) {
                ToastUtils.showToast(baseBean.message)
                callBack.delectReplySuccess(position)
            }

        }

    }






    override fun getReplyList(params: HashMap<String, String>, callBack: MyFeedReplyInteractor.CallBack): Disposable {
        val encryptedData = ApiRequest<Any>(ApiUrls.feedCommentReplyListUrl,params)
        // callBack is passed twice: once for success handling and once as the observer's error
        // callback.
        return requestManager.subscribeNewNet(apiService.getFeedReplyList(encryptedData.url,encryptedData.requestBody), ReplyListObserver(callBack, callBack))
    }

    override fun getCommentList(params: HashMap<String, String>, callBack: MyFeedReplyInteractor.CallBack): Disposable {
        val encryptedData = ApiRequest<Any>(ApiUrls.feedCommentListUrl,params)
        return requestManager.subscribeNewNet(apiService.getCommentList(encryptedData.url,encryptedData.requestBody), CommentListObserver(callBack, callBack))
    }

    override fun delectComment(params: HashMap<String, String>, sourceType: Int, callBack: MyFeedReplyInteractor.CallBack): Disposable {
        val encryptedData = ApiRequest<Any>(ApiUrls.feedCommentDeleteUrl,params)
        return requestManager.subscribeNewNet(apiService.deleteComment(encryptedData.url,encryptedData.requestBody), DeleteCommentObserver(callBack, callBack))
    }

    /**
     * Uses the same URL and endpoint as delectComment. Only the observer differs: it carries
     * position and calls delectReplySuccess instead.
     */
    override fun delectReply(params: HashMap<String, String>, sourceType: Int, position: Int, callBack: MyFeedReplyInteractor.CallBack): Disposable {
        val encryptedData = ApiRequest<Any>(ApiUrls.feedCommentDeleteUrl,params)
        return requestManager.subscribeNewNet(apiService.deleteComment(encryptedData.url,encryptedData.requestBody), DeleteReplyObserver(callBack, position, callBack))
    }
}
