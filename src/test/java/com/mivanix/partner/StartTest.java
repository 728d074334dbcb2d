/*
 * Drives the app through two whole starts under Robolectric. Each test fills the backend's store,
 * launches the splash, and then uses follow to walk from one started intent to the next screen.
 * The first start goes through onboarding, then login with the privacy dialog and a texted code,
 * and ends on the main screen. The second signs in beforehand, so the splash leads straight to the
 * main screen and its notice dialog. Each wait on background work goes through settle with a
 * condition, and its result is asserted. Dialogs are found through ShadowDialog's record of
 * created and shown dialogs.
 */
package com.mivanix.partner;

import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.login.ui.LoginActivity;
import com.mivanix.login.widget.UserPrivacyDialog;
import com.mivanix.partner.common.router.jsBridge.JSBridgeActivity;
import com.mivanix.partner.common.tools.widget.NoticeDialog;
import com.mivanix.partner.common.utils.CommonUtils;
import com.mivanix.partner.common.utils.SpHelper;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.cues_conversation.fragment.ConversationFragmentV44;
import com.mivanix.partner.launcher.activity.NavigationActivity;
import com.mivanix.partner.launcher.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/**
 * The app's start. A first start: the backend config the splash's service downloads, onboarding,
 * the privacy dialog on the login screen, login by the code the backend sent, the main screen and
 * its five tabs. A signed-in start: the main screen and the notice that is switched on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Waits until nextStarted yields an intent, checks that it targets the expected class, and
     * opens that screen from it. The one-slot array lets the lambda hand the intent out, because a
     * lambda can only capture effectively final locals. A start aimed at another class fails the
     * assertion instead of opening the wrong screen.
     */
    private static <T extends Activity> T follow(Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(settle(() -> (next[0] = nextStarted()) != null));
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return AppTestSupport.open(type, next[0]);
    }

    /**
     * The id must name an EditText in the screen's current layout; any other view type fails the
     * cast.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * findViewById returns null for an id the dialog lacks, so a wrong id ends in a
     * NullPointerException, not an empty string.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void firstStartGetsTheConfigOnboardsAsksForPrivacyConsentThenLogsInByCodeToTheMainScreensFiveTabs() throws Exception {
        // Records go in before the splash is built, so its requests find them.
        Store store = AppTestSupport.store();
        // The switch value "1" is what the wait below expects ConfigManager to hold; the agreement
        // text is compared verbatim with the privacy dialog's content.
        store.add("config", new JSONObject().fluentPut("key", "UserProtocolSwitch").fluentPut("value", "1"));
        store.add("config", new JSONObject().fluentPut("key", "YiChePrivacyAgreementContent").fluentPut("value", "使用前请阅读并同意隐私政策"));
        Robolectric.buildActivity(SplashActivity.class).setup();

        NavigationActivity onboarding = follow(NavigationActivity.class);
        // The config download runs in the background, so the test waits until ConfigManager holds
        // the switch before going on to login.
        assertTrue(settle(() -> "1".equals(ConfigManager.getInstance().getConfig("UserProtocolSwitch"))));
        ViewPager pages = onboarding.findViewById(R.id.viewPager);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        // The pager's children need not be ordered by page index, so every child is searched and
        // only the start button that is visible is clicked.
        for (int page = 0; page < pages.getChildCount(); page++) {
            View start = pages.getChildAt(page).findViewById(R.id.btn_navigation_start);
            if (start.getVisibility() == View.VISIBLE) {
                start.performClick();
            }
        }

        LoginActivity login = follow(LoginActivity.class);
        // getLatestDialog returns the most recently created dialog, which here must be the privacy
        // dialog the login screen opened.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof UserPrivacyDialog && privacy.isShowing());
        assertEquals("使用前请阅读并同意隐私政策", text(privacy, R.id.tv_agreement_ontent));
        privacy.findViewById(R.id.tv_sure_privacy).performClick();
        assertFalse(privacy.isShowing());
        // Agreeing posts a record; the test waits until an agreements record with IsAgree "1"
        // reaches the store.
        assertTrue(settle(() -> store.find("agreements", a -> "1".equals(a.getString("IsAgree"))) != null));

        type(login, R.id.et_login_sms_username, "13900000001");
        login.findViewById(R.id.tv_obtain_msg_code).performClick();
        JSONObject[] sent = new JSONObject[1];
        // Reads back the code the backend stored for this phone number, so the test types the same
        // code a user would get by text.
        assertTrue(settle(() -> (sent[0] = store.find("smsCodes", c -> "13900000001".equals(c.getString("phonenum")))) != null));
        type(login, R.id.et_check_code, sent[0].getString("code"));
        login.findViewById(R.id.lv_agreement_parent).performClick();
        login.findViewById(R.id.btn_login).performClick();

        MainActivity main = follow(MainActivity.class);
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        assertEquals(5, tabs.getTabWidget().getTabCount());
        // Tab index 2 is the one selected at start, and its fragment is the conversation screen.
        assertEquals(2, tabs.getCurrentTab());
        assertTrue(main.tabManager.getCurrentFragment() instanceof ConversationFragmentV44);
        // Selecting each tab in turn checks that every tab's fragment attaches and shows, not only
        // the default one.
        for (int tab = 0; tab < 5; tab++) {
            tabs.setCurrentTab(tab);
            assertTrue(main.tabManager.getCurrentFragment().isVisible());
        }
    }

    /** With no newer version to offer, the main screen goes on to the notice that is switched on; its link opens. */
    @Test
    public void aSignedInStartOpensTheMainScreenWithItsTextNotice() throws Exception {
        Store store = AppTestSupport.store();
        // IsOn "1" switches the notice on, and IsClickJumpUrl 1 makes its button follow JumpUrl;
        // the title and content are compared verbatim below.
        store.add("notices", new JSONObject().fluentPut("ID", "n5").fluentPut("NoticeType", 1).fluentPut("IsOn", "1")
                .fluentPut("NoticeTitle", "周末展厅活动").fluentPut("NoticeContent", "周六全天到店试驾送好礼")
                .fluentPut("IsClickJumpUrl", 1).fluentPut("JumpUrl", "https://h5.partner-app.example/h5/activity/weekend"));
        String hosts = "EPHtmlJumpToNativePageWhiteList";
        // The config key is also the argument to startConfig, and the result is stored as that
        // config's value; the notice's link is routed by it.
        store.add("config", new JSONObject().fluentPut("key", hosts).fluentPut("value", AppTestSupport.startConfig(hosts)));
        // Saves the installed version code together with the sign-in before the splash runs, and
        // follow then asserts that this start goes straight to MainActivity.
        SpHelper.getInstance().putInt("sp_edition_code", CommonUtils.getVersionCode());
        AppTestSupport.signIn("13900000015");
        Robolectric.buildActivity(SplashActivity.class).setup();

        follow(MainActivity.class);
        // the tabs' loading dialogs may come after it
        Dialog[] shown = new Dialog[1];
        // The latest dialog may be a tab's loading dialog, so all shown dialogs are scanned for
        // the first NoticeDialog.
        assertTrue(settle(() -> (shown[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof NoticeDialog).findFirst().orElse(null)) != null));
        Dialog notice = shown[0];
        assertEquals("周末展厅活动", text(notice, R.id.tvTitle));
        assertEquals("周六全天到店试驾送好礼", text(notice, R.id.tvContent));
        // 查看详情: the start data's hosts send a web page to the web page screen
        notice.findViewById(R.id.btnJoin).performClick();
        assertFalse(notice.isShowing());
        // The click must both close the notice and start the JSBridge web screen as the next
        // activity.
        assertEquals(JSBridgeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
