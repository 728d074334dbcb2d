/*
 * Fetches three kinds of shop figures for the home page: marketing, leads and account. Each method
 * builds its request the same way. It wraps the parameter map and a fixed ApiUrls endpoint in an
 * EncryptedData, hands the encrypted URL and request body to the matching HomePageApiService call,
 * and runs the resulting Observable through the shared HttpClient. The caller can dispose the
 * returned Disposable to drop the request. Successful responses are unwrapped and their payload is
 * passed to the caller's callback.
 */
package com.meldelix.engine.model.homepage.impl;

import com.meldelix.engine.apiservice.homepage.HomePageApiService;
import com.meldelix.engine.model.homepage.interactor.ShopDataInteractor;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_account.ShopAccountData;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_leads.ShopLeadsData;
import com.mivanix.partner.homepage.homepage.bean.hp_shop_market.ShopMarketingData;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;

public class ShopDataRepository implements ShopDataInteractor {

    /**
     * Singleton client set in the constructor. It is used both to create homePageApi and to run
     * every request, so the two fields are always set together.
     */
    private HttpClient netManager;
    private HomePageApiService homePageApi;

    public ShopDataRepository() {
        netManager = HttpClient.getInstance();
        homePageApi = netManager.create(HomePageApiService.class);
    }

    /**
     * Posts the caller's parameters to the dealer operation endpoint and reports the
     * ShopMarketingData payload.
     */
    @Override
    public Disposable getShopMarketingData(HashMap<String, String> param, GetShopMarketingDataCallBack callBack) {
        EncryptedData mEncryptedData = new EncryptedData<>(ApiUrls.dealerOperationUrl, param);
        Observable<BaseBean<ShopMarketingData>> mObservable = homePageApi.getShopMarketData(mEncryptedData.getEncrptedUrl(), mEncryptedData.getRequestBody());
        return netManager.request(mObservable, new CallbackObserver<BaseBean<ShopMarketingData>>(callBack) {
            @Override
            public void onSuccess(BaseBean<ShopMarketingData> shopMarketingDataBaseBean) {
                handleShopMarketingData(shopMarketingDataBaseBean);
            }

            // The callback receives retValue before the result code is checked, so it is called
            // even when getResult equals BaseBean.ERROR_CODE. In that case the server's
            // description is also shown as a toast. Receivers therefore get whatever retValue
            // holds for an error response.
            public void handleShopMarketingData(BaseBean<ShopMarketingData> shopMarketingDataBaseBean) {
                callBack.getShopMarketingDataSuccess(shopMarketingDataBaseBean.getRetValue());
                if (shopMarketingDataBaseBean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(shopMarketingDataBaseBean.getDescription());
                }
            }
        });
    }

    @Override
    public Disposable getShopLeadsData(HashMap<String, String> param, GetShopLeadsDataCallBack callBack) {
        // Same flow as getShopMarketingData, but against the collector data endpoint and with the
        // leads payload.
        EncryptedData mEncryptedData = new EncryptedData<>(ApiUrls.collectorDataUrl, param);
        Observable<BaseBean<ShopLeadsData>> mObservable = homePageApi.getShopLeadsData(mEncryptedData.getEncrptedUrl(), mEncryptedData.getRequestBody());

        return netManager.request(mObservable, new CallbackObserver<BaseBean<ShopLeadsData>>(callBack) {
            @Override
            public void onSuccess(BaseBean<ShopLeadsData> shopLeadsDataBaseBean) {
                handleShopLeadsData(shopLeadsDataBaseBean);
            }

            // As with marketing data, success is delivered first and the error toast follows, so
            // both can happen for one response.
            public void handleShopLeadsData(BaseBean<ShopLeadsData> shopLeadsDataBaseBean) {
                callBack.getShopLeadsDataSuccess(shopLeadsDataBaseBean.getRetValue());
                if (shopLeadsDataBaseBean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(shopLeadsDataBaseBean.getDescription());
                }
            }
        });
    }

    @Override
    public Disposable getShopAccountData(HashMap<String, String> param, GetShopAccountDataCallBack callBack) {
        // Uses the sales report endpoint. The account payload comes back through
        // getShopAccountDataSuccess, with the same deliver-then-toast order.
        EncryptedData mEncryptedData = new EncryptedData<>(ApiUrls.salesReportUrl, param);
        Observable<BaseBean<ShopAccountData>> mObservable = homePageApi.getShopAccountData(mEncryptedData.getEncrptedUrl(), mEncryptedData.getRequestBody());
        return netManager.request(mObservable, new CallbackObserver<BaseBean<ShopAccountData>>(callBack) {
            @Override
            public void onSuccess(BaseBean<ShopAccountData> shopAccountDataBaseBean) {
                handleShopAccountData(shopAccountDataBaseBean);
            }

            public void handleShopAccountData(BaseBean<ShopAccountData> shopAccountDataBaseBean) {
                callBack.getShopAccountDataSuccess(shopAccountDataBaseBean.getRetValue());
                if (shopAccountDataBaseBean.getResult() == BaseBean.ERROR_CODE) {
                    CommonUtils.showToast(shopAccountDataBaseBean.getDescription());
                }
            }
        });
    }
}
