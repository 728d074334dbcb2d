/*
 * Fetches the list of open-screen ads from the server and caches each ad image on disk, all on the
 * IntentService worker thread. On Android O and later, onCreate registers a low-importance
 * notification channel and moves the service to the foreground. onHandleIntent builds a POST
 * request from the screen size and fixed parameters, parses the reply's RetValue field into
 * OpenScreenAdInfo objects, and hands each image that is not already on disk to a DownloadTask on
 * its own thread. After a successful reply, the raw RetValue string is stored in SpHelper under
 * open_screen_ad_info, even when the list is empty.
 */
package com.mivanix.partner.launcher.service;

import android.Manifest;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.MyApp;
import com.mivanix.partner.bean.OpenScreenAdInfo;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.http.request.HttpRequest;
import com.mivanix.partner.common.http.request.OkHttpRequest;
import com.mivanix.partner.common.http.request.RequestParams;
import com.mivanix.partner.common.update.download.DownloadTask;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class AdDownloadService extends IntentService {

    /**
     * 广告缓存上限值
     */
    private static final int MAX_CACHED_IMAGES = 100;
    /**
     * Id passed to startForeground; GetConfigService uses 2, so the two services keep separate
     * foreground notifications.
     */
    public static final int AD_NOTIFICATION_ID = 1;
    public static final String AD_CHANNEL_ID = "ad_down_service";

    public AdDownloadService() {
        super("AdDownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager comes from the application object and is only used inside the O-and-later
        // branch.
        NotificationManager notificationManager = (NotificationManager) MyApp.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(AD_CHANNEL_ID, "开屏广告服务", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), AD_CHANNEL_ID).build();
            // A service started with startForegroundService must call startForeground soon after
            // starting on Android O and later; the empty notification on the low-importance
            // channel meets that.
            startForeground(AD_NOTIFICATION_ID, notification);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Any exception, including a network or JSON failure, is printed and swallowed, so nothing
        // is written to SpHelper on failure.
        try {
            DisplayMetrics dm;
            dm = new DisplayMetrics();
            // Width and height are sent as pixel strings, e.g. a 1080 by 2340 screen gives "1080"
            // and "2340".
            dm = getResources().getDisplayMetrics();

            HashMap<String, String> mapParams = new HashMap<>();
            mapParams.put("deviceWidth", "" + dm.widthPixels);
            mapParams.put("deviceHeight", "" + dm.heightPixels);
            mapParams.put("appID", "YOUR_APP_ID");
            mapParams.put("adType", "1");
            mapParams.put("appType", "2");
            // The value lists the other four keys in alphabetical order: adType, appID,
            // deviceHeight, deviceWidth.
            mapParams.put("params_order", "adType + appID + deviceHeight + deviceWidth");

            RequestParams.Builder builder = new RequestParams.Builder();
            builder.setUrl(ApiUrls.newFaceAdListUrl)
                    .setMethod(HttpRequest.HttpMethod.POST)
                    .setParams(mapParams);
            RequestParams params = builder.build();
            Logger.d("1.------------------open screen url:" + params.buildUrl());
            Logger.d("2.------------------open screen params:" + params.getParamsJson());

            // RequestParams supplies the URL and JSON body, but the call itself is made
            // synchronously with a new OkHttpClient, which blocks this worker thread until the
            // reply arrives.
            Request request = new Request.Builder()
                    .url(params.buildUrl())
                    .post(RequestBody.create(OkHttpRequest.JSON_MEDIA_TYPE, params.getParamsJson()))
                    .build();

            Response response = new OkHttpClient().newCall(request).execute();
            if (response.isSuccessful()) {
                // ResponseBody.string() reads the body and closes it, which is why only the
                // unsuccessful branch closes the response explicitly.
                String result = response.body().string();
                Logger.d("3.------------------open screen send response result:" + result);
                JSONObject jsonObjects = new JSONObject(result);
                String s = jsonObjects.optString("RetValue");
                // isListEmpty below guards the loop against a null or empty parse result.
                List<OpenScreenAdInfo> openScreenAdInfos = JSON.parseArray(s, OpenScreenAdInfo.class);
                if (!CommonUtils.isListEmpty(openScreenAdInfos)) {
                    for (OpenScreenAdInfo e : openScreenAdInfos) {
                        // The remote image address is what gets downloaded, while getImageFileUrl
                        // is used as the local file path for both the existence check and the save
                        // target.
                        String imagePath = e.getDisplayedImageUrlPath();
                        if (!CommonUtils.isEmpty(imagePath)) {
                            boolean needDownload = true;
                            // Without storage permission needDownload stays true, but the download
                            // below is also gated on permission, so nothing is fetched.
                            if (hasStoragePermission()) {
                                File file = new File(e.getImageFileUrl());
                                if (file.exists()) {
                                    needDownload = false;
                                    Logger.d("===========================this image is exist");
                                }
                            }
                            if (needDownload) {
                                //首先判断是否有读写权限，并且图片缓存是否超过最大值
                                if (hasStoragePermission()) {
                                    File file = new File(AppConstants.AD_DIR);
                                    File[] files = file.listFiles();
                                    //如果缓存超过限制值则全部清空
                                    if (files != null && files.length >= MAX_CACHED_IMAGES) {
                                        // When the ad directory already holds MAX_CACHED_IMAGES
                                        // (100) or more entries, it is cleared as a whole rather
                                        // than trimmed. For example, 100 cached files are all
                                        // removed before this image is fetched. If listFiles
                                        // returns null, such as for a missing directory, the purge
                                        // is skipped.
                                        CommonUtils.deleteFileRecursive(AppConstants.AD_DIR, true);
                                    }
                                    // Each image downloads on a new thread, so several can run in
                                    // parallel and this handler does not wait for any of them.
                                    downloadAdImage(imagePath, e.getImageFileUrl());
                                }
                            }
                        }
                    }
                }
                //保存广告图片的数据
                SpHelper.getInstance().putString("open_screen_ad_info", s);
            } else {
                // On an unsuccessful reply RetValue is not saved, so the ad info stored earlier
                // stays in place.
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Before Android M, storage permission is granted at install time, so true is returned without
     * checking.
     */
    private boolean hasStoragePermission() {
        boolean hasPermission = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (CommonUtils.isPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                hasPermission = false;
            }
        }
        return hasPermission;
    }

    /**
     * 下载图片
     *
     * @param imagePath
     */
    private void downloadAdImage(String imagePath, String fileUrl) {
        Logger.d("====================================begin downloadPic ad image.");
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.setUrl(imagePath);
        downloadTask.setFileUrl(fileUrl);
        // With no listener, the success or failure of the download is not reported back to the
        // service.
        downloadTask.setListener(null);
        new Thread(downloadTask).start();
    }
}
