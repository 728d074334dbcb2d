/*
 * Records analytics events. logUmengEvent forwards a name to MobclickAgent, logAppEvent posts an
 * access-log URL through LogInteractor, and logEvent does both with the same name, Umeng first.
 */
package com.mivanix.partner.common.umeng.utils;

import android.content.Context;
import android.text.TextUtils;

import com.mivanix.partner.common.umeng.LogInteractor;
import com.mivanix.partner.common.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class UmengEventUtils {
    public static void logUmengEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    /**
     * 上报访问日志
     *
     * @param event
     */
    public static void logAppEvent(String event) {
        try {
            if (TextUtils.isEmpty(event)) {
                return;
            }
            String url = "App://Android//" + CommonUtils.getAppVersion() + File.separator +  File.separator + event;
            LogInteractor lI = new LogInteractor();
            lI.postAccessLog(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 统计数据（友盟事件和访问日志）
     *
     * @param context
     * @param event
     */
    public static void logEvent(Context context, String event) {
        logUmengEvent(context, event);
        logAppEvent(event);
    }
}
