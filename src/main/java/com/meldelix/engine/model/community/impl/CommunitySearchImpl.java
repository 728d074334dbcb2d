/*
 * Runs the community search requests: recommended users, users matching a search, and posts
 * matching a keyword. The caller builds the parameter map. Each method wraps it with an ApiUrls
 * constant in EncryptedData and passes the encrypted URL and body to a CommunitySearchApiService
 * method whose Observable is typed to the expected BaseBean. The call runs through
 * HttpClient.execute with a CallbackObserver and returns the Disposable. Successful responses
 * forward only retValue to the callback.
 */
package com.meldelix.engine.model.community.impl;

import android.support.annotation.NonNull;

import com.meldelix.engine.apiservice.community.CommunitySearchApiService;
import com.meldelix.engine.model.community.interactor.CommunitySearchInteractor;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.community.PostUserInfoBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * @Description: 搜索接口
 */
public class CommunitySearchImpl implements CommunitySearchInteractor {
    private HttpClient netManager = HttpClient.getInstance();
    /**
     * The search service is created from the shared client when the instance is built, so
     * netManager must stay declared above it.
     */
    private CommunitySearchApiService searchApi = netManager.create(CommunitySearchApiService.class);

    @Override
    public Disposable getRecommendUserList(HashMap<String, String> map, GetRecommendUserListCallBack callBack) {
        // The caller's map is used as the whole parameter set. This class adds no keys, so the
        // caller must supply every field the endpoint expects.
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.acquaintancesUrl, map);
        io.reactivex.Observable<BaseBean<List<PostUserInfoBean>>> result = searchApi.getRecommendList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netManager.execute(result, new CallbackObserver<BaseBean<List<PostUserInfoBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<PostUserInfoBean>> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<List<PostUserInfoBean>> data) {
                callBack.getRecommendUserSuccess(data.getRetValue());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Only the base onError runs, so the callback receives no failure call and errors
                // are handled only by CallbackObserver.
                super.onError(e);
            }
        });
    }

    @Override
    public Disposable getSearchUserList(HashMap<String, String> map, GetRecommendUserListCallBack callBack) {
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.findUsersUrl, map);
        io.reactivex.Observable<BaseBean<List<PostUserInfoBean>>> result = searchApi.getSearchUserList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netManager.execute(result, new CallbackObserver<BaseBean<List<PostUserInfoBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<PostUserInfoBean>> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<List<PostUserInfoBean>> data) {
                callBack.getRecommendUserSuccess(data.getRetValue());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // As in getRecommendUserList, a failure runs only the base error handling.
                super.onError(e);
            }
        });
    }

    @Override
    public Disposable getSearchPostList(HashMap<String, String> map, GetSearchPostCallBack callBack) {
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.findPostByKeywordUrl, map);
        io.reactivex.Observable<BaseBean<List<PostItemBean>>> result = searchApi.getSearchPostList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netManager.execute(result, new CallbackObserver<BaseBean<List<PostItemBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<PostItemBean>> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<List<PostItemBean>> data) {
                // The post list from retValue is forwarded unchanged, and the callback has no
                // failure call here either.
                callBack.getSearchPostSuccess(data.getRetValue());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }
        });
    }


}
