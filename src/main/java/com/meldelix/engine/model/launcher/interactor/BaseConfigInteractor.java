/*
 * Declares the launcher configuration requests: a common config read that reports a string map
 * through a callback, and a gray test read that takes no callback.
 */
package com.meldelix.engine.model.launcher.interactor;

import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public interface BaseConfigInteractor {
    //获取系统配置的信息
    Disposable getCommonConfig(CommonConfigCallBack callback);
	
    /**
     * Takes a raw List of keys and no callback, so a caller gets only the Disposable back.
     */
    Disposable getGrayTestConfig(List keys);

    interface CommonConfigCallBack extends OnErrorCallBack {
        void onGetConfigSuccess(HashMap<String, String> configs);
    }

}
