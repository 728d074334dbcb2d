package com.mivanix.partner.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.cues_phone.activity.PhoneCluesActivity;
import com.mivanix.partner.cues_phone.activity.SearchCustomerListActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** Job 20: phone-call clues, searched by phone and opened to the customer's clue history. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCluesTest {

    @Test
    public void searchFindsTheCallersAndOneOpensItsClues() throws Exception {
        Store store = CustomerTestSupport.store("phoneCustomers", "customerLeads");
        store.add("phoneCustomers", caller("201", "吴先生", "13900000201"));
        store.add("phoneCustomers", caller("202", "吴女士", "13900000202"));
        store.add("phoneCustomers", caller("203", "郑先生", "13700000203"));
        store.add("customerLeads", lead("202", "L-1", "宝来 2026款 1.5L"));
        store.add("customerLeads", lead("202", "L-2", "速腾 2026款 1.4T"));
        store.add("customerLeads", lead("201", "L-3", "朗逸 2026款"));
        AppTestSupport.signIn("13800000020");
        SearchCustomerListActivity search = AppTestSupport.open(SearchCustomerListActivity.class,
                AppTestSupport.intent(SearchCustomerListActivity.class));
        EditText keyword = search.findViewById(R.id.et_search);

        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals(search.getString(R.string.phone_clues_search_tips), AppTestSupport.toast());

        keyword.setText("139");
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ListView list = ((PullToRefreshListView) search.findViewById(R.id.refresh_list)).getRefreshableView();
        for (int i = 0; i < 5 && !AppTestSupport.settle(() -> list.getAdapter().getCount() >= 2 + list.getHeaderViewsCount()); i++) {
            // the first request of a run also sets up the connection to the stand-in backend
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        java.util.List<String> shown = AppTestSupport.texts(list);
        assertTrue(shown.containsAll(Arrays.asList("吴先生", "吴女士")));
        assertTrue(!shown.contains("郑先生"));

        list.getChildAt(list.getHeaderViewsCount() + 1).findViewById(R.id.linear_clues).performClick();
        Intent next = AppTestSupport.nextStarted();
        assertEquals(PhoneCluesActivity.class.getName(), next.getComponent().getClassName());
        PhoneCluesActivity clues = AppTestSupport.open(PhoneCluesActivity.class, next);
        RecyclerView history = clues.findViewById(R.id.recycler_view);
        AppTestSupport.settle(() -> history.getAdapter().getItemCount() == 2);
        history.measure(0, 0);
        history.layout(0, 0, 1080, 1920);
        assertEquals(2, history.getAdapter().getItemCount());
        assertTrue(AppTestSupport.texts(history).containsAll(Arrays.asList("宝来 2026款 1.5L", "速腾 2026款 1.4T")));
    }

    private static JSONObject caller(String id, String name, String phone) {
        JSONObject customer = new JSONObject();
        customer.put("CustomerInfoId", id);
        customer.put("CustomerName", name);
        customer.put("CustomerPhone", phone);
        customer.put("IsCreateCard", "0");
        customer.put("LastCustomerLeadRelationID", "0");
        customer.put("LastLeadCreateTime", "2026-12-01 10:30:00");
        return customer;
    }

    private static JSONObject lead(String customer, String id, String car) {
        JSONObject lead = new JSONObject();
        lead.put("CustomerInfoID", customer);
        lead.put("CustomerLeadRelationId", id);
        lead.put("CarFullName", car);
        lead.put("CreateTime", "2026-12-01 10:30:00");
        return lead;
    }
}
