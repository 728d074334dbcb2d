/*
 * Opens the feed publish screen the way an H5 link does and checks what it sends to the stub
 * backend. setUp signs in and loads the start config before each case. openFromLink turns the link
 * into a started intent, checks that the package manager resolves it to SendTheFeedActivity, and
 * opens that screen. Each case first replaces the contentAuthentication record, whose
 * hasAuthentication value decides between the backend's prompt and an open form. The publish cases
 * click the right title button and wait for the screen to finish before reading the stored feed.
 */
package com.mivanix.partner.market;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.baidumap.location.BaiduLocationManager;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.market.activity.SendTheFeedActivity;
import com.mivanix.partner.startup.BaiduMapBootstrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The business-feed publish screen, opened by the H5 link "PersonalBusinessDynamicPublish" (its
 * strategy hands it on as a ychb link): an account without authentication gets the backend's
 * prompt, an authenticated one publishes a text feed, and a local video, to the backend's feed list.
 */
@RunWith(RobolectricTestRunner.class)
public class SendTheFeedTest {
    private static final String HOST = "www.app-router.example";
    /**
     * Set in setUp before each case, and shared by the cases and the app's requests.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = AppTestSupport.store();
        AppTestSupport.signIn("13800000034");
        AppTestSupport.useStartConfig();
    }

    private static SendTheFeedActivity openFromLink() throws InterruptedException {
        // A bare Activity is the starting context for the jump.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpPageUtils.nativeJump(from, "https://" + HOST + "/PersonalBusinessDynamicPublish?typeId=native_jumpPage");
        Intent started = AppTestSupport.nextStarted();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0);
        assertEquals(SendTheFeedActivity.class.getName(), target.activityInfo.name);
        // After resolving, the intent is pinned to the screen's class by name so that open builds
        // exactly that activity.
        started.setClassName(RuntimeEnvironment.getApplication(), SendTheFeedActivity.class.getName());
        return AppTestSupport.open(SendTheFeedActivity.class, started);
    }

    @Test
    public void anAccountWithoutAuthenticationGetsTheBackendsPrompt() throws Exception {
        // Clearing first leaves only this case's authentication record for the screen to read.
        store.remove("contentAuthentication", a -> true);
        store.add("contentAuthentication", JSON.parseObject("{'type':1,'hasAuthentication':0,'message':'请先完成顾问认证'}"));
        openFromLink();
        // The prompt arrives asynchronously as a dialog, so the test polls the shown dialogs until
        // one carries the message.
        assertTrue(AppTestSupport.settle(() -> prompted("请先完成顾问认证")));
    }

    private static boolean prompted(String message) {
        // Goes through every dialog shown so far, but only ones still showing count, and looks for
        // the message among all texts in the dialog's window.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppTestSupport.texts(dialog.getWindow().getDecorView()).contains(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aTypedTextIsPublishedToTheFeedList() throws Exception {
        store.remove("contentAuthentication", a -> true);
        // With hasAuthentication 1, the form opens for writing instead of prompting.
        store.add("contentAuthentication", JSON.parseObject("{'type':1,'hasAuthentication':1}"));
        SendTheFeedActivity screen = openFromLink();
        ((EditText) screen.findViewById(R.id.et_text)).setText("本周末到店试驾有礼");
        screen.findViewById(R.id.tv_right).performClick();
        AppTestSupport.settle(screen::isFinishing);

        assertTrue(screen.isFinishing());
        List<JSONObject> feeds = store.where("feeds", f -> "本周末到店试驾有礼".equals(f.getString("textcontent")));
        assertEquals(1, feeds.size());
        // A text-only post is stored with feed type 100.
        assertEquals(100, feeds.get(0).getIntValue("feedtype"));
    }

    /** A local video: signed at the start data's signature address, uploaded, and published in the feed. */
    @Test
    public void aLocalVideoIsUploadedAndPublishedInTheFeed() throws Exception {
        store.remove("contentAuthentication", a -> true);
        store.add("contentAuthentication", JSON.parseObject("{'type':1,'hasAuthentication':1}"));
        SendTheFeedActivity screen = openFromLink();
        // Storage permissions are granted before any media is added or the video is picked.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.addMedia(screen.findViewById(R.id.recy_img), 2);
        // pickVideo returns the chosen file's path, which is compared with the stored video URL
        // below.
        String video = AppTestSupport.pickVideo(screen, 15000);
        AppTestSupport.compress(screen);
        AppTestSupport.wifi();
        screen.findViewById(R.id.tv_right).performClick();
        assertTrue(AppTestSupport.settle(screen::isFinishing));
        // The video feed is found by feed type 600, and its video URL must be the file URI of the
        // picked path.
        JSONObject feed = store.find("feeds", f -> f.getIntValue("feedtype") == 600);
        assertEquals(Uri.fromFile(new File(video)).toString(), feed.getString("feedVideoUrl"));
    }

    /** A location added to the post is published with the fix's coordinates as they are. */
    @Test
    public void anAddedLocationIsPublishedWithTheFixsCoordinates() throws Exception {
        store.remove("contentAuthentication", a -> true);
        store.add("contentAuthentication", JSON.parseObject("{'type':1,'hasAuthentication':1}"));
        // The location client is made once per process; this test's app start is a process of its own.
        Field client = BaiduLocationManager.class.getDeclaredField("client");
        client.setAccessible(true);
        // With the static client nulled, the init below sets up the location client again for this
        // test's application.
        client.set(null, null);
        BaiduMapBootstrap.init(RuntimeEnvironment.getApplication());
        // Location permissions are granted before the fix is set and the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.4605);
        // Sets the GPS provider's last known location to the fix the test expects the added
        // location to carry.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        SendTheFeedActivity screen = openFromLink();
        // Tapping the add-location row starts the lookup, and settle lets it complete before the
        // text is typed.
        screen.findViewById(R.id.ll_add_location_parent).performClick();
        AppTestSupport.settle();
        ((EditText) screen.findViewById(R.id.et_text)).setText("国贸店开业");
        screen.findViewById(R.id.tv_right).performClick();
        AppTestSupport.settle(screen::isFinishing);

        JSONObject feed = store.find("feeds", f -> "国贸店开业".equals(f.getString("textcontent")));
        // The stored coordinates are the same strings as the fix's values, with no conversion or
        // rounding.
        assertEquals("39.9087", feed.getString("lat"));
        assertEquals("116.4605", feed.getString("lng"));
    }
}
