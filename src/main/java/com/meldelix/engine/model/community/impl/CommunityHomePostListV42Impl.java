/*
 * Fetches the community home feeds (discover, followed and hot posts), plus banners, a topic's
 * detail and the first followed post. Each method builds a string parameter map and wraps it with
 * an ApiUrls endpoint in EncryptedData. It calls the service with the encrypted URL and request
 * body, then subscribes through the shared HttpClient with a CallbackObserver that casts the
 * response and forwards its retValue. The three feeds and getFocusFirstPost all use the service's
 * getHomePostList method, and the endpoint alone decides which feed is returned. Feed requests
 * page by a starting row id that is echoed back on success; the banner and detail requests call no
 * failure hook of their own.
 */
package com.meldelix.engine.model.community.impl;

import com.meldelix.engine.apiservice.community.CommunityPostApiService;
import com.meldelix.engine.model.community.interactor.CommunityHomePostListInteractorV42;
import com.mivanix.partner.bean.community.CommunityBanner;
import com.mivanix.partner.bean.community.HomeTopicItem;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityHomePostListV42Impl extends CachedNetBase implements CommunityHomePostListInteractorV42 {
    /**
     * Singleton client used both to create the service and to subscribe each request.
     */
    private HttpClient netManager = HttpClient.getInstance();
    /**
     * Initialised from netManager, which works only because field initialisers run in declaration
     * order.
     */
    private CommunityPostApiService apiService = netManager.createService(CommunityPostApiService.class);

    /**
     * 获取首页发现帖子列表数据
     *
     * @param startRowId 从StartRowId开始的数据
     * @param pageSize
     * @param callBack
     * @return
     */
    @Override
    public Disposable getFindPostList(final long startRowId, int pageSize, final getFindPostListCallBack callBack) {
        Map<String, String> param = new HashMap<>();
        // StartRowId is sent as text, so a startRowId of 40 becomes "40"; pageSize is converted
        // the same way.
        param.put("StartRowId", "" + startRowId);
        param.put("PageSize", "" + pageSize);
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.findPostListUrl, param);
        // Same service method as the other feeds; findPostListUrl selects the discover feed.
        io.reactivex.Observable<BaseBean<List<PostItemBean>>> observable = apiService.getHomePostList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netManager.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                deliverFindPostList((BaseBean<List<PostItemBean>>) o);
            }

            public void deliverFindPostList(BaseBean<List<PostItemBean>> bean) {
                // Passing startRowId back lets the receiver match the list to the page it asked
                // for.
                callBack.onGetFindPostListSuccess(startRowId, bean.getRetValue());
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                // The failure hook runs first, then the base observer's error handling.
                callBack.onGetFindPostListFailed();
                super.onError(throwable);
            }
        });
    }

    /**
     * 获取首页关注列表数据
     *
     * @param startRowId 从StartRowId开始的数据
     * @param pageSize
     * @param callBack
     * @return
     */
    @Override
    public Disposable getFocusPostList(final long startRowId, int pageSize, final getFocusPostListCallBack callBack) {
        Map<String, String> param = new HashMap<>();
        param.put("StartRowId", "" + startRowId);
        param.put("PageSize", "" + pageSize);
        // focusPostListUrl is also the endpoint used by getFocusFirstPost below.
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.focusPostListUrl, param);
        io.reactivex.Observable<BaseBean<List<PostItemBean>>> observable = apiService.getHomePostList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netManager.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                deliverFocusPostList((BaseBean<List<PostItemBean>>) o);
            }

            public void deliverFocusPostList(BaseBean<List<PostItemBean>> bean) {
                callBack.onGetFocusPostListSuccess(startRowId, bean.getRetValue());
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                callBack.onGetFocusPostListFailed();
                super.onError(throwable);
            }
        });
    }

    /**
     * 获取首页热点列表数据
     *
     * @param startRowId 从StartRowId开始的数据
     * @param pageSize
     * @param callBack
     * @return
     */
    @Override
    public Disposable getHotPostList(final long startRowId, int pageSize, final getHotPostListCallBack callBack) {
        Map<String, String> param = new HashMap<>();
        param.put("StartRowId", "" + startRowId);
        param.put("PageSize", "" + pageSize);
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.hotPostListUrl, param);
        // hotPostListUrl selects the hot feed on the shared service method.
        io.reactivex.Observable<BaseBean<List<PostItemBean>>> observable = apiService.getHomePostList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netManager.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                deliverHotPostList((BaseBean<List<PostItemBean>>) o);
            }

            public void deliverHotPostList(BaseBean<List<PostItemBean>> bean) {
                callBack.onGetHotPostListSuccess(startRowId, bean.getRetValue());
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                callBack.onGetHotPostListFailed();
                super.onError(throwable);
            }
        });
    }

    @Override
    public Disposable getBannerList(final getBannerListCallBack callBack) {
        HashMap<String, String> param = new HashMap<>();
        EncryptedData<HashMap<String, String>> encryptedData = new EncryptedData<>(ApiUrls.bannerImgListUrl, param);
        io.reactivex.Observable<BaseBean<List<CommunityBanner>>> observable = apiService.getBannerList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                deliverBannerList((BaseBean<List<CommunityBanner>>) o);
            }

            public void deliverBannerList(BaseBean<List<CommunityBanner>> bean) {
                callBack.onGetBannerListSuccess(bean.getRetValue());
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                // Banner failures reach only the base handling; no failure hook on the callback is
                // called here.
                super.onError(throwable);
            }
        });
    }

    /**
     * 社区-根据TagId获取话题详细
     *
     * @param tagId
     * @param callBack
     * @return
     */
    @Override
    public Disposable getTopicDetail(int tagId, final GetTopicDetailCallBack callBack) {
        Map<String, String> param = new HashMap<>();
        param.put("TagId", tagId + "");
        // The topic detail is keyed by TagId, sent as a string, so a tagId of 7 becomes "7".
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.tagDetailUrl, param);
        io.reactivex.Observable<BaseBean<HomeTopicItem>> observable = apiService.getTopicDetail(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                deliverTopicDetail((BaseBean<HomeTopicItem>) o);
            }

            public void deliverTopicDetail(BaseBean<HomeTopicItem> bean) {
                callBack.getTopicDetailSuccess(bean.getRetValue());
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    @Override
    public Disposable getFocusFirstPost(final getFocusFirstPostCallBack callBack) {
        Map<String, String> param = new HashMap<>();
        // Fixed paging values instead of parameters: every call sends StartRowId -1 and PageSize
        // 20, though only the first item of the result is delivered.
        param.put("StartRowId", -1 + "");
        param.put("PageSize", 20 + "");
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.focusPostListUrl, param);
        io.reactivex.Observable<BaseBean<List<PostItemBean>>> observable = apiService.getHomePostList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        return netManager.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                deliverFocusFirstPost((BaseBean<List<PostItemBean>>) o);
            }

            public void deliverFocusFirstPost(BaseBean<List<PostItemBean>> bean) {
                // Delivers only when the list is non-empty and its first element is non-null. An
                // empty list or a null first item calls neither the success nor the failure
                // callback, so the receiver hears nothing.
                if (!CommonUtils.isListEmpty(bean.getRetValue()) && bean.getRetValue().get(0) != null) {
                    callBack.onGetFocusFirstPostSuccess(bean.getRetValue().get(0));
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                // Errors from the request itself, unlike the empty case above, do reach the
                // callback's failure hook.
                callBack.onGetFocusFirstPostFailed();
                super.onError(throwable);
            }
        });
    }
}
