package com.mivanix.partner.customer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.customer.activity.PriceHistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** Job 17: a card's quote history, opened as the card opens it. */
@RunWith(RobolectricTestRunner.class)
public class PriceHistoryTest {

    @Test
    public void theCardsQuotesAreListedWithTheirTotals() throws Exception {
        Store store = AppTestSupport.store();
        store.add("quotes", quote("PH-17", "轿车 2024款 舒适型", 1, "150000"));
        store.add("quotes", quote("PH-17", "SUV 2024款 豪华型", 2, "230000"));
        store.add("quotes", quote("PH-99", "别的客户的车", 1, "1"));
        AppTestSupport.signIn("13800000017");

        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        PriceHistoryActivity.start(card, "PH-17", "3001");
        PriceHistoryActivity screen = AppTestSupport.open(PriceHistoryActivity.class, shadowOf(card).getNextStartedActivity());

        RecyclerView list = screen.findViewById(R.id.history_recycle_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("SUV 2024款 豪华型", ((TextView) second.findViewById(R.id.tv_car_name)).getText().toString());
        assertEquals("预计花费(元)：230000", ((TextView) second.findViewById(R.id.tv_display_cost_total)).getText().toString());
    }

    private static JSONObject quote(String card, String car, int loanType, String cost) {
        JSONObject quote = new JSONObject();
        quote.put("CardInfoID", card);
        quote.put("CarName", car);
        quote.put("LoanType", loanType);
        quote.put("DisplayCostTotal", cost);
        quote.put("DisplayGetTotal", cost);
        quote.put("ReadStatus", 0);
        return quote;
    }
}
