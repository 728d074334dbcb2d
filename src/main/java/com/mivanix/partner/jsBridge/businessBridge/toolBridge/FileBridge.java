/*
 * Saves an image that a web page names to the device, after asking for external storage
 * permissions. savePic parses the JSON params into a SavePicBean and checks that the image URL is
 * set and that the WebView sits in an Activity. It then requests both storage permissions through
 * RxPermissions. The permission result decides the path: when granted, it runs
 * JSBridgeUtils.savePicture and reports the outcome; when denied, it reports failure and opens
 * showAlertDialog. Each result goes back to the page through bridgeCallback with a localized tip
 * string.
 */
package com.mivanix.partner.jsBridge.businessBridge.toolBridge;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.tools.utils.Logger;
import com.mivanix.partner.common.tools.widget.DialogBuilder;
import com.mivanix.partner.jsBridge.JSBridgeUtils;
import com.mivanix.partner.jsBridge.JSCallback;
import com.mivanix.partner.jsBridge.annotation.JSBridgeTag;
import com.mivanix.partner.jsBridge.bean.SavePicBean;
import com.mivanix.partner.jsBridge.businessBridge.BaseBridge;
import com.mivanix.partner.common.router.jsBridge.jsInterface.IBridge;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * @ClassName FileBridge
 * 文件处理
 **/
@JSBridgeTag(value = "file")
public class FileBridge extends BaseBridge implements IBridge {

    /**
     * Both permissions are requested together, so RxPermissions emits true only when every entry
     * in the array is granted. The dialog asks for this same array again.
     */
    public static final String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /**
     * 保存图片到本地
     *
     * @param webView
     * @param params   下载图片连接
     *                imgUrl    需要下载的图片连接
     * @param callback callback    图片操作成功或者失败
     */
    public static void savePic(final WebView webView, JSONObject params, final JSCallback callback) {
        try {
         // A fastjson parse error lands in the catch at the end of the method, which only logs it,
         // so no callback reaches the page in that case.
         final SavePicBean bean = JSON.parseObject(params.toString(), SavePicBean.class);
            if (bean != null && !CommonUtils.isEmpty(bean.getImgUrl())) {
                // The permission request and the dialog both need an Activity, so any other kind
                // of context gets an immediate failure callback.
                if (webView.getContext() instanceof Activity) {
                    final Activity activity= (Activity) webView.getContext();

                new com.tbruyelle.rxpermissions.RxPermissions((Activity) webView.getContext()).request(permissions).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (!granted) {
                                // On denial the page gets a failure callback; the user also sees the
                                // dialog with type 1, which asks again.
                                bridgeCallback(false, callback, webView.getContext().getString(R.string.tip_picture_mix_fail));
                                showAlertDialog(activity,"需要开启读写权限",1);
                            } else {
                                // savePicture returns whether the save worked, and that flag is
                                // passed on with the matching success or failure tip.
                                boolean b = JSBridgeUtils.savePicture(webView.getContext(),bean.getImgUrl());
                                if (b) {
                                    bridgeCallback(b, callback, webView.getContext().getString(R.string.tip_picture_mix_success));
                                } else {
                                    bridgeCallback(b, callback, webView.getContext().getString(R.string.tip_picture_mix_fail));
                                }
                            }
                        }
                    });
                } else {
                    bridgeCallback(false, callback, webView.getContext().getString(R.string.tip_picture_mix_fail));
                }
            } else {
                bridgeCallback(false, callback, webView.getContext().getString(R.string.tip_picture_mix_fail));
            }
        } catch (Exception e) {
            Logger.d("SavePicBean 转换出现问题");
        }
    }

    /**
     * Shows a permission prompt titled with message, where type picks what the confirm button
     * does. A type of 2 opens the permission settings, 1 asks for the storage permissions again
     * with request code 1, and any other value does nothing more.
     */
    public static void showAlertDialog(final Activity activity, final String message, final int type) {
        DialogBuilder.Builder dialog=new DialogBuilder.Builder(activity);
        dialog.setTitle(message,18);
        dialog.setMessage(null,0);
        dialog.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (type){
                            case 2:
                                CommonUtils.openPermissionSettings(activity);
                                break;
                            case 1:
                                // The result of this request arrives in the activity's
                                // onRequestPermissionsResult, not in the RxPermissions subscriber
                                // above.
                                ActivityCompat.requestPermissions(activity, permissions, 1);
                                break;
                        }
                    }
                });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling finishes the whole hosting activity, not just the dialog.
                        activity.finish();
                    }
                });
        dialog.create().show();
    }
}
