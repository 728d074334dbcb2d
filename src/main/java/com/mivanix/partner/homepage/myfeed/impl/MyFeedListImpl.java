/*
 * Fetches one page of the user's feed list from myFeedListUrl, keyed by a last feed id, and
 * forwards the list to the callback on success. The request is subscribed through the shared
 * HttpClient, and the Disposable is returned so it can be cancelled.
 */
package com.mivanix.partner.homepage.myfeed.impl;

import com.meldelix.engine.apiservice.homepage.MyFeedListApiService;
import com.mivanix.partner.bean.homepage.MyFeedBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.base.mvp.http.ApiRequest;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.homepage.myfeed.interactor.MyFeedListInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFeedListImpl implements MyFeedListInteractor {

    private HttpClient netClient;
    private MyFeedListApiService listApi;

    public MyFeedListImpl() {
        netClient = HttpClient.getInstance();
        listApi = netClient.createService(MyFeedListApiService.class);
    }

    @Override
    public Disposable getFeedList(String lastFeedId, final GetFeedListCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // The caller's lastFeedId is sent as is, and the caller chooses its value for each page.
        map.put("lastfeedid", lastFeedId);
        // Page size comes from AppConstants.PAGE_SIZE and is turned into a string because the
        // parameter map holds only strings.
        map.put("pagesize", AppConstants.PAGE_SIZE + "");
        ApiRequest feedListRequest = new ApiRequest(ApiUrls.myFeedListUrl, map);
        Observable<BaseNewNetBean<List<MyFeedBean>>> mineObservable = listApi.
                getFeedList(feedListRequest.getUrl(), feedListRequest.getRequestBody());

        return netClient.subscribeNewNet(mineObservable, new CallbackObserver<BaseNewNetBean<List<MyFeedBean>>>(callBack) {
            @Override
            public void onSuccess(BaseNewNetBean<List<MyFeedBean>> mResultData) {
                handleResult(mResultData);
            }

            public void handleResult(BaseNewNetBean<List<MyFeedBean>> mResultData) {
                callBack.onGetFeedListSuccess(mResultData.getData());
            }
        });
    }

}
