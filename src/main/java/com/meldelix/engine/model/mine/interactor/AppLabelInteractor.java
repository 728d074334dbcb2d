/*
 * Wraps two calls to a seller-label service: one reads the current seller's info and the other
 * saves an age setting. Each method builds an EncryptedData from a fixed address, adding
 * parameters for the edit. It then asks the inherited netHelper for an AppLabelApiService proxy,
 * passes that proxy the encrypted URL and request body, and subscribes with a CallbackObserver
 * that forwards success to the caller's callback. The returned Disposable is the caller's handle
 * for cancelling the request, so a screen that goes away before the reply should dispose it.
 */
package com.meldelix.engine.model.mine.interactor;

import com.meldelix.engine.apiservice.market.AppLabelApiService;
import com.mivanix.partner.bean.mine.SalerInfo;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class AppLabelInteractor extends CachedNetBase {
    public interface GetSalerInfoCallBack extends OnErrorCallBack {
        void onGetSalerInfoSuccess(SalerInfo salerInfo);
    }

    /**
     * Only the payload from getRetValue is forwarded, so the listener never sees the envelope's
     * other fields.
     */
    public Disposable fetchSalerInfo(GetSalerInfoCallBack callBack) {
        String url = "https://gateway.example/taskboard/appLabel/getSalerInfo/";
        EncryptedData encryptedData = new EncryptedData(url);

        Observable<BaseBean<SalerInfo>> biz = netHelper.createService(AppLabelApiService.class).getSalerInfo(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        // The callback is also handed to the CallbackObserver constructor as its OnErrorCallBack,
        // so one listener object covers the whole request.
        return netHelper.subscribe(biz, new CallbackObserver<BaseBean<SalerInfo>>(callBack) {
            @Override
            public void onSuccess(BaseBean<SalerInfo> bean) {
                onSalerInfoResponse(bean);
            }

            public void onSalerInfoResponse(BaseBean<SalerInfo> bean) {
                callBack.onGetSalerInfoSuccess(bean.getRetValue());
            }
        });
    }

    public interface EditAgesCallBack extends OnErrorCallBack {
        void onEditAgesSettingSuccess();
    }

    /**
     * ageSetting is sent unchanged under the key "ageSetting". The success callback carries no
     * data, so the server's String reply is dropped here.
     */
    public Disposable editAgesSetting2(String ageSetting, EditAgesCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("ageSetting", ageSetting);

        String url = "https://gateway.example/taskboard/appLabel/editAgesSetting/";//注意：这里地址写死
        EncryptedData encryptedData = new EncryptedData(url, params);

        Observable<BaseBean<String>> biz = netHelper.createService(AppLabelApiService.class).editAgesSetting(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netHelper.subscribe(biz, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> bean) {
                onEditAgesResponse(bean);
            }

            public void onEditAgesResponse(BaseBean<String> bean) {
                callBack.onEditAgesSettingSuccess();
            }
        });
    }
}
