package com.mivanix.partner.zxing.camera;

import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The one camera of the scan and capture screens: opens it on a surface, runs the preview, hands
 * single preview frames to the decoder, takes pictures, switches between the back and the front
 * camera and drives the torch. init() must run before get().
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int cameraId = -1;
    private int displayRotation = Surface.ROTATION_0;
    private boolean previewing;

    private CameraManager() {
    }

    public static void init() {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    public void setDisplayRotation(int displayRotation) {
        this.displayRotation = displayRotation;
    }

    /**
     * Opens the camera (if it is not open yet) and shows its preview on the surface; false when the
     * device has no camera to open.
     */
    public synchronized boolean openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = openCamera();
            if (camera == null) {
                return false;
            }
        }
        surfaceHolder = holder;
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(getDisplayOrientation());
        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        return true;
    }

    private Camera openCamera() {
        int count = Camera.getNumberOfCameras();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                return Camera.open(i);
            }
        }
        cameraId = 0;
        return count > 0 ? Camera.open(0) : Camera.open();
    }

    private int getDisplayOrientation() {
        int degrees;
        switch (displayRotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
                break;
        }
        if (cameraId < 0 || cameraId >= Camera.getNumberOfCameras()) {
            return (90 - degrees + 360) % 360;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void closeDriver() {
        stopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * The next preview frame goes to the callback, once.
     */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }

    /**
     * Changes between the back and the front camera and restarts the preview on the same surface;
     * with a single camera nothing changes.
     */
    public synchronized void switchCamera() throws IOException {
        if (Camera.getNumberOfCameras() < 2 || surfaceHolder == null) {
            return;
        }
        closeDriver();
        facing = facing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        if (openDriver(surfaceHolder)) {
            startPreview();
        }
    }

    public synchronized void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback picture) {
        if (camera != null && previewing) {
            camera.takePicture(shutter, null, picture);
        }
    }
}
