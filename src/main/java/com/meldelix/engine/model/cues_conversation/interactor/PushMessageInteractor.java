/*
 * Declares fetching push messages and marking them read; both are driven by a string-to-string
 * request map and return an RxJava Disposable.
 */
package com.meldelix.engine.model.cues_conversation.interactor;

import com.mivanix.partner.bean.PushMessageBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

/**
 * 获取推送消息
 */
public interface PushMessageInteractor {
    Disposable getPushMessage(HashMap<String, String> request, PushMessageRequestCallBack callBack);

    /**
     * Takes no callback, so callers learn of neither success nor failure.
     */
    Disposable messageReaded(HashMap<String, String> request);

    interface PushMessageRequestCallBack extends OnErrorCallBack {
        void GetPushMessageSuccess(List<PushMessageBean> datas);

    }
}
