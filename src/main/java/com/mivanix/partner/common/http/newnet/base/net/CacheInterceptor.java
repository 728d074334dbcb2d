package com.mivanix.partner.common.http.newnet.base.net;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.db.DBModel.CacheData;
import com.mivanix.partner.common.db.cache.CacheDataManager;
import com.mivanix.partner.common.utils.CommonUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * When offline, answers from the local cache instead of the network; cached entries are written by
 * LoggingInterceptor.
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // Replies are cached under the endpoint URL the caller puts in the Cache-Control header.
        String requestUrl = request.header("Cache-Control") != null ? request.header("Cache-Control") : request.url().toString();
        if (!CommonUtils.isNetworkAvailable(MyApplication.getApplication())) {
            String cachedJson = getCachedJson(requestUrl);
            // 无缓存时返回408，有缓存时返回200
            int code = TextUtils.isEmpty(cachedJson) ? 408 : 200;
            return new Response.Builder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", CacheControl.FORCE_CACHE.toString())
                    .body(ResponseBody.create(MediaType.parse("application/json"), cachedJson.getBytes()))
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(code)
                    .message("success")
                    .build();
        } else {
            return chain.proceed(request);
        }
    }

    private String getCachedJson(String url) {
        CacheData cacheData = CacheDataManager.getInstance().findByKey(url);
        if (cacheData != null && cacheData.getJsonContent() != null) {
            return cacheData.getJsonContent();
        }
        return "";
    }
}
