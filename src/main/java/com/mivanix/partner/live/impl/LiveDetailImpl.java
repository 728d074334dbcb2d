/*
 * Fetches a live's details, deletes a live, and requests the stream push address, each keyed only
 * by liveID. It implements no interactor interface and declares its own CallBack, which extends
 * OnErrorCallBack so CallbackObserver can be built with it. Every method puts liveID into a raw
 * map and wraps it with its endpoint in EncryptedData. It calls LiveDetailsApiService and forwards
 * the whole BaseBean to one CallBack method.
 */
package com.mivanix.partner.live.impl;

import com.meldelix.engine.apiservice.live.LiveDetailsApiService;
import com.mivanix.partner.bean.live.GetLivePushUrlBean;
import com.mivanix.partner.bean.live.LiveDetailsBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;

public class LiveDetailImpl {

    /**
     * Shared client from HttpClient.getInstance(); it builds the service and subscribes all three
     * requests.
     */
    private final HttpClient netClient = HttpClient.getInstance();
    private LiveDetailsApiService liveDetailsService;

    public LiveDetailImpl() {
        liveDetailsService = netClient.createService(LiveDetailsApiService.class);
    }

    /**
     * 获取直播详情信息
     */
    public Disposable getLiveDetails(String liveID, final CallBack callBack) {
        HashMap map=new HashMap();
        // liveID is sent as given, with no null-to-empty conversion.
        map.put("liveID",liveID);
        EncryptedData bean=new EncryptedData(ApiUrls.liveDetailUrl,map);
        Observable<BaseBean<LiveDetailsBean>>  liveObservable =  liveDetailsService.getLiveDetails(
                bean.getEncrptedUrl(), bean.getRequestBody());
        return netClient.subscribe(liveObservable, new CallbackObserver<BaseBean<LiveDetailsBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<LiveDetailsBean> result) {
                handleResult(result);
            }
            private void handleResult(BaseBean<LiveDetailsBean> result) {
                callBack.onLiveDetailsSuccess(result);
            }
        });
    }

    /**
     * 删除直播
     */
    public Disposable deleteLive(String liveID, final CallBack callBack) {
        HashMap map=new HashMap();
        map.put("liveID",liveID);
        EncryptedData bean=new EncryptedData(ApiUrls.liveDeleteUrl,map);
        // Same liveID-only map sent to liveDeleteUrl; the server's answer is a plain String in
        // BaseBean.
        Observable<BaseBean<String>> liveObservable =  liveDetailsService.delectLive(bean.getEncrptedUrl(),bean.getRequestBody());
        return netClient.subscribe(liveObservable, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> result) {
                handleResult(result);
            }
            private void handleResult(BaseBean<String> result) {
                callBack.onDelectLiveSuccess(result);
            }
        });
    }

    /**
     * 获取开播推流
     */
    public Disposable getLivePushUrl(String liveID, final CallBack callBack) {
        HashMap map=new HashMap();
        map.put("liveID",liveID);
        // Same map shape again, sent to liveOpenUrl; the GetLivePushUrlBean in the response
        // reaches onGetLivePushUrlSuccess still wrapped.
        EncryptedData bean=new EncryptedData(ApiUrls.liveOpenUrl,map);
        Observable<BaseBean<GetLivePushUrlBean>> liveObservable =  liveDetailsService.getLivePushUrl(
                bean.getEncrptedUrl(), bean.getRequestBody());
        return netClient.subscribe(liveObservable, new CallbackObserver<BaseBean<GetLivePushUrlBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<GetLivePushUrlBean> result) {
                handleResult(result);
            }
            private void handleResult(BaseBean<GetLivePushUrlBean> result) {
                callBack.onGetLivePushUrlSuccess(result);
            }
        });
    }

    /**
     * Each request method reports success through exactly one of these three methods. Failures go
     * to the CallbackObserver that was built with this same callback object.
     */
    public interface CallBack extends OnErrorCallBack {
        void onLiveDetailsSuccess(BaseBean<LiveDetailsBean> result);

        void onDelectLiveSuccess(BaseBean<String> result);

        void onGetLivePushUrlSuccess(BaseBean<GetLivePushUrlBean> result);
    }

}
