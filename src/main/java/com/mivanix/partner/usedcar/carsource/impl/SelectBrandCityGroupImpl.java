/*
 * Fetches two lookup lists, brand groups and province-city groups, over the shared HTTP client and
 * hands each result to the caller's callback. Both methods follow the same path. Each wraps a V2
 * URL in EncryptedData without a parameter map and passes the encrypted URL and request body to
 * the service proxy. It then subscribes through netClient and forwards only the payload. Each call
 * returns the Disposable from subscribe, so the caller can cancel it.
 */
package com.mivanix.partner.usedcar.carsource.impl;

import com.meldelix.engine.apiservice.usedcar.SelectBrandModelCarService;
import com.mivanix.partner.bean.usedcar.BrandGroup;
import com.mivanix.partner.bean.usedcar.ProvinceCityGroup;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.usedcar.carsource.interactor.SelectBrandCityGroupInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

public class SelectBrandCityGroupImpl implements SelectBrandCityGroupInteractor {
    /**
     * The client and the service proxy are resolved once in the constructor and reused for every
     * request this instance makes.
     */
    private final HttpClient netClient;
    private final SelectBrandModelCarService carService;

    public SelectBrandCityGroupImpl() {
        netClient = HttpClient.getInstance();
        carService = netClient.create(SelectBrandModelCarService.class);
    }

    @Override
    public Disposable getBrandList(final GetBrandListCallBack callback) {
        // Uses the one-argument EncryptedData constructor, so no parameter map is supplied, unlike
        // the keyed requests in the neighbouring classes.
        EncryptedData encryptedData = new EncryptedData(ApiUrls.brandListV2Url);
        final Observable<BaseBean<List<BrandGroup>>> observable = carService.getBrandList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        // The callback is also handed to the CallbackObserver constructor; the anonymous subclass
        // overrides only onSuccess.
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<List<BrandGroup>>>(callback) {
            @Override
            public void onSuccess(BaseBean<List<BrandGroup>> baseBean) {
                // Only retValue reaches the callback; the BaseBean wrapper itself is dropped.
                callback.onGetBrandListSuccess(baseBean.getRetValue());
            }
        });
    }

    @Override
    public Disposable getProvinceCityList(final GetProvinceListCallBack callback) {
        EncryptedData encryptedData = new EncryptedData(ApiUrls.cityListV2Url);
        final Observable<BaseBean<List<ProvinceCityGroup>>> observable = carService.getProvinceCityList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netClient.subscribe(observable, new CallbackObserver<BaseBean<List<ProvinceCityGroup>>>(callback) {
            @Override
            public void onSuccess(BaseBean<List<ProvinceCityGroup>> baseBean) {
                // Same forwarding as the brand list, but to the province-city success method with
                // ProvinceCityGroup items.
                callback.onGetProvinceCityListSuccess(baseBean.getRetValue());

            }
        });
    }
}
