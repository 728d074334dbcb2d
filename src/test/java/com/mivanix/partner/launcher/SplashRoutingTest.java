package com.mivanix.partner.launcher;

import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.login.ui.LoginActivity;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.OpenScreenAdInfo;
import com.mivanix.partner.common.user.UserManager;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.launcher.activity.NavigationActivity;
import com.mivanix.partner.launcher.activity.OpenScreenAdActivity;
import com.mivanix.partner.launcher.activity.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** The splash's routes: onboarding on a new version, the stored open-screen ad, then login or main. */
@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {
    /** The main screen, as the route /main/MainActivity names it. */
    private static final String MAIN = "com.mivanix.partner.MainActivity";

    private static Intent launch() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent[] route = new Intent[1];
        settle(() -> (route[0] = nextStarted()) != null);
        return route[0];
    }

    private static void seenThisVersion() {
        SpHelper.getInstance().putInt("sp_edition_code", CommonUtils.getVersionCode());
    }

    @Test
    public void aNewVersionOpensOnboardingAndSignsOut() throws Exception {
        AppTestSupport.store();
        AppTestSupport.signIn("13800000001");
        assertEquals(NavigationActivity.class.getName(), launch().getComponent().getClassName());
        assertFalse(UserManager.isLoggedIn());
    }

    @Test
    public void signedOutGoesToLoginAndSignedInToTheMainScreen() throws Exception {
        AppTestSupport.store();
        seenThisVersion();
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        AppTestSupport.signIn("13800000002");
        assertEquals(MAIN, launch().getComponent().getClassName());
    }

    private static JSONObject ad(String image, int displayed, int pauseSeconds) throws Exception {
        JSONObject ad = new JSONObject();
        ad.put("ID", image);
        ad.put("DisplayedImageUrlPath", "https://img.partner-app.example/" + image + ".png");
        ad.put("IsDisplayedAdvertisement", displayed);
        ad.put("NoDisplayedTimeLength", pauseSeconds);
        File file = new File(JSON.parseObject(ad.toJSONString(), OpenScreenAdInfo.class).getImageFileUrl());
        file.getParentFile().mkdirs();
        file.createNewFile();
        return ad;
    }

    /**
     * The ads a start downloads (AdDownloadService) show from the next start on: the stored index
     * picks the ad in turn and moves on, except while a shown ad pauses.
     */
    @Test
    public void downloadedAdsShowInTurn() throws Exception {
        Store store = AppTestSupport.store();
        seenThisVersion();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        store.add("openScreenAds", ad("first", 1, 0));
        store.add("openScreenAds", ad("second", 1, 3600));
        store.add("openScreenAds", ad("hidden", 0, 0));
        SpHelper.getInstance().putInt("open_screen_ad_show_index", 4);

        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        assertTrue(settle(() -> SpHelper.getInstance().getString("open_screen_ad_info", null) != null));
        Intent shown = launch();
        assertEquals(OpenScreenAdActivity.class.getName(), shown.getComponent().getClassName());
        OpenScreenAdInfo info = JSON.parseObject(shown.getStringExtra(OpenScreenAdActivity.EXTRA_AD_INFO), OpenScreenAdInfo.class);
        assertTrue(info.getDisplayedImageUrlPath().endsWith("/second.png"));
        assertEquals(5, SpHelper.getInstance().getInt("open_screen_ad_show_index", 0));

        // An ad that isn't to be displayed is passed over: the index moves on and the app goes on to login.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(6, SpHelper.getInstance().getInt("open_screen_ad_show_index", 0));

        // The second ad was just shown and pauses for an hour: the index stays on it.
        SpHelper.getInstance().putInt("open_screen_ad_show_index", 7);
        SpHelper.getInstance().putLong("show_open_screen_ad_last_time", System.currentTimeMillis());
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(7, SpHelper.getInstance().getInt("open_screen_ad_show_index", 0));

        // Skipping the shown ad closes it, so Back doesn't return to it.
        OpenScreenAdActivity adScreen = Robolectric.buildActivity(OpenScreenAdActivity.class, shown).setup().get();
        adScreen.findViewById(R.id.tvJump).performClick();
        assertTrue(adScreen.isFinishing());
    }
}
