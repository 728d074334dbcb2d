/*
 * Sends the comment requests for a community post: paging its comment list, liking a comment and
 * deleting one. Each method fills a string map and wraps it with an ApiUrls constant in
 * EncryptedData. It passes the encrypted URL and request body to a CommunityPostApiService method,
 * and HttpClient.execute runs the resulting Observable with a CallbackObserver. The Disposable is
 * returned so the caller can cancel. On success the callback gets either the comment list or the
 * server description, and none of the methods adds its own failure call.
 */
package com.meldelix.engine.model.community.impl;

import com.meldelix.engine.apiservice.community.CommunityPostApiService;
import com.meldelix.engine.model.community.interactor.PostCommentInteractor;
import com.mivanix.partner.bean.community.PostComment;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PostCommentInteractor Impl
 */
public class PostCommentImpl extends CachedNetBase implements PostCommentInteractor {
    private HttpClient netManager = HttpClient.getInstance();
    /**
     * postApi's initializer reads netManager, so netManager must stay declared first.
     */
    private CommunityPostApiService postApi = netManager.create(CommunityPostApiService.class);

    @Override
    public Disposable getCommentList(String postId, String commId, int type, int size, GetCommentListCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("PostId", postId);
        map.put("CommId", commId);
        // type and size are sent as decimal strings, so a size of 10 becomes "10".
        map.put("Type", type + "");
        map.put("Size", size + "");
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.commentListUrl, map);
        io.reactivex.Observable result = postApi.getCommentList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.execute(result, new CallbackObserver<BaseBean<List<PostComment>>>(callBack) {

            @Override
            public void onSuccess(BaseBean<List<PostComment>> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<List<PostComment>> data) {
                // commId from the request is handed back with the list, so a callback can match
                // each page to the comment id it was requested with.
                callBack.onGetCommentListSuccess(commId, data.getRetValue());
            }
        });
    }

    @Override
    public Disposable doCommentLike(String type, String postID, String commId, DoCommentLikeCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // type is sent unchanged. The comment key is "CommID" here but "CommId" in getCommentList,
        // and each spelling must match its endpoint.
        map.put("Type", type);
        map.put("PostID", postID);
        map.put("CommID", commId);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.commentLikeUrl, map);
        io.reactivex.Observable result = postApi.commentLike(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.execute(result, new CallbackObserver<BaseBean<String>>(callBack) {

            @Override
            public void onSuccess(BaseBean<String> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<String> data) {
                callBack.onDoCommentLikeSuccess(data.getDescription());
            }
        });
    }

    @Override
    public Disposable commentDelete(String postId, String comId, CommentDeleteCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("PostID", postId);
        // The comment id key is spelled "ComID" for this endpoint.
        map.put("ComID", comId);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.commentDeleteUrl, map);
        io.reactivex.Observable result = postApi.commentDelete(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.execute(result, new CallbackObserver<BaseBean<String>>(callBack) {

            @Override
            public void onSuccess(BaseBean<String> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<String> data) {
                callBack.onCommentDeleteSuccess(data.getDescription());
            }
        });
    }

}
