/*
 * Checks the main screen's customer tab end to end. The app's start fetches the condition groups,
 * the tab lists the backend's cards, a level picked in the filter popup narrows the list, and the
 * title bar's search button opens the search screen. The test replays the start by building
 * SplashActivity, confirming it started GetConfigService, and running that service's intent on the
 * spot. It then waits until ScreenConditionLoader holds all three groups, and only after that
 * signs in and opens the tab.
 */
package com.mivanix.partner.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.MainActivity;
import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.utils.ScreenConditionLoader;
import com.mivanix.partner.customer.activity.SearchCustomerListActivityV4;
import com.mivanix.partner.launcher.activity.SplashActivity;
import com.mivanix.partner.launcher.service.GetConfigService;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/**
 * The main screen's customer tab lists the backend's cards, filtered by the levels that the
 * app's start fetched; its search box opens the search.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerTabTest {

    @Test
    public void customerTabListsTheCardsFiltersThemByTheStartsLevelsAndOpensTheSearch() throws Exception {
        Store store = CustomerTestSupport.store("cards", "screenConditions");
        // CT-1 has level option 1 and CT-2 has level option 2 with status 2, so filtering on value
        // 2 keeps only CT-2.
        store.add("cards", card("CT-1", "钱先生", "13900000131").fluentPut("PotentialLevelOption", "1"));
        store.add("cards", card("CT-2", "孙女士", "13900000132").fluentPut("PotentialLevelOption", "2").fluentPut("CustomerStatus", "2"));
        // These are three groups of types 8, 9 and 14; the filter popup below lists the first
        // group's three descriptions.
        store.add("screenConditions", CustomerTestSupport.conditions("8", "-1", "全部等级", "1", "H级", "2", "A级"));
        store.add("screenConditions", CustomerTestSupport.conditions("9", "1", "H级-7天内购车", "2", "A级-15天内购车"));
        store.add("screenConditions", CustomerTestSupport.conditions("14", "1", "跟进中", "2", "到店"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent config = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GetConfigService.class.getName(), config.getComponent().getClassName());
        // handleIntent runs the service's work on the test thread; the settle below then waits
        // until the loader sees all three groups.
        Robolectric.buildIntentService(GetConfigService.class, config).create().handleIntent();
        assertTrue(AppTestSupport.settle(() -> new ScreenConditionLoader(RuntimeEnvironment.getApplication()).getScreenConditionInfos().size() == 3));
        AppTestSupport.signIn("13800000031");

        MainActivity main = AppTestSupport.open(MainActivity.class,
                AppTestSupport.intent(MainActivity.class).putExtra(MainActivity.EXTRA_TAB_ID, 1));
        RecyclerView list = AppTestSupport.list(main.findViewById(R.id.customer_recycle_layout));
        // The loop runs up to five settle rounds until both cards show; the assert after layout
        // catches a list that never got there.
        for (int i = 0; i < 5 && !AppTestSupport.settle(() -> list.getAdapter().getItemCount() == 2); i++) {
            // the first request of a run also sets up the connection to the stand-in backend
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(AppTestSupport.texts(list).containsAll(Arrays.asList("钱先生", "孙女士")));

        // The deal-status header opens a popup window, and the level list is found inside its
        // content view.
        main.findViewById(R.id.ll_deal_status).performClick();
        RecyclerView levels = AppTestSupport.list(shadowOf(main.getApplication()).getLatestPopupWindow().getContentView());
        levels.measure(0, 0);
        levels.layout(0, 0, 1080, 1920);
        assertEquals(Arrays.asList("全部等级", "H级", "A级"), AppTestSupport.texts(levels));
        // Position 2 is A级, value 2, so the list shrinks to CT-2's single row and the header then
        // shows A级.
        levels.getLayoutManager().findViewByPosition(2).performClick();
        assertTrue(AppTestSupport.settle(() -> list.getAdapter().getItemCount() == 1));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // CT-2's row now shows its level and status labels along with the name.
        assertTrue(AppTestSupport.texts(list).containsAll(Arrays.asList("孙女士", "A级", "到店")));
        assertEquals("A级", AppTestSupport.text(main, R.id.tv_deal_status));

        main.findViewById(R.id.layout_title).findViewById(R.id.iv_button_2).performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(SearchCustomerListActivityV4.class.getName(), next.getComponent().getClassName());
    }

    private static JSONObject card(String id, String name, String phone) {
        JSONObject card = new JSONObject();
        card.put("CardInfoID", id);
        card.put("CustomerName", name);
        card.put("CustomerPhone", phone);
        card.put("CanEdit", true);
        card.put("LastOrderTime", "2026-12-01 10:30:00");
        return card;
    }
}
