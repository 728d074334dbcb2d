/*
 * Sends asynchronous GET requests that carry the stored session cookie and reports the outcome
 * through ClueCallBack. Each call builds its own OkHttpClient with 100-second connect, read and
 * write timeouts, then queues the request. doGetWithCookie reads the body as a BaseCustomerData
 * envelope: it passes the "Data" field to onSuccess when Result is true and the envelope message
 * to onFailure otherwise. doGetWithCookieForOld passes the raw body with a null bean. Both
 * callbacks run on OkHttp's worker threads, so callers must switch threads before touching views.
 */
package com.mivanix.partner.net;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.bean.BaseCustomerData;
import com.mivanix.partner.callback.ClueCallBack;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 采用OKHttp请求
 */

public class OkHttpUtils {
    /**
     * Seconds; applied separately to connect, read and write, so a slow request can take longer
     * than this in total.
     */
    public static final int TIME_OUT_SECONDS         = 100;

    /**
     * Get 请求，带Cookie
     */
    public static void doGetWithCookie(String requestUrl,final ClueCallBack clueCallBack){

        // Read from preferences on each call. An empty value means no Cookie header is sent.
        String cookies = SpHelper.getInstance().getString("partner_cookie", "");
        Logger.d("--------------------requestUrl:"+requestUrl);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS);

        OkHttpClient client = builder.build();
        Request.Builder requestBuiler = new Request.Builder().url(requestUrl);
        if(!AppUtils.strIsNull(cookies)){
            requestBuiler.addHeader("Cookie", cookies);
        }
        Request request = requestBuiler.build();
        // new call
        Call call = client.newCall(request);
        // 请求加入调度
        call.enqueue(new Callback() {
                         @Override
                         public void onFailure(Call call, IOException e) {
                             // A null callback is allowed; the outcome is then dropped.
                             if (clueCallBack == null) return;
                             clueCallBack.onFailure(e.getMessage());
                         }

                         @Override
                         public void onResponse(Call call, Response response) throws IOException {
                             try {
                                 if (response.isSuccessful()) {
                                     // The body can be read only once. string() consumes it and
                                     // closes it.
                                     String retValue = response.body().string();
                                     Logger.d("2.-----------------doGetWithCookie result:" + retValue);
                                     BaseCustomerData baseBean = JSON.parseObject(retValue, BaseCustomerData.class);
                                     // If parsing yields null, neither callback is invoked.
                                     if (baseBean != null) {
                                         // optString returns "" when Data is absent. When Data is
                                         // an object or array, it returns that value's JSON text,
                                         // so onSuccess always receives a string.
                                         String dataJson = new JSONObject(retValue).optString("Data");
                                         if (baseBean.isResult()) {//true
                                             if (clueCallBack != null) {
                                                 clueCallBack.onSuccess(baseBean,dataJson);
                                             }
                                         }else
                                         {
                                             if(clueCallBack != null){
                                                 clueCallBack.onFailure(baseBean.getMessage());
                                             }
                                         }
                                     }
                                 } else {
                                     // Covers any non-2xx status. The failure text is the HTTP
                                     // reason phrase, not a server message.
                                     response.close();
                                     if (clueCallBack != null) {
                                         clueCallBack.onFailure(response.message());
                                     }
                                 }
                             }catch (Exception ex)
                             {
                                 ex.printStackTrace();
                                 if (clueCallBack != null) {
                                     clueCallBack.onFailure(ex.getMessage());
                                 }
                             }
                         }
                     }
        );

    }

    /**
     * Same request setup as doGetWithCookie, but the body is not parsed, so the caller must
     * interpret it.
     */
    public static void doGetWithCookieForOld(String requestUrl,final ClueCallBack clueCallBack){
        String cookies = SpHelper.getInstance().getString("partner_cookie", "");
        Logger.d("--------------------requestUrl:"+requestUrl);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS);

        OkHttpClient client = builder.build();
        Request.Builder requestBuiler = new Request.Builder().url(requestUrl);
        if(!AppUtils.strIsNull(cookies)){
            requestBuiler.addHeader("Cookie", cookies);
        }
        Request request = requestBuiler.build();
        // new call
        Call call = client.newCall(request);
        // 请求加入调度
        call.enqueue(new Callback() {
                         @Override
                         public void onFailure(Call call, IOException e) {
                             Logger.d("--------------------onFailure:"+e.getMessage());
                             if (clueCallBack == null) return;
                             clueCallBack.onFailure(e.getMessage());
                         }

                         @Override
                         public void onResponse(Call call, Response response) throws IOException {
                             try {
                                 if (response.isSuccessful()) {
                                     String retValue = response.body().string();
                                     Logger.d("2.-----------------doGetWithCookie result:" + retValue);
                                     if (clueCallBack != null) {
                                         // The bean is null here, so callers must not use it and
                                         // must read everything from the raw string.
                                         clueCallBack.onSuccess(null,retValue);
                                     }
                                 } else {
                                     response.close();
                                     if (clueCallBack != null) {
                                         clueCallBack.onFailure(response.message());
                                     }
                                 }
                             }catch (Exception ex)
                             {
                                 ex.printStackTrace();
                                 if (clueCallBack != null) {
                                     clueCallBack.onFailure(ex.getMessage());
                                 }
                             }
                         }
                     }
        );

    }
}
