/*
 * Looks up a customer's BigDataBean by phone number. The phone is wrapped with
 * crmImCustomerInfoUrl in EncryptedData and sent through a ConversationApiService created from the
 * inherited netHelper. The retValue of the reply is handed to getCustomerInfoSuccess, and the
 * Disposable from netHelper.subscribe is returned for cancellation.
 */
package com.meldelix.engine.model.cues_conversation.impl;

import com.meldelix.engine.apiservice.cues_conversation.ConversationApiService;
import com.meldelix.engine.model.cues_conversation.interactor.CustomerInfoInteractor;
import com.mivanix.partner.bean.BigDataBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * description:获取顾客的基本信息
 */

public class CustomerInfoImpl extends CachedNetBase implements CustomerInfoInteractor {

    /**
     * get Customer bigDataBean
     * 获取CustomerInfo
     *
     * @param customerPhone
     * @param callBack
     * @return
     */
    @Override
    public Disposable getCustomerInfo(String customerPhone, final GetCustomerInfoRequestCallBack callBack) {

        Map<String, String> map = new HashMap<>();
        // The phone is sent under Phone exactly as given; a null value goes into the HashMap
        // unchanged.
        map.put("Phone", customerPhone);
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.crmImCustomerInfoUrl, map);
        Observable<BaseBean<BigDataBean>> source = netHelper.create(ConversationApiService.class).getCustomerInfo(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = netHelper.subscribe(source, new CallbackObserver<BaseBean<BigDataBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<BigDataBean> o) {
                handleCustomerInfo(o);
            }

            public void handleCustomerInfo(BaseBean<BigDataBean> o) {
                // Only retValue is forwarded; other outcomes are left to CallbackObserver, which
                // was built with the same callback.
                callBack.getCustomerInfoSuccess(o.getRetValue());
            }
        });
        return disposable;
    }
}
