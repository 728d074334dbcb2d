/*
 * Walks the quote flow from a chat customer's V4.8 card. With no stored quote, the card's quote
 * line opens the quote screen. Once a quote has been picked and sent, the same line opens the
 * history list, and tapping its row reopens the quote. The second test starts from a fully
 * populated stored quote and opens it from the history. It then drives the value-entry screen for
 * the loan rate and for the decoration amount, handing the rate result back to the quote screen by
 * hand. The fullQuote, pairs and quote helpers build the stored JSON the quote screen reads.
 */
package com.mivanix.partner.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.mivanix.partner.common.tools.widget.KVLable;
import com.mivanix.partner.customer.activity.CustomerCardDetailActivity_48;
import com.mivanix.partner.customer.activity.PriceHistoryActivity;
import com.mivanix.partner.customer.activity.QuoteActivity;
import com.mivanix.partner.customer.activity.QuotePutValueActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** Quote a car from the V4.8 card (a carded chat customer's) and see it in the card's quote history. */
@RunWith(RobolectricTestRunner.class)
public class PriceHistoryTest {

    @Test
    public void aQuoteForACarPickedFromTheCardIsSavedAndListedInTheCardsHistoryWhichReopensIt() throws Exception {
        Store store = CustomerTestSupport.store("cards", "quotes", "priceConfig");
        // Seeds one brand, one series and two models with their prices for the car picker; the
        // second model, id 802 at 140000, is the one picked below.
        CustomerTestSupport.cars(store, "日产", "80", "轩逸", "801", "2026款 舒适版", "120000", "802", "2026款 豪华版", "140000");
        JSONObject card = new JSONObject().fluentPut("CardInfoID", "1701").fluentPut("CustomerName", "报价客户")
                .fluentPut("CustomerPhone", "13900001701").fluentPut("IMID", "17010").fluentPut("CanEdit", true);
        store.add("cards", card);
        AppTestSupport.signIn("13800000017");
        CustomerCardDetailActivity_48 detail = CustomerTestSupport.cardFromChat(store, card);

        KVLable quoteLine = detail.findViewById(R.id.kvlable_quote);
        quoteLine.performClick();
        QuoteActivity quote = AppTestSupport.open(QuoteActivity.class, AppTestSupport.nextStarted());
        quote.findViewById(R.id.quote_rl_car_type).performClick();
        CustomerTestSupport.pickCar("轩逸", "2026款 豪华版");
        // The quote screen shows the picked model's price with a thousands separator and two
        // decimals, while the card line checked later shows it without the separator.
        assertTrue(AppTestSupport.settle(() -> "140,000.00".equals(AppTestSupport.text(quote, R.id.quote_tv_car_cost_value))));
        assertEquals("轩逸 2026款 豪华版", AppTestSupport.text(quote, R.id.quote_car_type_tv_value));

        quote.findViewById(R.id.quote_ll_send_wx).performClick();
        // The card line is refreshed after the send; its value ends with the closing loan label
        // once the saved quote reaches the card.
        AppTestSupport.settle(() -> quoteLine.getValue().endsWith("款)"));
        assertEquals("140000.00 (贷款)", quoteLine.getValue());
        // The stored quote for card 1801's sibling, card 1701, carries the picked model's id, 802,
        // not the first model's 801.
        assertEquals("802", String.valueOf(store.find("quotes", q -> "1701".equals(q.getString("CardInfoID"))).get("CarID")));
        // Now that a quote is stored, the same line opens the history list instead of the quote
        // screen.
        quoteLine.performClick();
        PriceHistoryActivity history = AppTestSupport.open(PriceHistoryActivity.class, AppTestSupport.nextStarted());
        RecyclerView list = history.findViewById(R.id.history_recycle_view);
        // Exact measure specs give the list a full-screen size, so its first row is bound and
        // findViewByPosition(0) can find it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("轩逸 2026款 豪华版", ((TextView) row.findViewById(R.id.tv_car_name)).getText().toString());
        assertEquals("预计花费(元)：140000.00", ((TextView) row.findViewById(R.id.tv_display_cost_total)).getText().toString());
        // Tapping the history row reopens the quote screen, which must show the stored car.
        row.performClick();
        QuoteActivity reopened = AppTestSupport.open(QuoteActivity.class, AppTestSupport.nextStarted());
        assertTrue(AppTestSupport.settle(() -> "轩逸 2026款 豪华版".equals(AppTestSupport.text(reopened, R.id.quote_car_type_tv_value))));
    }

    @Test
    public void aRateAboveTenIsRefusedAndACorrectedQuoteIsSaved() throws Exception {
        Store store = CustomerTestSupport.store("cards", "quotes");
        // The stored record comes back from add with the store's id, and that id is also put into
        // PriceID.
        JSONObject saved = store.add("quotes", fullQuote("1801", "轿车 2024款 舒适型"));
        saved.put("PriceID", saved.get("id"));
        JSONObject card = new JSONObject().fluentPut("CardInfoID", "1801").fluentPut("CustomerName", "利率客户")
                .fluentPut("CustomerPhone", "13900001801").fluentPut("IMID", "18010").fluentPut("CanEdit", true);
        store.add("cards", card);
        AppTestSupport.signIn("13800000018");
        // A quote is already stored for card 1801, so the quote line opens the history list rather
        // than the quote screen.
        CustomerTestSupport.cardFromChat(store, card).findViewById(R.id.kvlable_quote).performClick();
        PriceHistoryActivity history = AppTestSupport.open(PriceHistoryActivity.class, AppTestSupport.nextStarted());
        RecyclerView list = history.findViewById(R.id.history_recycle_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(0).performClick();
        QuoteActivity quote = AppTestSupport.open(QuoteActivity.class, AppTestSupport.nextStarted());

        quote.findViewById(R.id.quote_rl_car_loan_interest).performClick();
        // The rate row starts the value screen for a result; its intent is kept so the result can
        // later be delivered against the same request.
        Intent asked = shadowOf(quote).getNextStartedActivityForResult().intent;
        QuotePutValueActivity rate = AppTestSupport.open(QuotePutValueActivity.class, asked);
        EditText value = rate.findViewById(R.id.quote_value_edt_value);
        // After this input the field is expected to hold just "0", so the screen's own handling of
        // the text does not keep the typed value as it is.
        value.setText("03.555");
        assertEquals("0", value.getText().toString());
        // 12.5 is above ten, so submitting it must show the rate-limit toast from the string
        // resource.
        value.setText("12.5");
        rate.findViewById(R.id.btnRight).performClick();
        assertEquals(rate.getString(R.string.quote_car_loan_interest_value_toast), AppTestSupport.toast());
        // With the field cleared, submitting an empty rate gives the must-be-above-zero toast.
        rate.findViewById(R.id.quote_value_img_clear).performClick();
        rate.findViewById(R.id.btnRight).performClick();
        assertEquals("利率需要大于0", AppTestSupport.toast());
        value.setText("3.5");
        rate.findViewById(R.id.btnRight).performClick();
        // Robolectric does not pass a finished activity's result back on its own, so the value
        // screen's result code and intent are handed to the quote screen against the original
        // request.
        shadowOf(quote).receiveResult(asked, shadowOf(rate).getResultCode(), shadowOf(rate).getResultIntent());
        AppTestSupport.settle();
        quote.findViewById(R.id.quote_ll_send_wx).performClick();

        // Sending adds a second quote for card 1801 next to the seeded one; the wait ends once
        // both exist.
        assertTrue(AppTestSupport.settle(() -> store.where("quotes", q -> "1801".equals(q.getString("CardInfoID"))).size() == 2));
        List<JSONObject> quotes = store.all("quotes");
        // The newest stored quote is read back through the app's bean, so the rate is checked in
        // the field the quote screen wrote.
        QuoteInfoBean sent = JSON.parseObject(quotes.get(quotes.size() - 1).toJSONString(), QuoteInfoBean.class);
        assertEquals("3.5", sent.getVendorFinantialInfo().get(0).getFRate());

        // An amount typed over the selected old one replaces it.
        quote.findViewById(R.id.quote_rl_car_decorate).performClick();
        QuotePutValueActivity decorate = AppTestSupport.open(QuotePutValueActivity.class,
                shadowOf(quote).getNextStartedActivityForResult().intent);
        EditText amount = decorate.findViewById(R.id.quote_value_edt_value);
        amount.setText("500");
        // Replacing the whole text with "8" is how typing over a fully selected old value reaches
        // the field; the result must carry "8", neither "500" nor text joined to it.
        amount.getText().replace(0, amount.length(), "8");
        decorate.findViewById(R.id.btnRight).performClick();
        assertEquals("8", shadowOf(decorate).getResultIntent().getStringExtra(QuotePutValueActivity.EXTRA_CHANGE_VALUE));
    }

    /** A stored quote with every part the quote screen reads, on a custom-rate loan. */
    private static JSONObject fullQuote(String card, String car) {
        // Loan type 3 with a displayed cost and get total of 160000.
        JSONObject quote = quote(card, car, 3, "160000");
        quote.put("CarID", 88);
        JSONObject full = pairs("LoanType", "GetTotal", "CostTotal");
        // pairs gave LoanType the value "1000"; it is set to "3" here to match the top-level loan
        // type.
        full.getJSONObject("LoanType").put("Value", "3");
        JSONObject carInfo = new JSONObject();
        carInfo.put("CarID", "88");
        carInfo.put("SerialID", "8");
        carInfo.put("CarFullName", car);
        carInfo.put("Title", "车款");
        full.put("CarInfo", carInfo);
        quote.put("CarFullInfo", full);
        // Each price, other and insurance part is a Title/Value pair worth 1000, keyed by its
        // title.
        quote.put("PriceInfo", pairs("NakedCarPrice", "DecorationPrice", "LicencePrice", "LoanServiceFee", "LoanBond"));
        quote.put("OtherInfo", pairs("CarPurchaseTax", "StrongInsurancePrice", "VehicleShipTax", "CommercialInsurancePrice", "MonthlySupply", "DownPayments"));
        quote.put("CommercialInsurancePrice", pairs("ThirdPartyLiability", "CarLoss", "SpecialContract", "CarLossAll", "GlassBroken",
                "SelfFire", "EngineDown", "CarScratch", "DirverResponsibility", "Passenger"));
        // One vendor entry with FID "0" and empty entity lists; the rate test later reads the
        // first entry's rate from the sent quote.
        JSONObject vendor = new JSONObject();
        vendor.put("FID", "0");
        vendor.put("VendorFinalFirstRateEntityList", new JSONArray());
        vendor.put("VendorFinalYearLimitEntityList", new JSONArray());
        quote.put("VendorFinantialInfo", new JSONArray(List.of(vendor)));
        return quote;
    }

    /**
     * Builds an object keyed by each title, with each value a pair of that title and "1000". A
     * repeated title keeps only the last pair put, and no titles give an empty object.
     */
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

    /**
     * DisplayGetTotal gets the same amount as DisplayCostTotal, and ReadStatus starts at 0.
     */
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
