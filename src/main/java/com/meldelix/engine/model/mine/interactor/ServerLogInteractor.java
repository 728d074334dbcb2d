/*
 * Contract for sending share logs with result callbacks, and web access logs without them; each
 * call returns a Disposable.
 */
package com.meldelix.engine.model.mine.interactor;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.disposables.Disposable;

public interface ServerLogInteractor {
    Disposable logInfo(JSONObject data, LogInteractor.LogCallBack callBack);

    Disposable logInfo_3(JSONObject data, LogInteractor.LogCallBack callBack);


    Disposable postWebLog(JSONObject data);
}
