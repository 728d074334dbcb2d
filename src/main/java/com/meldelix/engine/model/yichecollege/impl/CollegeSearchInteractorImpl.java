/*
 * Fetches college course lists from the server: a keyword search with paging, and a lesson list of
 * fixed type. Each method builds a parameter map and wraps it with its endpoint URL in
 * EncryptedData. It then calls the service with the URL and body that EncryptedData yields and
 * subscribes through the HttpClient, returning the Disposable. Parsed CollegeCorseListBean results
 * are unpacked into the lessons and the detail URL rule before the caller's callback is invoked.
 */
package com.meldelix.engine.model.yichecollege.impl;

import com.meldelix.engine.apiservice.yichecollege.YiCheCollegeApiService;
import com.meldelix.engine.model.yichecollege.interactor.CollegeSearchInteractor;
import com.mivanix.partner.bean.homepage.CollegeCorse;
import com.mivanix.partner.bean.homepage.CollegeCorseListBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.AppConstants;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollegeSearchInteractorImpl implements CollegeSearchInteractor {
    /**
     * collegeApi is created from httpClient in its initializer, and Java runs field initializers
     * in textual order, so httpClient must stay declared above it.
     */
    private HttpClient httpClient = HttpClient.getInstance();
    private YiCheCollegeApiService collegeApi = httpClient.create(YiCheCollegeApiService.class);

    @Override
    public Disposable getLessonSelectList(String keyword, int nextPageIndex, final GetLessonSelectListCallBack getSelectListCallBack) {
        HashMap<String, String> map = new HashMap<>();
        String name = "";
        // The keyword is URL-encoded as UTF-8 before it goes into the map. If encoding throws,
        // name stays the empty string and the request is still sent.
        try {
            name = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("lessionname", name);
        // Page index and size travel as strings, and the size always comes from
        // AppConstants.PAGE_SIZE.
        map.put("pageIndex", nextPageIndex + "");
        map.put("pageSize", AppConstants.PAGE_SIZE + "");
        EncryptedData<HashMap<String, String>> encryptedData = new EncryptedData<>(ApiUrls.lessonSelectListUrl, map);
        Observable<BaseBean<CollegeCorseListBean>> observable = collegeApi.getLessonSelectList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<CollegeCorseListBean>>(getSelectListCallBack) {
            @Override
            public void onSuccess(BaseBean<CollegeCorseListBean> bean) {
                handleBean(bean);
            }

            protected void handleBean(BaseBean<CollegeCorseListBean> bean) {
                // These defaults mean that a null bean or a null retValue still produces a success
                // call, carrying an empty list and an empty rule string.
                List<CollegeCorse> list = new ArrayList<>();
                String detailUrlRule = "";
                if (null != bean) {
                    if (bean.getRetValue() != null) {
                        list = bean.getRetValue().getLessons();
                        detailUrlRule = bean.getRetValue().getDetailUrlRule();
                    }
                }
                // The keyword passed back is the original, not the URL-encoded one, so the caller
                // can match the result to the text it searched for.
                getSelectListCallBack.onGetLessonSelectListSuccess(keyword,list, detailUrlRule);
            }
        });
        return disposable;
    }

    @Override
    public Disposable getLessonList(final GetSelectListCallBack getSelectListCallBack) {
        HashMap<String, String> map = new HashMap<>();
        // The list is requested with a fixed type of 8 and no paging parameters.
        map.put("type", "8");
        EncryptedData<HashMap<String, String>> encryptedData = new EncryptedData<>(ApiUrls.lessonListUrl, map);
        Observable<BaseBean<CollegeCorseListBean>> observable = collegeApi.getLessonList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = httpClient.subscribe(observable, new CallbackObserver<BaseBean<CollegeCorseListBean>>(getSelectListCallBack) {
            @Override
            public void onSuccess(BaseBean<CollegeCorseListBean> bean) {
                handleBean(bean);
            }

            protected void handleBean(BaseBean<CollegeCorseListBean> bean) {
                List<CollegeCorse> lessonList = new ArrayList<>();
                // Unlike the search, this makes no callback when bean or its retValue is null, so
                // the caller receives no success call for such a response.
                if (null != bean) {
                    if (bean.getRetValue() != null) {
                        lessonList = bean.getRetValue().getLessons();
                        getSelectListCallBack.onGetLessonListSuccess(lessonList,bean.getRetValue().getDetailUrlRule());
                    }
                }
            }
        });
        return disposable;
    }
}
