package com.mivanix.partner.community;

import com.alibaba.fastjson.JSONObject;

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
}
