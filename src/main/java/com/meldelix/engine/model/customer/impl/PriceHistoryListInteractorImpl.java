/*
 * Requests the price-view history using a parameter map supplied by the caller. The map is wrapped
 * in EncryptedData with the history endpoint and sent through CustomerApiService on the shared
 * HttpClient. The PriceHistoryInfo from the response is passed to the callback.
 */
package com.meldelix.engine.model.customer.impl;

import com.meldelix.engine.apiservice.customer.CustomerApiService;
import com.meldelix.engine.model.customer.interactor.PriceHistoryListInteractor;
import com.mivanix.partner.bean.customer_bean.PriceHistoryInfo;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Description: 历史浏览接口实现
 */
public class PriceHistoryListInteractorImpl implements PriceHistoryListInteractor {

    /**
     * This field must stay declared before customerApiService, whose initializer uses it.
     */
    private HttpClient httpClient = HttpClient.getInstance();
    private CustomerApiService customerApiService = httpClient.createService(CustomerApiService.class);

    /**
     * 历史浏览
     */
    @Override
    public Disposable getPriceHistoryList(final GetPriceHistoryListRequestCallBack callBack, HashMap<String, String> params) {

        // The caller's params go in unchanged, and this method adds no APPID or other key. The map
        // must therefore already hold every key the endpoint needs.
        EncryptedData encryptedData = new EncryptedData(ApiUrls.priceHistoryListUrl, params);
        Observable<BaseBean<PriceHistoryInfo>> observable = customerApiService.getPriceHistoryList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return httpClient.subscribe(observable, new CallbackObserver<BaseBean<PriceHistoryInfo>>(callBack) {
            @Override
            public void onSuccess(BaseBean<PriceHistoryInfo> t) {
                handlePriceHistoryList(t);
            }

            public void handlePriceHistoryList(BaseBean<PriceHistoryInfo> basebean) {
                // RetValue is forwarded with no Errorname check, so any response that reaches
                // onSuccess is treated as a success.
                callBack.GetPriceHistoryListSuccess(basebean.getRetValue());
            }
        });

    }
}
