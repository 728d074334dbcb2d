/*
 * Downloads an image from a URL through the shared HttpClient, which turns the response body into
 * a Bitmap and passes it to the given callback.
 */
package com.meldelix.engine.model.common.impl;

import android.graphics.Bitmap;

import com.meldelix.engine.apiservice.common.CommonApiService;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.view.contract.DownloadContract;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class DownloadInteractor {

    /**
     * http请求客户端
     */
    private final HttpClient httpClient = HttpClient.getInstance();
    /**
     * api接口服务
     */
    private final CommonApiService apiService = httpClient.create(CommonApiService.class);

    /**
     * Returns the Disposable so the caller can cancel the download.
     */
    public Disposable downloadPicture(String url, final DownloadContract.DownloadCallBack callBack) {
        Observable<ResponseBody> observable = apiService.downloadPicture(url);
        Disposable disposable = httpClient.downloadImage(observable, new CallbackObserver<Bitmap>(callBack) {
            @Override
            public void onSuccess(Bitmap o) {
                // The callback may be null; the bitmap is then dropped.
                if (callBack != null) {
                    callBack.onSuccess(o);
                }
            }
        });
        return disposable;
    }

}
