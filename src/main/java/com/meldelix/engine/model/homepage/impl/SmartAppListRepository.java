/*
 * Loads the smart app list for the home page with a single request to the treasure chest endpoint.
 * The request is sent through the shared HttpClient singleton and the HomePageApiService proxy it
 * creates. The list inside the response is handed straight to the caller's callback.
 */
package com.meldelix.engine.model.homepage.impl;

import com.meldelix.engine.apiservice.homepage.HomePageApiService;
import com.meldelix.engine.model.homepage.interactor.SmartAppListInteractor;
import com.mivanix.partner.bean.MarketTreasureChest;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

public class SmartAppListRepository extends CachedNetBase implements SmartAppListInteractor {

    private HttpClient netManager;
    private HomePageApiService homePageApi;

    public SmartAppListRepository() {
        netManager = HttpClient.getInstance();
        homePageApi = netManager.create(HomePageApiService.class);
    }

    @Override
    public Disposable getSmartAppList(GetSmartAppListCallBack callBack) {
        // This request takes no caller parameters; EncryptedData is built from the endpoint alone.
        EncryptedData mEncryptedData = new EncryptedData(ApiUrls.myTreasureChestUrl);
        Observable<BaseBean<List<MarketTreasureChest>>> observable = homePageApi.getSmartAppList(mEncryptedData.getEncrptedUrl(), mEncryptedData.getRequestBody());
        return netManager.request(observable, new CallbackObserver<BaseBean<List<MarketTreasureChest>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<MarketTreasureChest>> listBaseBean) {
                handleSmartAppList(listBaseBean);
            }

            // Unlike the shop repository, no result code is checked here: retValue is passed on as
            // is, whatever the code, and no toast is shown.
            public void handleSmartAppList(BaseBean<List<MarketTreasureChest>> listBaseBean) {
                callBack.onGetSmartAppListSuccess(listBaseBean.getRetValue());
            }
        });
    }
}
