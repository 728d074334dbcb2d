/*
 * Performs the network calls for comment templates: fetching the template categories, saving a new
 * template and deleting one. Each method builds an ApiRequest from an ApiUrls endpoint and a
 * parameter map, calls MyFeedCommentTemplateApiService and subscribes through the shared
 * HttpClient, returning the Disposable. On success, the list call forwards the data, while submit
 * and delete forward only the server message.
 */
package com.mivanix.partner.homepage.myfeed.impl;

import com.meldelix.engine.apiservice.homepage.MyFeedCommentTemplateApiService;
import com.mivanix.partner.bean.homepage.MyFeedTemplateCategory;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.base.mvp.http.ApiRequest;
import com.mivanix.partner.common.base.mvp.bean.BaseNewNetBean;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.homepage.myfeed.interactor.MyFeedCommentTemplateInteractor;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFeedCommentTemplateImpl implements MyFeedCommentTemplateInteractor {

    private HttpClient netClient;
    private MyFeedCommentTemplateApiService templateApi;

    public MyFeedCommentTemplateImpl() {
        netClient = HttpClient.getInstance();
        templateApi = netClient.createService(MyFeedCommentTemplateApiService.class);
    }

    /**
     * Sends no parameters, because the ApiRequest is built from the URL alone.
     */
    @Override
    public Disposable getTemplateList(final GetTemplateListCallBack callBack) {
        ApiRequest request = new ApiRequest(ApiUrls.commentTemplateListUrl);
        Observable<BaseNewNetBean<List<MyFeedTemplateCategory>>> Observable = templateApi.
                getTemplateList(request.getUrl(), request.getRequestBody());

        return netClient.subscribeNewNet(Observable, new CallbackObserver<BaseNewNetBean<List<MyFeedTemplateCategory>>>(callBack) {
            @Override
            public void onSuccess(BaseNewNetBean<List<MyFeedTemplateCategory>> mResultData) {
                handleResult(mResultData);
            }

            public void handleResult(BaseNewNetBean<List<MyFeedTemplateCategory>> mResultData) {
                callBack.onGetTemplateListSuccess(mResultData.getData());
            }
        });
    }

    @Override
    public Disposable submitTemplate(String categpryid, String title, String tcomment, final SubmitTemplateCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // The categpryid argument goes out under the key categoryid, and title goes out under the
        // key contentid.
        map.put("categoryid", categpryid);
        map.put("contentid", title);
        // If encoding fails, str keeps its initial value and the request is still sent.
        // MyFeedCommentImpl instead returns null in that case. Example: a&b is sent as a%26b.
        String str="";
        try {
            str=URLEncoder.encode(tcomment, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("comment", str);
        ApiRequest submitRequest = new ApiRequest(ApiUrls.commentTemplateSubmitUrl, map);

        Observable<BaseNewNetBean<String>> Observable = templateApi.
                submitTemplate(submitRequest.getUrl(), submitRequest.getRequestBody());

        return netClient.subscribeNewNet(Observable, new CallbackObserver<BaseNewNetBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseNewNetBean<String> mResultData) {
                handleResult(mResultData);
            }

            public void handleResult(BaseNewNetBean<String> mResultData) {
                // Only the response message reaches the callback. The String data in the result is
                // not used.
                callBack.onSubmitTemplateSuccess(mResultData.getMessage());
            }
        });
    }

    @Override
    public Disposable deleteTemplate(String templateId, final DeleteTemplateCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // The template id goes out under contentid, the same key that submitTemplate uses for
        // title.
        map.put("contentid", templateId);
        ApiRequest deleteRequest = new ApiRequest(ApiUrls.commentTemplateDeleteUrl, map);

        Observable<BaseNewNetBean<String>> Observable = templateApi.deleteTemplate(deleteRequest.getUrl(), deleteRequest.getRequestBody());

        return netClient.subscribeNewNet(Observable, new CallbackObserver<BaseNewNetBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseNewNetBean<String> mResultData) {
                handleResult(mResultData);
            }

            public void handleResult(BaseNewNetBean<String> mResultData) {
                callBack.onDeleteTemplateSuccess(mResultData.getMessage());
            }
        });
    }
}
