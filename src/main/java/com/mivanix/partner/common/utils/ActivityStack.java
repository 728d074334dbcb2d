/*
 * Reports page visits: a lazily built singleton loads a class-name-to-path table from an asset
 * once, and reportPage turns a mapped activity class into an access-log URL.
 */
package com.mivanix.partner.common.utils;

import android.text.TextUtils;

import com.mivanix.partner.common.umeng.LogInteractor;

import java.io.File;
import java.util.Map;

/**
 * @Description: 按页面类名上报页面访问日志
 */
public class ActivityStack {

    private static volatile ActivityStack instance;
    private Map pageMap;

    private ActivityStack() {
        initMapForCountPages();
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }

        }
        return instance;
    }

    private void initMapForCountPages() {
        // Values are cast to String at lookup, so the asset must map fully qualified class names
        // to string paths.
        pageMap = com.alibaba.fastjson.JSON.parseObject(CommonUtils.readAssetText("MapForCountPage.txt"), Map.class);
    }

    public void reportPage(Class activityClass) {
        try {
            String className = activityClass.getName();
            String accessPath = (String) pageMap.get(className);
            // Classes missing from the table, or mapped to an empty path, are not reported.
            if (TextUtils.isEmpty(accessPath)) return;
            String url = "App://Android//" + CommonUtils.getAppVersion() + File.separator + File.separator + accessPath;
            new LogInteractor().postAccessLog(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
