/*
 * Declares card remark requests: adding, deleting and saving a named mark, and loading card
 * detail. All are keyed by an int cardId and report through one shared CallBack.
 */
package com.meldelix.engine.model.customer.interactor;

import com.mivanix.partner.bean.CustomerCardDetail;
import com.mivanix.partner.bean.MarksBean;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;

public interface CustomerRemarkInteractor {
    /**
     * Declares UnsupportedEncodingException, as save does, so callers must catch or rethrow it;
     * deleteMark does not.
     */
    Disposable addMark(int cardId, String name, CallBack callBack) throws UnsupportedEncodingException;

    Disposable deleteMark(int cardId, String name, CallBack callBack);

    Disposable save(int cardId, String name, String content, CallBack callBack) throws UnsupportedEncodingException;

    Disposable getDetail(int cardId, long followID, int leadType, CallBack callBack);

    /**
     * Detail arrives unwrapped, while the three mark results come as whole BaseBean envelopes.
     */
    interface CallBack extends OnErrorCallBack {
        void onGetDetail(CustomerCardDetail data);

        void onAddMark(BaseBean<MarksBean> resultResponseBean);

        void onDeleteMark(BaseBean<Boolean> resultResponseBean);

        void onSave(BaseBean<Boolean> resultResponseBean);
    }
}
