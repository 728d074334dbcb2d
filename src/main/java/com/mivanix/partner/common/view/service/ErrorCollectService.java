/*
 * Reports one ErrorCollect record per intent on the IntentService worker thread. The message and
 * trace are URL-encoded, and the source-code field is replaced with an encoded dump of app,
 * account and device data from buildDeviceInfo. The record is then turned into JSON with fastjson
 * and posted synchronously through a new OkHttp client. HttpRequest.HttpRequestBuilder only
 * assembles the URL and parameter string; OkHttp makes the call, and the response body is only
 * logged. Exceptions are caught and printed, not thrown back out.
 */
package com.mivanix.partner.common.view.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.utils.HttpConstants;
import com.mivanix.partner.common.http.request.HttpRequest;
import com.mivanix.partner.base.http.RequestClient;
import com.mivanix.partner.bean.ErrorCollect;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.tools.utils.Logger;
import com.mivanix.partner.launcher.account.AccountManager;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 收集日志信息IntentService 操作是在工作线程中处理
 */

public class ErrorCollectService extends IntentService {

    /**
     * Extras key under which a caller puts the ErrorCollect as a Parcelable; intents without it
     * are ignored.
     */
    public static final String EXTRA_ERROR_COLLECT = "exception_collect";

    public ErrorCollectService() {
        // The string names the worker thread that IntentService uses to handle queued intents one
        // at a time.
        super("ErrorCollectService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            ErrorCollect errorCollect = intent.getExtras().getParcelable(EXTRA_ERROR_COLLECT);
            if (errorCollect == null) {
                return;
            }
            // The outer catch covers serialization and network exceptions, including the
            // IOException from execute().
            try {
                // Only the checked UnsupportedEncodingException is caught here; fields encoded
                // before such a failure keep their new value, later ones stay raw, and the report
                // is still sent.
                try {
                    //对特殊字符编码，避免web接口处理异常
                    errorCollect.setErrorMsg(URLEncoder.encode(errorCollect.getErrorMsg(), "UTF-8"));
                    //此处调用回去设备信息
                    errorCollect.setSourceCode(URLEncoder.encode(buildDeviceInfo(), "UTF-8"));
                    errorCollect.setTrace(URLEncoder.encode(errorCollect.getTrace(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                //处理params参数
                final HashMap<String, String> params = new HashMap<>();
                // The whole record, with its fields already URL-encoded, becomes one JSON string
                // sent as the single msg parameter.
                String msg = JSON.toJSONString(errorCollect);
                params.put("msg", msg);
                // params_order names msg as the only parameter.
                params.put("params_order", "msg");
                HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder();

                // 接口参数编写区
                builder.url(ApiUrls.sendErrorAlertUrl)
                        .method(HttpConstants.RequestMethod.POST)
                        .params(params);
                // build() yields the final URL and a params string; only those two values are
                // carried over to the OkHttp request.
                HttpRequest request = builder.build();
                Logger.d("1.------------------error url:" + request.getUrl());
                Logger.d("2.------------------error params:" + request.getParams());
                Request okRequest = new Request.Builder()
                        .url(request.getUrl())
                        .post(RequestBody.create(RequestClient.MEDIA_TYPE, request.getParams()))
                        .build();
                // execute() blocks, which is acceptable because onHandleIntent already runs off
                // the main thread.
                OkHttpClient okClient = new OkHttpClient();
                // The body is read only for logging; string() reads it fully and closes it.
                Logger.d("3.------------------error send response result:"
                        + okClient.newCall(okRequest).execute().body().string());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 收集设备参数信息
     */
    public String buildDeviceInfo() {
        // 用来存储设备信息
        HashMap<String, String> infoMap = new HashMap<String, String>();

        // 获取版本信息
        infoMap.put("versionName", CommonUtils.getVersionName());
        infoMap.put("versionCode", CommonUtils.getVersionCode() + "");
        // userId is added only when a user is logged in; otherwise the key is simply absent.
        if (AccountManager.getUserInfo() != null) {
            infoMap.put("userId", AccountManager.getUserInfo().getUserid());
        }
        // 反射机制获取崩溃异常的相关设备信息
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infoMap.put(field.getName(), field.get(null).toString());
                Logger.d(field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Logger.d("an error occured when collect crash info", e);
            }
        }
        // Output is one key=value line per entry in HashMap iteration order, so line order is not
        // fixed; for example, the entry versionName=1.0 becomes the line "versionName=1.0\n".
        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry<String, String> entry : infoMap.entrySet()) {
            stringBuffer.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }
        return stringBuffer.toString();
    }
}
