/*
 * Contract for sending a request with a parameter map to a NetCallBack and reacting to start,
 * finish, failure reload and an invalid token.
 */
package com.mivanix.partner.callback;

import com.mivanix.partner.net.BaseClient;

import java.util.Map;

public interface BaseNet {
    public void doRequest(BaseClient.Method method, String url, Map<String, String> paramsMap, NetCallBack callback);

    public void netStart();

    public void netFinish();

    public void onNetFailureReload();

    public void onTokenInvalid();
}
