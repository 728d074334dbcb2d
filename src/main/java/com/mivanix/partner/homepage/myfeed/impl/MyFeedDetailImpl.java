/*
 * Performs the network calls for a single feed: loading its detail and deleting it. Both are keyed
 * by feed id and go through MyFeedListApiService. Each builds an ApiRequest, subscribes through
 * the shared HttpClient and returns the Disposable for cancellation. On success, the callback
 * receives either the feed bean or the server message.
 */
package com.mivanix.partner.homepage.myfeed.impl;

import com.meldelix.engine.apiservice.homepage.MyFeedListApiService;
import com.mivanix.partner.bean.homepage.MyFeedBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.base.mvp.http.ApiRequest;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.homepage.myfeed.interactor.MyFeedDetailInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MyFeedDetailImpl implements MyFeedDetailInteractor {

    private HttpClient netClient;
    private MyFeedListApiService listApi;

    public MyFeedDetailImpl() {
        netClient = HttpClient.getInstance();
        listApi = netClient.createService(MyFeedListApiService.class);
    }

    @Override
    public Disposable getFeedDetail(String feedid, final GetFeedDetailCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // The detail endpoint takes only the feed id.
        map.put("feedid", feedid);
        ApiRequest feedDetailRequest = new ApiRequest(ApiUrls.feedDetailUrl, map);
        Observable<BaseNewNetBean<MyFeedBean>> feedDetailObservable = listApi.
                getFeedDetail(feedDetailRequest.getUrl(), feedDetailRequest.getRequestBody());

        return netClient.subscribeNewNet(feedDetailObservable, new CallbackObserver<BaseNewNetBean<MyFeedBean>>(callBack) {
            @Override
            public void onSuccess(BaseNewNetBean<MyFeedBean> mResultData) {
                handleResult(mResultData);
            }

            public void handleResult(BaseNewNetBean<MyFeedBean> mResultData) {
                callBack.onGetFeedDetailSuccess(mResultData.getData());
            }
        });
    }

    /**
     * The objectid argument is sent under the key feedid, the same key that getFeedDetail uses.
     */
    @Override
    public Disposable deleteFeedData(String objectid, final DeleteFeedCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("feedid", objectid);
        ApiRequest deleteFeedRequest = new ApiRequest(ApiUrls.deleteFeedUrl, map);

        Observable<BaseNewNetBean<String>> deleteObservable = listApi.deleteFeedData(deleteFeedRequest.getUrl(), deleteFeedRequest.getRequestBody());

        return netClient.subscribeNewNet(deleteObservable, new CallbackObserver<BaseNewNetBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseNewNetBean<String> mResultData) {
                handleResult(mResultData);
            }

            public void handleResult(BaseNewNetBean<String> mResultData) {
                // Only the server's message is forwarded. The String data in the result is not
                // used.
                callBack.onDeleteFeedSuccess(mResultData.getMessage());
            }
        });
    }

}
