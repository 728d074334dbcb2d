/*
 * Fetches push notice messages and reports messages as read. Both methods take the caller's
 * HashMap as the request parameters unchanged and wrap it with an ApiUrls endpoint in
 * EncryptedData. They send it through a ConversationApiService created from the inherited
 * netHelper. getPushMessage hands the retValue list to the caller's callback, while messageReaded
 * ignores the outcome and returns only a Disposable.
 */
package com.meldelix.engine.model.cues_conversation.impl;

import com.meldelix.engine.apiservice.cues_conversation.ConversationApiService;
import com.meldelix.engine.model.cues_conversation.interactor.PushMessageInteractor;
import com.mivanix.partner.bean.PushMessageBean;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.net.CachedNetBase;
import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.http.newnet.base.observer.CallbackObserver;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * description:消息推送接口
 */

public class PushMessageImpl extends CachedNetBase implements PushMessageInteractor {

    @Override
    public Disposable getPushMessage(HashMap<String, String> map, final PushMessageRequestCallBack requestCallBack) {
        // The caller builds the whole parameter map; nothing is added or checked here.
        EncryptedData<HashMap<String, String>> encryptedData = new EncryptedData<>(ApiUrls.noticeListUrl, map);
        Observable<BaseBean<List<PushMessageBean>>> source = netHelper.create(ConversationApiService.class).getMessgeList(encryptedData.getEncrptedUrl(),encryptedData.getRequestBody());
        CallbackObserver observer = new CallbackObserver<BaseBean<List<PushMessageBean>>>(requestCallBack){
            @Override
            public void onSuccess(BaseBean<List<PushMessageBean>> o) {
                handlePushMessageList(o);
            }

            public void handlePushMessageList(BaseBean<List<PushMessageBean>> o) {
                requestCallBack.GetPushMessageSuccess(o.getRetValue());
            }
        };
        return netHelper.subscribe(source,observer);
    }

    @Override
    public Disposable messageReaded(HashMap<String, String> map) {

        EncryptedData<HashMap<String, String>> encryptedData = new EncryptedData<>(ApiUrls.messageReadUrl, map);
        Observable<BaseBean<String>> source = netHelper.create(ConversationApiService.class).messageReaded(encryptedData.getEncrptedUrl(),encryptedData.getRequestBody());
        // The CallbackObserver constructor takes a callback, so a no-op PushMessageRequestCallBack
        // is supplied. Neither its success method nor its error method does anything.
        CallbackObserver callbackObserver = new CallbackObserver<BaseBean<String>>(new PushMessageRequestCallBack() {
            @Override
            public void GetPushMessageSuccess(List<PushMessageBean> pushMessageBeanList) {

            }

            @Override
            public void onError(int statusCode, String errorMsg) {

            }
        }) {
            @Override
            public void onSuccess(BaseBean<String> o) {
                handleMessageReadedResult(o);
            }

            // This is empty, so the server's reply is never read.
            public void handleMessageReadedResult(BaseBean<String> o) {
            }
        };
        // A caller that drops this Disposable has no way to cancel the request.
        return netHelper.subscribe(source, callbackObserver);
    }
}
