package com.mivanix.partner.common.http.newnet.base.net;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mivanix.partner.common.db.DBModel.CacheData;
import com.mivanix.partner.common.db.cache.CacheDataManager;
import com.mivanix.partner.common.http.newnet.utils.NetworkUtils;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.ErrorReporter;
import com.mivanix.partner.common.utils.Logger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs each exchange, caches successful JSON results, and reports slow or 5xx requests.
 */
public class LoggingInterceptor implements Interceptor {

    private static final String INTERFACE_ERROR_TYPE = "intfaceError";
    private static final String INTERFACE_TIMEOUT_TYPE = "interfaceTimeout";

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String requestUrl = request.header("Cache-Control");
        String requestUrlWithParams = request.url().toString();
        Logger.d(requestUrlWithParams);
        RequestBody requestBody = request.body();
        String requestBodyParams = "";
        // The request body is copied into a buffer so its text can be reported without consuming
        // the original.
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            requestBodyParams = buffer.readString(Charset.forName("UTF-8"));
        }

        long startTime = System.nanoTime();
        Response response = chain.proceed(request);
        int code = response.code();
        long elapsedTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime);

        ResponseBody responseBody = response.body();
        if (responseBody == null) return response;
        MediaType contentType = responseBody.contentType();
        String contentTypeString = null;
        if (contentType != null) {
            contentTypeString = contentType.subtype();
        }

        if (contentTypeString != null &&
                (contentTypeString.contains("json")
                        || contentTypeString.contains("xml")
                        || contentTypeString.contains("plain")
                        || contentTypeString.contains("html"))) {
            // string() consumes the body, so a new body is built from the same text before
            // returning; otherwise downstream readers would get an exhausted stream.
            String bodyString = responseBody.string();
            // 接口数据缓存
            cacheSuccessResponse(requestUrl, bodyString, code);
            Logger.d(bodyString);
            //接口监控
            reportSlowOrError(requestUrlWithParams, requestBodyParams, code, elapsedTime, bodyString);
            responseBody = ResponseBody.create(contentType, bodyString);
            return response.newBuilder().body(responseBody).build();
        } else {
            return response;
        }
    }

    /**
     * 上报耗时请求和请求错误
     */
    private void reportSlowOrError(String requestUrl, String params, int code, long elapsedTime, String bodyString) {
        // A request is reported as slow when it takes over 200 ms, but only while the remote
        // "InterfacePoliceSwitch" config equals 1.
        if (elapsedTime > 200 && CommonUtils.safeParseInt(ConfigManager.getInstance().getConfigMap().get("InterfacePoliceSwitch")) == 1) {
            ErrorReporter.report("Android  url: " + requestUrl + "  elapsedTime: " + elapsedTime + "ms  NetworkStatus:" + NetworkUtils.getNetworkStatus(), "" + requestUrl, params, INTERFACE_TIMEOUT_TYPE);
        }
        //上报接口错误，code以5开头的
        if (String.valueOf(code).startsWith("5")) {
            ErrorReporter.report(bodyString, "" + requestUrl, params, INTERFACE_ERROR_TYPE);
        }
    }

    private void cacheSuccessResponse(String url, String response, int responseCode) {
        // Only HTTP 200 replies whose JSON has result == 1 are cached, keyed by the endpoint URL the
        // caller puts in the Cache-Control header (requests without it are not cached).
        // Non-JSON bodies throw and are only printed.
        if (!TextUtils.isEmpty(url) && responseCode == 200) {
            try {
                if (new JSONObject(response).optInt("result") == 1) {
                    String retValue = new JSONObject(response).optString("RetValue");
                    CacheData cacheData = new CacheData();
                    cacheData.setCacheUrl(url);
                    cacheData.setJsonContent(retValue);
                    CacheDataManager.getInstance().save(cacheData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
