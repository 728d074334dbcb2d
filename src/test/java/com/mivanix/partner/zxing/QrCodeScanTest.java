package com.mivanix.partner.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mivanix.partner.R;
import com.mivanix.partner.common.router.arouter.jump.AgreementNavigator;
import com.mivanix.partner.zxing.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * QR scan (/home/QrCode, as the QR login opens it): the camera's preview frames are read until one
 * holds a code, whose text goes back to the screen that asked.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeScanTest {
    private static final int WIDTH = 320;
    private static final int HEIGHT = 240;

    /** A preview frame as the camera gives it (NV21): the picture's grey levels, then neutral colour. */
    private static byte[] frame(String text) throws Exception {
        byte[] data = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(data, (byte) 128);
        Arrays.fill(data, 0, WIDTH * HEIGHT, (byte) 255);
        if (text != null) {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, HEIGHT, HEIGHT);
            int left = (WIDTH - HEIGHT) / 2;
            for (int y = 0; y < HEIGHT; y++) {
                for (int x = 0; x < HEIGHT; x++) {
                    if (code.get(x, y)) {
                        data[y * WIDTH + left + x] = 0;
                    }
                }
            }
        }
        return data;
    }

    @Test
    public void scannedCodeGoesBackToTheScreenThatAsked() throws Exception {
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        AgreementNavigator.openQrCode(login, 1);
        // The router runs its interceptors on a worker thread, then starts the screen on the main one.
        ShadowActivity.IntentForResult asked = null;
        for (int i = 0; i < 100 && asked == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            asked = shadowOf(login).getNextStartedActivityForResult();
        }
        assertEquals(QrCodeActivity.class.getName(), asked.intent.getComponent().getClassName());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QrCodeActivity scanner = Robolectric.buildActivity(QrCodeActivity.class, asked.intent).setup().get();
        SurfaceView preview = scanner.findViewById(R.id.qr_code_preview_view);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(WIDTH, HEIGHT);
        camera.setParameters(parameters);
        ShadowCamera shadowCamera = shadowOf(camera);
        assertTrue(shadowCamera.isPreviewing());

        shadowCamera.invokePreviewCallback(frame(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("an empty frame keeps the scanner open", scanner.isFinishing());

        String login_code = "DalvoDex.App.login:8f2c1e";
        shadowCamera.invokePreviewCallback(frame(login_code));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(login_code, result.getStringExtra(QrCodeActivity.EXTRA_RESULT));
    }
}
