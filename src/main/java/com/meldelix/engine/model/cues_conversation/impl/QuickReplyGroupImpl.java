/*
 * Lists, deletes and creates quick-reply groups on the server. Each method wraps an ApiUrls
 * endpoint, plus a parameter map where needed, in EncryptedData. It sends this through one
 * QuickReplyApiService built from the HttpClient when the object is constructed, and subscribes
 * through that client. The list call forwards retValue, while delete and insert forward the
 * response's description text. insertGroup URL-encodes the group name first and returns null
 * instead of a Disposable if encoding throws.
 */
package com.meldelix.engine.model.cues_conversation.impl;

import com.meldelix.engine.apiservice.cues_conversation.QuickReplyApiService;
import com.meldelix.engine.model.cues_conversation.interactor.QuickReplyGroupInteractor;
import com.mivanix.partner.bean.QuickReplyGroup;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.net.HttpClient;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * description:快速回复分组
 */

public class QuickReplyGroupImpl extends CachedNetBase implements QuickReplyGroupInteractor {

    /**
     * This is initialized before quickReplyGroupService, whose initializer calls create on it;
     * both fields live as long as this object.
     */
    private HttpClient netManager = HttpClient.getInstance();
    private QuickReplyApiService quickReplyGroupService = netManager.create(QuickReplyApiService.class);

    @Override
    public Disposable getGroupList(GetQuickReplyGroupListCallBack callBack) {
        // No parameters here: the one-argument EncryptedData form carries only the URL.
        EncryptedData<String> encryptedData = new EncryptedData<>(ApiUrls.quickReplyGroupListUrl);
        Observable<BaseBean<List<QuickReplyGroup>>> source = quickReplyGroupService.getQuickReplyGroupList(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());

        Disposable disposable = netManager.subscribe(source, new CallbackObserver<BaseBean<List<QuickReplyGroup>>>(callBack) {
            @Override
            public void onSuccess(BaseBean<List<QuickReplyGroup>> o) {
                handleGroupList(o);
            }

            public void handleGroupList(BaseBean<List<QuickReplyGroup>> o) {
                callBack.onGetGroupListSuccess(o.getRetValue());
            }

        });
        return disposable;
    }

    @Override
    public Disposable deleteGroup(String groupID, DeletetGroupCallBack callBack) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("GroupId", groupID);
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.deleteQuickReplyGroupUrl, paramMap);
        Observable<BaseBean<String>> source = quickReplyGroupService.deleteQuickReplyGroup(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = netManager.subscribe(source, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> o) {
                handleDeleteGroupResult(o);
            }

            public void handleDeleteGroupResult(BaseBean<String> o) {
                // Success reports the description string from the reply, not retValue.
                callBack.onDeleteGroupSuccess(o.getDescription());
            }

        });
        return disposable;
    }

    @Override
    public Disposable insertGroup(String groupName, InsertGroupCallBack callBack) {
        String encodeGroupName = null;
        try {
            // The name is percent-encoded in UTF-8 before it goes into the map, e.g. "A&B c"
            // becomes "A%26B+c", so EncryptedData receives the encoded form.
            encodeGroupName = URLEncoder.encode(groupName,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // This returns null rather than a Disposable, so callers must check before disposing.
            // Java requires every platform to support UTF-8, so this branch is not expected to
            // run.
            return null;
        }
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("GroupName", encodeGroupName);
        EncryptedData<Map<String, String>> encryptedData = new EncryptedData<>(ApiUrls.insertQuickReplyGroupUrl, paramMap);
        // This shares the insertOrUpdateQuickReply service method with QuickReplyImpl; what is
        // sent differs by insertQuickReplyGroupUrl and the GroupName map.
        Observable<BaseBean<String>> source = quickReplyGroupService.insertOrUpdateQuickReply(encryptedData.getEncrptedUrl(), encryptedData.getRequestBody());
        Disposable disposable = netManager.subscribe(source, new CallbackObserver<BaseBean<String>>(callBack) {
            @Override
            public void onSuccess(BaseBean<String> o) {
                handleInsertGroupResult(o);
            }

            public void handleInsertGroupResult(BaseBean<String> o) {
                callBack.onInsertGroupSuccess(o.getDescription());
            }

        });

        return disposable;
    }
}
