/*
 * Loads and saves the remark tags of one customer card. getDetail and save each build a
 * capitalized-key map with the card id and APPID, wrap it with its endpoint in EncryptedData, and
 * let the shared client subscribe the service Observable, returning its Disposable. On success,
 * getDetail passes the unwrapped tags and save passes the whole BaseBean to the shared CallBack.
 */
package com.mivanix.partner.usedcar.cluemanage.impl;

import com.meldelix.engine.apiservice.usedcar.UsedCarCustomerApiService;
import com.mivanix.partner.bean.usedcar.UsedCarCustomerDetail;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.usedcar.customer.interactor.UsedCarCustomerRemarkInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class UsedCarCustomerRemarkInteractorImpl implements UsedCarCustomerRemarkInteractor {

    private final HttpClient client;
    private final UsedCarCustomerApiService remarkService;

    public UsedCarCustomerRemarkInteractorImpl() {
        client = HttpClient.getInstance();
        remarkService = client.create(UsedCarCustomerApiService.class);
    }

    @Override
    public Disposable getDetail(int cardInfoId, final CallBack callback) {
        Map<String, String> map = new HashMap<>();
        // An id of zero or below is sent as an empty string rather than as a number, so a 0 id
        // goes out as "".
        map.put("CardInfoID", cardInfoId > 0 ? String.valueOf(cardInfoId) : "");
        map.put("APPID", "2");

        EncryptedData<Map<String, String>> paramData = new EncryptedData<>(ApiUrls.tagListUrl, map);
        Observable<BaseBean<UsedCarCustomerDetail.RemarkTags>> remarkInfo = remarkService.getRemarkInfo(paramData.getEncrptedUrl(), paramData.getRequestBody());
        return client.subscribe(remarkInfo, new CallbackObserver<BaseBean<UsedCarCustomerDetail.RemarkTags>>(callback) {
            @Override
            public void onSuccess(BaseBean<UsedCarCustomerDetail.RemarkTags> baseBean) {
                callback.onGetDetail(baseBean.getRetValue());
            }
        });
    }

    @Override
    public Disposable save(int cardInfoId, String remarkTags, final CallBack callback) {
        Map<String, String> map = new HashMap<>();
        // Unlike getDetail, save sends the id as a number even when it is 0 or negative.
        map.put("CardInfoID", String.valueOf(cardInfoId));
        map.put("RemarkTags", remarkTags);
        map.put("APPID", "2");

        EncryptedData<Map<String, String>> paramData = new EncryptedData<>(ApiUrls.tagSaveUrl, map);
        return client.subscribe(remarkService.saveRemark(paramData.getEncrptedUrl(), paramData.getRequestBody()),
                new CallbackObserver<BaseBean<Boolean>>(callback) {
                    @Override
                    public void onSuccess(BaseBean<Boolean> baseBean) {
                        // The whole BaseBean is passed, not just its Boolean retValue, so the
                        // caller can read both the result and its status fields.
                        callback.onSave(baseBean);
                    }
                });
    }

    @Override
    public Disposable addMark(int cardInfoId, String remarkTags, CallBack callback) {
        return null;
    }

    @Override
    public Disposable deleteMark(int cardInfoId, String remarkTags, CallBack callback) {
        return null;
    }

}
