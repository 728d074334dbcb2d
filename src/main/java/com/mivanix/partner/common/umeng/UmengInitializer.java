package com.mivanix.partner.common.umeng;

import android.content.Context;

import com.mivanix.partner.BuildConfig;
import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * Starts the analytics SDK with the app key and channel of this build. MyApp calls it only once
 * the user agreement has been accepted. After a login the user id is bound to this device as the
 * push alias, and a logout removes it.
 */
public class UmengInitializer {
    /**
     * Alias type under which the user id is bound to this device for push.
     */
    private static final String ALIAS_TYPE = "userid";

    public static void init(Context context) {
        UMConfigure.setLogEnabled(BuildConfig.DEBUG);
        UMConfigure.init(context, BuildConfig.ANALYTICS_APP_KEY, BuildConfig.RELEASE_CHANNEL_NAME,
                UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public static void addAlias(String userId) {
        if (CommonUtils.isEmpty(userId)) {
            return;
        }
        PushAgent.getInstance(MyApplication.getApplication()).addAlias(userId, ALIAS_TYPE, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Logger.d("umeng addAlias " + isSuccess + " " + message);
            }
        });
    }

    public static void removeAlias(String userId) {
        if (CommonUtils.isEmpty(userId)) {
            return;
        }
        PushAgent.getInstance(MyApplication.getApplication()).deleteAlias(userId, ALIAS_TYPE, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                Logger.d("umeng deleteAlias " + isSuccess + " " + message);
            }
        });
    }
}
