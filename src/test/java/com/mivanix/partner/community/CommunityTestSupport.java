package com.mivanix.partner.community;

import com.alibaba.fastjson.JSONObject;
import com.mivanix.partner.AppTestSupport;

import stubserver.Store;

/** Community records in the stand-in backend's store, and what a screen shows. */
final class CommunityTestSupport {
    private CommunityTestSupport() {
    }

    private static final String[] COLLECTIONS = {"communityPost", "communityBanner", "communityTopic", "communityComment",
            "communityReply", "communityUser", "communityFollow", "communityPostLike", "communityFavorite", "communityMessage",
            "communityMessageType", "communityInformType", "communityReport", "communityPublishTips", "communityPostOperation", "communityBrand"};

    /** The stand-in backend's store, without the community records an earlier test left in it. */
    static Store store() throws Exception {
        Store store = AppTestSupport.store();
        for (String collection : COLLECTIONS) {
            store.remove(collection, record -> true);
        }
        return store;
    }

    static JSONObject topic(Store store, int tagId, String name, int sort) {
        return store.add("communityTopic", new JSONObject().fluentPut("TagId", tagId).fluentPut("TagName", name)
                .fluentPut("Sort", sort).fluentPut("Count", tagId * 10).fluentPut("Type", 0));
    }

    static JSONObject user(Store store, int id, String name) {
        return store.add("communityUser", new JSONObject().fluentPut("DasAccountID", id).fluentPut("Name", name)
                .fluentPut("UserDescription", name + "的店"));
    }

    /** Signs in with the phone; the account's community record (named 我) is the signed-in user's. Returns its id. */
    static int signIn(Store store, String phone) throws Exception {
        int me = Integer.parseInt(AppTestSupport.signIn(phone).getUserid());
        user(store, me, "我");
        return me;
    }

    /** A post by the given user (a communityUser record), newest last. */
    static JSONObject post(Store store, int userId, String content, boolean hot) {
        JSONObject user = store.find("communityUser", u -> u.getIntValue("DasAccountID") == userId);
        return store.add("communityPost", new JSONObject().fluentPut("Content", content).fluentPut("UserInfo", user)
                .fluentPut("IsHot", hot ? 1 : 0).fluentPut("CreateTime", "2026-12-01 10:00:00").fluentPut("LikeCount", 3)
                .fluentPut("ReplyCount", 2).fluentPut("ViewCount", 9));
    }

    static void follow(Store store, int fan, int followed) {
        store.add("communityFollow", new JSONObject().fluentPut("FansID", fan).fluentPut("DasAccountID", followed));
    }
}
