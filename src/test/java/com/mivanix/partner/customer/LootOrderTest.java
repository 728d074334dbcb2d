/*
 * Drives the lead-grabbing screen under Robolectric against a store of JSON records. Each test
 * seeds the "publicOrders" collection. Then lootList signs in, opens the customer tab, clicks its
 * loot button and waits until the list shows the expected number of order rows. The first test
 * grabs a row and checks that the store drops that order and gains a card named after it. The
 * second shifts the default time zone so that an order made just before UTC midnight falls on
 * today's local date, then checks the row's time text.
 */
package com.mivanix.partner.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.MainActivity;
import com.mivanix.partner.R;
import com.mivanix.partner.common.utils.config.ConfigManager;
import com.mivanix.partner.customer.activity.LootOrderActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Grab public leads, from the customer tab's loot button. */
@RunWith(RobolectricTestRunner.class)
public class LootOrderTest {

    @Test
    public void publicOrdersAreListedAndAGrabbedOrderBecomesACard() throws Exception {
        Store store = CustomerTestSupport.store("publicOrders", "cards");
        store.add("publicOrders", order("LO-1", "王先生 询价 轿车"));
        store.add("publicOrders", order("LO-2", "李女士 询价 SUV"));
        ListView list = lootList(2);
        ListAdapter rows = list.getAdapter();
        // The pull-to-refresh list wraps its adapter with header and footer views, so those are
        // subtracted to count only order rows; lootList waits on the same count.
        assertEquals(2, rows.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // Position getHeaderViewsCount() is the first order row (LO-1 here), because header views
        // come first in the wrapped adapter.
        View first = rows.getView(list.getHeaderViewsCount(), null, list);
        assertEquals("王先生 询价 轿车", ((TextView) first.findViewById(R.id.tv_order_name)).getText().toString());
        first.findViewById(R.id.btn_lootorder).performClick();
        // Waits until the grab has removed one of the two seeded orders from the store; the bare
        // settle after it lets the rest of the main-looper work, such as the toast, run.
        AppTestSupport.settle(() -> store.all("publicOrders").size() == 1);
        AppTestSupport.settle();

        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, store.all("publicOrders").size());
        assertNotNull(store.find("cards", c -> "王先生 询价 轿车".equals(c.getString("CustomerName"))));
    }

    @Test
    public void anOrderFromEarlyThisMorningShowsItsTimeInAZoneAheadOfUtc() throws Exception {
        TimeZone saved = TimeZone.getDefault();
        try {
            // A zone ahead of UTC where local midnight has passed but UTC midnight has not.
            long now = System.currentTimeMillis();
            long utcMidnight = now - now % 86400000L;
            // The offset is half the time left until the next UTC midnight, but at least two
            // minutes. At 10:00 UTC that gives 7 h: the order made at 23:59 UTC yesterday reads
            // 06:59 local, while local now is 17:00 on the same day. The value stays under 12 h,
            // so the int cast holds.
            TimeZone.setDefault(new SimpleTimeZone((int) Math.max(120000L, (86400000L - (now - utcMidnight)) / 2), "ahead"));
            Date created = new Date(utcMidnight - 60000L);
            Store store = CustomerTestSupport.store("publicOrders", "cards");
            JSONObject early = order("LO-3", "赵先生 询价 MPV");
            // Formatted in the shifted default zone, so the stored string is local time, 06:59 in
            // the example above.
            early.put("CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(created));
            store.add("publicOrders", early);
            ListView list = lootList(1);
            View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
            // The row is expected to show only the hours and minutes of that local time.
            assertEquals(new SimpleDateFormat("HH:mm").format(created), ((TextView) row.findViewById(R.id.tv_order_pubdate)).getText().toString());
        } finally {
            // Restores the original zone so later tests in the same JVM see the usual default.
            TimeZone.setDefault(saved);
        }
    }

    /** Signs in, opens the loot screen from the customer tab and waits for its rows. */
    private static ListView lootList(int rows) throws Exception {
        AppTestSupport.signIn("13800000019");
        // Puts an empty map into the config manager before the tab opens, so the screens start
        // with no config values.
        ConfigManager.getInstance().setConfigMap(new HashMap<>());

        MainActivity main = CustomerTestSupport.customerTab(0);
        main.findViewById(R.id.image_loot_order).performClick();
        LootOrderActivity screen = AppTestSupport.open(LootOrderActivity.class, AppTestSupport.nextStarted());
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.refresh_listview)).getRefreshableView();
        // Settle is given a condition and runs until the adapter exists and holds exactly the
        // expected number of order rows, not counting headers and footers.
        AppTestSupport.settle(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows);
        return list;
    }

    private static JSONObject order(String id, String title) {
        JSONObject order = new JSONObject();
        order.put("OrderID", id);
        order.put("OrderTitle", title);
        // Every order gets the same fixed creation time; the time-zone test overwrites it.
        order.put("CreateTime", "2024-05-01 10:00:00");
        order.put("ProvinceName", "北京");
        order.put("CityName", "北京市");
        order.put("LocationID", "201");
        return order;
    }
}
