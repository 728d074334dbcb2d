/*
 * Fetches community home data: the home post list, posts for one topic, the topic list, banners
 * and a topic's detail. Every method follows the same path: it puts the parameters in a string map
 * and wraps them with an ApiUrls endpoint in EncryptedData. It then passes the encrypted URL and
 * request body to the service and subscribes through the shared HttpClient. The CallbackObserver's
 * onSuccess casts the response and forwards its retValue to the caller's callback. The returned
 * Disposable is the caller's handle for cancelling. Only the two post-list requests report failure
 * to their own callback before the base error handling runs.
 */
package com.meldelix.engine.model.community.impl;

import com.meldelix.engine.apiservice.community.CommunityPostApiService;
import com.meldelix.engine.model.community.interactor.CommunityHomePostListInteractor;
import com.mivanix.partner.bean.community.CommunityBanner;
import com.mivanix.partner.bean.community.HomeTopic;
import com.mivanix.partner.bean.community.HomeTopicItem;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityHomePostListImpl extends CachedNetBase implements CommunityHomePostListInteractor {
    /**
     * Shared singleton client; both service creation and every subscribe call go through it.
     */
    private HttpClient netManager = HttpClient.getInstance();

    /**
     * Built from netManager during field initialisation, which works only because field
     * initialisers run in declaration order and netManager comes first.
     */
    private CommunityPostApiService apiService = netManager.createService(CommunityPostApiService.class);

    public CommunityHomePostListImpl() {

    }

    /**
     * 获取首页 帖子列表数据
     *
     * @param startPostId
     * @param pageSize
     * @param callBack
     * @return
     */
    @Override
    public Disposable getHomePostList(final long startPostId, int pageSize, final GetHomePostListCallBack callBack) {
        // Values are sent as strings, so a startPostId of 0 and a pageSize of 20 become "0" and
        // "20".
        Map<String, String> param = new HashMap<>();
        param.put("StartPostId", "" + startPostId);
        param.put("PageSize", "" + pageSize);
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.homePostListUrl, param);
        // The service call takes the encrypted URL rather than a fixed path, so the endpoint is
        // chosen by the ApiUrls constant given to EncryptedData.
        io.reactivex.Observable<BaseBean<List<PostItemBean>>> observable = apiService.getHomePostList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                // Unchecked cast that relies on the observable above emitting
                // BaseBean<List<PostItemBean>>.
                deliverPostList((BaseBean<List<PostItemBean>>) o);
            }

            public void deliverPostList(BaseBean<List<PostItemBean>> bean) {
                // startPostId is echoed back with the list so the receiver can tell which page the
                // result belongs to, for example the first page or a later one.
                callBack.onGetPostListSuccess(startPostId, bean.getRetValue());
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                // The callback's failure hook runs before the base observer's own error handling.
                callBack.onGetTopicPostListFailed();
                super.onError(throwable);
            }
        });
    }

    /**
     * 获取帖子列表根据 tagId
     *
     * @param tagId
     * @param startPostId
     * @param pageSize
     * @param callBack
     * @return
     */
    @Override
    public Disposable getTopicPostList(int tagId, final long startPostId, int pageSize, String orderType, final GetTopicPostListCallBack callBack) {
        Map<String, String> param = new HashMap<>();
        param.put("TopicId", "" + tagId);
        param.put("StartPostId", "" + startPostId);
        param.put("PageSize", "" + pageSize);
        // orderType is stored as given, unlike the numeric values, which are converted to strings.
        param.put("OrderType", orderType);
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.topicPostListUrl, param);
        // Reuses the home-list service method; only the topicPostListUrl endpoint and the TopicId
        // and OrderType parameters differ.
        io.reactivex.Observable<BaseBean<List<PostItemBean>>> observable = apiService.getHomePostList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                deliverTopicPostList((BaseBean<List<PostItemBean>>) o);
            }

            public void deliverTopicPostList(BaseBean<List<PostItemBean>> bean) {
                callBack.onGetTopicPostListSuccess(startPostId, bean.getRetValue());
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                callBack.onGetTopicPostListFailed();
                super.onError(throwable);
            }
        });
    }

    /**
     * 获取标签
     *
     * @param callBack
     * @return
     */
    @Override
    public Disposable getTopicList(final getTopicListCallBack callBack) {
        // There are no parameters, but the empty map is still wrapped, so this request uses the
        // same encrypted URL and body format as the others.
        HashMap<String, String> param = new HashMap<>();
        EncryptedData<HashMap<String, String>> encryptedData = new EncryptedData<>(ApiUrls.topicListShowAllUrl, param);
        io.reactivex.Observable<BaseBean<HomeTopic>> observable = apiService.getHomeTopicList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.subscribe(observable, new CallbackObserver(callBack) {
            @Override
            public void onSuccess(Object o) {
                deliverTopicList((BaseBean<HomeTopic>) o);
            }

            public void deliverTopicList(BaseBean<HomeTopic> bean) {
                callBack.onGetTopicListSuccess(bean.getRetValue());
            }

            // Only the base handling runs here; the callback gets no failure notification of its
            // own.
            @Override
            public void onError(@NonNull Throwable throwable) {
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
                super.onError(throwable);
            }
        });
    }

    @Override
    public Disposable getTopicDetail(int tagId, final GetTopicDetailCallBack callBack) {
        Map<String, String> param = new HashMap<>();
        param.put("TagId", tagId + "");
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

            // As with the topic list and banners, a failed detail request is left to the base
            // observer.
            @Override
            public void onError(@NonNull Throwable throwable) {
                super.onError(throwable);
            }
        });
    }
}
