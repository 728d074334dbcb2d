/*
 * Declares one call that loads daily sign info from a URL the caller supplies. It delivers the
 * EveryDaySignBean through EveryDaySignCallBack and returns a Disposable.
 */
package com.meldelix.engine.model.mine.interactor;

import com.mivanix.partner.bean.EveryDaySignBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

public interface EveryDaySignInteractor {

    interface EveryDaySignCallBack extends OnErrorCallBack{
        void onGetSignInfoSuccess(EveryDaySignBean signInfo);
    }

    Disposable getSignInfo(String url,EveryDaySignCallBack callBack);

}
