/*
 * Contract for a request to a URL the caller chooses, whose whole response is handed back as an
 * untyped map next to the OnErrorCallBack error path.
 */
package com.meldelix.engine.model.flutter.impl;

import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public interface FlutterRequestInteractor {

    Disposable getAuthRequest(String url, Map<String, Object> params, GetAuthRequestCallBack callBack);

    interface GetAuthRequestCallBack extends OnErrorCallBack {

        void getAuthRequestSuccess(Map result);

    }
}
