/*
 * Sends the reply requests for a community comment: loading the comment's detail, paging its
 * replies, and liking, deleting and adding replies. Each method fills a string map and wraps it
 * with an ApiUrls constant in EncryptedData. It passes the encrypted URL and request body to a
 * CommunityPostApiService method and runs the resulting Observable through HttpClient.execute with
 * a CallbackObserver. It returns the Disposable so the caller can cancel. Results reach the caller
 * only through its callback, as retValue, description or both.
 */
package com.meldelix.engine.model.community.impl;

import com.meldelix.engine.apiservice.community.CommunityPostApiService;
import com.meldelix.engine.model.community.interactor.CommunityReplyInteractor;
import com.mivanix.partner.bean.community.PostComment;
import com.mivanix.partner.bean.community.PostReplyListBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 回复详情
 */
public class CommunityReplyImpl extends CachedNetBase implements CommunityReplyInteractor {
    /**
     * netManager must stay declared above postApi because postApi's initializer reads it.
     */
    private HttpClient netManager = HttpClient.getInstance();
    private CommunityPostApiService postApi = netManager.create(CommunityPostApiService.class);

    @Override
    public Disposable commentDetail(String commId, CommentDetailCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // Keys reach the server as written and their spelling varies here ("CommId", "CommID" in
        // getReplyList, "ComID" in replyDelete). Each key must match its own endpoint.
        map.put("CommId", commId);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.commentDetailUrl, map);
        io.reactivex.Observable result = postApi.commentDetail(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.execute(result, new CallbackObserver<BaseBean<PostComment>>(callBack) {

            @Override
            public void onSuccess(BaseBean<PostComment> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<PostComment> data) {
                callBack.onCommentDetailSuccess(data.getRetValue());
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // commentDetail is the only method in this class with its own failure call. That
                // call runs after super.onError and receives the exception's message, which may be
                // null.
                callBack.onCommentDetailFail(e.getMessage());
            }
        });
    }

    @Override
    public Disposable getReplyList(String commId, String replyId, int requestType, int size, GetReplyListCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("CommID", commId);
        map.put("RepId", replyId);
        // requestType and size are sent as decimal strings, so a size of 20 becomes "20". replyId
        // goes in unchanged as RepId.
        map.put("Type", requestType + "");
        map.put("Size", size + "");
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.replyListUrl, map);
        io.reactivex.Observable result = postApi.getReplyList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.execute(result, new CallbackObserver<BaseBean<PostReplyListBean>>(callBack) {

            @Override
            public void onSuccess(BaseBean<PostReplyListBean> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<PostReplyListBean> data) {
                // replyId from the request is handed back with the page, so the caller can match
                // each response to the reply it paged from when several requests overlap.
                callBack.onGetReplyListSuccess(replyId, data.getRetValue());
            }
        });
    }

    @Override
    public Disposable doReplyLike(String type, String postID, String commId, String repId, DoReplyLikeCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        // type is already a string and is sent unchanged, together with the post, comment and
        // reply ids of the reply being liked.
        map.put("Type", type);
        map.put("PostID", postID);
        map.put("CommId", commId);
        map.put("RepId", repId);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.replyLikeUrl, map);
        io.reactivex.Observable result = postApi.replyLike(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.execute(result, new CallbackObserver<BaseBean<String>>(callBack) {

            @Override
            public void onSuccess(BaseBean<String> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<String> data) {
                callBack.onDoReplyLikeSuccess(data.getDescription());
            }
        });
    }

    @Override
    public Disposable replyDelete(String postId, String comId, String repId, ReplyDeleteCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("PostID", postId);
        map.put("ComID", comId);
        map.put("RepId", repId);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.replyDeleteUrl, map);
        io.reactivex.Observable result = postApi.replyDelete(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.execute(result, new CallbackObserver<BaseBean<String>>(callBack) {

            @Override
            public void onSuccess(BaseBean<String> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<String> data) {
                callBack.onReplyDeleteSuccess(data.getDescription());
            }
        });
    }

    @Override
    public Disposable replyAdd(String postID, String commID, String content, String toDasId, String userIds, ReplyAddCallBack callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("PostID", postID);
        map.put("CommID", commID);
        map.put("ToDasId", toDasId);
        // ToDasId and UserIds go in as given; only Content below is URL-encoded.
        map.put("UserIds", userIds);

        String encodeContent = "";
        try {
            // 内容先做URL编码
            encodeContent = URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Every Java runtime must support UTF-8, so this is not expected. If it is reached, no
            // request is sent, no callback runs and null is returned.
            return null;
        }
        map.put("Content", encodeContent);
        EncryptedData encryptedData = new EncryptedData<>(ApiUrls.replyAddUrl, map);
        io.reactivex.Observable result = postApi.replyAdd(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        return netManager.execute(result, new CallbackObserver<BaseBean<PostComment>>(callBack) {

            @Override
            public void onSuccess(BaseBean<PostComment> data) {
                handleResponse(data);
            }

            public void handleResponse(BaseBean<PostComment> data) {
                // Both the description and the created PostComment from retValue are passed on, so
                // the caller receives the new reply's data along with the message.
                callBack.onReplyAddSuccess(data.getDescription(), data.getRetValue());
            }
        });
    }

}
