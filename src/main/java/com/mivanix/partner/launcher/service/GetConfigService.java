/*
 * Issues the app's startup configuration requests from an IntentService worker thread. On Android
 * O and later, onCreate moves the service to the foreground with its own low-importance channel;
 * any failure there is only printed. onHandleIntent then requests the gated-launch config, then
 * the screening conditions, then the common config. The common config's success callback stores
 * the returned map in the ConfigManager singleton.
 */
package com.mivanix.partner.launcher.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.meldelix.engine.model.customer.impl.CustomerListInteractorImpl;
import com.meldelix.engine.model.launcher.impl.BaseConfigInteractorImpl;
import com.meldelix.engine.model.launcher.interactor.BaseConfigInteractor;
import com.mivanix.partner.MyApp;
import com.mivanix.partner.common.utils.config.ConfigManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GetConfigService extends IntentService {

    /**
     * Differs from AdDownloadService's id 1, so each service has its own foreground notification.
     */
    public static final int CONFIG_NOTIFICATION_ID = 2;
    public static final String CONFIG_CHANNEL_ID = "config_service";

    public GetConfigService() {
        super("GetConfigService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            NotificationManager notificationManager = (NotificationManager) MyApp.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CONFIG_CHANNEL_ID, "应用配置文件请求服务", NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
                Notification notification = new Notification.Builder(getApplicationContext(), CONFIG_CHANNEL_ID).build();
                startForeground(CONFIG_NOTIFICATION_ID, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An exception thrown while issuing any of the three requests is printed and swallowed,
        // and the requests after it are skipped.
        try {
            BaseConfigInteractorImpl baseConfigInteractor = new BaseConfigInteractorImpl();

            List<String> configCacheKeys = new ArrayList<>();
            configCacheKeys.add("/allInfo/gatedLaunch");
            // The key list holds a single cache key, and any result of this call is not used here.
            baseConfigInteractor.getGrayTestConfig(configCacheKeys);
            // 筛选条件项
            new CustomerListInteractorImpl().getScreenCondition();

            // onError does nothing, so after a failure ConfigManager keeps whatever map it held
            // before.
            baseConfigInteractor.getCommonConfig(new BaseConfigInteractor.CommonConfigCallBack() {
                @Override
                public void onGetConfigSuccess(HashMap<String, String> configMap) {
                    ConfigManager.getInstance().setConfigMap(configMap);
                }

                @Override
                public void onError(int errorCode, String msg) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
