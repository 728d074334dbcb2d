package com.mivanix.partner.customer;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.MainActivity;
import com.mivanix.partner.R;
import com.mivanix.partner.common.tools.utils.ScreenConditionLoader;
import com.mivanix.partner.cues_conversation.activity.ChatActivity;
import com.mivanix.partner.customer.activity.CustomerCardDetailActivity_48;
import com.mivanix.partner.launcher.service.GetConfigService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
     * The V4.8 card of a carded chat customer, opened as the app opens it: the main screen's talk
     * tab, the customer's conversation row, the chat's card icon.
     */
    static CustomerCardDetailActivity_48 cardFromChat(Store store, JSONObject card) throws Exception {
        store.remove("conversations", c -> true);
        store.add("conversations", new JSONObject().fluentPut("IMID", card.getString("IMID"))
                .fluentPut("CustomerCardName", card.getString("CustomerName")).fluentPut("CustomerCardPhone", card.getString("CustomerPhone"))
                .fluentPut("IsCreateCard", 1).fluentPut("ModifyTime", "2026-12-01 10:00:00.000"));
        MainActivity main = AppTestSupport.open(MainActivity.class,
                AppTestSupport.intent(MainActivity.class).putExtra(MainActivity.EXTRA_TAB_ID, 2));
        String row = card.getString("CustomerName") + "  " + card.getString("CustomerPhone");
        RecyclerView rows = main.findViewById(R.id.rc_slid_recycle_view);
        for (int i = 0; i < 5 && !AppTestSupport.settle(() -> AppTestSupport.texts(rows).contains(row)); i++) {
            // the first request of a run also sets up the connection to the stand-in backend
        }
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppTestSupport.texts(rows.getChildAt(i)).contains(row)) {
                rows.getChildAt(i).performClick();
            }
        }
        Intent toChat = AppTestSupport.nextStarted();
        ChatActivity chat = AppTestSupport.open(ChatActivity.class, toChat.setClass(main, ChatActivity.class));
        chat.findViewById(R.id.ivRight).performClick();
        CustomerCardDetailActivity_48 detail = AppTestSupport.open(CustomerCardDetailActivity_48.class, AppTestSupport.nextStarted());
        AppTestSupport.settle(() -> card.getString("CustomerName").equals(AppTestSupport.text(detail, R.id.tv_customer_name)));
        return detail;
    }
}
