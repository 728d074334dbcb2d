/*
 * Base activity that sets up a share callback, reports resume and pause to MobclickAgent
 * analytics, and runs the storage permission flow on request code 1. onCreate builds shareListener
 * first and then a pre-share listener that forwards to it, so getShareBeforeListener returns null
 * until onCreate has run. showAlertDialog starts the permission request, and
 * onRequestPermissionsResult either reopens the same dialog in settings mode or finishes the
 * activity when the user refuses.
 */
package com.mivanix.partner.common.base.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.mivanix.partner.common.base.callback.ShareCallback;
import com.mivanix.partner.common.bean.umeng.ShareBean;
import com.mivanix.partner.common.umeng.utils.OnShareBeforeListener;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.widget.CommonDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

public class BaseShareActivity extends BaseNetActivity {


    /**
     * Created in onCreate with this activity; the pre-share listener forwards every ShareBean to
     * it.
     */
    public ShareCallback shareListener;

    private OnShareBeforeListener shareBeforeListener;

    protected RxPermissions rxPermissions;
    /**
     * Both storage permissions are requested together by the type 1 dialog button, under request
     * code 1.
     */
    protected String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Built lazily on the first showAlertDialog call and reused on later calls with the same type.
     */
    CommonDialog dialog;

    private int dialogType;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareListener = new ShareCallback(this);
        // The anonymous listener reads shareListener at call time, so assigning a new
        // shareListener later also redirects pre-share events.
        shareBeforeListener = new OnShareBeforeListener() {
            @Override
            public void onShareBefore(ShareBean bean) {
                shareListener.onShareBefore(bean);
            }
        };

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * The positive button re-requests the permissions with code 1 for type 1 and opens the app
     * settings for type 2, and does nothing for any other type; the negative button finishes the
     * activity. The dialog is rebuilt whenever the type differs from the one it was built with, so
     * its button follows the latest type.
     */
    protected void showAlertDialog(String tips, final int type) {
        if (dialog == null || dialogType != type) {
            dialogType = type;
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setTitle(tips, 18);
            builder.setMessage(null, 0);
            builder.setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    switch (type) {
                        case 1:
                            ActivityCompat.requestPermissions(BaseShareActivity.this, permissions, 1);
                            break;
                        case 2:
                            CommonUtils.openAppSettings(BaseShareActivity.this);
                            break;
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            });
            dialog = builder.create();
        }
        dialog.show();
    }

    public OnShareBeforeListener getShareBeforeListener() {
        return shareBeforeListener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 1 are handled, and only the first entry of grantResults is
        // checked.
        if (requestCode == 1 && grantResults.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //拒绝
                if (!shouldShowRequestPermissionRationale(permissions[0])) {//shouldShowRequestPermissionRationale 返回false分两种：1.首次请求权限 2.用户选中了拒绝并且"不再提示"
                    // Type 2 sends the user to the app settings, because the system will not show
                    // the request again in this case.
                    showAlertDialog("请在-应用设置-权限中，允许使用", 2);
                } else {
                    // A denial where the rationale can still be shown ends the page instead of
                    // asking again.
                    finish();
                }
            } else {
                //同意
                CommonUtils.showToast("权限获取成功");
            }
        }
    }
}
