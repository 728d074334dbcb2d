/*
 * Runs UpdateBllForMain's check at start against app versions held by the backend, and follows the
 * UpdateDialog into the DownloadDialog. setUp clears all versions and files and grants storage
 * permission, then each test adds its own versions. checkAtStart reports whether the check handed
 * over to the notice step instead of offering an update. Downloaded bytes are read from
 * AppConstants.APK_FILE_PATH and compared. The served bytes are not a package signed like this
 * app, so the install is not started and the code's error toast shows. One test serves the package
 * from a local HttpServer that sends no length.
 */
package com.mivanix.partner.common.update;

import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.settle;
import static com.mivanix.partner.AppTestSupport.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.base.activity.BaseNetActivity;
import com.mivanix.partner.common.update.presenter.UpdateBllForMain;
import com.mivanix.partner.R;
import com.mivanix.partner.common.config.ApiUrls;
import com.mivanix.partner.common.update.dialog.DownloadDialog;
import com.mivanix.partner.common.update.dialog.UpdateDialog;
import com.mivanix.partner.common.utils.AppConstants;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * The update check the app runs at start (installed version 5.1.0), and the package download its
 * dialog starts.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * The backend store, set up again for each test and written by version and the tests.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = store();
        // Removing every version and file record stops one test's records from being offered in
        // the next.
        store.remove("appVersions", v -> true);
        store.remove("files", f -> true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Stores a version with popup on and a download path under ApiUrls.SERVER named after the
     * version; for 5.3.0 that file name is partner-5.3.0.apk, which the files record in the first
     * test matches.
     */
    private void version(String name, String log, String force) {
        JSONObject v = new JSONObject();
        v.put("last_version", name);
        v.put("update_log", log);
        v.put("is_forceUpdate", force);
        v.put("isPopUp_OnLineUpdate", "1");
        v.put("path", ApiUrls.SERVER + "files/partner-" + name + ".apk");
        store.add("appVersions", v);
    }

    private static Dialog shownDialog() throws InterruptedException {
        // The settle result is ignored: whatever dialog is latest is returned only while it shows,
        // otherwise null.
        settle(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The start's update check as the main screen runs it on itself (a BaseNetActivity); true once
     * the check hands over to the notice step.
     */
    private static boolean[] checkAtStart() throws Exception {
        // The same BaseNetActivity is passed for both of the check's first two arguments.
        BaseNetActivity main = Robolectric.buildActivity(BaseNetActivity.class).setup().get();
        // A one-slot array so the callback lambda can set it; true means there was nothing to
        // offer.
        boolean[] noticeStep = {false};
        UpdateBllForMain.checkUpdate(main, main, () -> noticeStep[0] = true);
        // Waits for either outcome, the notice step or an UpdateDialog, so each caller can assert
        // which one happened.
        settle(() -> noticeStep[0] || ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        return noticeStep;
    }

    @Test
    public void newestVersionIsOfferedAndItsPackageDownloaded() throws Exception {
        // Only 5.3.0 is newer than the installed 5.1.0, and it is the version the dialog must
        // name.
        version("5.0.9", "older", "no");
        version("5.3.0", "faster lists", "no");
        JSONObject file = new JSONObject();
        file.put("name", "partner-5.3.0.apk");
        file.put("content", "package bytes 5.3.0");
        store.add("files", file);

        assertFalse(checkAtStart()[0]);
        Dialog offer = shownDialog();
        assertTrue(offer instanceof UpdateDialog);
        assertEquals("5.3.0", text(offer, R.id.tv_version_name));
        assertEquals("faster lists", text(offer, R.id.tv_message));

        offer.findViewById(R.id.tv_sure).performClick();
        // The download dialog appears at once on the click; its closing marks the end of the
        // download that the test waits for.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadDialog);
        assertTrue(settle(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("package bytes 5.3.0", new String(Files.readAllBytes(new File(AppConstants.APK_FILE_PATH).toPath()), StandardCharsets.UTF_8));
        // Not a package signed like this app: the installer is not started.
        assertEquals("安装包下载异常", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void packageSentWithoutItsLengthIsDownloaded() throws Exception {
        // A file host that sends the package chunked, so the response has no content length.
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same bytes; port 0 lets the system pick a free port, read back
        // below.
        host.createContext("/", exchange -> {
            // A length of 0 makes the JDK server use chunked encoding, so no Content-Length is
            // sent.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("package bytes 5.3.0".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        host.start();
        version("5.3.0", "faster lists", "no");
        // Points the stored version at the local host, so the download goes there instead of
        // ApiUrls.SERVER.
        store.find("appVersions", v -> true).put("path", "http://127.0.0.1:" + host.getAddress().getPort() + "/partner-5.3.0.apk");

        assertFalse(checkAtStart()[0]);
        shownDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(settle(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // Stopped once the dialog has closed, since the download has ended by then.
        host.stop(0);
        assertEquals("package bytes 5.3.0", new String(Files.readAllBytes(new File(AppConstants.APK_FILE_PATH).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void mutedForcedAndMissingPackages() throws Exception {
        version("5.0.9", "older", "no");
        // 5.0.9 is older than the installed 5.1.0, so the callback runs and no dialog appears.
        assertTrue("no newer version: straight on to the notices", checkAtStart()[0]);

        version("5.2.0", "", "no");
        assertFalse(checkAtStart()[0]);
        Dialog offer = shownDialog();
        // An empty log gets the app's own text.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_update_message), text(offer, R.id.tv_message));
        // Muting 5.2.0 makes the next check skip it and hand over to the notices, even though it
        // is newer.
        offer.findViewById(R.id.tv_no_remind).performClick();
        assertFalse(offer.isShowing());
        assertTrue("a muted version is not offered again", checkAtStart()[0]);

        // A forced update can't be put off; a package the file host doesn't have ends the
        // download with the code's message.
        version("5.4.0", "must", "YES");
        assertFalse(checkAtStart()[0]);
        Dialog forced = shownDialog();
        // A forced version hides the mute option (GONE) and the close image (INVISIBLE), leaving
        // only the update button.
        assertEquals(View.GONE, forced.findViewById(R.id.tv_no_remind).getVisibility());
        assertEquals(View.INVISIBLE, forced.findViewById(R.id.image_cancel).getVisibility());
        // The store has no files record for partner-5.4.0.apk, so this download fails with the
        // error toast.
        forced.findViewById(R.id.tv_sure).performClick();
        assertTrue(settle(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("安装包下载异常", ShadowToast.getTextOfLatestToast());
    }
}
