/*
 * Fetches the list of FestivalAd entries and passes it to a GetFestivalAdListCallBack. The request
 * is festivalAdListUrl in parameterless EncryptedData. It is sent through a FestivalAdApiService
 * that is created once from the HttpClient and reused, and subscribed through that same client.
 */
package com.meldelix.engine.model.cues_conversation.impl;

import com.meldelix.engine.apiservice.cues_conversation.FestivalAdApiService;
import com.meldelix.engine.model.cues_conversation.interactor.FestivalAdInteractor;
import com.mivanix.partner.bean.FestivalAd;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.List;

/**
 * <p>
 * description:活动图片
 */

public class FestivalAdImpl extends CachedNetBase implements FestivalAdInteractor {
    /**
     * This must precede festivalAdService, whose initializer calls create on it, because fields
     * initialize in textual order.
     */
    private HttpClient netManager = HttpClient.getInstance();
    private FestivalAdApiService festivalAdService = netManager
            .create(FestivalAdApiService.class);


    /**
     * get festival ad list
     * 获取节日列表广告节点图
     *
     * @param callBack
     */
    @Override
    public Disposable getFestivalAdList(final GetFestivalAdListCallBack callBack) {
        EncryptedData<String> encryptedData = new EncryptedData<>(ApiUrls.festivalAdListUrl);
        Observable<BaseBean<List<FestivalAd>>> source = festivalAdService.getFestivalAdList(encryptedData.getEncrptedUrl(),encryptedData.getRequestBody());
        CallbackObserver observer = new CallbackObserver<BaseBean<List<FestivalAd>>>(callBack){
            @Override
            public void onSuccess(BaseBean<List<FestivalAd>> o) {
                handleFestivalAdList(o);
            }

            public void handleFestivalAdList(BaseBean<List<FestivalAd>> o) {
                // Only retValue is forwarded to the callback.
                callBack.onGetFestivalAdListSuccess(o.getRetValue());
            }

            // The body is empty and does not call super.onError, so whatever the base observer
            // does on error is skipped. A failed request is dropped silently here.
            @Override
            public void onError(Throwable e) {
            }
        };
        return netManager.subscribe(source,observer);
    }
}
