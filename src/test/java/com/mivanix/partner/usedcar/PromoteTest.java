/*
 * Tests a car's promotion page under Robolectric, reached from the car's row in the stock list.
 * The tests cover the refresh-now dialog, the set-top page and its stored placement, a promotion
 * record without its actual-time fields, and a car under clue pay that the page won't place on
 * top. Each test edits the store's usedCarPromotions or usedCars records either before the page
 * loads or checks them after an action. openPromotion returns the Robolectric controller, so a
 * test can later pause and resume the page to make it show updated data.
 */
package com.mivanix.partner.usedcar;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.usedcar.carsource.activity.CarSourcePromoteActivity;
import com.mivanix.partner.usedcar.carsource.activity.CarSourceSetTopActivity;
import com.mivanix.partner.usedcar.carsource.activity.UsedCarSourceManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A car's promotion page, opened from its stock row: refresh now and top placement. */
@RunWith(RobolectricTestRunner.class)
public class PromoteTest {

    /** The stock list, and the car's row's "车源推广" (its first button while on sale). */
    private static ActivityController<CarSourcePromoteActivity> openPromotion(Store store, String id) throws Exception {
        // The stock list must hold exactly one car, so row 0 is that car and the extra check below
        // confirms its id.
        UsedCarSourceManagerActivity stock = StockTest.openStock();
        RecyclerView list = AppTestSupport.list(stock.findViewById(R.id.recycle_layout_car_source));
        assertTrue(settle(() -> list.getAdapter().getItemCount() == 1));
        UsedCarTestSupport.row(list, 0).findViewById(R.id.tv_handle_1).performClick();
        Intent next = shadowOf(stock).getNextStartedActivity();
        assertEquals(id, next.getStringExtra("carSourceId"));
        // The controller is returned rather than the activity, so the caller can run lifecycle
        // steps such as pause/resume.
        ActivityController<CarSourcePromoteActivity> page = Robolectric.buildActivity(CarSourcePromoteActivity.class, next).setup();
        settle();
        return page;
    }

    @Test
    public void promotionPageRefreshesNowAndPutsTheCarOnTop() throws Exception {
        Store store = UsedCarTestSupport.store();
        ActivityController<CarSourcePromoteActivity> page = openPromotion(store, "11");
        CarSourcePromoteActivity promotion = page.get();
        // "预约刷新中" showing means the promotion data has loaded into the page.
        assertTrue(settle(() -> AppTestSupport.texts(promotion.getWindow().getDecorView()).contains("预约刷新中")));
        List<String> shown = AppTestSupport.texts(promotion.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("奥迪A4L 2019款 40 TFSI 时尚型"));
        // Not on top yet: the top section's times are hidden.
        assertFalse(shown.contains("置顶时间"));
        RecyclerView times = promotion.findViewById(R.id.recy_view_refresh);
        UsedCarTestSupport.row(times, 1);
        // The scheduled refresh times, one row each, in list order.
        assertEquals(Arrays.asList("09:00", "18:00"), AppTestSupport.texts(times));

        // Refresh now: the price dialog's page loads, its confirm refreshes the car, the page shows the new time.
        promotion.findViewById(R.id.tv_promote_now).performClick();
        settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WebView price = AppTestSupport.find(dialog, WebView.class);
        // The page-finished callback is fired directly on the WebView's client, as if the price
        // page had loaded, before its confirm is tapped.
        shadowOf(price).getWebViewClient().onPageFinished(price, null);
        dialog.findViewById(R.id.tv_sure).performClick();
        // The toast is the first sign the refresh succeeded; the car record is then read for the
        // refresh time it was given.
        assertTrue(settle(() -> "刷新成功".equals(AppTestSupport.toast())));
        JSONObject car = store.find("usedCars", c -> "11".equals(c.getString("carSourceId")));
        // The refresh adds a third row after the two scheduled times, and that row must show the
        // stored refreshTime.
        assertTrue(settle(() -> times.getAdapter().getItemCount() == 3));
        UsedCarTestSupport.row(times, 2);
        assertEquals(car.getString("refreshTime"), AppTestSupport.texts(times).get(2));

        // Car 11 is not on top, so its top button offers the set-top page: today to the picked end date.
        promotion.findViewById(R.id.tv_sticky_stop_promotion).performClick();
        // Because car 11 has isTop unset, the top button starts the set-top page instead of
        // stopping a placement.
        Intent next = shadowOf(promotion).getNextStartedActivity();
        assertEquals(CarSourceSetTopActivity.class.getName(), next.getComponent().getClassName());
        CarSourceSetTopActivity setTop = open(CarSourceSetTopActivity.class, next);
        assertEquals("北京", AppTestSupport.text(setTop, R.id.tv_city));
        setTop.findViewById(R.id.layout_end_date).performClick();
        // The end-date picker is accepted as it opens, so the date the page shows is what gets
        // submitted.
        setTop.getWindow().getDecorView().findViewById(R.id.tv_finish).performClick();
        settle();
        setTop.findViewById(R.id.tv_submit).performClick();
        // The set-top page finishes only once the placement is stored.
        assertTrue(settle(setTop::isFinishing));
        // car was fetched before the placement, and it shows isTop 1 here, so the placement
        // updates that same record.
        assertEquals(1, car.getIntValue("isTop"));
        JSONObject placed = store.find("usedCarPromotions", p -> "11".equals(p.getString("carSourceId")));
        // The stored end time must equal the end date text the set-top page showed.
        assertEquals(AppTestSupport.text(setTop, R.id.tv_select_end_date), placed.getString("topEndTime"));
        // Back on the promotion page, it shows the placement and its dates.
        page.pause().resume();
        // The page reloads on resume and only then shows the on-top state.
        assertTrue(settle(() -> "置顶中".equals(AppTestSupport.text(promotion, R.id.tv_sticky))));
        // The dates show as start and end joined by "至", matching the stored placement.
        assertTrue(AppTestSupport.texts(promotion.getWindow().getDecorView())
                .contains(placed.getString("topStartTime") + "至" + placed.getString("topEndTime")));
    }

    @Test
    public void aCarWithNoRecordedTimesShowsItsPromotionWithoutAnError() throws Exception {
        // Dropping both actual-time fields checks that the page still loads without them.
        Store store = UsedCarTestSupport.store();
        JSONObject times = store.find("usedCarPromotions", p -> "11".equals(p.getString("carSourceId")));
        times.remove("actualRefreshTime");
        times.remove("actualTopTime");
        CarSourcePromoteActivity promotion = openPromotion(store, "11").get();
        assertTrue(settle(() -> AppTestSupport.texts(promotion.getWindow().getDecorView()).contains("预约刷新中")));
        // A null toast means no error message was shown while loading.
        assertNull(AppTestSupport.toast());
    }

    @Test
    public void aCarUnderCluePayCantBePutOnTop() throws Exception {
        Store store = UsedCarTestSupport.store();
        // isCluePay 1 comes with its own message, which the page must show in place of the set-top
        // flow.
        store.find("usedCarPromotions", p -> "11".equals(p.getString("carSourceId")))
                .put("cluePayInfo", new JSONObject().fluentPut("isCluePay", 1).fluentPut("cluePayToast", "线索付费车源不可置顶"));
        CarSourcePromoteActivity promotion = openPromotion(store, "11").get();
        assertTrue(settle(() -> AppTestSupport.texts(promotion.getWindow().getDecorView()).contains("预约刷新中")));
        promotion.findViewById(R.id.tv_sticky_stop_promotion).performClick();
        assertTrue(AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("线索付费车源不可置顶"));
        // No set-top page is started for a clue-pay car.
        assertNull(shadowOf(promotion).getNextStartedActivity());
    }
}
