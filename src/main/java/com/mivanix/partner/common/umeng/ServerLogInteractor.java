/*
 * Contract for sending log payloads: the two share-log methods report their outcome through
 * LogCallBack, postWebLog reports nothing, and each returns a Disposable.
 */
package com.mivanix.partner.common.umeng;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.disposables.Disposable;

public interface ServerLogInteractor {
    Disposable logInfo(JSONObject params, LogInteractor.LogCallBack callback);

    Disposable logInfo_3(JSONObject params, LogInteractor.LogCallBack callback);

    Disposable postWebLog(JSONObject params);
}
