/*
 * Loads comment templates by label, and the list of labels, through MyFeedTemplateApiService.
 * Unlike the other impl classes here, it implements no interactor interface and instead declares
 * its own CallBack. The callback is the first argument of each method, and each call returns the
 * Disposable from the shared HttpClient.
 */
package com.mivanix.partner.homepage.myfeed.impl;

import com.meldelix.engine.apiservice.homepage.MyFeedTemplateApiService;
import com.mivanix.partner.bean.FeedTemplateListLabelBean;
import com.mivanix.partner.bean.homepage.MyFeedTemplateLIstBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.base.mvp.http.ApiRequest;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFeedTemplateImpl {

    /**
     * Extends OnErrorCallBack, so one instance can be handed to the CallbackObserver constructor.
     * Success results arrive through the two methods below.
     */
    public interface CallBack extends OnErrorCallBack {
        void onGetTemplateListSuccess(List<MyFeedTemplateLIstBean> mResultData);
        void onGetLabelListSucces(List<FeedTemplateListLabelBean> mResultData);
    }
    private HttpClient netClient;
    private MyFeedTemplateApiService templateApi;

    public MyFeedTemplateImpl() {
        netClient = HttpClient.getInstance();
        templateApi = netClient.createService(MyFeedTemplateApiService.class);
    }

    public Disposable getTemplateList(CallBack callBack, String lableid, String lastid) {
        Map<String, String> map = new HashMap<>();
        // The label id and last template id go out under the keys labelId and lastTempId.
        map.put("labelId", lableid);
        map.put("lastTempId", lastid);
        // Page size is fixed at 10 here, whereas MyFeedListImpl takes it from
        // AppConstants.PAGE_SIZE.
        map.put("pageSize", "10");
        ApiRequest request = new ApiRequest(ApiUrls.feedTempListUrl, map);
        Observable<BaseNewNetBean<List<MyFeedTemplateLIstBean>>> Observable = templateApi.
                getTemplateList(request.getUrl(), request.getRequestBody());

        return netClient.subscribeNewNet(Observable, new CallbackObserver<BaseNewNetBean<List<MyFeedTemplateLIstBean>>>(callBack) {
            @Override
            public void onSuccess(BaseNewNetBean<List<MyFeedTemplateLIstBean>> mResultData) {
                handleResult(mResultData);
            }
            public void handleResult(BaseNewNetBean<List<MyFeedTemplateLIstBean>> mResultData) {
                callBack.onGetTemplateListSuccess(mResultData.getData());
            }
        });
    }

    public Disposable getLabelList(CallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // The label list request sends an empty parameter map.
        ApiRequest request = new ApiRequest(ApiUrls.feedTempLabelListUrl, map);
        Observable<BaseNewNetBean<List<FeedTemplateListLabelBean>>> labelListObservable = templateApi.
                getLabelList(request.getUrl(), request.getRequestBody());

        return netClient.subscribeNewNet(labelListObservable, new CallbackObserver<BaseNewNetBean<List<FeedTemplateListLabelBean>>>(callBack) {
            @Override
            public void onSuccess(BaseNewNetBean<List<FeedTemplateListLabelBean>> mResultData) {
                handleResult(mResultData);
            }
            public void handleResult(BaseNewNetBean<List<FeedTemplateListLabelBean>> mResultData) {
                // The label list data is passed to the callback unchanged.
                callBack.onGetLabelListSucces(mResultData.getData());
            }
        });
    }
}
