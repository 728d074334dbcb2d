/*
 * Performs the comment network calls for a feed: loading a page of comments, posting a comment and
 * posting a reply. Each method packs its parameters into a string map and wraps it with an
 * endpoint URL in an ApiRequest. It then calls MyFeedListApiService and subscribes through the
 * shared HttpClient, returning the Disposable so the caller can cancel. Comment and reply both
 * post to feedCommentSubmitUrl and differ only in what they hand back to the callback.
 */
package com.mivanix.partner.homepage.myfeed.impl;

import com.meldelix.engine.apiservice.homepage.MyFeedListApiService;
import com.mivanix.partner.bean.homepage.FeedCommentReplySubmitRet;
import com.mivanix.partner.bean.homepage.MyFeedComment;
import com.mivanix.partner.bean.homepage.MyFeedCommentListBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.base.mvp.http.ApiRequest;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.homepage.myfeed.interactor.MyFeedCommentInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class MyFeedCommentImpl implements MyFeedCommentInteractor {

    /**
     * The shared HttpClient instance, used both to create the API service and to subscribe to its
     * requests.
     */
    private HttpClient netClient;
    private MyFeedListApiService listApi;

    public MyFeedCommentImpl() {
        netClient = HttpClient.getInstance();
        listApi = netClient.createService(MyFeedListApiService.class);
    }

    @Override
    public Disposable getCommentList(String productId, String objectId, String pageSize, final String lastid, final GetCommentListCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("objectId", objectId);
        map.put("pagesize", pageSize);
        // lastid and pagesize are sent exactly as the caller gives them.
        map.put("lastid", lastid);
        ApiRequest commentListRequest = new ApiRequest<>(ApiUrls.feedCommentListUrl, map);

        Observable<BaseNewNetBean<MyFeedCommentListBean>> getFeedObservable = listApi.
                getCommentList(commentListRequest.getUrl(), commentListRequest.getRequestBody());

        return netClient.subscribeNewNet(getFeedObservable, new CallbackObserver<BaseNewNetBean<MyFeedCommentListBean>>(callBack) {
            @Override
            public void onSuccess(BaseNewNetBean<MyFeedCommentListBean> mResultData) {
                handleResult(mResultData);
            }

            private void handleResult(final BaseNewNetBean<MyFeedCommentListBean> mResultData) {
                // A null result produces no callback at all from this success path.
                if (mResultData != null) {
                    callBack.onGetCommentListSuccess(mResultData.getData());
                }
            }
        });
    }

    @Override
    public Disposable submitComment(String productId, String objectId, String commentparnetid, final String commenttext, final String tag, final SubmitCommentCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("objectId", objectId);
        map.put("commentparnetid", commentparnetid);
        try {
            // Only the comment text is URL-encoded. For example, a b becomes a+b and a&b becomes
            // a%26b. The other fields go out unencoded.
            map.put("commenttext", URLEncoder.encode(commenttext,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Java always supports UTF-8, so this branch is not expected to run. If it is reached,
            // nothing is sent, no callback is made, and the method returns null instead of a
            // Disposable.
            return null;
        }
        ApiRequest commentSubmitRequest = new ApiRequest(ApiUrls.feedCommentSubmitUrl, map);

        Observable<BaseNewNetBean<FeedCommentReplySubmitRet>> commentSubmitObservable = listApi.
                submitComment(commentSubmitRequest.getUrl(), commentSubmitRequest.getRequestBody());

        return netClient.subscribeNewNet(commentSubmitObservable, new CallbackObserver<BaseNewNetBean<FeedCommentReplySubmitRet>>(callBack) {
            @Override
            public void onSuccess(BaseNewNetBean<FeedCommentReplySubmitRet> mResultData) {
                handleResult(mResultData);
            }

            public void handleResult(BaseNewNetBean<FeedCommentReplySubmitRet> mResultData) {
                if (mResultData!=null && mResultData.getData()!=null){
                    // Stamps the caller's tag on the returned data before the data reaches the
                    // callback.
                    mResultData.getData().setTag(tag);
                }
                // Unlike getCommentList, this calls back even when the result is null, passing a
                // null message and null data. commenttext here is the raw text, not the encoded
                // value.
                callBack.onSubmitCommentSuccess(mResultData == null ? null : mResultData.getMessage(), commenttext, mResultData == null ? null : mResultData.getData());
            }
        });
    }

    /**
     * Posts to the same endpoint as submitComment and encodes the text the same way. It differs in
     * two ways: it hands the MyFeedComment item back to the callback, and it skips the callback
     * when the result is null.
     */
    @Override
    public Disposable submitReply(String productId, String objectId, String commentparnetid, final String commenttext, final MyFeedComment item, final SubmitReplyCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("objectId", objectId);
        map.put("commentparnetid", commentparnetid);
        try {
            map.put("commenttext", URLEncoder.encode(commenttext,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        ApiRequest replySubmitRequest = new ApiRequest(ApiUrls.feedCommentSubmitUrl, map);

        Observable<BaseNewNetBean<FeedCommentReplySubmitRet>> replySubmitObservable = listApi.
                submitComment(replySubmitRequest.getUrl(), replySubmitRequest.getRequestBody());

        return netClient.subscribeNewNet(replySubmitObservable, new CallbackObserver<BaseNewNetBean<FeedCommentReplySubmitRet>>(callBack) {
            @Override
            public void onSuccess(BaseNewNetBean<FeedCommentReplySubmitRet> mResultData) {
                handleResult(mResultData);
            }

            public void handleResult(BaseNewNetBean<FeedCommentReplySubmitRet> mResultData) {
                if (mResultData!=null){
                   callBack.onSubmitReplySuccess(mResultData.getMessage(), commenttext, item,mResultData.getData());
                }
            }
        });
    }


}
