package com.mivanix.partner.usedcar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.common.tools.utils.ScreenConditionLoader;
import com.mivanix.partner.launcher.service.GetConfigService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.Store;

/** The used-car records of the run's data file in the stand-in backend, and what a screen shows. */
final class UsedCarTestSupport {
    private UsedCarTestSupport() {
    }

    /** The backend's store holding (afresh) the used-car data file's records. */
    static Store store() throws Exception {
        Store store = AppTestSupport.store();
        JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/data/usedcar.json")), StandardCharsets.UTF_8));
        for (String collection : data.keySet()) {
            store.remove(collection, r -> true);
            JSONArray records = data.getJSONArray(collection);
            for (int i = 0; i < records.size(); i++) {
                store.add(collection, records.getJSONObject(i));
            }
        }
        return store;
    }

    /** The screening conditions (levels, statuses, reasons) fetched and cached as the app's start does (its config service). */
    static void startConditions() throws Exception {
        Robolectric.buildIntentService(GetConfigService.class).create().handleIntent();
        AppTestSupport.settle(() -> !new ScreenConditionLoader(RuntimeEnvironment.getApplication()).getScreenConditionInfos().isEmpty());
    }

    /** Taps the shown view whose text is the given one. */
    static boolean click(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (click(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row at the position, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
