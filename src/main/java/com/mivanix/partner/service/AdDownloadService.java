/*
 * Fetches the open-screen ad description, caches it under "open_screen_ad_info", and downloads the
 * ad image when it is new or its cached file is gone. onHandleIntent runs on the IntentService
 * worker thread. It posts the screen size and ad parameters as JSON with a blocking OkHttp call,
 * parses the reply, and compares the new image URL with the stored one. When they differ or the
 * old file is missing, it clears the ad directory and starts a DownloadTask on its own thread.
 * checkStoragePermission gates every file access, and any exception is printed with the stored
 * info left unchanged.
 */
package com.mivanix.partner.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bean.OpenScreenAdInfo;
import com.mivanix.partner.download.DownloadTask;
import com.mivanix.partner.net.BaseClient;
import com.mivanix.partner.net.OkhttpClient;
import com.mivanix.partner.net.RequestUtil;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.Constants;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.utils.SPUtil;

import java.io.File;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class AdDownloadService extends IntentService {

    public AdDownloadService() {
        // The name given to super is used for the worker thread that runs onHandleIntent.
        super("AdDownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            DisplayMetrics dm = new DisplayMetrics();
            // The freshly created instance is replaced by the resources' metrics, whose pixel
            // width and height are sent as deviceWidth and deviceHeight.
            dm = getResources().getDisplayMetrics();
            RequestUtil.Builder builder = new RequestUtil.Builder();
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("deviceWidth", "" + dm.widthPixels);
            paramsMap.put("deviceHeight", "" + dm.heightPixels);
            paramsMap.put("appID", "YOUR_AD_APP_ID");
            paramsMap.put("adType", "1");
            paramsMap.put("appType", "2");
            paramsMap.put("params_order", "adType + appID + deviceHeight + deviceWidth");
            builder.setUrl("https://linkapi.partner-app.example/platform/opinterface/ad/GetFaceAd/").setMethod(BaseClient.Method.POST).setParams(paramsMap);
            RequestUtil requestUtil = builder.build();
            Logger.d("1.------------------open screen url:" + requestUtil.getFinalUrl());
            Logger.d("2.------------------open screen params:" + requestUtil.getParamsJson());
            // The body is the JSON built by RequestUtil, posted to its final URL; execute()
            // blocks, which is possible here because onHandleIntent runs off the main thread.
            Request request = new Request.Builder().url(requestUtil.getFinalUrl()).post(RequestBody.create(OkhttpClient.MEDIA_JSON, requestUtil.getParamsJson())).build();
            OkHttpClient httpClient = new OkHttpClient();
            Response response = httpClient.newCall(request).execute();
            // On a non-2xx reply the body is only closed and the stored ad info is kept.
            if (response.isSuccessful()) {
                String retValue = response.body().string();
                Logger.d("3.------------------open screen send response result:" + retValue);
                BaseBean baseBean = JSON.parseObject(retValue, BaseBean.class);
                // 成功
                if (baseBean.getResult() == BaseBean.SUCCESS_CODE) {
                    // The ad payload is read as the raw "RetValue" string from the reply,
                    // separately from the BaseBean parse, so the same text can be stored as-is.
                    String dataJson = new JSONObject(retValue).optString("RetValue");
                    final OpenScreenAdInfo newAdInfo = JSON.parseObject(dataJson, OpenScreenAdInfo.class);
                    if (newAdInfo != null) {
                        String newImageUrl = newAdInfo.getDisplayedImageUrlPath();
                        if (!AppUtils.strIsNull(newImageUrl)) {
                            // Defaults to downloading; cleared only when the old and new image
                            // URLs match, storage permission is granted and the old local file
                            // still exists.
                            boolean needDownImage = true;
                            String oleAdInfoStr = SPUtil.getInstance().getString("open_screen_ad_info", "");
                            Logger.d("4.------------------old adInfo:" + oleAdInfoStr);
                            // If this parse yields null, the old-record checks are skipped and the
                            // image is downloaded.
                            OpenScreenAdInfo oldAdInfo = JSON.parseObject(oleAdInfoStr, OpenScreenAdInfo.class);
                            if (oldAdInfo != null) {
                                String oldAdImageUrl = oldAdInfo.getDisplayedImageUrlPath();
                                if (!AppUtils.strIsNull(oldAdImageUrl)) {
                                    if (newAdInfo.getDisplayedImageUrlPath().equals(oldAdImageUrl)) {
                                        if (checkStoragePermission()) {
                                            // The local path comes from the stored record, so the
                                            // existing file is trusted only if it is where that
                                            // record says.
                                            File imageFile = new File(oldAdInfo.getImageFileUrl());
                                            if (imageFile.exists()) {
                                                needDownImage = false;
                                            }
                                        }

                                    }
                                }
                            }
                            // 更新启屏广告
                            if (needDownImage) {
                                if (checkStoragePermission()) {
                                    // The ad directory is emptied before the download, so older
                                    // images do not build up.
                                    AppUtils.deleteFolderFile(Constants.AD_DIR_PATH, true);
                                    downLoadAdImage(newImageUrl,newAdInfo.getImageFileUrl());
                                }
                            }

                        }
                    }
                    // 存储新的启屏广告信息
                    SPUtil.getInstance().putString("open_screen_ad_info", dataJson);
                }
            } else {
                response.body().close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 判断储存权限
    private boolean checkStoragePermission() {
        boolean hasStoragePermission = true;
        // Runtime permission checks exist only from API 23; on older releases true is returned
        // without a check.
        if (Build.VERSION.SDK_INT >= 23) {
            if (AppUtils.lacksPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                hasStoragePermission = false;
            }
        }
        return hasStoragePermission;
    }

    // 下载广告图片
    private void downLoadAdImage(String remoteFilePath, String localFilePath) {
        Logger.d("====================================begin download ad image.");
        // The download runs on a new thread, so onHandleIntent returns without waiting for it;
        // with a null listener its completion or failure is not reported here.
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.setUrl(remoteFilePath);
        downloadTask.setFileUrl(localFilePath);
        downloadTask.setDownloadListener(null);
        new Thread(downloadTask).start();
    }


}
