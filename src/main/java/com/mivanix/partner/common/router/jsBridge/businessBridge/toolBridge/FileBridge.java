/*
 * Handles the "file" call that saves a picture from a URL supplied by the page. savePic validates
 * the payload, asks for the storage permissions through RxPermissions, and only once the answer
 * arrives saves the image and reports the outcome to the callback. A refusal also opens a dialog
 * whose positive button asks again. showAlertDialog builds that dialog and picks its button action
 * from a type code. Failure replies use string resources rather than fixed text.
 */
package com.mivanix.partner.common.router.jsBridge.businessBridge.toolBridge;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.common.R;
import com.mivanix.partner.common.bean.jsbridge.SavePicBean;
import com.mivanix.partner.common.router.jsBridge.JSBridgeUtils;
import com.mivanix.partner.common.router.jsBridge.JSCallback;
import com.mivanix.partner.common.router.jsBridge.annotation.JSBridgeTag;
import com.mivanix.partner.common.router.jsBridge.businessBridge.BaseBridge;
import com.mivanix.partner.common.router.jsBridge.jsInterface.IBridge;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.common.widget.CommonDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

/**
 * <p>
 * 文件描述：存储文件的JSBridge<br>
 */
@JSBridgeTag(value = "file")
public class FileBridge extends BaseBridge implements IBridge {

    /**
     * Both storage permissions are requested together, in savePic and again from the dialog's
     * positive button when the type is 1.
     */
    public static final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    public static void savePic(WebView webView, JSONObject data, final JSCallback jsCallback) {
        try {

            // A parse exception lands in the catch below, which only logs, so the page gets no
            // callback in that case.
            final SavePicBean savePicBean = JSON.parseObject(data.toString(), SavePicBean.class);

            // A missing bean or an empty image URL fails at once, before any permission prompt is
            // shown.
            if (savePicBean == null || CommonUtils.isEmpty(savePicBean.getImgUrl())) {
                bridgeCallback(false, jsCallback, webView.getContext().getString(R.string.tip_picture_mix_fail));
                return;
            }

            // RxPermissions is built from an Activity, so any other kind of context fails
            // immediately with the failure message.
            if (webView.getContext() instanceof Activity) {
                final Activity activity = (Activity) webView.getContext();
                RxPermissions rxPermissions = new RxPermissions(activity);
                // request emits one Boolean that is true only if every listed permission is
                // granted. The reply is sent from this subscriber, so it reaches JS asynchronously
                // after savePic has returned.
                rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            // Type 1 makes the dialog's positive button re-request the same
                            // permissions. The failure callback is sent right away and does not
                            // wait for that retry.
                            showAlertDialog(activity, "需要开启读写权限",1);
                            bridgeCallback(false, jsCallback, webView.getContext().getString(R.string.tip_picture_mix_fail));
                        } else {
                            // The boolean from savePicture decides both the callback status and
                            // which message string is sent.
                            boolean result = JSBridgeUtils.savePicture(
                                    webView.getContext(), savePicBean.getImgUrl());
                            if (result) {
                                String msg = webView.getContext().getString(R.string.tip_picture_mix_success);
                                bridgeCallback(result, jsCallback, msg);
                            } else {
                                String msg = webView.getContext().getString(R.string.tip_picture_mix_fail);
                                bridgeCallback(result, jsCallback, msg);
                            }
                        }
                    }
                });
            } else {
                String msg = webView.getContext().getString(R.string.tip_picture_mix_fail);
                bridgeCallback(false, jsCallback, msg);
            }
        } catch (Exception e) {
            Logger.d("SavePicBean 转换出现问题");
        }
    }

    /**
     * Type 1 re-requests the storage permissions with request code 1, and type 2 opens the app
     * settings page. Any other type leaves the positive button with no action in the switch.
     */
    public static void showAlertDialog(final Activity activity, String msg, final int type) {
        CommonDialog.Builder builder = new CommonDialog.Builder(activity);
        builder.setMessage(msg, 18);
        builder.setSubMessage(null, 0);
        builder.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (type) {
                    case 1:
                        ActivityCompat.requestPermissions(activity, permissions, 1);
                        break;
                    case 2:
                        CommonUtils.openAppSettings(activity);
                        break;
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only dismisses the dialog; no callback is sent from here, because savePic
                // has already replied.
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
