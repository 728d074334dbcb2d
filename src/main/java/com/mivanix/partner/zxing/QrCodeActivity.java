/*
 * Scans a QR code from the camera preview and either hands its text back to the caller or opens it
 * as an app link. onResume starts scanning at once when the preview surface already exists, and
 * otherwise waits for surfaceCreated; hasSurface is the state these two paths share. startScan
 * asks for the camera permission if needed, opens the shared CameraManager on the surface, starts
 * the preview and asks for one frame. Each frame goes to DecodeManager: a frame with no code
 * schedules the next frame request 300 ms later, and a decoded text ends the screen through
 * onScanResult. onPause drops any pending retry and closes the camera, so each resume opens it
 * again.
 */
package com.mivanix.partner.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.router.jsBridge.annotation.IntentSchemeTag;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.jsBridge.scheme.schemeDataTranslate.QrCodeDataTranslate;
import com.mivanix.partner.zxing.camera.CameraManager;
import com.mivanix.partner.zxing.decode.DecodeManager;

import java.io.IOException;

/**
 * 扫一扫: reads a QR code from the camera preview. Opened for a result (login, web pages) the text
 * goes back under "result"; opened with a code type (the scan entries of the menus, the page's
 * QRCodeScan scheme) the scanned link is opened like any link of the app.
 */
@Route(path = "/home/QrCode")
@IntentSchemeTag(tagClass = QrCodeDataTranslate.class)
public class QrCodeActivity extends BaseUIActivity implements SurfaceHolder.Callback {

    /**
     * Key of the code type; its value 0 (also the value when the extra is absent) means the text
     * is returned as a result, and any other value opens the text through JumpPageUtils.
     */
    public static final String EXTRA_QR_CODE_TYPE = "qrCoreType";
    public static final String EXTRA_RESULT = "result";
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Pause between a frame with no code and the next frame request, so decoding runs at most
     * about three times a second plus decode time.
     */
    private static final long DECODE_RETRY_MS = 300L;

    private SurfaceView surfaceView;
    private final DecodeManager decodeManager = new DecodeManager();
    /**
     * Main-looper handler that holds only the posted retries, so onPause can drop them all with
     * one call.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from surfaceCreated until surfaceDestroyed.
     */
    private boolean hasSurface;
    private int qrCodeType;

    /**
     * Opens the scanner for a kind of code; what is scanned is opened, nothing comes back.
     */
    public static void start(Activity activity, int qrCodeType) {
        Intent intent = new Intent(activity, QrCodeActivity.class);
        intent.putExtra(EXTRA_QR_CODE_TYPE, qrCodeType);
        activity.startActivity(intent);
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // An intent without the extra gives 0, so a caller that only wants the text needs to pass
        // nothing.
        qrCodeType = extras.getInt(EXTRA_QR_CODE_TYPE, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initView() {
        setTitleName(getString(R.string.qr_code_title));
        surfaceView = (SurfaceView) findViewById(R.id.qr_code_preview_view);
        // init must run before any get(); the display rotation is stored now so that openDriver
        // can set a matching preview orientation.
        CameraManager.init();
        CameraManager.get().setDisplayRotation(getWindowManager().getDefaultDisplay().getRotation());
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = surfaceView.getHolder();
        // A surface that survived the pause fires no new surfaceCreated, so scanning has to start
        // here.
        if (hasSurface) {
            startScan(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Pending retries are dropped first, so no retry asks for a frame after the camera is
        // released.
        handler.removeCallbacksAndMessages(null);
        CameraManager.get().closeDriver();
        // The callback is removed only while no surface exists yet; otherwise the next onResume
        // would add it a second time.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against a second create opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            startScan(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // With the flag cleared, the next onResume registers the callback and waits for a new
        // surface.
        hasSurface = false;
    }

    private void startScan(SurfaceHolder holder) {
        // Without permission nothing is opened; onRequestPermissionsResult calls startScan again
        // once the user answers.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE);
            return;
        }
        try {
            // false means there is no camera to open; the error dialog finishes the screen when
            // dismissed, and failures thrown by the open or the preview setup take the same path.
            if (!CameraManager.get().openDriver(holder)) {
                decodeManager.showCameraError(this);
                return;
            }
            CameraManager.get().startPreview();
            requestFrame();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            decodeManager.showCameraError(this);
        }
    }

    /**
     * The callback is one-shot, so every frame needs a new request; the loop is request,
     * onPreviewFrame, delayed retry, request.
     */
    private void requestFrame() {
        CameraManager.get().requestPreviewFrame(previewCallback);
    }

    private final Runnable retryDecode = new Runnable() {
        @Override
        public void run() {
            requestFrame();
        }
    };

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // The frame's width and height are taken from the preview size; a null size is handled
            // like an unreadable frame.
            Camera.Size size = camera.getParameters().getPreviewSize();
            String result = size == null ? null : decodeManager.decode(data, size.width, size.height);
            // A null or empty text means no code in this frame, so the next frame is requested 300
            // ms later.
            if (CommonUtils.isEmpty(result)) {
                handler.postDelayed(retryDecode, DECODE_RETRY_MS);
            } else {
                onScanResult(result);
            }
        }
    };

    private void onScanResult(String result) {
        // The preview is stopped before the result is handed on, so no further frame reaches the
        // decoder.
        CameraManager.get().stopPreview();
        if (qrCodeType == 0) {
            Intent data = new Intent();
            data.putExtra(EXTRA_RESULT, result);
            setResult(RESULT_OK, data);
        } else {
            JumpPageUtils.nativeJump(this, result);
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored, and so is an empty grant array, which is what an
        // interrupted request gives; the screen then stays without a preview.
        if (requestCode != PERMISSION_REQUEST_CODE || grantResults.length == 0) {
            return;
        }
        // Only the camera was asked for, so the first entry is the whole answer.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startScan(surfaceView.getHolder());
        } else {
            CommonUtils.showToast(getString(R.string.qr_code_camera_not_found));
            finish();
        }
    }
}
