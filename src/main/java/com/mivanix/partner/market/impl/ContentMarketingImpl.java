/*
 * Asks the server whether the user holds content-marketing authentication of a given type and
 * passes the result's payload to a callback. The constructor builds the API service from the
 * shared HttpClient. checkAuthentication sends the request through that client's executeNewNet and
 * returns a Disposable the caller can use to cancel it.
 */
package com.mivanix.partner.market.impl;

import com.mivanix.partner.bean.ContentMarketAuthentication;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.base.mvp.http.ApiRequest;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.market.apiServer.ContentMarketingApiService;
import com.mivanix.partner.market.interactor.ContentMarketingInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ContentMarketingImpl implements ContentMarketingInteractor {

    private final HttpClient netClient;
    private final ContentMarketingApiService marketingApi;

    public ContentMarketingImpl() {
        netClient = HttpClient.getClient();
        marketingApi = netClient.create(ContentMarketingApiService.class);
    }

    @Override
    public Disposable checkAuthentication(int type, final CheckAuthenticationCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type+"");

        ApiRequest<Map<String, String>> apiRequest = new ApiRequest<>(ApiUrls.hasAuthenticationUrl, map);
        Observable<BaseNewNetBean<ContentMarketAuthentication>> observable = marketingApi.checkAuthentication(apiRequest.getUrl(), apiRequest.getRequestBody());
        return netClient.executeNewNet(observable, new CallbackObserver<BaseNewNetBean<ContentMarketAuthentication>>(callBack) {
            @Override
            public void onSuccess(BaseNewNetBean<ContentMarketAuthentication> data) {
                handleAuthentication(data);
            }

            private void handleAuthentication(BaseNewNetBean<ContentMarketAuthentication> data) {
                // Hands over only the payload from the response wrapper, not the wrapper itself.
                callBack.checkAuthenticationSuccess(data.getData());
            }
        });
    }
}
