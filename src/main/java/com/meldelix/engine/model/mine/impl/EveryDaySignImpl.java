/*
 * Fetches the sign-in data for one month and passes the payload to the callback. The request
 * carries only the month, wrapped with the sign-data URL in an EncryptedData. It goes through a
 * service built once in the constructor and returns the subscription's Disposable.
 */
package com.meldelix.engine.model.mine.impl;

import com.meldelix.engine.apiservice.mine.EveryDaySignApiService;
import com.meldelix.engine.model.mine.interactor.EveryDaySignInteractor;
import com.mivanix.partner.bean.EveryDaySignBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class EveryDaySignImpl extends CachedNetBase implements EveryDaySignInteractor {

    private EveryDaySignApiService signApiService;

    public EveryDaySignImpl() {
        signApiService = netHelper.createService(EveryDaySignApiService.class);
    }

    @Override
    public Disposable getSignInfo(String month, final EveryDaySignCallBack callback) {

        Map<String,Object> params = new HashMap<>();
        // month is sent unchanged under SignMonth; its format is whatever the caller supplies, and
        // nothing here checks it.
        params.put("SignMonth", month);

        EncryptedData<Map<String,Object>> encryptedData = new EncryptedData<>(ApiUrls.signDataUrl,params);

        Observable<BaseBean<EveryDaySignBean>> flowable = signApiService.sign(encryptedData.getEncrptedUrl(),encryptedData.getRequestBody());

        return netHelper.subscribe(flowable, new CallbackObserver<BaseBean<EveryDaySignBean>>(callback){
            @Override
            public void onSuccess(BaseBean<EveryDaySignBean> object) {

                handleSignInfo(object);
            }

            public void handleSignInfo(BaseBean<EveryDaySignBean> object) {
                // Only the EveryDaySignBean from getRetValue() is forwarded, not the wrapper.
                callback.onGetSignInfoSuccess(object.getRetValue());
            }
        });
    }
}
