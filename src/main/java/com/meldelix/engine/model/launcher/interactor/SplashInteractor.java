/*
 * Declares the splash requests: an asynchronous read of the base configuration, and a synchronous
 * read of the stored user.
 */
package com.meldelix.engine.model.launcher.interactor;

import com.mivanix.partner.common.bean.net.UserBean;
import com.mivanix.partner.common.http.newnet.base.callback.OnErrorCallBack;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public interface SplashInteractor {
    //获取系统配置信息
    Disposable getBaseConfig(SplashRequestCallBack callback);

    //获取用户信息
    UserBean getUserInfo();

    interface SplashRequestCallBack extends OnErrorCallBack {
        /**
         * Receives the configuration as a key-to-value map.
         */
        void onGetConfigDataSucess(Map<String, String> configList);
    }
}
