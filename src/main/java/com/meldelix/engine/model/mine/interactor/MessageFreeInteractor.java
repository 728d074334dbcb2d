/*
 * Sends two kinds of message settings: a typed session setting and a no-interruption window with
 * start and end times. Both go through the same PersionalApiService.setSessionSetting method with
 * different encrypted URLs, and both pass the whole BaseBean<String> reply to the callback.
 * RequestCallBack extends InterruptionRequestCallBack, so one listener object can serve both
 * methods, while postInterruptionSetting needs only the narrower interface.
 */
package com.meldelix.engine.model.mine.interactor;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.meldelix.engine.apiservice.market.PersionalApiService;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MessageFreeInteractor extends CachedNetBase {
    public interface RequestCallBack  extends InterruptionRequestCallBack{
        @Override
        void onPostSetSucess(BaseBean<String> data);

        void onSessionSetting(BaseBean<String> data);
    }

    public interface InterruptionRequestCallBack extends OnErrorCallBack{

        void onPostSetSucess(BaseBean<String> data);
    }

    /**
     * type and content are stored as given. A null in either is kept, because HashMap allows null
     * values.
     */
    public Disposable saveSessionSetting(String type,String content,RequestCallBack callBack) {
        Map<String, String> params = new HashMap<>();
          params.put("type",type);
        params.put("content",content);

        EncryptedData encryptedData = new EncryptedData(ApiUrls.setSessionSettingUrl, params);

        Observable<BaseBean<String>> biz = netHelper.createService(PersionalApiService.class).setSessionSetting(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(biz, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> bean) {
                onSessionSettingResponse(bean);
            }

            public void onSessionSettingResponse(BaseBean<String> bean) {
                callBack.onSessionSetting(bean);
            }
        });
    }


    /**
     * The parameters use a fastjson JSONObject, which is itself a Map. Its keys are capitalised,
     * unlike the keys in saveSessionSetting.
     */
    public Disposable postInterruptionSetting(boolean status,String startTime,String endTime,InterruptionRequestCallBack callBack) {
        JSONObject params = new JSONObject();

        // The flag is sent as an integer: true sends 1 and false sends 0.
        params.put("Status",status?1:0);
        // TextUtils.isEmpty is true for both null and "", so a missing start or end time is always
        // sent as an empty string and never as null.
        params.put("StartTime",TextUtils.isEmpty(startTime)?"":startTime);
        params.put("EndTime",TextUtils.isEmpty(endTime)?"":endTime);

        EncryptedData encryptedData = new EncryptedData(ApiUrls.messageNoInterruptionUrl, params);

        Observable<BaseBean<String>> biz = netHelper.createService(PersionalApiService.class).setSessionSetting(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netHelper.subscribe(biz, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> bean) {
                onInterruptionSettingResponse(bean);
            }

            public void onInterruptionSettingResponse(BaseBean<String> bean) {
                callBack.onPostSetSucess(bean);
            }
        });
    }
}
