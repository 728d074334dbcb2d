/*
 * Quotes and places scheduled refreshes for a set of car sources over a date range at chosen
 * times, through the promotion service built from the shared HttpClient. getReserveRefreshPrice
 * sends the ids, start and end dates and refresh times and returns the response's
 * PromotionPriceRetBean. setBatchReserveRefresh sends the same fields plus policyId and
 * consumeParam. Both return a Disposable for cancelling the request.
 */
package com.mivanix.partner.usedcar.carsource.impl;

import com.meldelix.engine.apiservice.usedcar.CarSourcePromotionApiService;
import com.mivanix.partner.bean.usedcar.PromotionPriceRetBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.usedcar.carsource.interactor.ReserveRefreshInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReserveRefreshImpl implements ReserveRefreshInteractor {
    /**
     * netClient must stay above promotionApi, whose initializer calls createService on it; field
     * initializers run in declaration order.
     */
    private final HttpClient netClient = HttpClient.getInstance();
    private final CarSourcePromotionApiService promotionApi = netClient.createService(CarSourcePromotionApiService.class);

    @Override
    public Disposable getReserveRefreshPrice(List<String> carSourceIdList, String startDate, String endDate, List<String> refreshTimeList, final GetReserveRefreshPriceCallBack callBack) {
        Map<String, Object> bodyHashMap = new HashMap<>();
        bodyHashMap.put("carSourceIds", carSourceIdList);
        bodyHashMap.put("startDate", startDate);
        bodyHashMap.put("endDate", endDate);
        bodyHashMap.put("refreshTimes", refreshTimeList);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.refreshWaitPriceUrl, bodyHashMap);
        Observable<BaseBean<PromotionPriceRetBean>> getReserveRefreshPriceObservable = promotionApi.getReserveRefreshPrice(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netClient.subscribe(getReserveRefreshPriceObservable, new CallbackObserver<BaseBean<PromotionPriceRetBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<PromotionPriceRetBean> responseBody) {
                handleReserveRefreshPrice(responseBody);
            }

            public void handleReserveRefreshPrice(BaseBean<PromotionPriceRetBean> bean) {
                callBack.onGetReserveRefreshPriceSuccess(bean.getRetValue());
            }
        });
    }

    @Override
    public Disposable setBatchReserveRefresh(List<String> carSourceIdList, String startDate, String endDate, String policyId, List<String> refreshTimeList, String consumeParam, final SetBatchReserveRefreshCallBack callBack) {
        Map<String, Object> bodyHashMap = new HashMap<>();
        bodyHashMap.put("carSourceIds", carSourceIdList);
        bodyHashMap.put("startDate", startDate);
        bodyHashMap.put("endDate", endDate);
        bodyHashMap.put("policyId", policyId);
        bodyHashMap.put("refreshTimes", refreshTimeList);
        bodyHashMap.put("consumeParam", consumeParam);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.batchRefreshWaitUrl, bodyHashMap);
        Observable<BaseBean<String>> setBatchReserveRefreshObservable = promotionApi.setBatchReserveRefresh(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netClient.subscribe(setBatchReserveRefreshObservable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> responseBody) {
                handleSetBatchReserveRefresh(responseBody);
            }

            public void handleSetBatchReserveRefresh(BaseBean<String> bean) {
                callBack.onSetBatchReserveRefreshSuccess(bean.getDescription());
            }
        });
    }
}
