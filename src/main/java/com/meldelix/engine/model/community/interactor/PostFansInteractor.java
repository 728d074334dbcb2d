/*
 * Defines one request that changes a user's fans status from a String parameter map, returning an
 * RxJava Disposable and passing a String result to the callback.
 */
package com.meldelix.engine.model.community.interactor;

import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public interface PostFansInteractor {

    interface AddUserFansStatusCallBack extends OnErrorCallBack{
        void AddUserFansStatusSuccess(String result);
    }
    Disposable AddUserFansStatus(HashMap<String, String> param,AddUserFansStatusCallBack callBack);


}
