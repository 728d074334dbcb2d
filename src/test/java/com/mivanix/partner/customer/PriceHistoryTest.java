package com.mivanix.partner.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.bean.QuoteInfoBean;
import com.mivanix.partner.customer.activity.PriceHistoryActivity;
import com.mivanix.partner.customer.activity.QuoteActivity;
import com.mivanix.partner.customer.activity.QuotePutValueActivity;

import java.util.List;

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

    @Test
    public void aRateAboveTenIsRefusedAndACorrectedQuoteIsSaved() throws Exception {
        Store store = AppTestSupport.store();
        JSONObject saved = store.add("quotes", fullQuote("PH-18", "轿车 2024款 舒适型"));
        saved.put("PriceID", saved.get("id"));
        AppTestSupport.signIn("13800000018");
        Activity card = Robolectric.buildActivity(Activity.class).setup().get();
        PriceHistoryActivity.start(card, "PH-18", "88");
        PriceHistoryActivity history = AppTestSupport.open(PriceHistoryActivity.class, shadowOf(card).getNextStartedActivity());
        RecyclerView list = history.findViewById(R.id.history_recycle_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(0).performClick();
        QuoteActivity quote = AppTestSupport.open(QuoteActivity.class, AppTestSupport.nextStarted());

        quote.findViewById(R.id.quote_rl_car_loan_interest).performClick();
        Intent asked = shadowOf(quote).getNextStartedActivityForResult().intent;
        QuotePutValueActivity rate = AppTestSupport.open(QuotePutValueActivity.class, asked);
        EditText value = rate.findViewById(R.id.quote_value_edt_value);
        value.setText("12.5");
        rate.findViewById(R.id.btnRight).performClick();
        assertEquals(rate.getString(R.string.quote_car_loan_interest_value_toast), AppTestSupport.toast());
        value.setText("3.5");
        rate.findViewById(R.id.btnRight).performClick();
        shadowOf(quote).receiveResult(asked, shadowOf(rate).getResultCode(), shadowOf(rate).getResultIntent());
        AppTestSupport.settle();
        quote.findViewById(R.id.quote_ll_send_wx).performClick();

        assertTrue(AppTestSupport.settle(() -> store.where("quotes", q -> "PH-18".equals(q.getString("CardInfoID"))).size() == 2));
        List<JSONObject> quotes = store.all("quotes");
        QuoteInfoBean sent = JSON.parseObject(quotes.get(quotes.size() - 1).toJSONString(), QuoteInfoBean.class);
        assertEquals("3.5", sent.getVendorFinantialInfo().get(0).getFRate());
    }

    /** A stored quote with every part the quote screen reads, on a custom-rate loan. */
    private static JSONObject fullQuote(String card, String car) {
        JSONObject quote = quote(card, car, 3, "160000");
        quote.put("CarID", 88);
        JSONObject full = pairs("LoanType", "GetTotal", "CostTotal");
        full.getJSONObject("LoanType").put("Value", "3");
        JSONObject carInfo = new JSONObject();
        carInfo.put("CarID", "88");
        carInfo.put("SerialID", "8");
        carInfo.put("CarFullName", car);
        carInfo.put("Title", "车款");
        full.put("CarInfo", carInfo);
        quote.put("CarFullInfo", full);
        quote.put("PriceInfo", pairs("NakedCarPrice", "DecorationPrice", "LicencePrice", "LoanServiceFee", "LoanBond"));
        quote.put("OtherInfo", pairs("CarPurchaseTax", "StrongInsurancePrice", "VehicleShipTax", "CommercialInsurancePrice", "MonthlySupply", "DownPayments"));
        quote.put("CommercialInsurancePrice", pairs("ThirdPartyLiability", "CarLoss", "SpecialContract", "CarLossAll", "GlassBroken",
                "SelfFire", "EngineDown", "CarScratch", "DirverResponsibility", "Passenger"));
        JSONObject vendor = new JSONObject();
        vendor.put("FID", "0");
        vendor.put("VendorFinalFirstRateEntityList", new JSONArray());
        vendor.put("VendorFinalYearLimitEntityList", new JSONArray());
        quote.put("VendorFinantialInfo", new JSONArray(List.of(vendor)));
        return quote;
    }

    private static JSONObject pairs(String... titles) {
        JSONObject parts = new JSONObject();
        for (String title : titles) {
            JSONObject pair = new JSONObject();
            pair.put("Title", title);
            pair.put("Value", "1000");
            parts.put(title, pair);
        }
        return parts;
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
