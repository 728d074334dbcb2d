/*
 * Loads one page of the users who liked a post. The post id, page start key and page size go into
 * a parameter map, which is wrapped with the like-list URL in EncryptedData and sent through
 * CommunityPostApiService. The Observable is subscribed through the shared HttpClient, and the
 * returned Disposable cancels the request.
 */
package com.meldelix.engine.model.community.impl;

import com.meldelix.engine.apiservice.community.CommunityPostApiService;
import com.meldelix.engine.model.community.interactor.PostLikeUserInteractor;
import com.mivanix.partner.bean.community.PostLikeUser;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社区版 帖子点赞列表Model Impl
 */
public class PostLikeUserInteractorImpl extends CachedNetBase implements PostLikeUserInteractor {
    private HttpClient httpClient = HttpClient.getInstance();
    private CommunityPostApiService postApiService = httpClient.createService(CommunityPostApiService.class);

    @Override
    public Disposable getPostLikeUserList(String postId, final String startKeyId, int pageSize, final GetPostLikeUserListCallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("PostId", postId);
        // startKeyId is stored as given; HashMap accepts a null value, so a null key goes into the
        // map without an exception here.
        params.put("StartKeyId", startKeyId);
        // The page size is sent as its decimal string; for example, 20 becomes "20".
        params.put("PageSize", "" + pageSize);
        EncryptedData<Map<String, String>> data = new EncryptedData<>(ApiUrls.postLikeUserListUrl, params);
        Observable<BaseBean<List<PostLikeUser>>> responseData = postApiService.getPostLikeUserList(data.getEncrptedUrl(), data.getRequestBody());
        return httpClient.subscribe(responseData, new CallbackObserver<BaseBean<List<PostLikeUser>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<PostLikeUser>> bean) {
                handleResult(bean);
            }

            public void handleResult(BaseBean<List<PostLikeUser>> bean) {
                // startKeyId is final so that this inner class can pass it back with the list,
                // letting the callback tell which page start the reply answers; no ERROR_CODE
                // toast is shown.
                callBack.onGetPostLikeUserListSuccess(startKeyId, bean.getRetValue());
            }
        });
    }
}
