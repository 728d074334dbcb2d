package com.mivanix.partner.common.umeng;

import android.content.Context;

import com.mivanix.partner.BuildConfig;
import com.umeng.commonsdk.UMConfigure;

/**
 * Starts the analytics SDK with the app key and channel of this build. MyApp calls it only once
 * the user agreement has been accepted.
 */
public class UmengInitializer {

    public static void init(Context context) {
        UMConfigure.setLogEnabled(BuildConfig.DEBUG);
        UMConfigure.init(context, BuildConfig.ANALYTICS_APP_KEY, BuildConfig.RELEASE_CHANNEL_NAME,
                UMConfigure.DEVICE_TYPE_PHONE, null);
    }
}
