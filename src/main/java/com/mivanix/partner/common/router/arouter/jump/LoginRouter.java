/*
 * Opens login-related pages through ARouter. Every CodeLogin variant sets NEW_TASK together with
 * CLEAR_TASK, so the activities already in the task are cleared and the login page becomes its
 * root. The variants differ only in finishing the caller once navigation arrives or in adding
 * caller-supplied string extras. toLogin and both jumpToLogin overloads just forward to these
 * variants.
 */
package com.mivanix.partner.common.router.arouter.jump;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mivanix.partner.common.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginRouter {
    public static void openCodeLogin() {
        ARouter.getInstance().build("/login/CodeLogin")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation();
    }

    /**
     * The caller is finished in onArrival, that is only after ARouter has found and started the
     * route; the null check lets a null activity skip the finish.
     */
    public static void openCodeLoginAndFinish(final Activity activity) {
        ARouter.getInstance().build("/login/CodeLogin")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(activity, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });
    }

    public static void openCodeLoginWithParams(HashMap<String, String> params){
        Postcard postcard = ARouter.getInstance().build("/login/CodeLogin")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Each map entry becomes a string extra with the same key; when CommonUtils.isMapEmpty
        // reports the map empty, the login page opens with no extras.
        if (!CommonUtils.isMapEmpty(params)) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                postcard.withString(entry.getKey(), entry.getValue());
            }
        }
        postcard.navigation();
    }

    public static void openPrivacy() {
        ARouter.getInstance().build("/login/Privacy")
                .navigation();
    }

    public static void openChooseDealer() {
        ARouter.getInstance().build("/login/ChooseDealer")
                .navigation();
    }

    /**
     * toLogin and jumpToLogin are the names callers use for openCodeLogin and
     * openCodeLoginAndFinish.
     */
    public static void toLogin() {
        // toLogin and the no-argument jumpToLogin both reach the same plain CodeLogin navigation,
        // so neither finishes the caller.
        openCodeLogin();
    }

    public static void jumpToLogin() {
        openCodeLogin();
    }

    public static void jumpToLogin(Activity activity) {
        // Unlike the no-argument overload, this one finishes the given activity after arrival.
        openCodeLoginAndFinish(activity);
    }
}
