/*
 * Activity base that adds sharing, Umeng session tracking and a storage-permission flow. onCreate
 * builds a ShareCallback and an OnShareBeforeListener that passes each ShareBean straight to it.
 * If the storage permission is refused, onRequestPermissionsResult either closes the activity or
 * shows a dialog that leads to the app settings.
 */
package com.mivanix.partner.base;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.mivanix.partner.base.callback.ShareCallback;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.tools.widget.DialogBuilder;
import com.mivanix.partner.umeng.bean.ShareBean;
import com.mivanix.partner.umeng.utils.OnShareBeforeListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.analytics.MobclickAgent;

public class BaseShareActivity extends BaseNetActivity {

    /**
     * Storage read and write permissions, requested together with request code 1 from the dialog.
     */
    protected String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE };

    public ShareCallback shareListener;

    private OnShareBeforeListener shareBeforeListener;

    protected RxPermissions rxPermissions;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareListener = new ShareCallback(this);
        shareBeforeListener = new OnShareBeforeListener(){
            @Override
            public void onShareBefore(ShareBean shareBean) {
                // The before-share hook does no work of its own and shares immediately.
                shareListener.share(shareBean);
            }
        };
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics pairs the onResume and onPause calls to measure time spent on the page.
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

    DialogBuilder dialog;
    private int dialogType;
    /**
     * The dialog is cached and rebuilt only when the type changes, so the message from the first
     * call of a type stays in effect while that type is reused. Type 1 requests the permissions,
     * type 2 opens the app settings, and any other type only closes the dialog.
     */
    protected void showAlertDialog(String message, final int type) {
        if (dialog == null || dialogType != type) {
            dialogType = type;
            DialogBuilder.Builder builder = new DialogBuilder.Builder(this);
            builder.setMessage(message, 18);
            builder.setSubtitle(null, 0);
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
                        default:
                            break;
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                    // Cancel finishes the activity rather than only dismissing the dialog.
                    finish();
                }
            });
            dialog = builder.create();
        }
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only request code 1, the code used when the dialog requests storage.
        if(requestCode == 1 && grantResults.length > 0){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only the first permission's result decides the outcome.
                if(grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    // False after a denial means the system will no longer ask, so the dialog with
                    // type 2 sends the user to settings; a denial that can still be asked again
                    // closes the activity instead.
                    if(!shouldShowRequestPermissionRationale(permissions[0])){
                        showAlertDialog("请在-应用设置-权限中，允许使用",2);
                    }else{
                        finish();
                    }

                }else{
                    CommonUtils.showToast("权限获取成功");
                }

            }
        }
    }

    /**
     * Returns the listener built in onCreate; it is null before onCreate runs.
     */
    public OnShareBeforeListener getShareBeforeListener() {
        return shareBeforeListener;
    }
}
