/*
 * Wraps three requests about a running or finished live: paging through its comments, ending it,
 * and reading its activity information. Each method puts liveID, plus paging values for comments,
 * into a raw Map and wraps it with its endpoint in EncryptedData. It calls LiveOperatingService
 * and subscribes through the shared HttpClient. Each of the three observers unwraps the BaseBean
 * and passes only getRetValue() to its callback, so callers receive the payload without the
 * envelope.
 */
package com.mivanix.partner.live.impl;

import com.meldelix.engine.apiservice.live.LiveOperatingService;
import com.mivanix.partner.bean.live.EndLiveInfo;
import com.mivanix.partner.bean.live.LiveActivity;
import com.mivanix.partner.bean.live.LiveComment;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.live.interactor.LiveOperatingInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取评论列表、主播结束直播、获取直播活动信息 实现类
 *
 */

public class LiveOperatingImpl implements LiveOperatingInteractor {

    private final HttpClient netClient = HttpClient.getInstance();
    /**
     * Final and set once in the constructor; all three request methods share it.
     */
    private final LiveOperatingService liveOperatingService;

    public LiveOperatingImpl() {
        liveOperatingService = netClient.createService(LiveOperatingService.class);
    }

    @Override
    public Disposable getCommentList(String liveId, String lastId, final GetCommentListCallBack callBack) {
        Map maps = new HashMap();
        maps.put("liveID", liveId);
        // Comments page by lastId rather than by page index as getMyLiveData does. Each page asks
        // for AppConstants.PAGE_SIZE items, sent as a string, so a size of 20 goes out as "20".
        maps.put("lastId", lastId);
        maps.put("pageSize", AppConstants.PAGE_SIZE + "");
        EncryptedData bean = new EncryptedData(ApiUrls.liveCommentsUrl, maps);
        Observable<BaseBean<List<LiveComment>>> liveObservable =  liveOperatingService.getCommentList(
                bean.getEncrptedUrl(), bean.getRequestBody());
        return netClient.subscribe(liveObservable, new CallbackObserver<BaseBean<List<LiveComment>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<LiveComment>> result) {
                handleResult(result);
            }

            private void handleResult(BaseBean<List<LiveComment>> result) {
                // Only the comment list reaches the callback, and a null getRetValue() arrives as
                // null; result itself is not null-checked here.
                callBack.onGetCommentListSuccess(result.getRetValue());
            }
        });
    }


    @Override
    public Disposable doEndLive(String liveId, final DoEndLiveCallBack callBack) {
        Map maps = new HashMap();
        // Ending a live needs only its liveID; the summary comes back as an EndLiveInfo.
        maps.put("liveID", liveId);
        EncryptedData bean = new EncryptedData(ApiUrls.liveEndUrl, maps);
        Observable<BaseBean<EndLiveInfo>> liveObservable =  liveOperatingService.doEndLive(
                bean.getEncrptedUrl(), bean.getRequestBody());
        return netClient.subscribe(liveObservable, new CallbackObserver<BaseBean<EndLiveInfo>>(callBack) {
            @Override
            public void onSuccess(BaseBean<EndLiveInfo> result) {
                handleResult(result);
            }

            private void handleResult(BaseBean<EndLiveInfo> result) {
                // Passes only the EndLiveInfo payload, which may be null if the response has no
                // retValue.
                callBack.onDoEndLiveSuccess(result.getRetValue());
            }
        });
    }

    @Override
    public Disposable getLiveActivity(String liveId, final GetLiveActivityCallBack callBack) {
        Map maps = new HashMap();
        maps.put("liveID", liveId);
        EncryptedData bean = new EncryptedData(ApiUrls.liveActivityUrl, maps);
        // Same liveID-only request shape as doEndLive, sent to liveActivityUrl and parsed as
        // LiveActivity.
        Observable<BaseBean<LiveActivity>> liveObservable =  liveOperatingService.getLiveActivity(
                bean.getEncrptedUrl(), bean.getRequestBody());
        return netClient.subscribe(liveObservable, new CallbackObserver<BaseBean<LiveActivity>>(callBack) {
            @Override
            public void onSuccess(BaseBean<LiveActivity> result) {
                handleResult(result);
            }

            private void handleResult(BaseBean<LiveActivity> result) {
                callBack.onGetLiveActivitySuccess(result.getRetValue());
            }
        });
    }
}
