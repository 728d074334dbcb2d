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
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.homepage.homepage.ui.HomePageFragment_v47;
import com.mivanix.partner.jsBridge.WebPageTest;
import com.mivanix.login.ui.LoginActivity;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.zxing.camera.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * QR scan (/home/QrCode, opened by the login screen's QR login and by the report tab's scan button):
 * the camera's preview frames are read until one holds a code, whose text goes back to the login
 * screen, or whose link the scanner opens.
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

    private LoginActivity login;
    private Intent asked;
    private QrCodeActivity scanner;
    private ShadowCamera camera;

    /**
     * Opens the login screen, makes its hidden scan gesture (three taps on the logo, three on the
     * version) and opens the scanner it asks for, its camera previewing.
     */
    private void openScannerFromLogin() throws Exception {
        ConfigManager.getInstance().setConfigMap(new HashMap<String, String>()); // the start's config load, with nothing set
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            login.findViewById(R.id.iv_header).performClick();
            login.findViewById(R.id.tv_version).performClick();
        }
        // The router runs its interceptors on a worker thread, then starts the screen on the main one.
        ShadowActivity.IntentForResult started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(login).getNextStartedActivityForResult();
        }
        asked = started.intent;
        assertEquals(QrCodeActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals(LoginActivity.REQUEST_CODE_SCAN_QR, started.requestCode);
        openScanner();
    }

    /** Opens the scanner the app asked for, its camera previewing. */
    private void openScanner() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scanner = Robolectric.buildActivity(QrCodeActivity.class, asked).setup().get();
        SurfaceView preview = scanner.findViewById(R.id.qr_code_preview_view);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera device = (Camera) field.get(CameraManager.get());
        Camera.Parameters parameters = device.getParameters();
        parameters.setPreviewSize(WIDTH, HEIGHT);
        device.setParameters(parameters);
        camera = shadowOf(device);
        assertTrue(camera.isPreviewing());
    }

    /**
     * The report tab's scan button (the backend's one scan entry: the scanner, by its router link):
     * a scanned page link opens that page, which the backend serves with the store's test drives.
     */
    @Test
    public void reportTabsScanOpensTheScannedPageWithTheStoresItems() throws Exception {
        AppTestSupport.useStartConfig();
        HomePageFragment_v47 tab = WebPageTest.reportTab();
        tab.getView().findViewById(R.id.img_homepage_head_right).performClick();
        asked = AppTestSupport.nextStarted();
        openScanner();
        assertEquals(2, scanner.getIntent().getIntExtra(QrCodeActivity.EXTRA_QR_CODE_TYPE, 0));

        camera.invokePreviewCallback(frame(WebPageTest.TEST_DRIVE_PAGE));
        assertTrue(scanner.isFinishing());
        Intent next = AppTestSupport.nextStarted();
        assertEquals(JSBridgeActivity.class.getName(), next.getComponent().getClassName());
        String html = WebPageTest.served(WebPageTest.open(next));
        assertTrue(html, html.contains("王先生 宋Pro") && html.contains("李女士 汉EV"));
    }

    @Test
    public void scannedCodeGoesBackToTheLoginScreen() throws Exception {
        openScannerFromLogin();
        camera.invokePreviewCallback(frame(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("an empty frame keeps the scanner open", scanner.isFinishing());

        String loginCode = "DalvoDex.App.login:8f2c1e";
        camera.invokePreviewCallback(frame(loginCode));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals(loginCode, shadowOf(scanner).getResultIntent().getStringExtra(QrCodeActivity.EXTRA_RESULT));
    }

    @Test
    public void aLoginCodeSignsInAndOpensTheMainScreen() throws Exception {
        AppTestSupport.store();
        openScannerFromLogin();
        camera.invokePreviewCallback(frame("DalvoDex.App.login:13800000072"));
        shadowOf(login).receiveResult(asked, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // (The scanner's own start stands first among the app's started screens.)
        assertTrue(AppTestSupport.settle(() -> {
            Intent next = AppTestSupport.nextStarted();
            return next != null && "com.mivanix.partner.MainActivity".equals(next.getComponent().getClassName());
        }));
        assertEquals("13800000072", UserManager.getUserInfo().getPhonenum());
    }

    @Test
    public void aCodeThatIsNoLoginCodeGetsTheCodesMessage() throws Exception {
        openScannerFromLogin();
        camera.invokePreviewCallback(frame("https://www.partner-app.example/card/77"));
        assertTrue(scanner.isFinishing());
        shadowOf(login).receiveResult(asked, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("无效的二维码", ShadowToast.getTextOfLatestToast());
    }
}
