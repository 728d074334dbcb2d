package com.mivanix.partner.insurance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;
import com.mivanix.partner.common.router.jsBridge.JumpPageUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.robolectric.Shadows.shadowOf;

/** The insurance records a test gives the stand-in backend, the links that open the part's screens, and what they show. */
final class InsuranceTestSupport {
    private InsuranceTestSupport() {
    }

    /** The backend's store, emptied of the insurance collections, then holding the given records ({"collection": [records]}). */
    static Store store(String data) throws Exception {
        Store store = AppTestSupport.store();
        JSONObject json = JSON.parseObject(data);
        for (String collection : json.keySet()) {
            store.remove(collection, r -> true);
            for (Object record : json.getJSONArray(collection)) {
                store.add(collection, (JSONObject) record);
            }
        }
        return store;
    }

    /** Adds the given records ({"collection": [records]}) to what the store holds. */
    static void add(Store store, String data) {
        JSONObject json = JSON.parseObject(data);
        for (String collection : json.keySet()) {
            for (Object record : json.getJSONArray(collection)) {
                store.add(collection, (JSONObject) record);
            }
        }
    }

    /** The intent the app starts for a home entry's link to a native page (path and JSON data), resolved to its screen. */
    static Intent link(String path, String data) throws Exception {
        AppTestSupport.useStartConfig();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "https://www.app-router.example" + path + "?typeId=native_jumpPage"
                + (data == null ? "" : "&data=" + java.net.URLEncoder.encode(data, "UTF-8"));
        JumpPageUtils.nativeJump(home, url);
        Intent intent = shadowOf(home).getNextStartedActivity();
        String screen = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return intent.setClassName(RuntimeEnvironment.getApplication(), screen);
    }

    /** Every shown text under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** Where on the screen the cell showing the text lies (the text's row in its list). */
    static Rect bounds(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View cell = (View) view.getParent();
            int[] at = new int[2];
            cell.getLocationOnScreen(at);
            return new Rect(at[0], at[1], at[0] + cell.getWidth(), at[1] + cell.getHeight());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Rect found = bounds(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
