/*
 * Photo page opened with JSON parameters: it shows a back-camera preview through a TXUGCRecord
 * recorder and passes the result to a static JSCallback. Parameters are parsed in handleExtras,
 * and preview starts in onStart once CAMERA is granted. The capture button takes a snapshot that
 * is shown for confirm or cancel. Submit crops, saves and Base64-encodes the image on an io
 * thread. Back on the main thread, the string goes straight to the callback, or for type "2" the
 * presenter uploads the file, with the contract getters below exposing the URL, parameters and
 * saved file.
 */
package com.mivanix.partner.common.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JSCallback;
import com.mivanix.partner.common.router.jsBridge.businessBridge.BaseBridge;
import com.mivanix.partner.common.tools.widget.shade.CameraLicesenShade;
import com.mivanix.partner.common.umeng.utils.UmengEventUtils;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.DateUtils;
import com.mivanix.partner.common.utils.ToastUtils;
import com.mivanix.partner.common.utils.image.ImageLoader;
import com.mivanix.partner.common.view.bll.CameraLincenseBean;
import com.mivanix.partner.common.view.contract.CameraLincenseContract;
import com.mivanix.partner.common.view.presenter.CameraLincensePresenterImpl;
import com.mivanix.partner.txcloud.record.RecordConfig;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraLicenseActivity extends BaseUIActivity implements CameraLincenseContract.View {


    @BindView(R.id.btn_capture)
    ImageButton btnCapture;
    @BindView(R.id.img_result)
    ImageView imgResult;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.video_view)
    TXCloudVideoView mVideoView;
    @BindView(R.id.camera_shade)
    CameraLicesenShade cameraShade;

    protected RxPermissions rxPermissions;
    //权限判断和申请
    private static final int PERMISSION_REQUEST_CODE = 1;
    protected String[] permissions = new String[]{
            Manifest.permission.CAMERA
    };
    /**
     * Static, so it is shared by every launch and outlives any one instance; submitLicense and
     * onImageEncoded refuse to proceed while it is null.
     */
    private static JSCallback jsCallback;
    private TXUGCRecord recorder;
    /**
     * Holds the last snapshot; encodeImage replaces it with the cropped version before saving and
     * encoding.
     */
    private Bitmap capturedBitmap;
    /**
     * Guards startRecordPreview against a second start from onStart and the permission result;
     * onStop and onDestroy clear it so the next onStart starts preview again.
     */
    private boolean previewStarted = false;
    private int aspectRatio = 0;// 画面比例设置
    public static final String EXTRA_CAMERA_PARAMS = "camera_params";
    private String cameraParams;
    /**
     * Set in encodeImage before the Base64 string is emitted, so it is ready when the upload path
     * reads it through getLincenseFile.
     */
    private File licenseFile;
    private CameraLincensePresenterImpl licensePresenter;
    private CameraLincenseBean licenseBean;
    private int mHomeOrientation = 1;
    private int mRenderRotation = 270;


    /**
     * Has to be called before submit; nothing in this class clears the value when the page
     * finishes.
     */
    public static void setJsCallback(JSCallback jsCallback) {
        CameraLicenseActivity.jsCallback = jsCallback;
    }


    public static void callActivity(Context context, String params) {
        Intent intent = new Intent(context, CameraLicenseActivity.class);
        intent.putExtra(EXTRA_CAMERA_PARAMS, params);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setHeadVisible(false);

    }


    @Override
    protected void handleExtras(Bundle bundle) {
        // A parse failure is only printed and leaves licenseBean null; the title then falls back
        // to "拍照" and submit shows the data-error toast.
        cameraParams = bundle.getString(EXTRA_CAMERA_PARAMS);
        try {
            licenseBean = JSON.parseObject(cameraParams, new TypeReference<CameraLincenseBean>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_license1;
    }

    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected void initView() {
        tvTitle.setText(licenseBean == null ? "拍照" : licenseBean.getTitle());
        rxPermissions = new RxPermissions(this);

    }

    @Override
    protected void initEvents() {
        licensePresenter = new CameraLincensePresenterImpl();
        // Also stored in the inherited presenter field, while licensePresenter keeps the concrete
        // type needed for uploadImage.
        presenter = licensePresenter;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Without the permission this only issues the request; preview then starts from
        // onRequestPermissionsResult.
        if (checkCameraPermission()) {
            startRecordPreview();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Preview stops when the page leaves the screen; the recorder object itself is kept until
        // onDestroy releases it.
        if (recorder != null) {
            recorder.stopCameraPreview();
            previewStarted = false;
        }
    }

    private boolean checkCameraPermission() {
        // Below Android M, permissions are granted at install time, so this returns true at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            List<String> permissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if (permissionList.size() != 0) {
                ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), PERMISSION_REQUEST_CODE);
                return false;
            }
        }
        return true;
    }

    private void startRecordPreview() {

        // The flag is set first, so repeated calls before onStop do nothing.
        if (previewStarted) return;
        previewStarted = true;

        recorder = TXUGCRecord.getInstance(this.getApplicationContext());

        TXRecordCommon.TXUGCCustomConfig customConfig = new TXRecordCommon.TXUGCCustomConfig();

        customConfig.isFront = false;//是否使用前置摄像头
        customConfig.touchFocus = false;//是否手动聚焦
        customConfig.needEdit = false; // 是否需要编辑
        // 配置录制参数


        recorder.setMute(false);// 是否静音
        recorder.setHomeOrientation(mHomeOrientation);// 录制画面的方向
        recorder.setRenderRotation(mRenderRotation);// 预览画面的渲染角度

        // Preview renders into mVideoView with the back camera, no touch focus and no edit step,
        // as configured above.
        recorder.startCameraCustomPreview(customConfig, mVideoView);

        recorder.setAspectRatio(aspectRatio);// 设置视频的纵横比


    }

    @OnClick({R.id.iv_back, R.id.btn_capture, R.id.tv_cancle, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_capture:
                takeSnapshot();
                break;
            case R.id.iv_back:
                // 关闭页面
                finishActivity();
                break;
            case R.id.tv_cancle:
                cancelCapture();
                break;
            case R.id.tv_submit:
                submitLicense();
                break;

        }
    }

    private void takeSnapshot() {
        // onSnapshotTaken posts the view updates with runOnUiThread, so they run on the main
        // thread whichever thread delivers the bitmap.
        recorder.snapshot(new TXRecordCommon.ITXSnapshotListener() {
            @Override
            public void onSnapshot(Bitmap bmp) {
                onSnapshotTaken(bmp);
            }
        });
    }

    private void onSnapshotTaken(Bitmap bitmap) {
        capturedBitmap = bitmap;
        runOnUiThread(this::showCapturedImage);
    }

    private void showCapturedImage() {
        ImageLoader.loadBitmap(mContext, capturedBitmap, imgResult);
        btnCapture.setVisibility(View.INVISIBLE);
        tvSubmit.setVisibility(View.VISIBLE);
        tvCancle.setVisibility(View.VISIBLE);
        tvTitle.setText("拍摄成功");
        imgResult.setVisibility(View.VISIBLE);
        // The shade turns black around the still image; cancelCapture restores the finder-mask
        // color.
        cameraShade.setmShadeColor(getResources().getColor(R.color.black));
    }


    private void submitLicense() {
        // Checked before any work, so a page without callback or parameters never starts encoding.
        if (jsCallback == null || licenseBean == null) {
            ToastUtils.showToast("数据异常，请退出后重试。");
            return;
        }
        UmengEventUtils.logUmengEvent(mContext, "YiCheTestDrive_Phontograph_Confirm");

        // encodeImage runs on the io scheduler and onImageEncoded runs on the main thread. An
        // exception thrown in encodeImage is routed by create to onError. Exactly one value is
        // emitted and no onComplete follows.
        Observable.<String>create(emitter -> encodeImage(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onImageEncoded);

    }

    private void encodeImage(ObservableEmitter emitter) throws Exception {
        // The current time in the name gives each save its own file.
        String fileName = "license" + DateUtils.getCurrentTime() + ".jpg";
        // The crop replaces capturedBitmap, so the saved file and the Base64 string both hold the
        // cropped image.
        capturedBitmap = cropLicense(capturedBitmap);
        licenseFile = CommonUtils.saveBitmapToFile(RecordConfig.OUTPUT_DIR, fileName, capturedBitmap);
        String base64Str = compressToBase64(capturedBitmap);
        emitter.onNext(base64Str);
    }


    private void onImageEncoded(String base64) throws Exception {
        // Checked again on the main thread, since this runs only after the background work has
        // finished.
        if (jsCallback == null || licenseBean == null) {
            ToastUtils.showToast("数据异常，请退出后重试。");
            return;
        }
        // Type "2" uploads the saved file through the presenter, and the callback is answered
        // later in uploadImageSuccess. Any other type, null included, returns the Base64 string at
        // once and closes the page.
        if (TextUtils.equals(licenseBean.getType(), "2")) {
            licensePresenter.uploadImage();
        } else {
            BaseBridge.bridgeCallback(true, jsCallback, base64);
            finish();
        }

    }

    /**
     * Returns to live capture by restoring the title and shade, hiding the still image and confirm
     * controls, and showing the capture button; capturedBitmap keeps the old snapshot until the
     * next capture.
     */
    private void cancelCapture() {
        UmengEventUtils.logUmengEvent(mContext, "YiCheTestDrive_Phontograph_Cancel");
        tvTitle.setText(licenseBean == null ? "拍照" : licenseBean.getTitle());
        cameraShade.setmShadeColor(getResources().getColor(R.color.qr_code_finder_mask));
        imgResult.setVisibility(View.GONE);
        btnCapture.setVisibility(View.VISIBLE);
        tvSubmit.setVisibility(View.INVISIBLE);
        tvCancle.setVisibility(View.INVISIBLE);
    }

    /**
     * Cuts a centered piece whose long side is 418/286 of its short side, with a 45dp margin on
     * each end of the short side. If dip2px(45) gives 135, a 1080x1920 portrait bitmap gets
     * newWidth 810, newHeight 810*418/286 = 1183, x 135 and y 368. The 270-degree rotation then
     * turns that 810x1183 piece into 1183x810. A 1920x1080 landscape bitmap gets the same 1183x810
     * piece at x 368, y 135, with no rotation.
     */
    public Bitmap cropLicense(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newHeight, newWidth;
        if (width < height) { //竖屏
            matrix.setRotate(270);
            newWidth = width - CommonUtils.dip2px(45) * 2;
            newHeight = newWidth * 418 / 286;
        } else { //横屏
            newHeight = height - CommonUtils.dip2px(45) * 2;
            newWidth = newHeight * 418 / 286;
        }
        int x = (width - newWidth) / 2;
        int y = (height - newHeight) / 2;
        return Bitmap.createBitmap(bitmap, x, y, newWidth, newHeight, matrix, false);
    }

    public String compressToBase64(Bitmap image) throws IOException {
        if (image == null) {
            return "";
        }

        // getByteCount is the in-memory size. A 1183x810 bitmap at 4 bytes per pixel is 3,832,920
        // bytes, about 3743 KB, which is above 1500, so it is scaled by 0.7 to about 828x567
        // before encoding.
        if (image.getByteCount() / 1024 > 1500) { //判断如果图片大于1.5M,进行压缩
            Matrix matrix = new Matrix();
            matrix.setScale(0.7f, 0.7f);
            image = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, false);
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The first encoding is lossless PNG; if that already fits the limit the loop never runs
        // and the result stays PNG.
        image.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        int options = 95;


        // Each pass re-encodes as JPEG at a quality 5 lower, from 95 down to 5, so there are at
        // most 19 passes. After the pass at quality 5 the loop stops even if the size is still
        // above the limit from licenseBean, which is compared in KB.
        while (outputStream.toByteArray().length / 1024 > licenseBean.getSettingCompressionAndroid()) {
            outputStream.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, outputStream);
            if (options <= 5) {
                break;
            } else {
                options = options - 5;
            }
        }
        byte[] byteArray = outputStream.toByteArray();
        outputStream.close();

        // NO_WRAP yields a single line with no line breaks inside the string.
        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this page's own request is handled, and only on Android M and later, where the
        // request is made; an empty result array does nothing.
        if (requestCode == PERMISSION_REQUEST_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && grantResults.length > 0) {
            //拒绝权限
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                //拒绝并勾选不在提示权限
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    // When the system would not show a rationale, the same request is issued
                    // again; when it would, the page closes.
                    ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
                } else {
                    finish();
                }
            } else {
                // On a grant, preview starts here, because onStart has already run and returned
                // without starting it.
                startRecordPreview();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fields are reset together with the release, so a stale recorder is never reused.
        if (recorder != null) {
            recorder.release();
            recorder = null;
            previewStarted = false;
        }
    }


    @Override
    public String getInterfaceUrl() {
        return licenseBean.getInterfaceUrl();
    }

    @Override
    public Map getMapParams() {
        // The inputParameter JSON string is parsed into a string-to-string map on every call.
        return JSON.parseObject(licenseBean.getInputParameter(), new TypeReference<Map<String, String>>() {
        });
    }

    @Override
    public File getLincenseFile() {
        return licenseFile;
    }

    @Override
    public void uploadImageSuccess(String json) {
        try {
            // The upload response is passed on as a JSONObject. If it is not valid JSON, the error
            // is only printed and the callback is skipped, but the page still finishes.
            BaseBridge.bridgeCallback(true, jsCallback, new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finishActivity();
    }


    @Override
    public void uploadImageFailer(String e) {
        // On failure only a toast is shown, and the page stays open with its confirm controls.
        CommonUtils.showToast(e);
    }
}
