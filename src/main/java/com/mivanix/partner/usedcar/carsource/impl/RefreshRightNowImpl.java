/*
 * Handles immediate refreshes of car sources through the promotion service built from the shared
 * HttpClient. getInitRefreshData sends the ids of the given sources and returns a
 * PromotionPriceRetBean together with those sources. setBatchRefreshNow submits a refresh for a
 * list of ids with a policy, unit price and consumeParam. Both return the Disposable from
 * netClient so the caller can cancel.
 */
package com.mivanix.partner.usedcar.carsource.impl;

import com.meldelix.engine.apiservice.usedcar.CarSourcePromotionApiService;
import com.mivanix.partner.bean.usedcar.PromotionPriceRetBean;
import com.mivanix.partner.bean.usedcar.UsedCarSource;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.usedcar.carsource.interactor.RefreshRightNowInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RefreshRightNowImpl implements RefreshRightNowInteractor {
    /**
     * netClient must stay declared above promotionApi because field initializers run in order and
     * promotionApi's initializer calls createService on it.
     */
    private final HttpClient netClient = HttpClient.getInstance();
    private final CarSourcePromotionApiService promotionApi = netClient.createService(CarSourcePromotionApiService.class);


    @Override
    public Disposable getInitRefreshData(final List<UsedCarSource> sourceList, final GetInitRefreshDataCallBack callBack) {
        List<String> carIds = new ArrayList<>();
        if (!CommonUtils.isListEmpty(sourceList)) {
            for (UsedCarSource data : sourceList) {
                carIds.add(data.getCarSourceId());
            }
        }
        Map<String, Object> bodyHashMap = new HashMap<>();
        bodyHashMap.put("carSourceIds", carIds);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.initRefreshNowUrl, bodyHashMap);
        Observable<BaseBean<PromotionPriceRetBean>> getInitRefreshDataObservable = promotionApi.getInitRefreshData(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netClient.subscribe(getInitRefreshDataObservable, new CallbackObserver<BaseBean<PromotionPriceRetBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<PromotionPriceRetBean> responseBody) {
                handleInitRefreshData(responseBody);
            }

            public void handleInitRefreshData(BaseBean<PromotionPriceRetBean> bean) {
                callBack.onGetInitRefreshDataSuccess(sourceList, bean.getRetValue());
            }
        });
    }

    @Override
    public Disposable setBatchRefreshNow(List<String> carSourceIdList, String policyId, String unitPrice, String consumeParam, final SetBatchRefreshNowCallBack callBack) {
        Map<String, Object> bodyHashMap = new HashMap<>();
        bodyHashMap.put("carSourceIds", carSourceIdList);
        bodyHashMap.put("policyId", policyId);
        bodyHashMap.put("unitPrice", unitPrice);
        bodyHashMap.put("consumeParam", consumeParam);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.batchRefreshNowUrl, bodyHashMap);
        Observable<BaseBean<String>> setBatchRefreshNowObservable = promotionApi.setBatchRefreshNow(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netClient.subscribe(setBatchRefreshNowObservable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> responseBody) {
                handleSetBatchRefreshNow(responseBody);
            }

            public void handleSetBatchRefreshNow(BaseBean<String> bean) {
                callBack.onSetBatchRefreshNowSuccess(bean.getDescription());
            }
        });
    }

}
