/*
 * Lists the quick replies of a group and creates, edits or deletes single replies. Each method
 * fills a parameter map keyed by GroupId and, where relevant, MsgId or MsgContent, and wraps it
 * with an ApiUrls endpoint in EncryptedData. It sends the request through a QuickReplyApiService
 * created once from the HttpClient and subscribes through that client. insertOrUpdateQuickReply
 * URL-encodes the content and picks the insert or update endpoint depending on whether msgID is
 * empty. Success callbacks get retValue for the list and the response description otherwise.
 */
package com.meldelix.engine.model.cues_conversation.impl;

import com.meldelix.engine.apiservice.cues_conversation.QuickReplyApiService;
import com.meldelix.engine.model.cues_conversation.interactor.QuickReplyInteractor;
import com.mivanix.partner.bean.QuickReplyBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;
import com.mivanix.partner.common.utils.CommonUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * description:快速回复内容
 */

public class QuickReplyImpl extends CachedNetBase implements QuickReplyInteractor {

    /**
     * This is declared before quickReplyService so it is already set when that initializer calls
     * create.
     */
    private HttpClient netManager = HttpClient.getInstance();
    private QuickReplyApiService quickReplyService = netManager.create(QuickReplyApiService.class);

    @Override
    public Disposable getQuickReplyList(String groupID, GetQuickReplyListCallBack callBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("GroupId", groupID);
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.quickReplyListUrl, paramMap);
        Observable<BaseBean<List<QuickReplyBean>>> source = quickReplyService.getQuickReplyList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        Disposable disposable = netManager.subscribe(source, new CallbackObserver<BaseBean<List<QuickReplyBean>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<QuickReplyBean>> o) {
                handleQuickReplyList(o);
            }

            public void handleQuickReplyList(BaseBean<List<QuickReplyBean>> o) {
                // The list comes from the reply's retValue.
                callBack.onGetQuickReplyListSuccess(o.getRetValue());
            }

        });
        return disposable;
    }

    @Override
    public Disposable insertOrUpdateQuickReply(String msgID, String msgContent, String groupID, InsertOrUpdateQuickReplyCallBack callBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("GroupId", groupID);
        String encodeMsgContent = null;
        try {
            // The content is percent-encoded in UTF-8, e.g. "hi there?" becomes "hi+there%3F", and
            // the encoded text is what goes under MsgContent.
            encodeMsgContent = URLEncoder.encode(msgContent,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Null is returned instead of a Disposable. UTF-8 support is required of every Java
            // platform, so this path is not expected in practice.
            return null;
        }
        paramMap.put("MsgContent", encodeMsgContent );
        EncryptedData<Map<String, String>> encryptedData;
        // When CommonUtils.isEmpty reports msgID empty, the insert URL is used and no MsgId is
        // sent. Otherwise MsgId is added and the update URL is used; for example, msgID "7" sends
        // GroupId, MsgContent and MsgId=7.
        if (CommonUtils.isEmpty(msgID)) {
            encryptedData = new EncryptedData<>(ApiUrls.insertQuickReplyUrl, paramMap);
        } else {
            paramMap.put("MsgId", msgID);
            encryptedData = new EncryptedData<>(ApiUrls.updateQuickReplyUrl, paramMap);
        }

        Observable<BaseBean<String>> source = quickReplyService.insertOrUpdateQuickReply(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        Disposable disposable = netManager.subscribe(source, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> o) {
                handleInsertOrUpdateResult(o);
            }

            public void handleInsertOrUpdateResult(BaseBean<String> o) {
                // Both insert and update report the reply's description.
                callBack.onInsertOrUpdateQuickReplySuccess(o.getDescription());
            }
        });
        return disposable;
    }

    @Override
    public Disposable deleteQuickReply(String msgID, String groupID, DeleteQuickReplyCallBack callBack) {
        Map<String, String> paramMap = new HashMap<>();
        // Both the message ID and its group ID are put into the request for deleteQuickReplyUrl.
        paramMap.put("MsgId", msgID);
        paramMap.put("GroupId", groupID);
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.deleteQuickReplyUrl, paramMap);
        Observable<BaseBean<String>> source = quickReplyService.deleteQuickReplyGroup(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = netManager.subscribe(source, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> o) {
                handleDeleteQuickReplyResult(o);
            }

            public void handleDeleteQuickReplyResult(BaseBean<String> o) {
                // The deletion result is reported as the reply's description, as with insert and
                // update.
                callBack.onDeleteQuickReplySuccess(o.getDescription());
            }
        });
        return disposable;
    }


}
