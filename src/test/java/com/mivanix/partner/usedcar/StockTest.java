/*
 * Drives the used-car stock screen under Robolectric against records in the backend's Store, then
 * checks both what the screen lists and what the store holds after each tap. Each test reseeds the
 * used-car collections through UsedCarTestSupport.store(), adds its own cars with car(), and opens
 * the screen the way the app does: the screen's static call, or a router link. Rows are read by
 * laying out the RecyclerView through UsedCarTestSupport.row(). Requests answer asynchronously, so
 * every check on a list or a record waits with settle() first. The second test carries one screen
 * through many row actions in turn, so each step depends on the state the steps before it leave.
 */
package com.mivanix.partner.usedcar;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.R;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.usedcar.carsource.activity.OutlandShowAddHandleActivity;
import com.mivanix.partner.usedcar.carsource.activity.OutlandShowDetailActivity;
import com.mivanix.partner.usedcar.carsource.activity.OutlandShowSetHandleActivity;
import com.mivanix.partner.usedcar.carsource.activity.UsedCarAppealActivity;
import com.mivanix.partner.usedcar.carsource.activity.UsedCarSourceManagerActivity;
import com.mivanix.partner.usedcar.carsource.activity.UsedCarSourceOrderCancelActivity;
import com.mivanix.partner.usedcar.carsource.activity.UsedCarSourceSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

import static com.mivanix.partner.AppTestSupport.open;
import static com.mivanix.partner.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The used-car stock list (as the report tab's car source module opens it) and its row actions. */
@RunWith(RobolectricTestRunner.class)
public class StockTest {

    /**
     * Adds one car record with a fixed sale price and account, and returns what store.add returns;
     * the second test puts isAppeal on that result for car 22.
     */
    private static JSONObject car(Store store, String id, int state, String title) {
        return store.add("usedCars", new JSONObject().fluentPut("carSourceId", id).fluentPut("carSourceState", state)
                .fluentPut("carFullTitle", title).fluentPut("salePrice", "9.90").fluentPut("dasAccountId", "8").fluentPut("dasAccount", "李明"));
    }

    /**
     * A bare host activity stands in for the report tab: the screen's static call makes the host
     * start an Intent, which is then taken from the host's shadow and built into the real screen
     * by AppTestSupport.open.
     */
    static UsedCarSourceManagerActivity openStock() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // What the report tab's car source module does on its "more" link.
        UsedCarSourceManagerActivity.callActivity(home, "2", "车源管理");
        return open(UsedCarSourceManagerActivity.class, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void stockListShowsTheCarsOnSaleAndReservesOne() throws Exception {
        Store store = UsedCarTestSupport.store();
        car(store, "13", 1, "大众帕萨特 2021款 330TSI");
        UsedCarSourceManagerActivity stock = openStock();
        RecyclerView list = AppTestSupport.list(stock.findViewById(R.id.recycle_layout_car_source));
        // Two rows are expected: car 13 added above and one car from the data file, the Audi; the
        // BMW title checked below must be left out by this screen.
        assertTrue(settle(() -> list.getAdapter().getItemCount() == 2));

        List<String> shown = AppTestSupport.texts(list);
        assertTrue(shown.toString(), shown.contains("奥迪A4L 2019款 40 TFSI 时尚型"));
        assertTrue(shown.contains("大众帕萨特 2021款 330TSI"));
        assertFalse(shown.contains("宝马3系 2020款 325Li M运动套装"));

        // Row 0 is data-file car 11, the one the lookup below reads; its third action opens the
        // booking dialog, and the price typed as 2 is expected back in the store as "2.0".
        UsedCarTestSupport.row(list, 0).findViewById(R.id.tv_handle_3).performClick();
        Dialog order = ShadowDialog.getLatestDialog();
        ((EditText) order.findViewById(R.id.et_price)).setText("2");
        order.findViewById(R.id.tv_sure).performClick();
        JSONObject booked = store.find("usedCars", c -> "11".equals(c.getString("carSourceId")));
        // The record is read once, before the booking, so this wait passes only if the store
        // changes that same object in place to state 5.
        assertTrue(settle(() -> booked.getIntValue("carSourceState") == 5));
        assertEquals("2.0", booked.getString("bookPrice"));
        assertTrue(settle(() -> "预订成功".equals(AppTestSupport.toast())));
    }

    @Test
    public void rowActionsKeepTheirRules() throws Exception {
        Store store = UsedCarTestSupport.store();
        AppTestSupport.signIn("13800000050");
        // Clears every used-car record, so the list below shows only the five cars added next.
        store.remove("usedCars", c -> true);
        car(store, "21", 5, "本田雅阁 2018款");
        car(store, "22", 3, "丰田凯美瑞 2019款").put("isAppeal", 1);
        // Two cars shown out of town: one still to set its cities, one shown in 天津 with 石家庄 to add.
        car(store, "23", 10, "日产天籁 2020款");
        car(store, "24", 11, "别克君越 2019款");
        car(store, "25", 3, "大众速腾 2019款");
        // Both out-of-town cars offer 天津 (1201) and 石家庄 (1301) at a unit price of 5.
        for (String id : new String[]{"23", "24"}) {
            store.add("usedCarOutland", new JSONObject().fluentPut("carSourceId", id).fluentPut("unitPrice", 5).fluentPut("canAddNonlocalShow", "true")
                    .fluentPut("cityList", new JSONArray().fluentAdd(new JSONObject().fluentPut("cityId", "1201").fluentPut("cityName", "天津"))
                            .fluentAdd(new JSONObject().fluentPut("cityId", "1301").fluentPut("cityName", "石家庄"))));
        }
        // Car 24 is already shown in 1201, so its detail lists only 天津 and its add screen offers
        // only 石家庄.
        store.find("usedCarOutland", o -> "24".equals(o.getString("carSourceId"))).put("shownCityIds", new JSONArray().fluentAdd("1201"));
        // The stock list of every state, by the link a home entry carries.
        AppTestSupport.useStartConfig();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JumpPageUtils.nativeJump(home, "https://www.app-router.example/UsedCarSourceManage?typeId=native_jumpPage&data="
                + URLEncoder.encode("{\"keyword\":\"0\",\"title\":\"车源管理\"}", "UTF-8"));
        Intent link = shadowOf(home).getNextStartedActivity();
        // setClass points the router's Intent straight at the stock screen and keeps the link's
        // extras, which open() then builds into the activity.
        UsedCarSourceManagerActivity stock = open(UsedCarSourceManagerActivity.class, link.setClass(home, UsedCarSourceManagerActivity.class));
        RecyclerView list = AppTestSupport.list(stock.findViewById(R.id.recycle_layout_car_source));
        // The steps below assume rows 0 to 4 are cars 21 to 25, in the order they were added.
        assertTrue(settle(() -> list.getAdapter().getItemCount() == 5));

        // Selling needs a price: the code's own message, and the car stays as it is.
        UsedCarTestSupport.row(list, 0).findViewById(R.id.tv_handle_1).performClick();
        // The sell dialog is confirmed with its price left empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("请填写出售价格", ShadowToast.getTextOfLatestToast());
        settle();
        // Car 21 is still in state 5 after the refused sale.
        assertEquals(5, store.find("usedCars", c -> "21".equals(c.getString("carSourceId"))).getIntValue("carSourceState"));

        // A refusal that was appealed once can't be appealed again.
        UsedCarTestSupport.row(list, 1).findViewById(R.id.tv_handle_3).performClick();
        // Row 1 is car 22, whose isAppeal is already 1, so its appeal action only shows this
        // message in a dialog.
        assertTrue(AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该车源已经申诉过不可二次申诉"));
        // Another is appealed with its reason and a photo, after the appeal's terms are confirmed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Row 4 is car 25, refused (state 3) with no appeal yet, so its third action starts the
        // appeal screen.
        UsedCarTestSupport.row(list, 4).findViewById(R.id.tv_handle_3).performClick();
        UsedCarAppealActivity appeal = open(UsedCarAppealActivity.class, shadowOf(stock).getNextStartedActivity());
        assertTrue(settle(() -> "大众速腾 2019款".equals(AppTestSupport.text(appeal, R.id.tv_car_full_title))));
        ((EditText) appeal.findViewById(R.id.et_text)).setText("手续齐全，非事故车");
        // Tapping the first image slot starts a picker; an 8×8 black picture is then handed back
        // as that picker's result, with AppTestSupport.nextStarted() as the request Intent.
        UsedCarTestSupport.row(appeal.findViewById(R.id.recy_image), 0).findViewById(R.id.root_layout).performClick();
        File photo = new File(AppTestSupport.picture(Color.BLACK, 8, 8));
        shadowOf(appeal).receiveResult(AppTestSupport.nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        settle();
        appeal.findViewById(R.id.btn_submit).performClick();
        View terms = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WebView page = AppTestSupport.find(terms, WebView.class);
        // Robolectric's WebView loads nothing and fires no callbacks, so the terms page's finished
        // callback is called by hand before its confirm button is tapped.
        shadowOf(page).getWebViewClient().onPageFinished(page, null);
        terms.findViewById(R.id.tv_sure).performClick();
        JSONObject appealed = store.find("usedCars", c -> "25".equals(c.getString("carSourceId")));
        // Car 25's record is expected to take the appeal flag and the typed reason once the
        // request returns.
        assertTrue(settle(() -> appealed.getIntValue("isAppeal") == 1));
        assertEquals("手续齐全，非事故车", appealed.getString("appealReason"));

        // Setting the display, and adding to it from its detail (which lists the cities shown), list
        // the cities to pick: adding, those not shown yet.
        UsedCarTestSupport.row(list, 2).findViewById(R.id.tv_handle_2).performClick();
        // The set screen starts only after asynchronous work, so the wait peeks without taking the
        // Intent; the next line takes it.
        assertTrue(settle(() -> shadowOf(stock).peekNextStartedActivity() != null));
        OutlandShowSetHandleActivity set = open(OutlandShowSetHandleActivity.class, shadowOf(stock).getNextStartedActivity());
        // Row 3 is car 24, already shown in one city, so the same action opens its detail instead
        // of the set screen.
        UsedCarTestSupport.row(list, 3).findViewById(R.id.tv_handle_2).performClick();
        OutlandShowDetailActivity detail = open(OutlandShowDetailActivity.class, shadowOf(stock).getNextStartedActivity());
        settle();
        detail.findViewById(R.id.tv_add).performClick();
        OutlandShowAddHandleActivity add = open(OutlandShowAddHandleActivity.class, shadowOf(detail).getNextStartedActivity());
        // The set screen offers both cities, the detail lists the one shown, and the add screen
        // offers only the one not shown yet.
        assertEquals(Arrays.asList("天津", "石家庄"), cities(set));
        assertEquals(Arrays.asList("天津"), cities(detail));
        assertEquals(Arrays.asList("石家庄"), cities(add));

        // 石家庄 picked: its price shows; added, the detail lists both cities by name.
        RecyclerView offered = add.findViewById(R.id.recyclerView);
        UsedCarTestSupport.row(offered, 0).findViewById(R.id.root_layout).performClick();
        WebView price = AppTestSupport.find(add.findViewById(R.id.webview_layout), WebView.class);
        // One city picked at a unit price of 5 gives 1 × 5 = 5 yuan, so the price page loaded into
        // the WebView reads "已选1个城市，共5元".
        assertTrue(settle(() -> shadowOf(price).getLastLoadDataWithBaseURL() != null
                && "已选1个城市，共5元".equals(shadowOf(price).getLastLoadDataWithBaseURL().data)));
        add.findViewById(R.id.tv_submit).performClick();
        assertTrue(settle(add::isFinishing));
        UsedCarTestSupport.row(list, 3).findViewById(R.id.tv_handle_2).performClick();
        // Reopening car 24's detail after the add now lists both cities by name.
        assertEquals(Arrays.asList("天津", "石家庄"), cities(open(OutlandShowDetailActivity.class, shadowOf(stock).getNextStartedActivity())));

        // The booked car's menu, on the search screen and on the list, cancels its booking: its reason asked
        // for and confirmed, the car is on sale again.
        UsedCarSourceSearchActivity search = open(UsedCarSourceSearchActivity.class, AppTestSupport.intent(UsedCarSourceSearchActivity.class));
        ((EditText) search.findViewById(R.id.edt_search)).setText("本田");
        ((EditText) search.findViewById(R.id.edt_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = AppTestSupport.list(search.findViewById(R.id.recycle_layout_car_source));
        // Of the five cars, only 本田雅阁 (car 21) matches the search.
        assertTrue(settle(() -> ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData().size() == 1));
        UsedCarTestSupport.row(found, 0).findViewById(R.id.tv_handle_2).performClick();
        // The booked car's menu is a dialog with a ListView; item 0 is the entry that cancels the
        // booking.
        AppTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        // From the search screen it is enough that the cancel screen is started; the full cancel
        // runs next from the stock list.
        assertEquals(UsedCarSourceOrderCancelActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        UsedCarTestSupport.row(list, 0).findViewById(R.id.tv_handle_2).performClick();
        AppTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, 0, 0);
        // The Intent is kept so the cancel screen's result can later be handed back against it.
        Intent asked = shadowOf(stock).getNextStartedActivity();
        UsedCarSourceOrderCancelActivity cancel = open(UsedCarSourceOrderCancelActivity.class, asked);
        assertEquals("本田雅阁 2018款", AppTestSupport.text(cancel, R.id.tv_car_info));
        // Submit asks for confirmation in a dialog, whose "确认" button is found by its text.
        cancel.findViewById(R.id.tv_submit).performClick();
        UsedCarTestSupport.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        // Robolectric passes no result between activities, so the cancel screen's result code and
        // Intent are given to the stock screen by hand.
        shadowOf(stock).receiveResult(asked, shadowOf(cancel).getResultCode(), shadowOf(cancel).getResultIntent());
        // Car 21 is back in state 1 once the cancel request returns.
        assertTrue(settle(() -> store.find("usedCars", c -> "21".equals(c.getString("carSourceId"))).getIntValue("carSourceState") == 1));
    }

    /** The city names an out-of-town page's list shows, once it has some. */
    private static List<String> cities(Activity page) throws Exception {
        // Every out-of-town screen shown here lists its cities in a RecyclerView with id
        // recyclerView.
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The wait passes once the adapter is set and holds data, so an empty city list makes it
        // fail.
        assertTrue(settle(() -> list.getAdapter() != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size(); i++) {
            // row() lays the list out at 1080×4000 first; a row outside that layout would have no
            // view holder.
            names.add(((TextView) UsedCarTestSupport.row(list, i).findViewById(R.id.tv_city_name)).getText().toString());
        }
        return names;
    }
}
