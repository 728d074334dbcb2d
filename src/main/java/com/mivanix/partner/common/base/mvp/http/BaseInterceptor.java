/*
 * An OkHttp interceptor that reads the outgoing body as text and signs the URL and that text with
 * ApiRequest. It rebuilds the request with a replaced User-Agent plus auth-key, device, signature,
 * timestamp, nonce and token-type headers. It then logs the signed request and passes it down the
 * chain. Finally it logs the response body without using it up for the caller.
 */
package com.mivanix.partner.common.base.mvp.http;

import android.webkit.WebSettings;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.router.jsBridge.JSConstants;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.MultipartBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 拦截器,为请求添加签名头部并打印请求与响应
 */

public class BaseInterceptor implements Interceptor {
    public final static String TAG = "request--";

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        String strRequestBody = "";

        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // Bodies of type MultipartBody are not read, so their content is left out of the signature.
            if (requestBody instanceof MultipartBody) {
                strRequestBody = "";
            } else {
                // Writes the body into a separate buffer to get its text, decoding it as UTF-8
                // whatever content type is declared.
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                strRequestBody = buffer.readString(Charset.forName("UTF-8"));
            }

        }

        // The body text becomes the signing parameters. With params left null, generateSignature
        // signs this string as it is.
        ApiRequest apiRequest = new ApiRequest(request.url().toString(), strRequestBody);

       // Builder arguments are evaluated left to right, so generateSignature runs before
       // getTimestamp and getNonce, and the headers carry the timestamp and nonce that were
       // signed. User-Agent is removed first so only the rebuilt value is sent.
       request = request
                 .newBuilder()
                 .removeHeader("User-Agent")
                 .addHeader("User-Agent", WebSettings.getDefaultUserAgent(MyApplication.instance) + JSConstants.JS_SETTING_USERAGENT)
                 .addHeader("yichehuoban-authkey", UserManager.getTokenKeyOrDefault())
                 .addHeader("yichehuoban-deviceId", CommonUtils.getDeviceId2())
                 .addHeader("yichehuoban-authsign",apiRequest.generateSignature())
                 .addHeader("yichehuoban-timestamp",apiRequest.getTimestamp())
                 .addHeader("yichehuoban-nonce",apiRequest.getNonce())
                 .addHeader("yichehuoban-user-token-type","yichehuoban-app-user-token")
                 .build();

        //打印当前请求的参数
        logRequest(request);

        // Only the rebuilt, signed request goes down the chain.
        Response response = chain.proceed(request);

        logResponse(response);

        return response;
    }

    /**
     * 打印请求
     * @param request
     */
    private void logRequest(Request request) {

        if (request == null) {
            return;
        }

        Logger.i(TAG +  "Url   : " + request.url().url().toString());
        Logger.i(TAG +  "Method: " + request.method());
        Logger.i(TAG +  "Heads : " + request.headers());
        RequestBody requestBody = request.body();

        if (requestBody == null) {
            return;
        }

        try {
            Buffer sink = new Buffer();
            // Writes the body a second time for logging, using the content type's charset or UTF-8
            // when none is declared.
            requestBody.writeTo(sink);
            MediaType contentType = requestBody.contentType();
            Charset charset = contentType == null ? null : contentType.charset();
            charset = charset == null ? Charset.forName("utf-8") : charset;
            Logger.i(TAG +  "Params: " + sink.readString(charset));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 打印请求结果
     * @param response
     */
    private void logResponse(Response response) {


        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        BufferedSource source = responseBody.source();

        try {
            // Loads the whole body into the source's buffer so it can be logged, while the caller
            // still reads from the same buffered source.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
        } catch (IOException e) {
            e.printStackTrace();
        }

        Buffer buffer = source.buffer();
        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = responseBody.contentType();

        // 响应类型未声明字符集时保持 UTF-8
        if (contentType != null && contentType.charset() != null) {
            charset = contentType.charset();
        }

        if (contentLength != 0) {
            // Reads from a clone so the buffered bytes stay for whoever consumes the response.
            // contentLength is -1 when unknown, so only a declared length of 0 skips logging.
            String data = buffer.clone().readString(charset);
            Logger.i(TAG + "Response----UrL: " + response.request().url());
            Logger.i(TAG +  "Response: " + data);
        }

    }
}
