package com.mivanix.partner;

import static com.mivanix.partner.AppTestSupport.nextStarted;
import static com.mivanix.partner.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.login.ui.LoginActivity;
import com.mivanix.partner.cues_conversation.fragment.ConversationFragmentV44;
import com.mivanix.partner.launcher.activity.NavigationActivity;
import com.mivanix.partner.launcher.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** The app's first start: launcher, onboarding, login by the code the backend sent, the main screen and its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static <T extends Activity> T follow(Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        assertTrue(settle(() -> (next[0] = nextStarted()) != null));
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return AppTestSupport.open(type, next[0]);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void firstStartOnboardsThenLogsInByCodeToTheMainScreensFiveTabs() throws Exception {
        Store store = AppTestSupport.store();
        Robolectric.buildActivity(SplashActivity.class).setup();

        NavigationActivity onboarding = follow(NavigationActivity.class);
        ViewPager pages = onboarding.findViewById(R.id.viewPager);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        for (int page = 0; page < pages.getChildCount(); page++) {
            View start = pages.getChildAt(page).findViewById(R.id.btn_navigation_start);
            if (start.getVisibility() == View.VISIBLE) {
                start.performClick();
            }
        }

        LoginActivity login = follow(LoginActivity.class);
        type(login, R.id.et_login_sms_username, "13900000001");
        login.findViewById(R.id.tv_obtain_msg_code).performClick();
        JSONObject[] sent = new JSONObject[1];
        assertTrue(settle(() -> (sent[0] = store.find("smsCodes", c -> "13900000001".equals(c.getString("phonenum")))) != null));
        type(login, R.id.et_check_code, sent[0].getString("code"));
        login.findViewById(R.id.lv_agreement_parent).performClick();
        login.findViewById(R.id.btn_login).performClick();

        MainActivity main = follow(MainActivity.class);
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        assertEquals(5, tabs.getTabWidget().getTabCount());
        assertEquals(2, tabs.getCurrentTab());
        assertTrue(main.tabManager.getCurrentFragment() instanceof ConversationFragmentV44);
        for (int tab = 0; tab < 5; tab++) {
            tabs.setCurrentTab(tab);
            assertTrue(main.tabManager.getCurrentFragment().isVisible());
        }
    }
}
