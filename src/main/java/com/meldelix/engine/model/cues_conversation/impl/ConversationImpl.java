/*
 * Fetches a page of IM conversations, a single conversation and the notice list, and deletes a
 * conversation on the server. Each method puts its parameters into a map and wraps it with an
 * ApiUrls endpoint in EncryptedData. It then creates a ConversationApiService from the inherited
 * netHelper and subscribes with a CallbackObserver that forwards the result to the matching
 * callback method. No state is kept between calls, and the returned Disposable is the only handle
 * on a request in flight.
 */
package com.meldelix.engine.model.cues_conversation.impl;

import com.meldelix.engine.apiservice.cues_conversation.ConversationApiService;
import com.meldelix.engine.db.DBModel.IMConversation;
import com.meldelix.engine.model.cues_conversation.interactor.ConversationInteractor;
import com.mivanix.partner.bean.imbean.IMNoticeMessage;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 对话逻辑相关的数据获取
 */

public class ConversationImpl extends CachedNetBase implements ConversationInteractor {

    @Override
    public Disposable getConversationList(final String lastQueryDate, int pageSize, final ConversationRequestCallBack callBack) {
        Map<String, String> paramMap = new HashMap<>();
        // lastQueryDate is sent unchanged as TimeStamp, and pageSize is sent as text, e.g. 20
        // becomes "20".
        paramMap.put("TimeStamp", lastQueryDate);
        paramMap.put("PageSize", pageSize + "");
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.imClueMultiUrl, paramMap);
        // A fresh service proxy is created from netHelper for each request rather than held in a
        // field.
        Observable<BaseBean<List<IMConversation>>> source = netHelper.create(ConversationApiService.class).getConversationList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        CallbackObserver callbackObserver = new CallbackObserver<BaseBean<List<IMConversation>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<IMConversation>> o) {
                handleConversationList(o);
            }

            public void handleConversationList(BaseBean<List<IMConversation>> o) {
                // Only retValue, the conversation list, reaches the callback.
                callBack.getConversationListSuccess(o.getRetValue());
            }

            // This override only delegates to super, so errors follow the base CallbackObserver's
            // handling.
            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }
        };
        return netHelper.subscribe(source, callbackObserver);
    }

    @Override
    public Disposable getConversationSingle(int imID, final SingleConversationRequestCallBack callBack) {
        Map<String, String> paramMap = new HashMap<>();
        // The conversation is selected by IMID, sent as text, e.g. 1024 becomes "1024".
        paramMap.put("IMID", imID + "");
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.imClueSingleUrl, paramMap);
        // The setup is the same as in getConversationList, but the response wraps one
        // IMConversation instead of a list.
        Observable<BaseBean<IMConversation>> source = netHelper.create(ConversationApiService.class)
                .getConversationSingle(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        CallbackObserver callbackObserver = new CallbackObserver<BaseBean<IMConversation>>(callBack) {
            @Override
            public void onSuccess(BaseBean<IMConversation> o) {
                handleConversationSingle(o);
            }

            public void handleConversationSingle(BaseBean<IMConversation> o) {
                callBack.getConversationSingleSuccess(o.getRetValue());
            }
        };
        return netHelper.subscribe(source, callbackObserver);
    }

    @Override
    public Disposable getNotification(final getNotificationRequestCallBack callBack) {
        Map<String, String> paramMap = new HashMap<>();
        // An empty map is passed rather than using the one-argument EncryptedData form, so the
        // request carries a parameter map with no entries.
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.noticeNumUrl, paramMap);
        Observable<BaseBean<List<IMNoticeMessage>>> source = netHelper.create(ConversationApiService.class).getNotification(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        CallbackObserver callbackObserver = new CallbackObserver<BaseBean<List<IMNoticeMessage>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<IMNoticeMessage>> o) {
                handleNotificationList(o);
            }

            public void handleNotificationList(BaseBean<List<IMNoticeMessage>> o) {
                callBack.getNotificationSuccess(o.getRetValue());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }
        };
        return netHelper.subscribe(source, callbackObserver);
    }

    @Override
    public Disposable deleteConversation(int imID, final deleteConversationRequestCallBack callBack) {
        Map<String, String> paramMap = new HashMap<>();
        // The conversation to delete is identified by IMID, in the same way as in
        // getConversationSingle.
        paramMap.put("IMID", imID + "");
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.deleteImSessionUrl, paramMap);
        Observable<BaseBean<Object>> source = netHelper.create(ConversationApiService.class).deleteConversation(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        CallbackObserver callbackObserver = new CallbackObserver<BaseBean<Object>>(callBack) {
            @Override
            public void onSuccess(BaseBean<Object> o) {
                handleDeleteConversationResult(o);
            }

            public void handleDeleteConversationResult(BaseBean<Object> o) {
                // The response body is ignored; reaching onSuccess is the only signal the callback
                // gets.
                callBack.deleteConversationSuccess();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
            }
        };
        return netHelper.subscribe(source, callbackObserver);
    }
}
