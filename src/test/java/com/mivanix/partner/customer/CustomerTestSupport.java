package com.mivanix.partner.customer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.MainActivity;
import com.mivanix.partner.R;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;
import com.mivanix.partner.common.tools.utils.ScreenConditionLoader;
import com.mivanix.partner.common.view.activity.ClueCarSelectActivity;
import com.mivanix.partner.common.view.activity.ClueCarSerialsActivity;
import com.mivanix.partner.cues_conversation.activity.ChatActivity;
import com.mivanix.partner.customer.activity.CustomerCardDetailActivity;
import com.mivanix.partner.customer.activity.CustomerCardDetailActivity_48;
import com.mivanix.partner.launcher.service.GetConfigService;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import stubserver.Store;

/** The customer screens' filter and level options, fetched and cached the way the app's start does. */
final class CustomerTestSupport {
    private CustomerTestSupport() {
    }

    /** The stand-in backend's store with the named collections emptied (the store lives as long as the test run). */
    static Store store(String... collections) throws Exception {
        Store store = AppTestSupport.store();
        for (String collection : collections) {
            store.remove(collection, record -> true);
        }
        return store;
    }

    /** One condition group of the given type; items are value/description pairs. */
    static JSONObject conditions(String type, String... valueAndText) {
        JSONArray items = new JSONArray();
        for (int i = 0; i < valueAndText.length; i += 2) {
            items.add(new JSONObject().fluentPut("Value", valueAndText[i]).fluentPut("Description", valueAndText[i + 1])
                    .fluentPut("IsChecked", "0"));
        }
        return new JSONObject().fluentPut("Type", type).fluentPut("Name", "type " + type).fluentPut("ItemList", items);
    }

    /** The backend's condition groups, fetched by the start's config service (as SplashActivity starts it) and cached. */
    static void screenConditions(JSONObject... groups) throws Exception {
        Store store = store("screenConditions");
        for (JSONObject group : groups) {
            store.add("screenConditions", group);
        }
        Robolectric.buildIntentService(GetConfigService.class).create().handleIntent();
        AppTestSupport.settle(() -> new ScreenConditionLoader(RuntimeEnvironment.getApplication()).getScreenConditionInfos().size() == groups.length);
    }

    static void screenConditions(String type, String... valueAndText) throws Exception {
        screenConditions(conditions(type, valueAndText));
    }

    /**
     * A chat customer's chat, opened as the app opens it: the main screen's talk tab and the
     * customer's conversation row (carded: the row names the card's customer and phone).
     */
    static ChatActivity chat(Store store, String imId, String name, String phone, boolean carded) throws Exception {
        store.remove("conversations", c -> true);
        store.add("conversations", new JSONObject().fluentPut("IMID", imId)
                .fluentPut(carded ? "CustomerCardName" : "CustomerNickName", name).fluentPut(carded ? "CustomerCardPhone" : "CustomerPhone", phone)
                .fluentPut("IsCreateCard", carded ? 1 : 0).fluentPut("ModifyTime", "2026-12-01 10:00:00.000"));
        MainActivity main = AppTestSupport.open(MainActivity.class,
                AppTestSupport.intent(MainActivity.class).putExtra(MainActivity.EXTRA_TAB_ID, 2));
        String row = name + "  " + phone;
        RecyclerView rows = main.findViewById(R.id.rc_slid_recycle_view);
        for (int i = 0; i < 5 && !AppTestSupport.settle(() -> AppTestSupport.texts(rows).contains(row)); i++) {
            // the first request of a run also sets up the connection to the stand-in backend
        }
        layout(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppTestSupport.texts(rows.getChildAt(i)).contains(row)) {
                rows.getChildAt(i).performClick();
            }
        }
        Intent toChat = AppTestSupport.nextStarted();
        return AppTestSupport.open(ChatActivity.class, toChat.setClass(main, ChatActivity.class));
    }

    /** The V4.8 card of a carded chat customer: the chat's card icon opens it. */
    static CustomerCardDetailActivity_48 cardFromChat(Store store, JSONObject card) throws Exception {
        chat(store, card.getString("IMID"), card.getString("CustomerName"), card.getString("CustomerPhone"), true)
                .findViewById(R.id.ivRight).performClick();
        CustomerCardDetailActivity_48 detail = AppTestSupport.open(CustomerCardDetailActivity_48.class, AppTestSupport.nextStarted());
        AppTestSupport.settle(() -> card.getString("CustomerName").equals(AppTestSupport.text(detail, R.id.tv_customer_name)));
        return detail;
    }

    /** The main screen on its customer tab, its list showing the backend's cards (rows laid out). */
    static MainActivity customerTab(int cards) throws Exception {
        MainActivity main = AppTestSupport.open(MainActivity.class,
                AppTestSupport.intent(MainActivity.class).putExtra(MainActivity.EXTRA_TAB_ID, 1));
        RecyclerView list = AppTestSupport.list(main.findViewById(R.id.customer_recycle_layout));
        for (int i = 0; i < 5 && !AppTestSupport.settle(() -> list.getAdapter().getItemCount() == cards); i++) {
            // the first request of a run also sets up the connection to the stand-in backend
        }
        layout(list);
        return main;
    }

    /** Taps the view with the id in the customer tab's row that shows the text. */
    static void tapRow(MainActivity main, String text, int id) {
        RecyclerView list = AppTestSupport.list(main.findViewById(R.id.customer_recycle_layout));
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).findViewById(id).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + AppTestSupport.texts(list));
    }

    /** The intent that the app's link to a native page (host, path and JSON data) starts, resolved to its screen. */
    static Intent link(String hostAndPath, String data) throws Exception {
        AppTestSupport.useStartConfig();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        JumpPageUtils.nativeJump(home, "https://" + hostAndPath + "?typeId=native_jumpPage&data=" + Uri.encode(data));
        Intent intent = shadowOf(home).getNextStartedActivity();
        String screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return intent.setClassName(RuntimeEnvironment.getApplication(), screen);
    }

    /** The card that the customer tab's row showing the name opens, once it shows the customer. */
    static CustomerCardDetailActivity card(MainActivity main, String name) throws Exception {
        tapRow(main, name, R.id.root_layout);
        CustomerCardDetailActivity card = AppTestSupport.open(CustomerCardDetailActivity.class, AppTestSupport.nextStarted());
        for (int i = 0; i < 5 && !AppTestSupport.settle(() -> name.equals(AppTestSupport.text(card, R.id.customer_name))); i++) {
            // the first request of a run also sets up the connection to the stand-in backend
        }
        return card;
    }

    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Picks a car in the car picker that the screen just started: its series, then the car. */
    static void pickCar(String serial, String car) throws Exception {
        ClueCarSerialsActivity serials = AppTestSupport.open(ClueCarSerialsActivity.class, AppTestSupport.nextStarted());
        ListView serialRows = AppTestSupport.find(serials.findViewById(R.id.refresh_list), ListView.class);
        AppTestSupport.settle(() -> serialRows.getAdapter() != null && serialRows.getAdapter().getCount() > 1);
        click(serialRows, serial);
        ClueCarSelectActivity cars = AppTestSupport.open(ClueCarSelectActivity.class, shadowOf(serials).getNextStartedActivityForResult().intent);
        ListView carRows = AppTestSupport.find(cars.findViewById(R.id.refresh_list), ListView.class);
        AppTestSupport.settle(() -> carRows.getAdapter() != null && carRows.getAdapter().getCount() > 1);
        click(carRows, car);
    }

    /** Taps the list row that shows the text. */
    private static void click(ListView rows, String text) {
        layout(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppTestSupport.texts(rows.getChildAt(i)).contains(text)) {
                rows.performItemClick(rows.getChildAt(i), rows.getFirstVisiblePosition() + i, 0);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + AppTestSupport.texts(rows));
    }

    /** The store's cars: one brand with one series and its cars (id, name, sale price). */
    static void cars(Store store, String brand, String serialId, String serial, String... idNamePrice) {
        store.remove("carBrands", x -> true);
        store.remove("carSerials", x -> true);
        store.remove("cars", x -> true);
        store.add("carBrands", new JSONObject().fluentPut("BrandId", "B" + serialId).fluentPut("BrandName", brand));
        store.add("carSerials", new JSONObject().fluentPut("SerialID", serialId).fluentPut("SerialName", serial).fluentPut("BrandId", "B" + serialId));
        for (int i = 0; i < idNamePrice.length; i += 3) {
            store.add("cars", new JSONObject().fluentPut("CarID", idNamePrice[i]).fluentPut("CarName", idNamePrice[i + 1])
                    .fluentPut("SerialID", serialId).fluentPut("SalePrice", idNamePrice[i + 2]));
        }
    }
}
