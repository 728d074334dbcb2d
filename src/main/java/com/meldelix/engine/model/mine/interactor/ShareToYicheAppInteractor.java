/*
 * Fetches share text for a share id and source type, and hands it to GetShareMsgCallBack as
 * success or failure text. getShareMsg sends the two values as a JSON object through EncryptedData
 * to a fixed endpoint, and subscribes through ApiClient rather than netHelper. Errors are handled
 * by overriding onError, because the observer is built without an error callback.
 */
package com.meldelix.engine.model.mine.interactor;

import com.alibaba.fastjson.JSONObject;
import com.meldelix.engine.apiservice.market.PersionalApiService;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.NetExceptionHandler;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class ShareToYicheAppInteractor extends CachedNetBase {
    public ShareToYicheAppInteractor() {

    }

    /**
     * Both outcomes report plain text: the reply description on success and an error message on
     * failure.
     */
    public interface GetShareMsgCallBack {
        void onGetShareMsgFail(String msg);

        void onGetShareMsgSuccess(String msg);
    }

    /**
     * 获取分享的文本信息
     */
    public Disposable getShareMsg(String shareId, String shareSourceType, final GetShareMsgCallBack callBack) {
        JSONObject json = new JSONObject();
        json.put("ShareID", shareId);
        json.put("ShareSourceType", shareSourceType);

        // The fastjson object is passed straight to EncryptedData instead of a string map.
        EncryptedData encryptedData = new EncryptedData("https://frontapi.carshare.example/ShareNews/base/GetSharedMsg/", json);
        Observable<BaseBean<String>> observable = ApiClient
                .createService(PersionalApiService.class)
                .getSharedMsg(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return ApiClient.subscribe(observable, new CallbackObserver<BaseBean<String>>(null) {

            @Override
            public void onSuccess(BaseBean<String> stringBaseBean) {
                onResult(stringBaseBean);
            }

            public void onResult(BaseBean<String> stringBaseBean) {
                // The share text is taken from the reply's description, not from its return value.
                callBack.onGetShareMsgSuccess(stringBaseBean.getDescription());
            }

            @Override
            public void onError(Throwable e) {
                // A ServerException supplies its own message; any other error keeps this fixed
                // fallback text.
                String msg = "分享失败";
                if (e instanceof NetExceptionHandler.ServerException) {
                    msg = ((NetExceptionHandler.ServerException) e).message;
                }
                callBack.onGetShareMsgFail(msg);
            }
        });
    }
}
