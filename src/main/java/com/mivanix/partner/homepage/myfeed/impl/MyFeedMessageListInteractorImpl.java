/*
 * Loads one page of feed messages for a product. getMessageList puts the product id, the last id
 * and the page size into a parameter map and wraps it with the message-list URL in an ApiRequest.
 * The service's Observable is then subscribed through the same HttpClient that created the
 * service. On success, only the data list inside the response envelope reaches the callback, and
 * the returned Disposable lets the caller cancel the subscription.
 */
package com.mivanix.partner.homepage.myfeed.impl;

import com.meldelix.engine.apiservice.homepage.MyFeedMessageListApiService;
import com.mivanix.partner.bean.homepage.MyFeedMessage;
import com.mivanix.partner.common.base.mvp.http.ApiRequest;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.homepage.myfeed.interactor.MyFeedMessageListInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * @des 消息列表接口实现
 **/

public class MyFeedMessageListInteractorImpl implements MyFeedMessageListInteractor {

    private HttpClient httpClient;
    private MyFeedMessageListApiService messageListApiService;

    public MyFeedMessageListInteractorImpl() {
        httpClient = HttpClient.getMockInstance();
        messageListApiService = httpClient.createService(MyFeedMessageListApiService.class);
    }

    @Override
    public Disposable getMessageList(String productId, String lastId, final GetMessageListCallBack callback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("productId",productId);
        param.put("lastid",lastId);
        // The page size goes out as a string, so a PAGE_SIZE of 20 is sent as "20".
        param.put("pagesize",AppConstants.PAGE_SIZE+"");
        ApiRequest request = new ApiRequest(ApiUrls.feedCommentNewsListUrl,param);
        Observable<BaseNewNetBean<List<MyFeedMessage>>> messageList = messageListApiService.getMessageList(
                request.getUrl(),
                request.getRequestBody());
        Disposable disposable = httpClient.subscribeNewNet(messageList, new CallbackObserver<BaseNewNetBean<List<MyFeedMessage>>>(callback) {
            @Override
            public void onSuccess(BaseNewNetBean<List<MyFeedMessage>> response) {
                // Only getData() is forwarded, and the envelope around it is dropped here.
                callback.onGetMessageListSuccess(response.getData());
            }
        });
        return disposable;
    }
}
