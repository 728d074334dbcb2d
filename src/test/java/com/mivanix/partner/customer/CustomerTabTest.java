package com.mivanix.partner.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.MainActivity;
import com.mivanix.partner.R;
import com.mivanix.partner.customer.activity.SearchCustomerListActivityV4;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** Job 12: the main screen's customer tab lists the backend's cards; its search box opens the search. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTabTest {

    @Test
    public void customerTabListsTheCardsAndOpensTheSearch() throws Exception {
        Store store = CustomerTestSupport.store("cards");
        store.add("cards", card("CT-1", "钱先生", "13900000131"));
        store.add("cards", card("CT-2", "孙女士", "13900000132"));
        AppTestSupport.signIn("13800000031");

        MainActivity main = AppTestSupport.open(MainActivity.class,
                AppTestSupport.intent(MainActivity.class).putExtra(MainActivity.EXTRA_TAB_ID, 1));
        RecyclerView list = AppTestSupport.list(main.findViewById(R.id.customer_recycle_layout));
        for (int i = 0; i < 5 && !AppTestSupport.settle(() -> list.getAdapter().getItemCount() == 2); i++) {
            // the first request of a run also sets up the connection to the stand-in backend
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(AppTestSupport.texts(list).containsAll(Arrays.asList("钱先生", "孙女士")));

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
