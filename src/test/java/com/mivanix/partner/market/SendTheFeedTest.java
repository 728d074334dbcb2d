package com.mivanix.partner.market;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.market.activity.SendTheFeedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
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
    private Store store;

    @Before
    public void setUp() throws Exception {
        store = AppTestSupport.store();
        AppTestSupport.signIn("13800000034");
        AppTestSupport.useStartConfig();
    }

    private static SendTheFeedActivity openFromLink() throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        JumpPageUtils.nativeJump(from, "https://" + HOST + "/PersonalBusinessDynamicPublish?typeId=native_jumpPage");
        Intent started = AppTestSupport.nextStarted();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0);
        assertEquals(SendTheFeedActivity.class.getName(), target.activityInfo.name);
        started.setClassName(RuntimeEnvironment.getApplication(), SendTheFeedActivity.class.getName());
        return AppTestSupport.open(SendTheFeedActivity.class, started);
    }

    @Test
    public void anAccountWithoutAuthenticationGetsTheBackendsPrompt() throws Exception {
        store.remove("contentAuthentication", a -> true);
        store.add("contentAuthentication", JSON.parseObject("{'type':1,'hasAuthentication':0,'message':'请先完成顾问认证'}"));
        openFromLink();
        assertTrue(AppTestSupport.settle(() -> prompted("请先完成顾问认证")));
    }

    private static boolean prompted(String message) {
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
        store.add("contentAuthentication", JSON.parseObject("{'type':1,'hasAuthentication':1}"));
        SendTheFeedActivity screen = openFromLink();
        ((EditText) screen.findViewById(R.id.et_text)).setText("本周末到店试驾有礼");
        screen.findViewById(R.id.tv_right).performClick();
        AppTestSupport.settle(screen::isFinishing);

        assertTrue(screen.isFinishing());
        List<JSONObject> feeds = store.where("feeds", f -> "本周末到店试驾有礼".equals(f.getString("textcontent")));
        assertEquals(1, feeds.size());
        assertEquals(100, feeds.get(0).getIntValue("feedtype"));
    }

    /** A local video: signed at the start data's signature address, uploaded, and published in the feed. */
    @Test
    public void aLocalVideoIsUploadedAndPublishedInTheFeed() throws Exception {
        store.remove("contentAuthentication", a -> true);
        store.add("contentAuthentication", JSON.parseObject("{'type':1,'hasAuthentication':1}"));
        SendTheFeedActivity screen = openFromLink();
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.addMedia(screen.findViewById(R.id.recy_img), 2);
        String video = AppTestSupport.pickVideo(screen, 15000);
        AppTestSupport.compress(screen);
        AppTestSupport.wifi();
        screen.findViewById(R.id.tv_right).performClick();
        assertTrue(AppTestSupport.settle(screen::isFinishing));
        JSONObject feed = store.find("feeds", f -> f.getIntValue("feedtype") == 600);
        assertEquals(Uri.fromFile(new File(video)).toString(), feed.getString("feedVideoUrl"));
    }
}
