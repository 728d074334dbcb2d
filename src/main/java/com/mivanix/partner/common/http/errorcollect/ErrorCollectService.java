package com.mivanix.partner.common.http.errorcollect;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.request.HttpRequest;
import com.mivanix.partner.common.http.request.OkHttpRequest;
import com.mivanix.partner.common.http.request.RequestParams;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a collected error report to the error-collection URL on the service's worker thread; each
 * intent carries one parcelable report under EXCEPTION_EXTRA_KEY.
 */
public class ErrorCollectService extends IntentService {

    public static final int NOTIFICATION_ID = 100;
    public static final String CHANNEL_ID = "error_collect_service";
    public static final String EXCEPTION_EXTRA_KEY = "exception_collect";


    public ErrorCollectService() {
        super("ErrorCollectService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            NotificationManager manager = (NotificationManager) MyApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);
            // On O and later a started service has to enter the foreground, which needs a
            // notification channel; older versions skip this. Any failure here is only printed, so
            // the service still starts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 设置通知渠道的属性
                String name = "服务器异常收集请求服务";
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                // 在manager中创建该通知渠道
                manager.createNotificationChannel(mChannel);
                // 创建通知
                Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID).build();
                startForeground(NOTIFICATION_ID, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents without extras or without a report are dropped silently.
        if (intent == null || intent.getExtras() == null) return;
        ErrorCollect collect = intent.getExtras().getParcelable(EXCEPTION_EXTRA_KEY);
        if (collect == null) return;
        try {
            // The message, device info and trace are URL-encoded before serialising; if UTF-8 were
            // unsupported the fields would go out unencoded.
            try {
                collect.setErrorMsg(URLEncoder.encode(collect.getErrorMsg(), "UTF-8"));
                collect.setSourceCode(URLEncoder.encode(buildDeviceInfo(), "UTF-8"));
                collect.setTrace(URLEncoder.encode(collect.getTrace(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            HashMap<String, String> maps = new HashMap<>();
            maps.put("msg", JSON.toJSONString(collect));
            // params_order names the parameter keys in order; here the only key is "msg".
            maps.put("params_order", "msg");
            RequestParams.Builder builder = new RequestParams.Builder();
            builder.setUrl(ApiUrls.sendErrorAlertUrl).setMethod(HttpRequest.HttpMethod.POST).setParams(maps);
            RequestParams params = builder.build();
            Logger.d("1.------------------error url:" + params.buildUrl());
            Logger.d("2.------------------error params:" + params.getParamsJson());

            Request request = new Request.Builder()
                    .url(params.buildUrl())
                    .post(RequestBody.create(OkHttpRequest.JSON_MEDIA_TYPE, params.getParamsJson()))
                    .build();
            // A fresh client per report, independent of the app's shared client and its
            // interceptors. The call is synchronous, which is fine on the worker thread.
            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(request).execute();
            String errorCollectResponse = response.body().string();
            Logger.d("3.------------------error send response result:" + errorCollectResponse);

        } catch (Exception e) {
            // Any network or parsing failure is swallowed so reporting never crashes the app.
            e.printStackTrace();
        }
    }

    /**
     * 得到设备、版本信息
     *
     */
    public String buildDeviceInfo() {
        // Produces "key=value" lines, one per entry, in HashMap order, so line order is not
        // stable.
        Map<String, String> deviceInfo = new HashMap<>();
        deviceInfo.put("versionName", CommonUtils.getVersionName());
        deviceInfo.put("versionCode", CommonUtils.getVersionCode() + "");

        if (UserManager.getUserInfo() != null) {
            deviceInfo.put("userId", UserManager.getUserInfo().getUserid());
        }

        // Every static field of Build is added by reflection; fields that fail to read, such as
        // null values, are logged and skipped.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Logger.d(field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Logger.d("an error occured when collect crash info", e);
            }
        }

        StringBuffer buffer = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            buffer.append(key + "=" + value + "\n");
        }
        return buffer.toString();
    }
}
