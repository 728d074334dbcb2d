/*
 * Calls three background-music endpoints, for the list, the detail and the use log, through the
 * client from HttpClient.getEncryptedInstance. Each method builds EncryptedData from its ApiUrls
 * entry and the caller's params, gets an Observable from BGMApiService, and runs it with
 * httpClient.execute. The anonymous CallbackObserver forwards BaseBean.getRetValue to a callback
 * method specific to each request. Each method takes the callback first and the params second.
 */
package com.meldelix.engine.model.video.impl;

import com.meldelix.engine.apiservice.video.BGMApiService;
import com.meldelix.engine.model.video.interactor.BGMInteractor;
import com.mivanix.partner.bean.video.MusicDetail;
import com.mivanix.partner.bean.video.MusicListBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class BGMInteractorImpl implements BGMInteractor{

    private HttpClient httpClient;
    private BGMApiService apiService;

    /**
     * The service depends on the client, so the client is created first.
     */
    public BGMInteractorImpl() {
        this.httpClient = HttpClient.getEncryptedInstance();
        this.apiService = this.httpClient.createService(BGMApiService.class);
    }

    /**
     * Returns the Disposable from execute; the success value is the List of MusicListBean from
     * getRetValue.
     */
    @Override
    public Disposable getMusicList(final GetMusicListRequestCallBack callback, HashMap<String, String> params) {
        EncryptedData encryptedData = new EncryptedData(ApiUrls.musicListUrl,params);
        Observable<BaseBean<List<MusicListBean>>> observable = apiService.getMusicList(encryptedData.getEncrptedUrl(),encryptedData.getRequestBody());
        return httpClient.execute(observable,new CallbackObserver<BaseBean<List<MusicListBean>>>(callback){
            @Override
            public void onSuccess(BaseBean<List<MusicListBean>> data) {
                handleMusicList(data);
            }

            public void handleMusicList(BaseBean<List<MusicListBean>> data){
                callback.getMusicListSuccess(data.getRetValue());
            }
        });
    }

    /**
     * Same path as getMusicList, using musicDetailUrl and returning a single MusicDetail.
     */
    @Override
    public Disposable getMusicDetail(final GetMusicDetailRequestCallBack callback, HashMap<String, String> params) {
        EncryptedData encryptedData = new EncryptedData(ApiUrls.musicDetailUrl,params);
        Observable<BaseBean<MusicDetail>> observable = apiService.getMusicDetail(encryptedData.getEncrptedUrl(),encryptedData.getRequestBody());
        return httpClient.execute(observable,new CallbackObserver<BaseBean<MusicDetail>>(callback){
            @Override
            public void onSuccess(BaseBean<MusicDetail> data) {
                handleMusicDetail(data);
            }

            public void handleMusicDetail(BaseBean<MusicDetail> data){
                callback.getMusicDetailSuccess(data.getRetValue());
            }
        });
    }

    /**
     * The use-log response is a BaseBean of String, and its retValue is passed back as is.
     */
    @Override
    public Disposable postMusicUseLog(final PostMusicUseLogRequestCallBack callback, HashMap<String, String> params) {
        EncryptedData encryptedData = new EncryptedData(ApiUrls.musicUseLogUrl,params);
        Observable<BaseBean<String>> observable = apiService.postMusicUseLog(encryptedData.getEncrptedUrl(),encryptedData.getRequestBody());
        return httpClient.execute(observable,new CallbackObserver<BaseBean<String>>(callback){
            @Override
            public void onSuccess(BaseBean<String> data) {
                handleMusicUseLog(data);
            }

            public void handleMusicUseLog(BaseBean<String> data){
                callback.postMusicUseLogSuccess(data.getRetValue());
            }
        });
    }
}
