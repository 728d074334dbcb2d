/*
 * Reports a completed share by posting ShareID and ShareSourceType to a fixed endpoint, then
 * passes a message string back through GetShareMsgCallBack. On success the callback receives the
 * response's description, not its RetValue. On error it receives either the server's message or a
 * fixed fallback text.
 */
package com.mivanix.partner.common.umeng;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.NetExceptionHandler;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class ShareToYicheAppInteractor extends CachedNetBase {

    /**
     * 分享成功后请求接口
     */
    public Disposable requestShareMsg(String shareId, String shareSourceType, final GetShareMsgCallBack callback) {
        JSONObject jsonRequest = new JSONObject();
        jsonRequest.put("ShareID", shareId);
        jsonRequest.put("ShareSourceType", shareSourceType);
        EncryptedData<JSONObject> encryptedData = new EncryptedData<>("https://frontapi.partner.example/ShareYicheNews/base/GetSharedMsg/", jsonRequest);
        Observable<BaseBean<String>> result = netHelper.create(LogApiService.class).getSharedMsg(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        // The null argument leaves CallbackObserver without an error callback; all error reporting
        // goes through the onError override.
        return netHelper.subscribe(result, new CallbackObserver<BaseBean<String>>(null) {
            @Override
            public void onSuccess(BaseBean<String> bean) {
                handleResult(bean);
            }

            @Override
            public void onError(Throwable e) {
                // onError does not call super, so the base class's own error handling is skipped.
                // A ServerException's message is passed through, and any other failure, such as a
                // network exception, yields "分享失败".
                String errorMsg;
                if (e instanceof NetExceptionHandler.ServerException) {
                    errorMsg = ((NetExceptionHandler.ServerException) e).message;
                } else {
                    errorMsg = "分享失败";
                }


                callback.onGetShareMsgFail(errorMsg);
            }

            public void handleResult(BaseBean<String> bean) {
                callback.onGetShareMsgSuccess(bean.getDescription());
            }
        });
    }


    //网络请求回调接口
    public interface GetShareMsgCallBack {
        void onGetShareMsgSuccess(String msg);

        void onGetShareMsgFail(String msg);
    }

}
