package com.mivanix.partner.common.http.callback;

import com.mivanix.partner.common.http.request.HttpRequest;

import java.util.Map;

/**
 * Callbacks a page or presenter supplies so shared request code can report progress, failure and
 * token expiry back to the screen that issued the call.
 */
public interface BaseNet {

    void netStart();

    void netFinish();

    void onNetFailureReload();

    boolean isCurrentPageFinish();

    void onTokenInvalid();

    void doRequest(HttpRequest.HttpMethod method, String actionName, Map<String, String> map, NetCallBack netCallBack);

}
