/*
 * Transport contract used by the request layer: callers send a JSON string, a parameter map or a
 * list of files to a URL. Each method also takes a BaseNet for page and loading state and a
 * NetCallBack that receives the result.
 */
package com.mivanix.partner.common.http.request;

import com.mivanix.partner.common.http.callback.BaseNet;
import com.mivanix.partner.common.http.callback.NetCallBack;

import java.io.File;
import java.util.List;
import java.util.Map;

public abstract class HttpRequest {
    public enum HttpMethod {
        GET, POST
    }
    public abstract void requestJson(BaseNet baseNet, HttpMethod method, String url, String json, NetCallBack callBack);
    public abstract void requestForm(BaseNet baseNet, HttpMethod method, String url, Map<String, String> paramsMap, NetCallBack callBack);
    public abstract void uploadFiles( BaseNet baseNet ,String url,Map<String, String> params,List<File> files,NetCallBack callBack);
}
