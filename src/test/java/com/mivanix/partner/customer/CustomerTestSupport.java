package com.mivanix.partner.customer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.common.tools.utils.ScreenConditionLoader;
import com.mivanix.partner.launcher.service.GetConfigService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.mivanix.partner.AppTestSupport;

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
}
