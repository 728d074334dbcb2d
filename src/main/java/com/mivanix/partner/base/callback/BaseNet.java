/*
 * Network hooks a page provides: start and finish notices, a request reporting to a NetCallBack,
 * token expiry, reload and a finished-page check.
 */
package com.mivanix.partner.base.callback;

import com.mivanix.partner.base.net.request.RequestMethod;

import java.util.Map;

/**
 * 网络请求的常用功能汇总
 */

public interface BaseNet {
    void onTokenInvalid();

    void netStart();

    void doRequest(RequestMethod requestMethod, String url, Map<String, String> map, NetCallBack netCallBack);

    void netFinish();

    void onNetFailureReload();

    boolean isCurrentPageFinish();
}
