/*
 * Declares a single request checking the current user's live permissions; the result arrives as a
 * LivePermiissionsVerifyBean on the callback, and the returned Disposable can be disposed.
 */
package com.mivanix.partner.live.interactor;

import com.mivanix.partner.bean.live.LivePermiissionsVerifyBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

public interface LivePermissionsVerifyInteractor {

    Disposable livePermissionsVerify(LivePermissionsVerifyCallBack callBack);


    interface LivePermissionsVerifyCallBack extends OnErrorCallBack {
        void livePermissionsVerifySuccess(LivePermiissionsVerifyBean dataSource);
    }
}
