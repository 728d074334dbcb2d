/*
 * Shows a web page in EPWebView with optional bottom navigation, a share button and a
 * recommended-car settings button, and answers the page's file-upload requests with a camera or
 * album picker. onCreate reads the intent extras, loads the URL (with cookies when asked) and
 * builds the header buttons. When the page asks for a file, one of two callback fields is stored
 * and a bottom dialog offers camera, album or cancel. Permission checks then lead to takePhoto or
 * openAlbum, and their results come back in onActivityResult and go to the stored callback.
 * Returning from recommended-car settings reloads the page after three seconds through MyHandler.
 */
package com.mivanix.partner.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivanix.library.umeng.bean.ShareBean;
import com.mivanix.partner.R;
import com.mivanix.partner.callback.OnFileChooserListener;
import com.mivanix.partner.utils.AppUtils;
import com.mivanix.partner.utils.Constants;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.widget.DownAppearDialog;
import com.mivanix.partner.widget.EPWebView;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class H5PreviewActivity extends BaseShareActivity implements OnFileChooserListener {
    /**
     * Intent extra keys read in onCreate; callers put these into the Intent that starts this
     * screen.
     */
    public static final String PARAM_NEED_COOKIES = "need_cookies";
    public static final String PARAM_URL = "url";
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_SHARE_DATA = "share_data";
    public static final String PARAM_HAS_RECOMMENDED_CARS = "has_recommended_cars";
    public static final String PARAM_HAS_NAVIGATION = "has_navigation";
    /**
     * REQUEST_RECOMMEND_CARS and REQUEST_STORAGE_PERMISSION share the value 1 but arrive through
     * different callbacks (onActivityResult versus onRequestPermissionsResult), so they are never
     * compared with each other.
     */
    private static final int REQUEST_RECOMMEND_CARS = 1;
    private static final int REQUEST_STORAGE_PERMISSION = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 0;


    /**
     * Activity request codes: FILECHOOSER_RESULTCODE marks a camera capture and REQ_CHOOSE an
     * album pick; both onActivityResult and onActivityResultAboveL branch on them.
     */
    private static final int FILECHOOSER_RESULTCODE = 2;
    private static final int REQ_CHOOSE = 3;
    /**
     * The what value that the delayed timer task posts to MyHandler to reload the page.
     */
    private static final int MSG_RELOAD_URL = 1;

    private EPWebView webview;
    private String mUrl;
    /**
     * Only one of these is set per request: mUploadMessage by onOpenFileChooser (a single Uri),
     * mUploadCallbackAboveL by onShowFileChooser (a Uri array). A path that ends a request hands
     * over a value or null and then clears the field.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private ShareBean mShareBean;

    private View layout_bottom;
    private ImageView image_goback;
    private ImageView image_goforward;
    private ImageView image_reload;
    /**
     * These defaults apply when the intent has no extras: no settings button, bottom navigation
     * shown, plain loading without cookies.
     */
    private boolean mHasRecommendedCars = false;
    private boolean mHasNavigation = true;
    private boolean mNeedCookies = false;
    private MyHandler myHandler;

    /**
     * Set by createImageFile just before the camera starts, and read in onActivityResultAboveL to
     * find the captured image.
     */
    private String mCurrentPhotoPath = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_h5_preview);
        webview = (EPWebView) findViewById(R.id.webview);
        // Routes the web view's file-chooser requests to onOpenFileChooser and onShowFileChooser
        // here.
        webview.setFileChooserListener(this);

        layout_bottom = findViewById(R.id.layout_bottom);
        image_goback = (ImageView) findViewById(R.id.image_goback);
        image_goforward = (ImageView) findViewById(R.id.image_goforward);
        image_reload = (ImageView) findViewById(R.id.image_reload);
        image_goback.setOnClickListener(onClickListener);
        image_goforward.setOnClickListener(onClickListener);
        image_reload.setOnClickListener(onClickListener);

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            // A missing URL or title becomes an empty string; with an empty URL nothing is loaded
            // and the bottom navigation buttons do nothing.
            mUrl = bd.getString(PARAM_URL, "");
            mShareBean = bd.getParcelable(PARAM_SHARE_DATA);
            mHasRecommendedCars = bd.getBoolean(PARAM_HAS_RECOMMENDED_CARS, false);
            mHasNavigation = bd.getBoolean(PARAM_HAS_NAVIGATION, true);
            mNeedCookies = bd.getBoolean(PARAM_NEED_COOKIES, false);
            String titleName = bd.getString(PARAM_TITLE, "");
            setTitleName(titleName);
        }


        Logger.d("------------H5PreviewActivity url:" + mUrl);

        if (mHasNavigation) {
            layout_bottom.setVisibility(View.VISIBLE);
        } else {
            layout_bottom.setVisibility(View.GONE);
        }

        if (!AppUtils.strIsNull(mUrl)) {
            if (mNeedCookies) {
                webview.loadUrlWithCookies(mUrl);
            } else {
                webview.loadUrl(mUrl);
            }

        }

        // Must run after the extras are read, because the header buttons depend on mShareBean and
        // mHasRecommendedCars.
        initHeaderRightView();
        myHandler = new MyHandler(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Removes the photo folder, including images captured for uploads, when the screen is
            // destroyed; any exception is swallowed so onDestroy finishes.
            AppUtils.deleteFolderFile(Constants.TAKE_PHOTO_PATH, true);
        } catch (Exception e) {
        }
    }

    private void initHeaderRightView() {
        // The custom header area is made visible only when at least one button will be added to
        // it.
        if (mHasRecommendedCars || mShareBean != null) {
            setLayoutRightCustomVisible(true);
            // Both buttons share one LayoutParams of 40dp width and 10dp right margin; when both
            // exist, share is added first, so it sits to the left of settings.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(AppUtils.dip2px(40), LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, AppUtils.dip2px(10), 0);

            if (mShareBean != null) {
                ImageButton shareImage = new ImageButton(this);
                shareImage.setImageResource(R.drawable.icon_header_share);
                shareImage.setBackgroundColor(getResources().getColor(R.color.transparent));
                shareImage.setLayoutParams(lp);
                getLayoutRightCustom().addView(shareImage);

                shareImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppUtils.doUmengShare(H5PreviewActivity.this, mShareBean, shareListener, getShareBeforeListener());
                    }
                });

            }

            if (mHasRecommendedCars) {
                ImageButton settingImage = new ImageButton(this);
                settingImage.setImageResource(R.drawable.icon_header_setting);
                settingImage.setBackgroundColor(getResources().getColor(R.color.transparent));
                settingImage.setLayoutParams(lp);
                getLayoutRightCustom().addView(settingImage);

                settingImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(H5PreviewActivity.this, RecommendCarSettingActivity.class);
                        startActivityForResult(intent, REQUEST_RECOMMEND_CARS);
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passed to the share SDK first so its own share flows get their results; the switch below
        // handles only this screen's request codes.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        Logger.d("-------------------------------------------requestCode:" + requestCode);
        Uri result = null;
        switch (requestCode) {
            case REQUEST_RECOMMEND_CARS:
                // Any return from settings, whatever the result code, reloads after 3 * 1000 =
                // 3000 ms. The TimerTask runs on a timer thread, so it posts to myHandler rather
                // than touching the web view itself.
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {

                    @Override
                    public void run() {
                        myHandler.sendEmptyMessage(MSG_RELOAD_URL);
                        timer.cancel();
                    }
                };
                timer.schedule(task, 3 * 1000);
                break;


            case FILECHOOSER_RESULTCODE:
            case REQ_CHOOSE:
                Logger.d("------------mUploadMessage:" + mUploadMessage + ",---mUploadCallbackAboveL:" + mUploadCallbackAboveL);
                // With no pending callback there is nothing to answer, so the result is ignored.
                if (mUploadMessage == null && mUploadCallbackAboveL == null) {
                    return;
                } else {
                    // A cancelled or data-less result leaves result null, and the single-Uri
                    // callback receives that null as is.
                    if (data != null && resultCode == RESULT_OK) {
                        result = data.getData();
                    }

                    // The array callback takes a separate path because a camera capture returns no
                    // data Uri; the image is found through mCurrentPhotoPath instead.
                    if (mUploadCallbackAboveL != null) {
                        onActivityResultAboveL(requestCode, data);
                        return;
                    } else if (mUploadMessage != null) {
                        mUploadMessage.onReceiveValue(result);
                        // Cleared after delivery so a later result cannot be sent to a finished
                        // request.
                        mUploadMessage = null;
                    }
                }
                break;

        }

    }


    /**
     * For a camera request the result is the file at mCurrentPhotoPath if it exists, and the media
     * scanner is told about it so it shows up in the gallery. For an album request the result is
     * the Intent's data. createImageFile only picks the path, so if the camera app wrote no file
     * the request is answered with null through resetUploadInfo.
     */
    private void onActivityResultAboveL(int requestCode, Intent data) {
        if (mUploadCallbackAboveL != null) {
            Uri result = null;
            if (requestCode == FILECHOOSER_RESULTCODE) {
                Logger.d("-----------------mCurrentPhotoPath:" + mCurrentPhotoPath);
                File file = new File(mCurrentPhotoPath);
                if (file.exists()) {
                    Uri localUri = Uri.fromFile(file);
                    Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                    sendBroadcast(localIntent);
                    result = Uri.fromFile(file);
                } else {
                    resetUploadInfo();
                    return;
                }

            } else if (requestCode == REQ_CHOOSE && data != null) {
                result = data.getData();
            }

            // A null result, such as an album pick with no data, ends the request with null
            // instead of leaving it pending.
            if (result != null) {
                mUploadCallbackAboveL
                        .onReceiveValue(new Uri[]{result});
                mUploadCallbackAboveL = null;
            } else {
                resetUploadInfo();
            }

        }
    }


    @Override
    public void onOpenFileChooser(ValueCallback<Uri> uploadMsg) {
        Logger.d("1.==========================================onOpenFileChooser");
        // The callback is only stored here; the choice made in the dialog decides how it is
        // answered.
        mUploadMessage = uploadMsg;
        showSelectImageDialog();

    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> filePathCallback) {
        Logger.d("2.==========================================onShowFileChooser");
        mUploadCallbackAboveL = filePathCallback;
        showSelectImageDialog();
    }


    /**
     * Builds the bottom sheet for an upload. Camera and album go on to permission checks; the
     * cancel button and cancelling the dialog answer the pending callback with null.
     */
    private void showSelectImageDialog() {
        View handleView = LayoutInflater.from(this)
                .inflate(R.layout.view_webview_image_handle, null);
        Button btnTakePhoto = (Button) handleView.findViewById(R.id.btn_take_photo);
        Button btnAlbum = (Button) handleView.findViewById(R.id.btn_album);
        Button btnCancel = (Button) handleView.findViewById(R.id.btn_cancel);
        final DownAppearDialog dialog = new DownAppearDialog(mContext, handleView);
        dialog.createDialog();

        btnTakePhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Logger.d("=================Build.VERSION.SDK_INT :" + Build.VERSION.SDK_INT);
                // Capturing a photo is handled only on API 21 and above; older versions get a
                // notice and the request is answered with null.
                if (Build.VERSION.SDK_INT >= 21) {
                    checkCameraPermission();
                } else {
                    showNotSupportDialog();
                    resetUploadInfo();
                }

            }
        });

        btnAlbum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                checkStoragePermission();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                resetUploadInfo();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                resetUploadInfo();
            }
        });
    }

    public void showNotSupportDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_tip))
                .setMessage(getString(R.string.tip_not_support))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Hands null to whichever callback is pending and clears it, which ends the page's current
     * file request; it does nothing when neither field is set.
     */
    private void resetUploadInfo() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }

        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    private void takePhoto() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture starts only when some app can handle ACTION_IMAGE_CAPTURE.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            Uri imageUri = null;
            try {
                imageUri = Uri.fromFile(createImageFile());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The camera app writes the full image to this Uri rather than returning it in the
            // result Intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(takePictureIntent, FILECHOOSER_RESULTCODE);
        } else {
            resetUploadInfo();
        }
    }

    private void openAlbum() {
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        String IMAGE_UNSPECIFIED = "image/*";
        innerIntent.setType(IMAGE_UNSPECIFIED);
        Intent wrapperIntent = Intent.createChooser(innerIntent, null);
        startActivityForResult(wrapperIntent, REQ_CHOOSE);
    }

    private File createImageFile() throws IOException {
        // The name comes from the current time in milliseconds, giving "<millis>.jpg" under
        // TAKE_PHOTO_PATH; missing parent folders are created, but the file itself is left for the
        // camera to write.
        File storageFile = new File(Constants.TAKE_PHOTO_PATH, System.currentTimeMillis() + ".jpg");
        if (!storageFile.getParentFile().exists()) {
            storageFile.getParentFile().mkdirs();
        }
        mCurrentPhotoPath = storageFile.getAbsolutePath();

        return storageFile;
    }

    /**
     * 检查拍照权限
     */
    private void checkCameraPermission() {
        // Runtime permission requests exist only from API 23; below that the camera opens
        // directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (AppUtils.lacksPermission(Manifest.permission.CAMERA)) {
                String permisions[] = {Manifest.permission.CAMERA};
                ActivityCompat.requestPermissions(this, permisions, REQUEST_CAMERA_PERMISSION);
            } else {
                takePhoto();
            }
        } else {
            takePhoto();
        }
    }

    /**
     * 检查存储权限
     */
    private void checkStoragePermission() {
        // Same flow as the camera check: on API 23 and above a missing permission is requested
        // first, and openAlbum runs now or after it is granted.
        if (Build.VERSION.SDK_INT >= 23) {
            if (AppUtils.lacksPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String permisions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(this, permisions, REQUEST_STORAGE_PERMISSION);
            } else {
                openAlbum();
            }

        } else {
            openAlbum();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Receives the answers to the two permission requests. A denial or an empty grant array
        // shows a toast and answers the upload with null.
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else {
                    showToast(getString(R.string.tip_lacks_permission_camera));
                    resetUploadInfo();
                }
                break;
            case REQUEST_STORAGE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    showToast(getString(R.string.tip_lacks_permission_storage));
                    resetUploadInfo();
                }
                break;
        }
    }


    /**
     * Static with a weak reference, so a delayed reload message does not keep a destroyed activity
     * alive.
     */
    static class MyHandler extends Handler {
        WeakReference<H5PreviewActivity> mActivity;

        public MyHandler(H5PreviewActivity activity) {
            mActivity = new WeakReference<H5PreviewActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            H5PreviewActivity theActivity = mActivity.get();
            // the activity may already be collected when the delayed reload arrives
            if (theActivity == null) {
                return;
            }
            switch (msg.what) {
                case MSG_RELOAD_URL:
                    theActivity.webview.reload();
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * The bottom bar buttons act only when a URL was given, since otherwise nothing was loaded
     * into the web view.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int view_id = v.getId();
            switch (view_id) {
                case R.id.image_goback:
                    if (!AppUtils.strIsNull(mUrl)) {
                        webview.goBack();
                    }
                    break;
                case R.id.image_goforward:
                    if (!AppUtils.strIsNull(mUrl)) {
                        webview.goForward();
                    }
                    break;
                case R.id.image_reload:
                    if (!AppUtils.strIsNull(mUrl)) {
                        webview.reload();
                    }
                    break;

            }
        }
    };


}
