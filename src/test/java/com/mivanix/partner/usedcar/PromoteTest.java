package com.mivanix.partner.usedcar;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.usedcar.carsource.activity.CarSourcePromoteActivity;
import com.mivanix.partner.usedcar.carsource.activity.CarSourceSetTopActivity;
import com.mivanix.partner.usedcar.carsource.activity.UsedCarSourceManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 53: a car's promotion page, opened from its stock row. */
@RunWith(RobolectricTestRunner.class)
public class PromoteTest {

    /** The stock list, and the car's row's "车源推广" (its first button while on sale). */
    private static CarSourcePromoteActivity openPromotion(Store store, String id) throws Exception {
        UsedCarSourceManagerActivity stock = StockTest.openStock();
        RecyclerView list = AppTestSupport.list(stock.findViewById(R.id.recycle_layout_car_source));
        assertTrue(settle(() -> list.getAdapter().getItemCount() == 1));
        UsedCarTestSupport.row(list, 0).findViewById(R.id.tv_handle_1).performClick();
        Intent next = shadowOf(stock).getNextStartedActivity();
        assertEquals(id, next.getStringExtra("carSourceId"));
        return open(CarSourcePromoteActivity.class, next);
    }

    @Test
    public void promotionPageShowsTheRunningRefreshAndOffersTopPlacement() throws Exception {
        Store store = UsedCarTestSupport.store();
        CarSourcePromoteActivity promotion = openPromotion(store, "11");
        assertTrue(settle(() -> AppTestSupport.texts(promotion.getWindow().getDecorView()).contains("预约刷新中")));
        List<String> shown = AppTestSupport.texts(promotion.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("奥迪A4L 2019款 40 TFSI 时尚型"));
        RecyclerView times = promotion.findViewById(R.id.recy_view_refresh);
        UsedCarTestSupport.row(times, 1);
        assertEquals(Arrays.asList("09:00", "18:00"), AppTestSupport.texts(times));

        // Car 12 is on top; car 11 is not, so its top button offers the set-top page.
        promotion.findViewById(R.id.tv_sticky_stop_promotion).performClick();
        assertEquals(CarSourceSetTopActivity.class.getName(), shadowOf(promotion).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCarUnderCluePayCantBePutOnTop() throws Exception {
        Store store = UsedCarTestSupport.store();
        store.find("usedCarPromotions", p -> "11".equals(p.getString("carSourceId")))
                .put("cluePayInfo", new JSONObject().fluentPut("isCluePay", 1).fluentPut("cluePayToast", "线索付费车源不可置顶"));
        CarSourcePromoteActivity promotion = openPromotion(store, "11");
        assertTrue(settle(() -> AppTestSupport.texts(promotion.getWindow().getDecorView()).contains("预约刷新中")));
        promotion.findViewById(R.id.tv_sticky_stop_promotion).performClick();
        assertTrue(AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("线索付费车源不可置顶"));
        assertNull(shadowOf(promotion).getNextStartedActivity());
    }
}
