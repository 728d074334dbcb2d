/*
 * Quotes and applies top placement for a batch of car sources through the promotion API service.
 * Both methods send the same four fields: the list of car source ids, the top type, and the start
 * and end times. setBatchTop adds policyId and consumeParam. Each is an independent request, and
 * nothing here ties the quote to the later batch call. Both return the Disposable from subscribe.
 */
package com.mivanix.partner.usedcar.carsource.impl;

import com.meldelix.engine.apiservice.usedcar.CarSourcePromotionApiService;
import com.mivanix.partner.bean.usedcar.PromotionPriceRetBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.usedcar.carsource.interactor.SetTopInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车源管理
 * 批量设置置顶
 * 获取置顶费用
 */
public class SetTopImpl implements SetTopInteractor {
    private final HttpClient netClient;
    /**
     * Created from the shared client once per instance; both requests go through this proxy.
     */
    private final CarSourcePromotionApiService promotionService;

    public SetTopImpl() {
        netClient = HttpClient.getInstance();
        promotionService = netClient.create(CarSourcePromotionApiService.class);
    }

    /**
     * 获取置顶费用
     */
    @Override
    public Disposable getSetTopPrice(List<String> carSourceIds, String topType, String startTime, String endTime, final GetSetTopPriceCallBack callback) {
        Map<String, Object> params = new HashMap<>();
        // The whole id list is stored under one key; how it is encoded is left to EncryptedData.
        params.put("carSourceIds", carSourceIds);
        params.put("topType", topType);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        EncryptedData encryptedData = new EncryptedData(ApiUrls.topNowPriceUrl, params);
        // The quote goes through getReserveRefreshPrice with topNowPriceUrl; the URL, not the
        // service method name, decides which price is returned.
        final Observable<BaseBean<PromotionPriceRetBean>> observable = promotionService.getReserveRefreshPrice(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netClient.subscribe(observable, new CallbackObserver<BaseBean<PromotionPriceRetBean>>(callback) {
            @Override
            public void onSuccess(BaseBean<PromotionPriceRetBean> baseBean) {
                // Forwards the PromotionPriceRetBean payload only.
                callback.onGetSetTopPriceSuccess(baseBean.getRetValue());
            }
        });
    }

    /**
     * 设置置顶
     */
    @Override
    public Disposable setBatchTop(List<String> carSourceIds, String topType, String startTime, String endTime, final String policyId, String consumeParam, final SetBatchTopCallBack callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("carSourceIds", carSourceIds);
        params.put("topType", topType);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        // policyId and consumeParam are added without checks; HashMap keeps null values, so absent
        // ones reach EncryptedData as null entries.
        params.put("policyId", policyId);
        params.put("consumeParam", consumeParam);
        EncryptedData encryptedData = new EncryptedData(ApiUrls.batchCarTopUrl, params);
        final Observable<BaseBean<String>> observable = promotionService.setBatchReserveRefresh(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(callback) {
            @Override
            public void onSuccess(BaseBean<String> baseBean) {
                // Unlike the quote, success reports the response's description string rather than
                // retValue, so the callback receives the server's message text.
                callback.onSetBatchTopSuccess(baseBean.getDescription());
            }
        });
    }
}
