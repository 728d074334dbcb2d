/*
 * Full-screen camera page that shows a live preview on a SurfaceView, lets the user switch camera,
 * toggle the torch and take a photo, then saves the photo as a JPEG and returns RESULT_OK. Preview
 * starts only when the surface exists and camera permission is granted. onResume either starts it
 * directly or registers this class as the surface callback. surfaceCreated starts it when the
 * surface arrives, and onRequestPermissionsResult starts it after a grant. The surfaceReady flag,
 * set in surfaceCreated and cleared in surfaceDestroyed, decides which path runs.
 */
package com.mivanix.partner.common.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivanix.partner.R;
import com.mivanix.partner.common.base.activity.BaseUIActivity;
import com.mivanix.partner.common.utils.AppConstants;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.Logger;
import com.mivanix.partner.zxing.camera.CameraSoundHelper;
import com.mivanix.partner.zxing.camera.CameraManager;
import com.mivanix.partner.zxing.decode.DecodeManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像拍摄页面
 */
public class CameraActivity extends BaseUIActivity implements SurfaceHolder.Callback {

    @BindView(R.id.surface_view)
    SurfaceView mSurfaceView;
    @BindView(R.id.btn_capture)
    ImageButton btnCapture;
    @BindView(R.id.btn_switch)
    ImageButton btnSwitch;
    @BindView(R.id.btn_flash)
    ImageButton btnFlash;
    @BindView(R.id.iv_frame)
    ImageView ivFrame;

    /**
     * True only between surfaceCreated and surfaceDestroyed; it tells onResume whether the holder
     * can be used at once or whether preview must wait for surfaceCreated.
     */
    private boolean surfaceReady = false;
    /**
     * Mirrors the last torch state requested; it flips only after setTorch returns without
     * throwing, so a failed call leaves it unchanged.
     */
    private boolean flashOn = false;

    private DecodeManager decodeManager = new DecodeManager();


    private static final int PERMISSION_REQUEST_CODE = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvents() {

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The fullscreen flag is applied before super.onCreate, ahead of anything the base class
        // does there.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setHeadVisible(false);
        surfaceReady = false;
        // init runs here, before the CameraManager.get() calls below and in the preview methods.
        CameraManager.init();
        // Passes the current display rotation so the camera side can match its output to the
        // screen orientation.
        CameraManager.get().setDisplayRotation(activity.getWindowManager().getDefaultDisplay().getRotation());
    }

    @Override
    protected void onResume() {
        Logger.d("onResume");
        super.onResume();

        // When the activity returns from pause with the surface still alive, surfaceCreated does
        // not fire again, so preview is started here.
        if (surfaceReady) {
            startPreview(mSurfaceView.getHolder());
        } else {
            SurfaceHolder surfaceHolder = mSurfaceView.getHolder();
            // Otherwise preview starts from surfaceCreated once the surface exists.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    @Override
    protected void onPause() {
        Logger.d("onPause");
        stopPreview();
        super.onPause();
        // The callback is removed only when the surface never became ready; a live surface keeps
        // it so surfaceDestroyed can still clear the flag.
        if (!surfaceReady) {
            mSurfaceView.getHolder().removeCallback(this);
        }

    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.d("surfaceCreated");
        // The guard keeps a repeated surfaceCreated from opening the camera again while the flag
        // is set.
        if (!surfaceReady) {
            surfaceReady = true;
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.d("surfaceDestroyed");
        surfaceReady = false;
    }

    /**
     * startPreview is called even when openCamera only asked for permission or reported an error.
     */
    private void startPreview(SurfaceHolder surfaceHolder) {

        openCamera(surfaceHolder);
        CameraManager.get().startPreview();
    }

    private void stopPreview() {
        CameraManager.get().stopPreview();
    }

    /**
     * Without the CAMERA permission this only issues the request, and preview is retried from
     * onRequestPermissionsResult. With the permission, openDriver binds the camera to the holder.
     * A false result or a RuntimeException shows the camera error, while an IOException shows a
     * not-found toast and closes the page.
     */
    private void openCamera(SurfaceHolder surfaceHolder) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    PERMISSION_REQUEST_CODE);
        } else {
            try {
                if (!CameraManager.get().openDriver(surfaceHolder)) {
                    showCameraError();
                }
            } catch (IOException ioe) {
                Toast.makeText(this, getString(R.string.qr_code_camera_not_found), Toast.LENGTH_SHORT)
                        .show();
                finish();
            } catch (RuntimeException e) {
                e.printStackTrace();
                showCameraError();
            }

        }
    }


    private void showCameraError() {
        decodeManager.showCameraError(this);
    }

    /**
     * The toast text is chosen from the old state before it flips. With flashOn false,
     * setTorch(true) runs, the "opened" message shows, flashOn becomes true and the open icon is
     * set.
     */
    private void toggleFlash() {
        try {
            CameraManager.get().setTorch(!flashOn);
            CommonUtils.showCenteredToast(flashOn ? "闪光灯已关闭" : "闪光灯已打开");
            flashOn = !flashOn;
            btnFlash.setImageResource(flashOn ?
                    R.drawable.ic_camera_flash_open :
                    R.drawable.ic_camera_flash_close);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array means the request was interrupted, so nothing happens and the page
        // stays as it is.
        if (grantResults.length == 0) {
            return;
        }

        // Only the first result is checked because only CAMERA is requested.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startPreview(mSurfaceView.getHolder());
        } else {
            finish();
        }
    }

    @OnClick({R.id.btn_capture, R.id.btn_switch, R.id.btn_flash, R.id.tv_cancel})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btn_switch:
                try {
                    CameraManager.get().switchCamera();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_flash:
                toggleFlash();
                break;
            case R.id.btn_capture:
                try {
                    // The shutter callback only plays the sound; the JPEG bytes arrive later in
                    // pictureCallback.
                    CameraManager.get().takePicture(new Camera.ShutterCallback() {
                        @Override
                        public void onShutter() {
                            CameraSoundHelper.getInstance(CameraActivity.this).playShutterSound();
                        }
                    }, pictureCallback);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }

    }

    /**
     * Decodes the JPEG bytes, turns a landscape image upright, writes it under a fixed file name
     * in the capture folder and returns the frame view size to the caller. A later capture
     * overwrites the same file. Any exception is only printed, so the page then stays open.
     */
    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            try {
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                Logger.d("bitmap:" + bitmap.getWidth() + ", " + bitmap.getHeight());

                // A 1920x1080 result is wider than tall, so it is rotated 90 degrees to 1080x1920;
                // portrait results are kept as they are.
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    bitmap = rotateBitmap(bitmap, 90);
                }


                File dir = new File(AppConstants.CAPTURE_PATH);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File savepicFile = new File(dir.getAbsolutePath(), "HeadProtrait.jpg");

                // The stream is closed in finally so the file handle is released even if compress
                // or flush throws.
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(savepicFile));
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                } finally {
                    bos.close();
                }


                // Preview stops when a picture is taken, so it is restarted here to resume the
                // live image.
                camera.stopPreview();
                camera.startPreview();
                bitmap.recycle();
                Intent intent = new Intent();
                // The caller receives the on-screen size of the frame overlay, not the size of the
                // bitmap.
                intent.putExtra("CameraBitampWidth", ivFrame.getWidth());
                intent.putExtra("CameraBitampHeight", ivFrame.getHeight());
                setResult(RESULT_OK, intent);
                finish();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Returns the source unchanged for a zero angle or null input; otherwise createBitmap builds a
     * new, filtered, rotated bitmap and the original is left as it was.
     */
    private Bitmap rotateBitmap(Bitmap source, int degree) {
        if (degree != 0 && source != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(degree);
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(),
                    source.getHeight(), matrix, true);
        }
        return source;
    }
}
