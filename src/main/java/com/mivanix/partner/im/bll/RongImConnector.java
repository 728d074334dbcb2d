/*
 * Connects the app to RongCloud with a token and turns each connect outcome into app behaviour. A
 * real connection, or an already existing one, reaches the callback's onSuccess. A wrong token or
 * a rejected account logs the user out to the login screen. Other errors are written to the local
 * log database, passed to handleConnectError, and reported to the caller with a fixed error
 * string. When the client is not initialised, handleConnectError initialises it and connects again
 * without a callback.
 */
package com.mivanix.partner.im.bll;

import android.content.Context;

import com.meldelix.engine.db.browsing.EPLogDBUtil;
import com.mivanix.login.ui.LoginActivity;
import com.mivanix.partner.MyApp;
import com.mivanix.partner.R;
import com.mivanix.partner.base.callback.ImConnectCallBack;
import com.mivanix.partner.common.router.arouter.jump.LoginRouter;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.utils.DateUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * @Description 与融云建立链接
 */
public class RongImConnector {
    /**
     * Acts only when the current process name equals the package name; in any other process
     * nothing connects and callback is never called. callback may be null, and every use of it
     * checks for that.
     */
    public static void connectRongIM(final Context context, final String rcToken, final ImConnectCallBack callback) {
        //只在主进程中连接融云
        if (context.getApplicationInfo().packageName.equals(MyApp.getCurProcessName(context.getApplicationContext()))) {
            Logger.d("--rong connect");
            RongIM.connect(rcToken, new RongIMClient.ConnectCallback() {
                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                    Logger.d("onDatabaseOpened-code:" + databaseOpenStatus.getValue());
                }

                /**
                 * 链接错误回调函数
                 */
                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                    Logger.d("connect error - code:" + errorCode.getValue());
                    // A wrong token logs out unless the context is the LoginActivity itself. The
                    // caller gets neither onSuccess nor onError in this branch.
                    if (errorCode == RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT) {
                        Logger.d("--onTokenIncorrect");
                        if (!(context instanceof LoginActivity)) {
                            logoutToLogin(context);
                        }
                    } else if (errorCode == RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST) {
                        if (callback != null) {
                            callback.onSuccess("");
                        }
                    } else {
                        Logger.d("--onError:" + errorCode.getValue());
                        //将IM连接错误以一个固定格式记录到日志库中
                        String errorMessage = String.format("%s 时间:%s userId:%s", errorCode.getValue(), DateUtils.getCurrentTime(), UserManager.getUserid());
                        EPLogDBUtil.getInstance().saveLog(errorMessage, EPLogDBUtil.FLAG_OTHER);
                        // Runs before callback.onError, so a logout or re-init may already be
                        // under way when the caller learns of the error.
                        handleConnectError(context, rcToken, errorCode);
                        if (callback != null) {
                            callback.onError(context.getString(R.string.error_im_token));
                        }
                    }
                }

                /**
                 * 链接融云成功,返回userId
                 */
                @Override
                public void onSuccess(String userId) {
                    Logger.d("--onSuccess:" + userId);
                    if (callback != null) {
                        callback.onSuccess(userId);
                    }
                }
            });
        }
    }

    //处理错误的方法
    private static void handleConnectError(Context context, final String rcToken, RongIMClient.ConnectionErrorCode errorCode) {
        // These four connection errors log the user out, and any other code falls through
        // unchanged to the checks below.
        switch (errorCode) {
            case RC_CONN_ID_REJECT:
            case RC_CONN_PACKAGE_NAME_INVALID:
            case RC_CONN_APP_BLOCKED_OR_DELETED:
            case RC_CONN_USER_BLOCKED:
                //都需要跳转登录界面
                logoutToLogin(context);
                break;
                default:
                    //其他错误不处理
                    break;
        }

        // These checks compare numeric values across the ErrorCode and ConnectionErrorCode enums,
        // so they match only when the two share the same value.
        if (errorCode.getValue() == RongIMClient.ErrorCode.RC_CONN_USER_OR_PASSWD_ERROR.getValue()) {
            logoutToLogin(context);
        }

        if (errorCode.getValue() == RongIMClient.ErrorCode.BIZ_ERROR_CLIENT_NOT_INIT.getValue()) {
            // The retry passes a null callback, so the original caller has already had onError and
            // hears nothing about whether the retry succeeds.
            RongIM.init(context);
            connectRongIM(context, rcToken, null);
        }

        // A parameter error comes back for the same token every time, so the user logs in again
        // for a new one instead of reconnecting.
        if (errorCode.getValue() == RongIMClient.ErrorCode.BIZ_ERROR_INVALID_PARAMETER.getValue() || errorCode.getValue() == RongIMClient.ErrorCode.PARAMETER_ERROR.getValue()) {
            logoutToLogin(context);
        }
    }

    /**
     * 退出至登录界面
     */
    public static void logoutToLogin(Context context) {
        // Clears the stored user first and then opens login through the router.
        UserManager.logout();
        LoginRouter.toLogin();
    }
}
