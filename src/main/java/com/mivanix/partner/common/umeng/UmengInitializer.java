package com.mivanix.partner.common.umeng;

import android.content.Context;

import com.mivanix.partner.common.MyApplication;
import com.mivanix.partner.common.config.PreferenceKeys;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.SpHelper;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * 友盟统计和推送的初始化，登录后以用户id作为推送别名
 */
public class UmengInitializer {
    /**
     * Alias type under which the user id is bound to this device for push.
     */
    private static final String ALIAS_TYPE = "userid";

    /**
     * Starts the SDK and registers for push; the device token is stored for the login requests,
     * which send it as DeviceNum.
     */
    public static void init(Context context) {
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                SpHelper.getInstance().putString(PreferenceKeys.umDeviceTokenKey, deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                Logger.e("umeng push register failed: " + code + " " + message);
            }
        });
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
