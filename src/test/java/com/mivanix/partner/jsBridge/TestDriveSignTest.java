/*
 * Checks two round trips between the test-drive web page and native screens. A link the page
 * follows goes straight to the web view's client, which starts a native activity. When that
 * activity finishes, the page's jsCallback comes back to the web view as a javascript: URL, read
 * as its last loaded URL. The before-method opens the page through the report tab and keeps it in
 * a field that follow and the callback assertions share. signLink reads the page as served, so it
 * depends on the two test drives that reportTab stores.
 */
package com.mivanix.partner.jsBridge;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.view.activity.CameraLicenseActivity;
import com.mivanix.partner.common.view.activity.SignatureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A test-drive page asks for the customer's signature or a driving-licence photo; the
 * native screen opens and hands its result back to the page. The page is the test-drive list the
 * report tab's smart app opens, one row per test drive of the store.
 */
@RunWith(RobolectricTestRunner.class)
public class TestDriveSignTest {

    /**
     * Set before each test; this page's web view receives both the followed links and the
     * callbacks.
     */
    private JSBridgeActivity page;

    @Before
    public void openTestDrivePage() throws Exception {
        AppTestSupport.useStartConfig();
        page = WebPageTest.openTestDrivePage();
    }

    private Intent follow(String link) {
        // The client is called as if the page had navigated to the link. The bridge answers by
        // starting an activity, and the test fails here if it started none.
        shadowOf(page.webview).getWebViewClient().shouldOverrideUrlLoading(page.webview, link);
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static String target(Intent intent) {
        // The intent may name no component, so the package manager resolves it against the app's
        // manifest.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return info.activityInfo.name;
    }

    /** The page's row for a customer: its signature link, as the web view resolves it against the page. */
    private String signLink(String customer) throws Exception {
        String html = WebPageTest.served(page);
        // Matches the customer's name, any text up to the next tag, then an anchor whose label
        // starts with the signature word; group 1 is the href. On failure the whole HTML becomes
        // the assertion message.
        Matcher row = Pattern.compile(customer + "[^<]*<a href=\"([^\"]+)\">签字").matcher(html);
        assertTrue(html, row.find());
        // The href is relative, so it is put after the page's scheme and host with the path
        // cleared. Escaped ampersands are turned back so the query parses; for example
        // /x?a=1&amp;b=2 becomes the page host followed by /x?a=1&b=2.
        return Uri.parse(WebPageTest.TEST_DRIVE_PAGE).buildUpon().encodedPath("").build() + row.group(1).replace("&amp;", "&");
    }

    @Test
    public void pageOpensTheSignatureScreenWhichAnswersThePageOnceSigned() throws Exception {
        String link = signLink("李女士");
        String callback = Uri.parse(link).getQueryParameter("jsCallback");
        Intent next = follow(link);
        assertEquals(SignatureActivity.class.getName(), target(next));

        // setup and visible attach a window, so the board can take touch events and the views can
        // be clicked.
        SignatureActivity sign = Robolectric.buildActivity(SignatureActivity.class, next).setup().visible().get();
        View save = sign.findViewById(R.id.btn_save);
        // Save stays unclickable until something is drawn. A forced click on the empty board must
        // still not finish the screen.
        assertFalse("nothing signed yet", save.isClickable());
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("an empty board is not saved", sign.isFinishing());

        View board = sign.findViewById(R.id.hand_write_view);
        // The board gets a 400 by 200 size so the touch points below fall inside it.
        board.layout(0, 0, 400, 200);
        long now = SystemClock.uptimeMillis();
        // A down at (20,20), a move to (200,120) and an up there draw one stroke, which makes save
        // clickable.
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 200, 120, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 200, 120, 0));
        assertTrue(save.isClickable());

        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sign.isFinishing());
        // The page's callback is called with the saved signature's path.
        String[] call = callback.split(Pattern.quote("{data}"));
        Matcher sent = Pattern.compile(Pattern.quote("javascript:" + call[0]) + "'(.+)'" + Pattern.quote(call[1])).matcher(shadowOf(page.webview).getLastLoadedUrl());
        assertTrue(shadowOf(page.webview).getLastLoadedUrl(), sent.matches());
        // The payload is URL-encoded JSON, and its data.value holds the saved signature's path.
        assertFalse(JSON.parseObject(Uri.decode(sent.group(1))).getJSONObject("data").getString("value").isEmpty());
    }

    @Test
    public void pageOpensTheLicenceCameraTitledAsThePageAsksWhichAnswersThePageWithThePhoto() throws Exception {
        // The data carries a title, a type and a compression setting of 200; the camera screen
        // must show this title.
        String data = Uri.encode("{\"title\":\"拍摄驾驶证\",\"type\":\"1\",\"settingCompressionAndroid\":200}");
        // A router-host link with typeId native_jumpPage opens a native screen rather than a web
        // page.
        Intent next = follow("https://" + WebPageTest.ROUTER_HOST + "/YiChePhotoshop_DrivePage?typeId=native_jumpPage&jsCallback=" + Uri.encode("photo({data})") + "&data=" + data);
        assertEquals(CameraLicenseActivity.class.getName(), target(next));

        // The camera permission is granted before the activity is built, so the screen opens with
        // it in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraLicenseActivity camera = Robolectric.buildActivity(CameraLicenseActivity.class, next).setup().visible().get();
        TextView title = camera.findViewById(R.id.tv_title);
        assertEquals("拍摄驾驶证", title.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        camera.findViewById(R.id.btn_capture).performClick();
        // After the capture the title switches to the success text.
        assertEquals("拍摄成功", title.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        camera.findViewById(R.id.tv_submit).performClick();
        // settle polls until the screen finishes after the submit.
        assertTrue(AppTestSupport.settle(camera::isFinishing));
        // The page gets the photo, as Base64.
        Matcher sent = Pattern.compile("javascript:photo\\('(.+)'\\)").matcher(shadowOf(page.webview).getLastLoadedUrl());
        assertTrue(sent.matches());
        JSONObject answer = JSON.parseObject(Uri.decode(sent.group(1)));
        // The answer reports statusCode 200 and a non-empty Base64 photo in data.value.
        assertEquals("200", answer.getString("statusCode"));
        assertFalse(answer.getJSONObject("data").getString("value").isEmpty());
    }
}
