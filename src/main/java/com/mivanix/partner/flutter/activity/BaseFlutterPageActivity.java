/*
 * Base for Flutter Boost pages that answer requests from Dart over the flutter_eprequest
 * MethodChannel. onCreate binds the channel to this activity, and onMethodCall checks that the
 * arguments are a map and then dispatches by method name. auth_request is forwarded through
 * FlutterRequestApi while a LoadingDialog is shown. The loading helpers share the single
 * loadingDialog field and treat a finishing page as not loading. An error code of 2 logs the user
 * out and opens LoginActivity.
 */
package com.mivanix.partner.flutter.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meldelix.engine.model.flutter.request.FlutterRequestInteractorImpl;
import com.meldelix.engine.model.flutter.impl.FlutterRequestInteractor;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.tools.widget.LoadingDialog;
import com.mivanix.partner.launcher.account.AccountManager;
import com.mivanix.login.ui.LoginActivity;
import com.taobao.idlefish.flutterboost.containers.BoostFlutterActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * Flutter 页面基类，通过 MethodChannel 处理 Flutter 端发起的请求
 */

public abstract class BaseFlutterPageActivity extends BoostFlutterActivity implements MethodChannel.MethodCallHandler {

    /**
     * Channel name must match the one used on the Dart side.
     */
    private final static String CHANNEL = "flutter_eprequest";
    private Dialog loadingDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is this activity, so every call on the channel reaches onMethodCall.
        new MethodChannel(getFlutterView(), CHANNEL).setMethodCallHandler(this);

    }


    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Calls whose arguments are not a map are answered with an error.
        if (!(call.arguments instanceof Map)) {
            result.error("invalid_arguments", "arguments must be a map", null);
            return;
        }
        Map<String, Object> arguments = (Map<String, Object>) call.arguments;
        // Method names not listed below are answered as not implemented.
        switch (call.method) {
            //非授权请求 不弹提示框
            case "non_auth_request":
                result.notImplemented();
                break;
            //授权请求 有弹框，且当收到后台接口返回以下错误时，需要处置：
            //需重新登陆    error_code=2
            case "auth_request":
                // auth_request needs a url and a params map; if either is missing, or params is
                // not a map, the call is answered with an error.
                if (!arguments.containsKey("url")) {
                    result.error("invalid_arguments", "url is missing", null);
                    return;
                }
                if (!arguments.containsKey("params")) {
                    result.error("invalid_arguments", "params is missing", null);
                    return;
                }
                if (!(arguments.get("params") instanceof Map)) {
                    result.error("invalid_arguments", "params must be a map", null);
                    return;
                }
                sendAuthRequest((String) arguments.get("url"), (Map<String, Object>) arguments.get("params"), result);
                break;
            //返回 Android 包类型，类型值在 type 中，固定返回0
            case "reload_buildtype":
                Map<String, Object> mapResult = new HashMap<String, Object>();
                mapResult.put("type", 0);
                result.success(mapResult);
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    /**
     * Shows loading before the request and hides it in both callbacks. On success the response map
     * goes back to Dart; on error a toast is shown and the error goes back to Dart.
     */
    private void sendAuthRequest(String url, Map<String, Object> params, final MethodChannel.Result result) {
        onLoading();
        FlutterRequestInteractorImpl flutterRequestApi = new FlutterRequestInteractorImpl();
        flutterRequestApi.getAuthRequest(url, params, new FlutterRequestInteractor.GetAuthRequestCallBack() {
            @Override
            public void getAuthRequestSuccess(Map response) {
                result.success(response);
                hideLoading();
            }

            @Override
            public void onError(int errorCode, String msg) {
                hideLoading();
                ToastUtils.showToast(msg);
                result.error(String.valueOf(errorCode), msg, null);
                if (errorCode == 2) {
                    toLoginPage();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    /**
     * 显示页面loading
     */
    public void onLoading() {
        // Does nothing while the page is finishing or a dialog is already showing, so repeated
        // calls never stack dialogs; the dialog is created once and reused.
        if (isCurrentpageFinish() || isLoading()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * 检查当前loading是否在显示
     */
    public boolean isLoading() {
        // A finishing page counts as not loading, whatever the dialog's own state.
        if (isCurrentpageFinish() || loadingDialog == null) {
            return false;
        }
        return loadingDialog.isShowing();
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.dismiss();
    }

    public boolean isCurrentpageFinish() {
        return isFinishing();
    }

    /**
     * Clears the account before launching LoginActivity, so the login screen starts with no user.
     */
    public void toLoginPage() {

        //清除用户信息
        AccountManager.logout();
        //重新登录
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


}
