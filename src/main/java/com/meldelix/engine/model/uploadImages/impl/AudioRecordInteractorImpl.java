/*
 * Talks to audio-recording endpoints through the client from HttpClient.getNewNetInstance. Each
 * method builds an ApiRequest for the URL, gets an Observable from AudioRecordApiService and runs
 * it with executeNewNet. One call fetches a RecordingText and the other uploads audio with a body
 * supplied by the caller. Success values are read from BaseNewNetBean.getData and passed to the
 * callback.
 */
package com.meldelix.engine.model.uploadImages.impl;

import com.meldelix.engine.apiservice.homepage.AudioRecordApiService;
import com.meldelix.engine.model.uploadImages.interactor.AudioRecordInteractor;
import com.mivanix.partner.bean.homepage.RecordingText;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.base.mvp.http.ApiRequest;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

public class AudioRecordInteractorImpl implements AudioRecordInteractor {

    private HttpClient httpClient;

    private AudioRecordApiService apiService;

    /**
     * The service is built from this client, so the client is assigned first.
     */
    public AudioRecordInteractorImpl() {
        this.httpClient = HttpClient.getNewNetInstance();
        this.apiService = this.httpClient.createService(AudioRecordApiService.class);
    }

    /**
     * ApiRequest is built from the URL alone, so no params are sent. The getData value is passed
     * on without a null check.
     */
    @Override
    public Disposable getRecordingText(final GetRecordingTextCallBack callback) {
        ApiRequest apiRequest = new ApiRequest(ApiUrls.recordingTextUrl);
        Observable<BaseNewNetBean<RecordingText>> observable = apiService.getRecordingText(apiRequest.getUrl(),apiRequest.getRequestBody());
        return httpClient.executeNewNet(observable, new CallbackObserver<BaseNewNetBean<RecordingText>>(callback) {
            @Override
            public void onSuccess(BaseNewNetBean<RecordingText> base) {
                handleRecordingText(base);
            }

            public void handleRecordingText(BaseNewNetBean<RecordingText> base) {
                callback.getRecordingTextSuccess(base.getData());
            }
        });
    }

    @Override
    public Disposable uploadAudio(HashMap<String, String> params,RequestBody requestBody, final UploadAudioRequestCallBack callback) {
        // params reach the request only through ApiRequest's URL. The body is the caller's
        // requestBody; apiRequest.getRequestBody is not used here.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.recordingPublishUrl, params);
        Observable<BaseNewNetBean<String>> observable = apiService.uploadAudio(apiRequest.getUrl(),requestBody);
        return httpClient.executeNewNet(observable, new CallbackObserver<BaseNewNetBean<String>>(callback) {
            @Override
            public void onSuccess(BaseNewNetBean<String> base) {
                handleAudioUpload(base);
            }

            public void handleAudioUpload(BaseNewNetBean<String> base) {
                // Passes the returned data string and the server message together, so the caller
                // receives both.
                callback.uploadAudioSuccess(base.getData(),base.getMessage());
            }
        });
    }
}
