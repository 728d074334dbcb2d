/*
 * Sends the post-detail requests for the community feature: loading a post and its operation info,
 * and liking, deleting, commenting on, reporting, favoriting, pinning and recommending a post.
 * Every method follows the same path. It puts string parameters into a map and builds an
 * EncryptedData from an ApiUrls constant and that map. It passes that object's encrypted URL and
 * request body to the matching CommunityPostApiService method, then hands the resulting Observable
 * to HttpClient.execute with a CallbackObserver. The returned Disposable lets the caller cancel
 * the request, and results reach the caller only through its callback.
 */
package com.meldelix.engine.model.community.impl;

import com.meldelix.engine.apiservice.community.CommunityPostApiService;
import com.meldelix.engine.model.community.interactor.CommunityPostDetailInteractor;
import com.mivanix.partner.bean.community.PostItemBean;
import com.mivanix.partner.bean.community.PostOperationBean;
import com.mivanix.partner.bean.community.PostReportedInfo;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.IdNameBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 发布页详情信息接口
 */
public class CommunityPostDetailImpl extends CachedNetBase implements CommunityPostDetailInteractor {
    /**
     * The shared client both creates the service below and runs every request. It must stay
     * declared above postApi, because a field initializer cannot read a field declared after it.
     */
    private HttpClient netManager = HttpClient.getInstance();
    /**
     * The service interface is built from netManager when this object is constructed, and every
     * request in this class goes through it.
     */
    private CommunityPostApiService postApi = netManager.create(CommunityPostApiService.class);

    @Override
    public Disposable getPostDetail(String postId, GetPostDetailCallBack callBack) {
        // Parameter keys reach the server exactly as written, and their casing differs between
        // endpoints ("postId" here, "PostID" and "PostId" further down). Do not rename a key to
        // match another method.
        Map<String, String> map = new HashMap<>();
        map.put("postId", postId);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.postDetailUrl, map);
        io.reactivex.Observable result = postApi.getPostDetail(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        // The CallbackObserver is also given callBack; the overrides below add the calls specific
        // to this endpoint.
        return netManager.execute(result, new CallbackObserver<BaseBean<PostItemBean>>(callBack) {

            @Override
            public void onSuccess(BaseBean<PostItemBean> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<PostItemBean> data) {
                callBack.onGetPostDetailSuccess(data.getRetValue());
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first so the base observer's own error handling still
                // happens. The caller then gets the exception's message, which can be null for an
                // exception created without one.
                super.onError(e);
                callBack.onGetPostDetailFail(e.getMessage());
            }
        });
    }

    @Override
    public Disposable likePost(String postId, String isLike, LikePostCallBack callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("postId", postId);
        params.put("isLike", isLike);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.likePostUrl, params);
        io.reactivex.Observable postLike = postApi.postLike(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        // This method has no onError override, so a failure reaches only CallbackObserver's own
        // onError and the callback gets no like-specific failure call.
        return netManager.execute(postLike, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<String> data) {
                // Only the response description is passed on and retValue is ignored, as it also
                // is for deletes, comments, reports, favorites, pins and recommendations.
                callBack.onLikePostSuccess(data.getDescription());
            }
        });
    }

    @Override
    public Disposable deletePost(String postId, DeletePostCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("postId", postId);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.deletePostUrl, map);
        io.reactivex.Observable result = postApi.deletePost(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.execute(result, new CallbackObserver<BaseBean<String>>(callBack) {

            @Override
            public void onSuccess(BaseBean<String> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<String> data) {
                callBack.onDeleteSuccess(data.getDescription());
            }
        });
    }

    @Override
    public Disposable commentAdd(String postID, String content, String userIds, CommentAddCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("PostID", postID);
        String encodeContent = "";
        // URLEncoder.encode puts the text into form-encoded form, so "hi there&" is sent as
        // "hi+there%26". PostID and UserIds are placed in the map as given.
        try {
            // 内容先做URL编码
            encodeContent = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Every Java runtime must support UTF-8, so this branch is not expected to run. If it
            // does, no request is made, no callback is called, and the caller receives null
            // instead of a Disposable.
            return null;
        }
        map.put("Content", encodeContent);
        map.put("UserIds", userIds);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.commentAddUrl, map);
        io.reactivex.Observable result = postApi.commentAdd(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.execute(result, new CallbackObserver<BaseBean<String>>(callBack) {

            @Override
            public void onSuccess(BaseBean<String> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<String> data) {
                callBack.onCommentAddSuccess(data.getDescription());
            }
        });
    }

    @Override
    public Disposable getInformTypeList(GetInformTypeListCallBack callBack) {
        // The inform-type list takes no parameters, so EncryptedData is built from the URL alone.
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.informTypeListUrl);
        // Unlike the other calls, ApiUrls.informTypeListUrl is also passed as the first argument,
        // ahead of the encrypted URL and body.
        io.reactivex.Observable result = postApi.getInformTypeList(ApiUrls.informTypeListUrl, encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.execute(result, new CallbackObserver<BaseBean<List<PostReportedInfo>>>(callBack) {

            @Override
            public void onSuccess(BaseBean<List<PostReportedInfo>> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<List<PostReportedInfo>> data) {
                // A new list is always built, so the callback gets an empty list rather than null
                // when CommonUtils.isListEmpty reports no entries.
                List<IdNameBean> list = new ArrayList<>();
                List<PostReportedInfo> retValue = data.getRetValue();
                if (!CommonUtils.isListEmpty(retValue)) {
                    for (PostReportedInfo info : retValue) {
                        // Each report reason becomes an IdNameBean of its informId and content, in
                        // the order the server returned them.
                        list.add(new IdNameBean(info.getInformId(), info.getContent()));
                    }
                }

                callBack.onGetInformTypeListSuccess(list);
            }
        });
    }

    @Override
    public Disposable informPostReported(String businessType, String informId, String reportContent, String businessId, InformPostReportedInfoCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("BusinessType", businessType);
        map.put("InformID", informId);
        map.put("BusinessId", businessId);
        String encodeContent = "";
        try {
            // Only the free-text ReportContent is URL-encoded; BusinessType, InformID and
            // BusinessId go in as given. An encoding failure returns null, the same as in
            // commentAdd.
            encodeContent = URLEncoder.encode(reportContent, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        map.put("ReportContent", encodeContent);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.informPostUrl, map);
        io.reactivex.Observable result = postApi.informPostReportedInfo(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.execute(result, new CallbackObserver<BaseBean<String>>(callBack) {

            @Override
            public void onSuccess(BaseBean<String> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<String> data) {
                callBack.onInformPostReportedInfoSuccess(data.getDescription());
            }
        });
    }

    @Override
    public Disposable favoritePost(String postId, int type, String dasAccountId, FavoritePostCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("PostId", postId);
        // The int type is sent as its decimal string, so 1 becomes "1".
        map.put("Type", type + "");
        map.put("DasAccountID", dasAccountId);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.favoritePostUrl, map);
        io.reactivex.Observable result = postApi.favoritePost(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.execute(result, new CallbackObserver<BaseBean<String>>(callBack) {

            @Override
            public void onSuccess(BaseBean<String> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<String> data) {
                // type is captured from the method argument and passed back with the description,
                // so one callback can tell which favorite action a response answers.
                callBack.onFavoritePostSuccess(type, data.getDescription());
            }
        });
    }

    @Override
    public Disposable setTopPost(String postId, SetTopPostCallBack callBack) {
        // setTopPost and recommendPost send the same single PostId map and differ only in URL,
        // service method and callback.
        Map<String, String> map = new HashMap<>();
        map.put("PostId", postId);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.postSetTopUrl, map);
        io.reactivex.Observable result = postApi.setTopPost(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.execute(result, new CallbackObserver<BaseBean<String>>(callBack) {

            @Override
            public void onSuccess(BaseBean<String> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<String> data) {
                callBack.onSetTopSuccess(data.getDescription());
            }
        });
    }

    @Override
    public Disposable recommendPost(String postId, RecommendPostCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("PostId", postId);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.postRecommendUrl, map);
        io.reactivex.Observable result = postApi.recommendPost(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.execute(result, new CallbackObserver<BaseBean<String>>(callBack) {

            @Override
            public void onSuccess(BaseBean<String> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<String> data) {
                callBack.onRecommendSuccess(data.getDescription());
            }
        });

    }

    @Override
    public Disposable getPostOperation(String postId, GetPostOperationCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("PostId", postId);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.postOperationUrl, map);
        io.reactivex.Observable result = postApi.getPostOperation(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.execute(result, new CallbackObserver<BaseBean<PostOperationBean>>(callBack) {

            @Override
            public void onSuccess(BaseBean<PostOperationBean> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<PostOperationBean> data) {
                // The parsed PostOperationBean from retValue is passed on, without the
                // description.
                callBack.onGetPostOperationSuccess(data.getRetValue());
            }
        });
    }
}
