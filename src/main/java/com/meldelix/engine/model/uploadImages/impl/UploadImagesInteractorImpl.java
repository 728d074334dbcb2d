/*
 * Sends a caller-built RequestBody through IssueApiService.postImages, with EncryptedData adding
 * params to the URL. Completion is signalled through postImagesSuccess, which carries no data.
 */
package com.meldelix.engine.model.uploadImages.impl;

import com.meldelix.engine.apiservice.market.IssueApiService;
import com.meldelix.engine.model.uploadImages.interactor.UploadImagesInteractor;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Image upload through the encrypted client to the postUploadImageUrl endpoint.
 */
public class UploadImagesInteractorImpl implements UploadImagesInteractor {


    private HttpClient httpClient;

    private IssueApiService apiService;

    public UploadImagesInteractorImpl() {
        this.httpClient = HttpClient.getEncryptedInstance();
        this.apiService = this.httpClient.createService(IssueApiService.class);
    }

    @Override
    public Disposable uploadImages(HashMap<String, String> params,RequestBody requestBody, final postImagesRequestCallBack callback) {
        // Only getEncrptedUrl is used; the body sent is the caller's requestBody, not
        // encryptedData.getRequestBody.
        EncryptedData encryptedData = new EncryptedData(ApiUrls.postUploadImageUrl, params);
        Observable<BaseBean<String>> observable = apiService.postImages(encryptedData.getEncrptedUrl(),requestBody);
        return httpClient.execute(observable, new CallbackObserver<BaseBean<String>>(callback) {
            @Override
            public void onSuccess(BaseBean<String> base) {
                handleImagesUpload(base);
            }

            // The BaseBean is not read, so any string the server returns is dropped before
            // reaching the caller.
            public void handleImagesUpload(BaseBean<String> base) {
                callback.postImagesSuccess();
            }
        });
    }
}
