/*
 * Hosts a picture-composing web page, whose address comes from config key
 * PictureCompositionAndroid, and links it to native saving, sharing and image picking. The page's
 * callbacks (onCallNative, onValueResult, onPageFinishHandle) only post messages to MyHandler.
 * MyHandler does the work on the main thread: after the page loads, the user's name card is passed
 * to the page's initUserInfo; call types 6 and 7 show or hide the Save button; type 4 shares a
 * base64 image. The Save button asks the page for getImgData(), whose reply comes back tagged
 * TAG_PICTURE_MIX_DATA and is written to a file. Image picks are started with
 * startActivityForResult, and the pending ValueCallback is kept in one of two fields until
 * onActivityResult answers it.
 */
package com.mivanix.partner.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.mivanix.partner.R;
import com.mivanix.partner.common.bean.net.BaseBean;
import com.mivanix.partner.bll.MarketingBll;
import com.mivanix.partner.base.callback.BllCallBack;
import com.mivanix.partner.base.callback.OnFileChooserListener;
import com.mivanix.partner.base.callback.OnWebViewListener;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.ConfigDataUtil;
import com.mivanix.partner.utils.Constants;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.widget.EPWebView;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.lang.ref.WeakReference;
import com.mivanix.partner.common.base.activity.BaseShareActivity;

/**
 * function 营销中心-图片合成
 */
public class MarketPictureMixActivity extends BaseShareActivity implements OnFileChooserListener, OnWebViewListener {
    /**
     * 普通webview回调
     */
    private ValueCallback<Uri> filePathCallbackNormal;
    /**
     * 5.0以上webview回调
     */
    private ValueCallback<Uri[]> filePathCallbackLollipop;

    /**
     * 5.0以下选择图片
     */
    private final static int FILECHOOSER_NORMAL_REQ_CODE = 1;
    /**
     * 5.0以上选择图片
     */
    private final static int FILECHOOSER_LOLLIPOP_REQ_CODE = 2;
    /** 图片合成回调 */
    public static final String TAG_PICTURE_MIX_DATA = "picture_mix_data";
    public static final String TAG = "PictureMixActivity";

    /**
     * Created in onCreate; web callbacks post messages here instead of touching views or starting
     * work themselves.
     */
    private MyHandler myHandler;
    /**
     * Message codes for MyHandler: FINISH shows Save, DATA saves the picture, SHARE shares it,
     * AGAIN hides Save, PAGE_LOAD_FINISH fetches the user info.
     */
    private static final int MSG_PICTURE_MIX_FINISH = 1;
    private static final int MSG_PICTURE_MIX_DATA = 2;
    private static final int MSG_PICTURE_MIX_SHARE=3;
    private static final int MSG_PICTURE_MIX_AGAIN=4;
    private static final int MSG_PAGE_LOAD_FINISH=5;

    private EPWebView webview;

    /** 6.0需要运行时申请权限 */
    private static final int REQUEST_STORAGE_PERMISSION = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_market_picture_mix);
        setRightButtonText(getString(R.string.title_save));

        setTitleName(getString(R.string.title_picture_mix));
        webview = (EPWebView) findViewById(R.id.webview);
        // The URL comes from config data; when it is empty nothing is loaded, but the listeners
        // and handler are still set up.
        String url=(String)ConfigDataUtil.getInstance().getConfigData().get("PictureCompositionAndroid");
        Logger.d("-----------picture mix url:"+url);
        if(!AppUtils.strIsNull(url))
            webview.loadUrlWithCookies(url);
        webview.setFileChooserListener(this);
        webview.setWebViewListener(this);
        myHandler = new MyHandler(this);

    }

    /**
     * Runs after the page has finished loading and passes the raw name card string as the only
     * argument to the page's initUserInfo; a failure is ignored, so the page gets no user info.
     */
    private void getFullUserInfo() {

        MarketingBll.getUserNameCard(this, new BllCallBack<String>() {
            @Override
            public void onSuccess(BaseBean bean, String result) {
                Logger.d("-----------------user info :"+result);
                webview.callJsFunc("initUserInfo",new String[]{result});
            }

            @Override
            public void onFailure(String err) {

            }
        });

    }

    @Override
    public void onOpenFileChooser(ValueCallback<Uri> uploadMsg) {
        // WebView path used before API 21: the callback waits here until onActivityResult answers
        // it with the picked Uri.
        filePathCallbackNormal = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*"); //选择图片
        startActivityForResult(Intent.createChooser(i, "图片选择"), FILECHOOSER_NORMAL_REQ_CODE);
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
        // A callback still waiting from an earlier pick is answered with null first, so that
        // request is closed before the new one replaces it.
        if (filePathCallbackLollipop != null) {
            filePathCallbackLollipop.onReceiveValue(null);
            filePathCallbackLollipop = null;
        }
        filePathCallbackLollipop = filePathCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*"); //选择图片
        startActivityForResult(Intent.createChooser(i, "图片选择"), FILECHOOSER_LOLLIPOP_REQ_CODE);
    }

    @Override
    public void onPageFinishHandle() {
        Logger.d("----------------------------onPageFinishHandle");
        // Only posts the event; MyHandler then calls getFullUserInfo.
        myHandler.sendEmptyMessage(MSG_PAGE_LOAD_FINISH);
    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onRedirect(String retValue) {

    }

    @Override
    public void onValueResult(String retValue, String tag) {

        try {
            Logger.d("---------------------tag:" + tag+",----retValue:"+retValue);
            // Only the getImgData() reply requested by onClickRight is handled; any thrown
            // exception, such as a NullPointerException from a null tag, is caught and printed.
            if(tag.equals(TAG_PICTURE_MIX_DATA)){
                Message msg=myHandler.obtainMessage(MSG_PICTURE_MIX_DATA,retValue);
                myHandler.sendMessage(msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCallNative(int type, String data) {
        try {
            Logger.d("--------------------------onCallNative type:"+type);

            // Every type except 5 is handed to myHandler; type 5 closes the activity directly from
            // this callback, and unknown types are ignored.
            switch (type) {
                case 4: // 图片分享
                    Message msg2=myHandler.obtainMessage(MSG_PICTURE_MIX_SHARE,data);
                    myHandler.sendMessage(msg2);
                    break;
                case 6: // 显示保存按钮
                    myHandler.sendEmptyMessage(MSG_PICTURE_MIX_FINISH);
                    break;
                case 7: // 隐藏保存按钮
                    myHandler.sendEmptyMessage(MSG_PICTURE_MIX_AGAIN);
                    break;
                case 5: // 返回
                    finish();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择图片后回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // UMShareAPI sees every result first, then the request code decides which waiting WebView
        // callback, if any, is answered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILECHOOSER_NORMAL_REQ_CODE) {
            if (filePathCallbackNormal != null) {
                // A cancelled or empty pick is reported as null, so the page's request still
                // completes.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                filePathCallbackNormal.onReceiveValue(result);
                filePathCallbackNormal = null;
            }
        } else if (requestCode == FILECHOOSER_LOLLIPOP_REQ_CODE) {
            // The Lollipop callback and FileChooserParams.parseResult exist only from API 21, so
            // the call is guarded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (filePathCallbackLollipop != null) {
                    filePathCallbackLollipop.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    filePathCallbackLollipop = null;
                }
            }
        }
    }


    @Override
    public void onClickRight(View view) {
        // On API 23 and up without storage permission this tap only requests it; the user must tap
        // Save again after granting.
        if(checkStoragePermission()){
            // Asks the page to run getImgData(); the result arrives later through onValueResult
            // with this tag.
            webview.getWebJsValue("getImgData()",TAG_PICTURE_MIX_DATA);
        }
    }

    public void savePicture(String base64Str){
        Log.i(TAG,"----------获取数据base64Str："+base64Str);
        // The page's base64 string is decoded to a bitmap before compressing and writing it.
        Bitmap bmp=AppUtils.getBitmapFromBase64(base64Str);

        Log.i(TAG,"----------转化后的bitmap："+bmp);
        try {
            // Writes a compressed copy under Constants.PICTURE_MIX_PATH, named by the current time
            // in milliseconds, so repeated saves get different file names.
            String filaPath=AppUtils.saveBitmap2File(AppUtils.compressBitmap(bmp,1024), Constants.PICTURE_MIX_PATH,System.currentTimeMillis()+".jpg");
            Log.i(TAG,"--------------filaPath:"+filaPath);

            // The media scanner broadcast makes the new file visible to gallery apps.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(filaPath));
            intent.setData(uri);
            sendBroadcast(intent);

            AppUtils.showToast(getString(R.string.tip_picture_mix_success));
        }catch (Exception e){
            // Any failure while compressing, writing or scanning ends in the failure toast, not a
            // crash.
            e.printStackTrace();
            AppUtils.showToast(getString(R.string.tip_picture_mix_fail));
        }

    }

    public void doPictureShare(String base64Str){
        Log.i(TAG,"----------图片分享数据base64Str："+base64Str);
        // Decodes the base64 image from the page's type 4 call and shares it as a bitmap with the
        // inherited shareListener.
        Bitmap bmp=AppUtils.getBitmapFromBase64(base64Str);
        AppUtils.doUmengShare(this,bmp,shareListener);
    }

    /**
     *   -------------------------权限相关----------------------------
     */
    /** 6.0需要运行时申请权限 */
    private boolean checkStoragePermission() {
        // Below API 23, storage permission is granted at install, so the check passes; from API 23
        // it passes only if the permission is already granted, otherwise a request is started.
        boolean flag = true;
        if (Build.VERSION.SDK_INT >= 23) {
            flag = false;
            if (AppUtils.lacksPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
            } else {
                flag = true;
            }
        }
        return flag;
    }

    /** 6.0需要运行时申请权限 */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                // Only a denial shows a message; a grant does nothing here, so the save is not
                // retried automatically.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    String tip = getString(R.string.tip_lacks_permission_storage);
                    handleNoPermission(tip);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理没有获取到权限的情况
     */
    private void handleNoPermission(String tip) {
        // OK sends the user to the app's permission settings; Cancel just closes the dialog.
        Dialog dialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_tip))
                .setMessage(tip)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        /* User clicked OK: open the permission settings */
                        AppUtils.gotoPermissionSetting(MarketPictureMixActivity.this);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {
                        /* User clicked Cancel */
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Static and holding only a weak reference, so pending messages do not keep the activity
     * alive.
     */
    static class MyHandler extends Handler {
        WeakReference<MarketPictureMixActivity> mActivity;

        public MyHandler(MarketPictureMixActivity activity) {
            mActivity = new WeakReference<MarketPictureMixActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MarketPictureMixActivity theActivity = mActivity.get();
            switch (msg.what) {
                case MSG_PICTURE_MIX_FINISH:
                    theActivity.setRightButtonVisible(true);
                    break;
                case MSG_PICTURE_MIX_DATA:
                    // A null payload is dropped without saving.
                    if (msg.obj == null) return;
                    theActivity.savePicture(msg.obj.toString());
                    break;
                case MSG_PICTURE_MIX_SHARE:
                    // A null payload is dropped without sharing.
                    if(msg.obj==null) return;
                    theActivity.doPictureShare(msg.obj.toString());
                    break;
                case MSG_PICTURE_MIX_AGAIN:
                    theActivity.setRightButtonVisible(false);
                    break;
                case MSG_PAGE_LOAD_FINISH:
                    theActivity.getFullUserInfo();
                    break;
                default:
                    break;

            }
        }
    }
}
