/*
 * Fetches the topic list. The caller's map is wrapped with the topic-list URL in EncryptedData,
 * sent through CommTopicApiService, and subscribed through the shared HttpClient, and the
 * resulting Disposable is returned.
 */
package com.meldelix.engine.model.community.impl;

import com.meldelix.engine.apiservice.community.CommTopicApiService;
import com.meldelix.engine.model.community.interactor.PostTopicInteractor;
import com.mivanix.partner.bean.community.HomeTopic;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;

/**
 * 社区版 话题Model Impl
 */
public class PostTopicInteractorImpl implements PostTopicInteractor {
    private HttpClient httpClient = HttpClient.getInstance();
    private CommTopicApiService topicApiService = httpClient.createService(CommTopicApiService.class);

    @Override
    public Disposable getTopicList(HashMap<String, String> map, final GetTopicListCallBack callBack) {
        EncryptedData<HashMap<String, String>> data = new EncryptedData<>(ApiUrls.topicListUrl, map);
        Observable<BaseBean<HomeTopic>> responseData = topicApiService.getTopicList(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(responseData, new CallbackObserver<BaseBean<HomeTopic>>(callBack) {
            @Override
            public void onSuccess(BaseBean<HomeTopic> bean) {
                handleResult(bean);
            }

            public void handleResult(BaseBean<HomeTopic> bean) {
                // Only the data list inside the HomeTopic reply reaches the callback, so this line
                // needs a non-null ret value; no ERROR_CODE toast is shown.
                callBack.getTopicListSuccess(bean.getRetValue().getDataList());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }
        });
    }
}
