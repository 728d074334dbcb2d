/*
 * Fetches the list of brands for the VR car feature and passes it to a callback. The API service
 * is created once from the shared HttpClient in the constructor. getVRCarList builds a request
 * from the endpoint URL alone, runs it through executeNewNet and returns the Disposable for
 * cancelling it.
 */
package com.mivanix.partner.market.impl;

import com.mivanix.partner.bean.homepage.MarketVRCarBrand;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.base.mvp.http.ApiRequest;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.market.apiServer.MarketVRCarApiService;
import com.mivanix.partner.market.interactor.MarketVRCarInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

public class MarketVRCarImpl implements MarketVRCarInteractor {

    private final MarketVRCarApiService vrCarApi;
    private final HttpClient netClient;

    public MarketVRCarImpl() {
        netClient = HttpClient.getClient();
        vrCarApi = netClient.create(MarketVRCarApiService.class);
    }

    @Override
    public Disposable getVRCarList(final GetVRCarListCallBack callBack) {
        // Built with the URL only, without any parameter map.
        ApiRequest<Object> apiRequest = new ApiRequest<>(ApiUrls.vrCarListUrl);

        Observable<BaseNewNetBean<List<MarketVRCarBrand>>> observable = vrCarApi.getVRCarList(apiRequest.getUrl(), apiRequest.getRequestBody());
        return netClient.executeNewNet(observable, new CallbackObserver<BaseNewNetBean<List<MarketVRCarBrand>>>(callBack) {
            @Override
            public void onSuccess(BaseNewNetBean<List<MarketVRCarBrand>> data) {
                handleVRCarList(data);
            }

            public void handleVRCarList(BaseNewNetBean<List<MarketVRCarBrand>> data) {
                // Passes the brand list from the response wrapper unchanged, with no filtering or
                // checks.
                callBack.getVRCarListSuccess(data.getData());
            }
        });
    }
}
