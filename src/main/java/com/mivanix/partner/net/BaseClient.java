/*
 * Defines the request contract that OkhttpClient fulfils. It covers a JSON-string call, a
 * map-based call and a multipart file upload, each reporting through a NetCallBack and tied to a
 * BaseNet for loading state.
 */
package com.mivanix.partner.net;

import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.common.http.callback.NetCallBack;

import java.io.File;
import java.util.List;
import java.util.Map;

public abstract class BaseClient {
    public enum Method{
        GET,
        POST
    }

    public abstract void doRequest(BaseNet baseNet, Method method, String url, String jsonParams, NetCallBack callBack);

    public abstract void doRequest(BaseNet baseNet, Method method, String url, Map<String,String> params, NetCallBack callBack);

    public abstract void upload(BaseNet baseNet, String url, Map<String, String> params, List<File> files, NetCallBack callBack);
}
