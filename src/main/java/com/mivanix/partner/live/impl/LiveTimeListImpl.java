/*
 * Loads the list of bookable live time slots for one date through LiveTimeListService. It hands
 * the whole BaseBean to the CallBack declared here, which extends OnErrorCallBack so
 * CallbackObserver can take it.
 */
package com.mivanix.partner.live.impl;

import com.meldelix.engine.apiservice.live.LiveTimeListService;
import com.mivanix.partner.bean.live.LiveTimeListBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class LiveTimeListImpl {

    private final HttpClient netClient = HttpClient.getInstance();
    private LiveTimeListService liveTimeListService;

    public LiveTimeListImpl() {
        liveTimeListService = netClient.createService(LiveTimeListService.class);
    }

    /**
     * 获取直播时段接口
     */
    public Disposable getLiveTimeList(final CallBack callBack,String liveDate) {

        // liveDate is the only parameter, sent as given. This method takes the callback first,
        // unlike the other request methods in the package.
        HashMap map=new HashMap();
        map.put("liveDate",liveDate);
        EncryptedData bean=new EncryptedData(ApiUrls.accurateTimeUrl,map);
        Observable<BaseBean<List<LiveTimeListBean>>> liveObservable =  liveTimeListService.getLiveTimeList(
                bean.getEncrptedUrl(), bean.getRequestBody());
        // The slot list stays wrapped in BaseBean, so the caller reads it and any status fields
        // itself.
        return netClient.subscribe(liveObservable, new CallbackObserver<BaseBean<List<LiveTimeListBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<LiveTimeListBean>> result) {
                handleResult(result);
            }
            private void handleResult(BaseBean<List<LiveTimeListBean>> result) {
                callBack.onLiveTimeListSuccess(result);
            }
        });
    }

    /**
     * One success method only; errors reach the caller through the CallbackObserver built with
     * this callback.
     */
    public interface CallBack extends OnErrorCallBack {
        /**
         * 获取直播时段接口成功
         */
        void onLiveTimeListSuccess(BaseBean<List<LiveTimeListBean>> value);
    }



}
