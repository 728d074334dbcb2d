/*
 * Declares two asynchronous complaint operations, each returning an RxJava Disposable. One submits
 * a complaint about a message in a conversation, with text, an int type and media strings; the
 * other loads the reason list as ComplainBean items.
 */
package com.meldelix.engine.model.cues_conversation.interactor;

import com.mivanix.partner.bean.ComplainBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface ComplainInteractor {
    Disposable submitComplain(String customerMessageId, String conversationId, String UserId,
                              String custoemrNickName, String content, int type,
                              List<String> medias, SubmitComplainCallBack callBack);

    Disposable getReasonList(GetReasonListCallBack callBack);

    interface SubmitComplainCallBack extends OnErrorCallBack {
        /**
         * Success hands back a code and a message as strings; the error side is inherited from
         * OnErrorCallBack.
         */
        void onSubmitComplainSuccess(String code, String msg);
    }

    interface GetReasonListCallBack extends OnErrorCallBack {
        void onGetReasonListSuccess(List<ComplainBean> dataList);
    }
}
