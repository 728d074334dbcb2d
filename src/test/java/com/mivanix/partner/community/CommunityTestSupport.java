package com.mivanix.partner.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/** Community records in the stand-in backend's store, and what a screen shows. */
final class CommunityTestSupport {
    private CommunityTestSupport() {
    }

    static JSONObject topic(Store store, int tagId, String name, int sort) {
        return store.add("communityTopic", new JSONObject().fluentPut("TagId", tagId).fluentPut("TagName", name)
                .fluentPut("Sort", sort).fluentPut("Count", tagId * 10).fluentPut("Type", 0));
    }

    static JSONObject user(Store store, int id, String name, boolean me) {
        return store.add("communityUser", new JSONObject().fluentPut("DasAccountID", id).fluentPut("Name", name)
                .fluentPut("UserDescription", name + "的店").fluentPut("IsMe", me ? 1 : 0));
    }

    static void follow(Store store, int fan, int followed) {
        store.add("communityFollow", new JSONObject().fluentPut("FansID", fan).fluentPut("DasAccountID", followed));
    }

    /** Every text shown under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = list(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
