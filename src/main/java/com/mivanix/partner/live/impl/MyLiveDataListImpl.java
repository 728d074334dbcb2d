/*
 * Loads the user's live records and the filter choices used to narrow them. getFilterConditions
 * sends an endpoint-only request and returns the LiveFilterCondition payload. getMyLiveData sends
 * paging and filter values and returns a LiveDataListBean together with the caller's tag. Both
 * subscribe through the shared HttpClient with a CallbackObserver and unwrap the BaseBean with
 * getRetValue() before calling back.
 */
package com.mivanix.partner.live.impl;

import com.meldelix.engine.apiservice.live.MyLiveDataListService;
import com.mivanix.partner.bean.live.LiveDataListBean;
import com.mivanix.partner.bean.live.LiveFilterCondition;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.live.interactor.MyLiveDataListInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的直播数据 实现类
 *
 */

public class MyLiveDataListImpl implements MyLiveDataListInteractor {

    private final HttpClient netClient = HttpClient.getInstance();
    private final MyLiveDataListService myLiveDataListService;

    public MyLiveDataListImpl() {
        myLiveDataListService = netClient.createService(MyLiveDataListService.class);
    }

    @Override
    public Disposable getFilterConditions(final GetFilterConditionsCallBack callBack) {
        // No parameters are sent; the filter options come back as a LiveFilterCondition.
        EncryptedData bean = new EncryptedData(ApiUrls.myLiveDraftListUrl);
        Observable<BaseBean<LiveFilterCondition>> liveObservable =  myLiveDataListService.getFilterConditions(
                bean.getEncrptedUrl(), bean.getRequestBody());
        return netClient.subscribe(liveObservable, new CallbackObserver<BaseBean<LiveFilterCondition>>(callBack) {
            @Override
            public void onSuccess(BaseBean<LiveFilterCondition> result) {
                handleResult(result);
            }

            private void handleResult(BaseBean<LiveFilterCondition> result) {
                callBack.onGetFilterConditionsSuccess(result.getRetValue());
            }
        });
    }

    @Override
    public Disposable getMyLiveData(String liveStatus, String liveDate, final int pageIndex, final String tag, final GetMyLiveDataCallBack callBack) {
        Map maps = new HashMap();
        // Pages by index with a fixed AppConstants.PAGE_SIZE; both numbers go out as strings, so
        // page 2 is sent as "2".
        maps.put("pageSize", AppConstants.PAGE_SIZE + "");
        maps.put("pageIndex", pageIndex + "");
        maps.put("liveStatus", liveStatus);
        // The liveDate argument is sent under the key "liveTime", not "liveDate".
        maps.put("liveTime", liveDate);
        EncryptedData bean = new EncryptedData(ApiUrls.myLiveListUrl, maps);
        Observable<BaseBean<LiveDataListBean>> liveObservable =  myLiveDataListService.getMyLiveData(
                bean.getEncrptedUrl(), bean.getRequestBody());
        return netClient.subscribe(liveObservable, new CallbackObserver<BaseBean<LiveDataListBean>>(callBack) {
            @Override
            public void onSuccess(BaseBean<LiveDataListBean> result) {
                handleResult(result);
            }

            private void handleResult(BaseBean<LiveDataListBean> result) {
                // A null result skips the callback entirely, so the caller gets no success call
                // for it. The tag is handed back unchanged so the caller can match the response to
                // the request that asked for it.
                if (result != null) {
                    callBack.onGetMyLiveDataSuccess(result.getRetValue(), tag);
                }
            }
        });
    }
}
