/*
 * Posts an image body to IssueApiService.postImages through the encrypted client, but the caller
 * supplies the target URL as the params string. The response's getRetValue is returned to the
 * callback as a string.
 */
package com.meldelix.engine.model.uploadImages.impl;

import com.meldelix.engine.apiservice.market.IssueApiService;
import com.meldelix.engine.model.uploadImages.interactor.UploadLincenseImageInteractor;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class UploadLincenseImageInteractorImpl implements UploadLincenseImageInteractor {


    private HttpClient httpClient;

    private IssueApiService apiService;

    public UploadLincenseImageInteractorImpl() {
        this.httpClient = HttpClient.getEncryptedInstance();
        this.apiService = this.httpClient.createService(IssueApiService.class);
    }

    @Override
    public Disposable uploadLincenseImage(String params, RequestBody requestBody, final uploadLincenseImageRequestCallBack callback) {
        // params is used as the URL here, and the empty HashMap means EncryptedData receives no
        // extra parameters.
        EncryptedData encryptedData = new EncryptedData(params, new HashMap());
        Observable<BaseBean<String>> observable = apiService.postImages(encryptedData.getEncrptedUrl(),requestBody);
        return httpClient.execute(observable, new CallbackObserver<BaseBean<String>>(callback) {
            @Override
            public void onSuccess(BaseBean<String> base) {
                handleLicenseImage(base);
            }

            public void handleLicenseImage(BaseBean<String> base) {
                // getRetValue is forwarded unchanged as the urls argument.
                callback.postImageSuccess(base.getRetValue());
            }
        });
    }
}
