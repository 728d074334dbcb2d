/*
 * Fetches the seller account list for the used-car source screens. It builds an EncryptedData from
 * the account-list URL alone, with no parameter map, and sends its encrypted URL and body through
 * CarSourceManagerApiService. It subscribes through the shared HttpClient and, on success, passes
 * the response's list to the callback. The Disposable is returned so the caller can cancel the
 * request.
 */
package com.mivanix.partner.usedcar.carsource.impl;

import com.meldelix.engine.apiservice.usedcar.CarSourceManagerApiService;
import com.mivanix.partner.bean.usedcar.UsedCarDasAccount;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.usedcar.carsource.interactor.DasAccountInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

/**
 * Description : 录入车源/二手车------->卖家账号相关
 */

public class DasAccountImpl implements DasAccountInteractor {
    private final HttpClient httpClient;
    private final CarSourceManagerApiService carSourceManagerService;

    public DasAccountImpl() {
        httpClient = HttpClient.getInstance();
        carSourceManagerService = httpClient.create(CarSourceManagerApiService.class);
    }
    /**
     * The one request in this class, and it uses the EncryptedData constructor that takes only a
     * URL, since no fields are sent.
     */
    @Override
    public Disposable getDasAccountList(final GetDasAccountListCallBack callBack) {
        EncryptedData<BaseBean<List<UsedCarDasAccount>>> encryptedData =
                new EncryptedData<BaseBean<List<UsedCarDasAccount>>>(ApiUrls.usedCarDasAccountListUrl);

        Observable<BaseBean<List<UsedCarDasAccount>>>
                observable = carSourceManagerService.getDasAccountList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<List<UsedCarDasAccount>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<UsedCarDasAccount>> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseBean<List<UsedCarDasAccount>> response) {
                // retValue is passed as is, with no null or empty check, so the callback must
                // handle both cases.
                callBack.onGetDasAccountListSuccess(response.getRetValue());
            }
        });

        return disposable;
    }
}
