package com.mivanix.partner.common.router.arouter.jump;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mivanix.partner.common.router.arouter.routes.RoutePaths;

/**
 * 登录后进入主页
 */
public class LoginRouter2 {
    /**
     * Opens the main page for a user who is already signed in, and finishes the calling page once
     * the main page is reached.
     */
    public static void openMain(final Activity activity) {
        ARouter.getInstance().build(RoutePaths.MainPaths.mainActivityPath)
                .navigation(activity, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * Opens the main page after a sign-in. NEW_TASK with CLEAR_TASK wipes the login pages from the
     * back stack, and autoLogin is false because the user has just signed in by hand.
     */
    public static void navigateToMain(Activity activity) {
        ARouter.getInstance().build(RoutePaths.MainPaths.mainActivityPath)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withBoolean("autoLogin", false)
                .navigation(activity);
    }
}
